/*
 * Holds one promoted app's text fields; only the title, package name and icon can be read back,
 * while id, type and language are set but have no getter.
 */
package com.BraroTia.Speak_Arabic_Urdu.Appobjects;

import java.io.Serializable;

/**
 * One promoted app. Serializable, since the list travels to MainActivity as an Intent extra.
 */
public class Novel_Model implements Serializable {
	/**
	 * Every field is a String, so default Java serialization covers the whole object with no
	 * custom code.
	 */
	private String id;
	private String title;
	private String pkg_name;
	private String icon;
	private String type;
	private String language;

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPkg_name() {
		return pkg_name;
	}

	public void setPkg_name(String pkg_name) {
		this.pkg_name = pkg_name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setLanguage(String language) {
		this.language = language;
	}
}
