package com.BraroTia.Speak_Arabic_Urdu.Appobjects;

/**
 * One phrase of a chapter: its topic id, its chapter id, its text in one language and, for the
 * learnt language, its audio URL, translation, audio file name and favourite flag.
 */
public class CategoryData {
	private int Data_ID;
	private int Cat_ID;
	private String Lang_Text;
	private String Lang_audio;
	private String Lang_Trans;
	private String FileName;
	private int Fav_data;

	public int getData_ID() {
		return Data_ID;
	}

	public void setData_ID(int data_ID) {
		Data_ID = data_ID;
	}

	public int getCat_ID() {
		return Cat_ID;
	}

	public void setCat_ID(int cat_ID) {
		Cat_ID = cat_ID;
	}

	public String getLang_Text() {
		return Lang_Text;
	}

	public void setLang_Text(String lang_Text) {
		Lang_Text = lang_Text;
	}

	public String getLang_audio() {
		return Lang_audio;
	}

	public void setLang_audio(String lang_audio) {
		Lang_audio = lang_audio;
	}

	public String getLang_Trans() {
		return Lang_Trans;
	}

	public void setLang_Trans(String lang_Trans) {
		Lang_Trans = lang_Trans;
	}

	public String getFileName() {
		return FileName;
	}

	public void setFileName(String fileName) {
		FileName = fileName;
	}

	public int getFav_data() {
		return Fav_data;
	}

	public void setFav_data(int fav_data) {
		Fav_data = fav_data;
	}
}
