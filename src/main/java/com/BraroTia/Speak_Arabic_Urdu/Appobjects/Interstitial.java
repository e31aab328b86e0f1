package com.BraroTia.Speak_Arabic_Urdu.Appobjects;

/**
 * One house ad: its id, title, image URL and the link it opens.
 */
public class Interstitial {
	private int id;
	private String title;
	private String imageurl;
	private String gotolink;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String gettitle() {
		return title;
	}

	public void settitle(String title) {
		this.title = title;
	}

	public String getimageurl() {
		return imageurl;
	}

	public void setimageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getgotolink() {
		return gotolink;
	}

	public void setgotolink(String gotolink) {
		this.gotolink = gotolink;
	}
}
