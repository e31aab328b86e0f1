/*
 * Parses two JSON texts into models: an array of chapters, each carrying its phrase array, and one
 * object of UI texts. Required keys are read with getInt, getString or getJSONArray, so a missing
 * one throws JSONException and nothing is returned. Optional keys use optInt or optString and fall
 * back to 0 or an empty string. Each call builds new objects for the caller.
 */
package com.BraroTia.Speak_Arabic_Urdu;

import android.content.Context;

import com.BraroTia.Speak_Arabic_Urdu.Appobjects.CategoryData;
import com.BraroTia.Speak_Arabic_Urdu.Appobjects.LanguageData;
import com.BraroTia.Speak_Arabic_Urdu.Appobjects.UILayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Turns the server's CategoryData answer into the app's models. Its keys are the models' field
 * names: a chapter is {Lang_ID, Category_name, Category_ID, Category_update, Cat_data}, each
 * phrase in Cat_data is {Data_ID, Cat_ID, Lang_Text, Lang_audio, Lang_Trans, FileName}, and the
 * UI texts are one object keyed by the UILayout field names.
 */
public class DataManager {

	private Context mContext;

	public DataManager(Context context) {
		this.mContext = context;
	}

	/*
	 * Chapters with their phrases, in the order the server gives them
	 */
	public ArrayList<LanguageData> getSubHeadingList(String json) throws JSONException {
		ArrayList<LanguageData> list = new ArrayList<LanguageData>();
		// Throws JSONException if the text is not a JSON array, for example a single object.
		JSONArray chapters = new JSONArray(json);
		for (int i = 0; i < chapters.length(); i++) {
			JSONObject chapter = chapters.getJSONObject(i);
			LanguageData data = new LanguageData();
			// Lang_ID, Category_name and Category_ID are required: ContentRulesTest's
			// [{"Lang_ID":1}] fails on the missing name, and the whole list is lost, not just that
			// chapter.
			data.setLang_ID(chapter.getInt("Lang_ID"));
			data.setCategory_name(chapter.getString("Category_name"));
			data.setCategory_ID(chapter.getInt("Category_ID"));
			// Optional: chapter "a" in ContentRulesTest has no such key and gets 0, while "b",
			// sent with 1, keeps 1.
			data.setCategory_update(chapter.optInt("Category_update"));

			// Required even when empty; an empty array gives a chapter with no phrases.
			JSONArray phrases = chapter.getJSONArray("Cat_data");
			for (int j = 0; j < phrases.length(); j++) {
				JSONObject phrase = phrases.getJSONObject(j);
				CategoryData categoryData = new CategoryData();
				// Data_ID, Cat_ID and Lang_Text are required for each phrase; one incomplete
				// phrase aborts the whole parse.
				categoryData.setData_ID(phrase.getInt("Data_ID"));
				categoryData.setCat_ID(phrase.getInt("Cat_ID"));
				categoryData.setLang_Text(phrase.getString("Lang_Text"));
				// Audio, translation and file name default to the empty string; phrase 4 in
				// ContentRulesTest has none of them and reads "" back. Fav_data is not read from
				// the JSON and stays 0.
				categoryData.setLang_audio(phrase.optString("Lang_audio"));
				categoryData.setLang_Trans(phrase.optString("Lang_Trans"));
				categoryData.setFileName(phrase.optString("FileName"));
				// Appends straight into the chapter's own list through its getter.
				data.getCat_data().add(categoryData);
			}
			list.add(data);
		}
		return list;
	}

	/*
	 * The UI texts; a text the server leaves out stays empty
	 */
	public UILayout getUitextFromJson(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		UILayout uiLayout = new UILayout();
		// Every text uses optString, so "{}" parses to a layout whose texts are all empty instead
		// of throwing; only text that is not a JSON object throws.
		uiLayout.setSplashMsg(obj.optString("SplashMsg"));
		uiLayout.setTabLession(obj.optString("TabLession"));
		uiLayout.setTabFavorite(obj.optString("TabFavorite"));
		uiLayout.setTabSettings(obj.optString("TabSettings"));
		uiLayout.setTabSearch(obj.optString("TabSearch"));
		uiLayout.setDropDownFb(obj.optString("DropDownFb"));
		uiLayout.setDropDownMoreApps(obj.optString("DropDownMoreApps"));
		uiLayout.setDropDownRateus(obj.optString("DropDownRateus"));
		uiLayout.setFavEmptyMsg(obj.optString("FavEmptyMsg"));
		uiLayout.setSettingLanguage(obj.optString("SettingLanguage"));
		uiLayout.setSettingFontSize(obj.optString("SettingFontSize"));
		uiLayout.setSettingOtherSetting(obj.optString("SettingOtherSetting"));
		uiLayout.setSettingScreenBright(obj.optString("SettingScreenBright"));
		uiLayout.setSettingAutoPlaySound(obj.optString("SettingAutoPlaySound"));
		uiLayout.setFavAddedMsg(obj.optString("FavAddedMsg"));
		uiLayout.setFavRmMsg(obj.optString("FavRmMsg"));
		uiLayout.setNetworkErrorMsg(obj.optString("NetworkErrorMsg"));
		uiLayout.setDialogTitle(obj.optString("DialogTitle"));
		uiLayout.setDialogMsg(obj.optString("DialogMsg"));
		uiLayout.setDialogYes(obj.optString("DialogYes"));
		uiLayout.setDialogNo(obj.optString("DialogNo"));
		uiLayout.setSearchHintsWord(obj.optString("SearchHintsWord"));
		uiLayout.setSearchHintsCh(obj.optString("SearchHintsCh"));
		uiLayout.setSearchGoforward(obj.optString("SearchGoforward"));
		uiLayout.setSearchGobackward(obj.optString("SearchGobackward"));
		// The only int; a missing key gives 0, which DetailActivity treats as audio not yet
		// downloaded.
		uiLayout.setDownloadingStatus(obj.optInt("DownloadingStatus"));
		uiLayout.setSearchNoResultfound(obj.optString("SearchNoResultfound"));
		return uiLayout;
	}
}
