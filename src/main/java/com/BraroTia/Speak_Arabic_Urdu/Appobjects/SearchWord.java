package com.BraroTia.Speak_Arabic_Urdu.Appobjects;

/**
 * One search hit: the heading text holds the chapter id, the row text the topic id and the
 * language text the phrase.
 */
public class SearchWord {
	private boolean heading;
	private int headingindex;
	private String headingText;
	private String rowText;
	private String langText;

	public boolean isHeading() {
		return heading;
	}

	public void setHeading(boolean heading) {
		this.heading = heading;
	}

	public void setHeadingindex(int headingindex) {
		this.headingindex = headingindex;
	}

	public String getHeadingText() {
		return headingText;
	}

	public void setHeadingText(String headingText) {
		this.headingText = headingText;
	}

	public String getRowText() {
		return rowText;
	}

	public void setRowText(String rowText) {
		this.rowText = rowText;
	}

	public String getLangText() {
		return langText;
	}

	public void setlangtext(String langText) {
		this.langText = langText;
	}
}
