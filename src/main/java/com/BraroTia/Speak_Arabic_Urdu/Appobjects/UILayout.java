/*
 * Carries every translated screen text plus one int flag from the server's JSON, through
 * SqliteHelper's uitext store, to the screens that read row 0 of it. Each String field pairs with
 * a JSON key equal to its accessor name without get or set, so splashMsg is read from "SplashMsg".
 * ContentRulesTest builds its JSON from the setter names, so renaming an accessor without renaming
 * the key breaks that round trip.
 */
package com.BraroTia.Speak_Arabic_Urdu.Appobjects;

/**
 * The texts of the app's screens in the reader's language, one row of the uitext table, and the
 * audio downloading status (0 until the audio package is stored, then 1).
 */
public class UILayout {
	private String splashMsg;
	/**
	 * Spelled as its key "TabLession", which DataManager reads exactly; the field, accessors and
	 * key must keep the same spelling.
	 */
	private String tabLession;
	private String tabFavorite;
	private String tabSettings;
	private String tabSearch;
	private String dropDownFb;
	private String dropDownMoreApps;
	private String dropDownRateus;
	private String favEmptyMsg;
	private String settingLanguage;
	private String settingFontSize;
	private String settingOtherSetting;
	private String settingScreenBright;
	private String settingAutoPlaySound;
	/**
	 * DetailActivity shows this as a toast when the favourite toggle stores 1, and favRmMsg when
	 * it stores 0.
	 */
	private String favAddedMsg;
	private String favRmMsg;
	private String networkErrorMsg;
	private String dialogTitle;
	private String dialogMsg;
	private String dialogYes;
	private String dialogNo;
	private String searchHintsWord;
	private String searchHintsCh;
	private String searchGoforward;
	private String searchGobackward;
	/**
	 * The only field that is not text: DataManager reads it with optInt, so a missing key gives 0,
	 * and SqliteHelper.updateDownloadingStatus writes 1; with two rows stored, ContentRulesTest
	 * sees a count of 2 and row 1 reading 1. DetailActivity plays from the unzipped files only
	 * when row 0 holds 1.
	 */
	private int downloadingStatus;
	/**
	 * Still a String keyed "SearchNoResultfound"; its place after the int field has no effect,
	 * since parsing goes by key and not by order.
	 */
	private String searchNoResultfound;

	/**
	 * ContentRulesTest calls every public String getter by reflection and expects it to return
	 * what its matching setter stored, so any new String getter needs a matching setter and JSON
	 * key.
	 */
	public String getSplashMsg() {
		return splashMsg;
	}

	public void setSplashMsg(String splashMsg) {
		this.splashMsg = splashMsg;
	}

	public String getTabLession() {
		return tabLession;
	}

	public void setTabLession(String tabLession) {
		this.tabLession = tabLession;
	}

	public String getTabFavorite() {
		return tabFavorite;
	}

	public void setTabFavorite(String tabFavorite) {
		this.tabFavorite = tabFavorite;
	}

	public String getTabSettings() {
		return tabSettings;
	}

	public void setTabSettings(String tabSettings) {
		this.tabSettings = tabSettings;
	}

	public String getTabSearch() {
		return tabSearch;
	}

	public void setTabSearch(String tabSearch) {
		this.tabSearch = tabSearch;
	}

	public String getDropDownFb() {
		return dropDownFb;
	}

	public void setDropDownFb(String dropDownFb) {
		this.dropDownFb = dropDownFb;
	}

	public String getDropDownMoreApps() {
		return dropDownMoreApps;
	}

	public void setDropDownMoreApps(String dropDownMoreApps) {
		this.dropDownMoreApps = dropDownMoreApps;
	}

	public String getDropDownRateus() {
		return dropDownRateus;
	}

	public void setDropDownRateus(String dropDownRateus) {
		this.dropDownRateus = dropDownRateus;
	}

	public String getFavEmptyMsg() {
		return favEmptyMsg;
	}

	public void setFavEmptyMsg(String favEmptyMsg) {
		this.favEmptyMsg = favEmptyMsg;
	}

	public String getSettingLanguage() {
		return settingLanguage;
	}

	public void setSettingLanguage(String settingLanguage) {
		this.settingLanguage = settingLanguage;
	}

	public String getSettingFontSize() {
		return settingFontSize;
	}

	public void setSettingFontSize(String settingFontSize) {
		this.settingFontSize = settingFontSize;
	}

	public String getSettingOtherSetting() {
		return settingOtherSetting;
	}

	public void setSettingOtherSetting(String settingOtherSetting) {
		this.settingOtherSetting = settingOtherSetting;
	}

	public String getSettingScreenBright() {
		return settingScreenBright;
	}

	public void setSettingScreenBright(String settingScreenBright) {
		this.settingScreenBright = settingScreenBright;
	}

	public String getSettingAutoPlaySound() {
		return settingAutoPlaySound;
	}

	public void setSettingAutoPlaySound(String settingAutoPlaySound) {
		this.settingAutoPlaySound = settingAutoPlaySound;
	}

	public String getFavAddedMsg() {
		return favAddedMsg;
	}

	public void setFavAddedMsg(String favAddedMsg) {
		this.favAddedMsg = favAddedMsg;
	}

	public String getFavRmMsg() {
		return favRmMsg;
	}

	public void setFavRmMsg(String favRmMsg) {
		this.favRmMsg = favRmMsg;
	}

	public String getNetworkErrorMsg() {
		return networkErrorMsg;
	}

	public void setNetworkErrorMsg(String networkErrorMsg) {
		this.networkErrorMsg = networkErrorMsg;
	}

	public String getDialogTitle() {
		return dialogTitle;
	}

	public void setDialogTitle(String dialogTitle) {
		this.dialogTitle = dialogTitle;
	}

	public String getDialogMsg() {
		return dialogMsg;
	}

	public void setDialogMsg(String dialogMsg) {
		this.dialogMsg = dialogMsg;
	}

	public String getDialogYes() {
		return dialogYes;
	}

	public void setDialogYes(String dialogYes) {
		this.dialogYes = dialogYes;
	}

	public String getDialogNo() {
		return dialogNo;
	}

	public void setDialogNo(String dialogNo) {
		this.dialogNo = dialogNo;
	}

	public String getSearchHintsWord() {
		return searchHintsWord;
	}

	public void setSearchHintsWord(String searchHintsWord) {
		this.searchHintsWord = searchHintsWord;
	}

	public String getSearchHintsCh() {
		return searchHintsCh;
	}

	public void setSearchHintsCh(String searchHintsCh) {
		this.searchHintsCh = searchHintsCh;
	}

	public String getSearchGoforward() {
		return searchGoforward;
	}

	public void setSearchGoforward(String searchGoforward) {
		this.searchGoforward = searchGoforward;
	}

	public String getSearchGobackward() {
		return searchGobackward;
	}

	public void setSearchGobackward(String searchGobackward) {
		this.searchGobackward = searchGobackward;
	}

	/**
	 * DetailActivity checks this against 1, and only on the row at index 0.
	 */
	public int getDownloadingStatus() {
		return downloadingStatus;
	}

	/**
	 * Skipped by ContentRulesTest's reflective loop because it takes an int; that test sends
	 * DownloadingStatus separately, as 1.
	 */
	public void setDownloadingStatus(int downloadingStatus) {
		this.downloadingStatus = downloadingStatus;
	}

	public String getSearchNoResultfound() {
		return searchNoResultfound;
	}

	public void setSearchNoResultfound(String searchNoResultfound) {
		this.searchNoResultfound = searchNoResultfound;
	}
}
