package com.BraroTia.Speak_Arabic_Urdu.Appobjects;

import java.util.ArrayList;

/**
 * One group of promoted apps.
 */
public class Novel_Model_Main {
	private ArrayList<Novel_Model> ads;

	public void setAds(ArrayList<Novel_Model> ads) {
		this.ads = ads;
	}
}
