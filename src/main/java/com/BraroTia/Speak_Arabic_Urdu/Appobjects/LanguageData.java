/*
 * Holds one chapter as DataManager builds it from the server's JSON, with its phrases in a list
 * that starts empty so a parser can add to it at once.
 */
package com.BraroTia.Speak_Arabic_Urdu.Appobjects;

import java.util.ArrayList;

/**
 * One chapter: its row id, name, chapter id, audio status and its phrases.
 */
public class LanguageData {
	private int Lang_ID;
	private String Category_name;
	private int Category_ID;
	/**
	 * 0 when the server leaves out Category_update, since DataManager reads that key with optInt.
	 */
	private int Category_update;
	/**
	 * An empty list from the start, so an empty Cat_data array gives size 0 rather than null;
	 * getCat_data returns this same list, and DataManager fills it by adding through the getter.
	 */
	private ArrayList<CategoryData> Cat_data = new ArrayList<CategoryData>();

	public int getLang_ID() {
		return Lang_ID;
	}

	public void setLang_ID(int lang_ID) {
		Lang_ID = lang_ID;
	}

	public String getCategory_name() {
		return Category_name;
	}

	public void setCategory_name(String category_name) {
		Category_name = category_name;
	}

	public int getCategory_ID() {
		return Category_ID;
	}

	public void setCategory_ID(int category_ID) {
		Category_ID = category_ID;
	}

	public int getCategory_update() {
		return Category_update;
	}

	public void setCategory_update(int category_update) {
		Category_update = category_update;
	}

	public ArrayList<CategoryData> getCat_data() {
		return Cat_data;
	}

	public void setCat_data(ArrayList<CategoryData> cat_data) {
		Cat_data = cat_data;
	}
}
