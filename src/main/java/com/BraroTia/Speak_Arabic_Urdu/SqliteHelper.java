/*
 * Stores and reads the app's offline content in one SQLite database through SQLiteOpenHelper:
 * category rows, topic rows, learning rows with a favourite flag, interface text strings and
 * interstitial entries. Each add method copies getter values from objects built elsewhere into a
 * reused ContentValues and inserts the rows inside a transaction. Each get method runs a SELECT
 * and rebuilds CategoryData, LanguageData, UILayout or Interstitial objects by reading cursor
 * columns by position. Those positions follow the column order in onCreate, so the CREATE
 * statements, the add methods and the readers must change together. Favourites link two tables:
 * updateFavStatus sets fav_data in learning, getfavidoflearning lists the flagged topicids, and
 * getfav_dataofnative looks those ids up in topicnew.
 */
package com.BraroTia.Speak_Arabic_Urdu;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.BraroTia.Speak_Arabic_Urdu.Appobjects.CategoryData;
import com.BraroTia.Speak_Arabic_Urdu.Appobjects.Interstitial;
import com.BraroTia.Speak_Arabic_Urdu.Appobjects.LanguageData;
import com.BraroTia.Speak_Arabic_Urdu.Appobjects.UILayout;

import java.util.ArrayList;

/**
 * Opens one database file that holds the newapp, topicnew, learning, uitext and addinterstitial
 * tables. Most methods take their own database handle and close it before returning, so the next
 * call gets a fresh handle from the helper.
 */
public class SqliteHelper extends SQLiteOpenHelper {

	// Database Version
	private static final int DATABASE_VERSION = 3;
	// Database Name
	public static final String DATABASE_NAME = "Qasasulanbiya";

	// Category table name
	private static final String TABLE_NEW_APPS = "newapp";
	// interstitial table name
	private static final String TABLE_INTERSTITIAL_ADD = "addinterstitial";

	/**
	 * Columns of newapp, created in this order after id. getQasaul_data and getcategory read
	 * indexes 0 to 2; audio_status is written but never read back here.
	 */
	public static final String KEY_CATAGORY_ID = "catagory_id";
	public static final String KEY_CATAGORY_NAME = "chapter_name";
	public static final String KEY_CATAGORY_UPDATE = "audio_status";

	// Category table columns
	public static final String KEY_ID = "id";

	// start splash screen
	public static final String KEY_SPLASH_MSJ = "cid";

	/**
	 * Column name shared by topicnew, learning and uitext. It is declared TEXT in all three; in
	 * uitext it holds the splash message, the same string that KEY_SPLASH_MSJ names.
	 */
	public static final String KEY_CID = "cid";

	/**
	 * Topic id column of topicnew and learning. No table declares it unique, so the lookups and
	 * updates below match every row that carries the same id.
	 */
	public static final String KEY_T_ID = "topicid";
	
	/**
	 * Same column name as KEY_T_ID, but in uitext it is the INTEGER PRIMARY KEY. addUiText never
	 * sets it, so SQLite fills it with the row id.
	 */
	public static final String KEY_UI_ID="topicid";



	// TABS names
	public static final String KEY_TAB_LESSON = "TabLession";

	public static final String KEY_TAB_FAVORITE = "TabFavorite";

	public static final String KEY_TAB_SETTING = "TabSettings";

	public static final String KEY_TAB_SEARCH = "TabSearch";

	// DropDown menu items

	public static final String KEY_DROP_FB = "topic_name";

	/**
	 * In uitext the drop-down texts reuse the column names topic_name, audio_file and trans_data,
	 * which are also topic columns of topicnew and learning.
	 */
	public static final String KEY_DROP_M_APPS = "audio_file";

	public static final String KEY_DROP_RATEUS = "trans_data";

	// Favorite page

	public static final String KEY_FAV_EMPTY_MSJ = "fav_data";
	
	/**
	 * Stored in uitext at index 15, right after the auto-play sound column; getUiLayoutText reads
	 * it from that position.
	 */
	public static final String KEY_FAV_ADDED_MSJ="fav_add_msj";
	public static final String KEY_FAV_REMOVE_MSJ="fav_remove_msj";
	


	// Setting page name
	public static final String KEY_STN_LANGUAGE = "setting_lang";

	public static final String KEY_STN_FONT_SIZE = "setting_fontsize";

	public static final String KEY_STN_OTHR_STN = "setting_other";

	public static final String KEY_STN_SCREEN_BRIGHT = "screen_bright";

	public static final String KEY_STN_AUTO_PLAY_SOUND = "auto_playsound";

	// Error msg
	public static final String KEY_NTK_ERR_MSJ = "network_err_msj";
	// Dialog texts
	public static final String KEY_DIALOG_TITLE = "dialog_title";

	public static final String KEY_DIALOG_MSJ = "dialog_msj";

	public static final String KEY_DIALOG_YES = "dialog_yes";

	public static final String KEY_DIALOG_NO = "dialog_no";

	// constants for search page
	public static final String KEY_SRCH_HINT_WORD = "srch_hint_word";

	public static final String KEY_SRCH_HINT_CH = "hint_ch";
	public static final String KEY_SRCH_GOFORWARD = "search_goforword";

	public static final String KEY_SRCH_NO_RESULTFOUND = "no_rsllt_found";

	public static final String KEY_SRCH_GOBACKWARD = "srch_gobackword";
	
	/**
	 * The only INTEGER text-table column besides the key. updateDownloadingStatus sets it to 1 and
	 * getUiLayoutText reads it with getInt at index 26.
	 */
	public static final String KEY_DOWNLOADING_STATUS="downloading_status";

	// LEARNING table name
	private static final String LEARNING_LANG = "learning";

	// TOPICS table name
	private static final String TABLE_TOPICS = "topicnew";

	// UI TEXT table name
	private static final String UI_TEXT_TABLE = "uitext";

	/**
	 * Column five of learning, after trans_data; getdetail reads it at index 5.
	 */
	public static final String KEY_FILE_NAME = "filename";

	public static final String KEY_TOPIC_NAME = "topic_name";

	public static final String KEY_AUDIO_FILE = "audio_file";

	public static final String KEY_TRANS_DATA = "trans_data";

	/**
	 * An INTEGER favourite flag in learning, where 1 marks a favourite for getfavidoflearning. In
	 * uitext the same name is a TEXT column that holds the empty-favourites message.
	 */
	public static final String KEY_FAV_DATA = "fav_data";

	// for interstitial data

	private static final String KEY_ADD_ID = "addid";
	/**
	 * These four columns form addinterstitial in this order, and getinterstitialData reads them
	 * back as indexes 0 to 3.
	 */
	private static final String KEY_ADD_TITLE = "title";
	private static final String KEY_ADD_IMAGEURL = "imageurl";
	private static final String KEY_ADD_GOTOLINK = "gotolink";

	/**
	 * The file is opened or created on the first getWritableDatabase or getReadableDatabase call.
	 * At that call SQLiteOpenHelper runs onCreate for a new file, or onUpgrade when the stored
	 * version is below 3.
	 */
	public SqliteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/*
	 * Add Data to Interstitial Table
	 */

	public void addDataForInterstitial(ArrayList<Interstitial> interstitiallist) {

		// Opening for writing can run onCreate or onUpgrade first, so the table check below sees
		// the schema those methods built.
		SQLiteDatabase con = this.getWritableDatabase();

		// When the table is missing, no delete runs and the inserts that follow are the first
		// writes to it.
		if (doesTableExist(con, TABLE_INTERSTITIAL_ADD)) {

			// Runs before beginTransaction, so every old row is removed and committed even if the
			// inserts fail. An empty list therefore leaves the table empty.
			con.delete(TABLE_INTERSTITIAL_ADD, null, null);

		}

		con.beginTransaction();
		// A single ContentValues is reused. Each pass overwrites the same four keys, so every
		// insert carries only the current element's values.
		ContentValues values = new ContentValues();
		for (int i = 0; i < interstitiallist.size(); i++) {

			values.put(KEY_ADD_ID, interstitiallist.get(i).getId());

			values.put(KEY_ADD_TITLE, interstitiallist.get(i).gettitle());

			values.put(KEY_ADD_IMAGEURL, interstitiallist.get(i)
					.getimageurl());

			values.put(KEY_ADD_GOTOLINK, interstitiallist.get(i)
					.getgotolink());

			Log.d("DATABASE", "this is DB Insertion");

			// insert, unlike insertOrThrow, reports a failed row through its return value. Here
			// that value is ignored and the loop carries on with the next element.
			con.insert(TABLE_INTERSTITIAL_ADD, null, values);
		}

		con.setTransactionSuccessful();

		con.endTransaction();

		// Closes the helper's handle. Later calls reopen it through getWritableDatabase.
		con.close();
	}

	/**
	 * add Data to Learning Table
	 */
	public ArrayList<LanguageData> addLearningData(
			ArrayList<LanguageData> learning) {

		// Each LanguageData holds a list of CategoryData from getCat_data. Every item becomes one
		// learning row, so two entries holding 3 and 4 items insert 7 rows.
		SQLiteDatabase con = this.getWritableDatabase();
		// Reused across both loops. Each pass puts all seven learning columns, so no value from an
		// earlier row is carried into a later one.
		ContentValues values = new ContentValues();
		con.beginTransaction();
		try {
			for (int i = 0; i < learning.size(); i++) {

				for (int j = 0; j < learning.get(i).getCat_data().size(); j++) {
					values.put(KEY_T_ID, learning.get(i).getCat_data().get(j)
							.getData_ID());
					values.put(KEY_CID, learning.get(i).getCat_data().get(j)
							.getCat_ID());
					values.put(KEY_TOPIC_NAME, learning.get(i).getCat_data()
							.get(j).getLang_Text());
					values.put(KEY_AUDIO_FILE, learning.get(i).getCat_data()
							.get(j).getLang_audio());
					values.put(KEY_TRANS_DATA, learning.get(i).getCat_data()
							.get(j).getLang_Trans());
					values.put(KEY_FILE_NAME, learning.get(i).getCat_data()
							.get(j).getFileName());
					// Every inserted row starts as not a favourite; updateFavStatus changes the
					// flag later.
					values.put(KEY_FAV_DATA, 0);
					// A failed insert throws, which ends both loops. Rows inserted before it are
					// still committed, because setTransactionSuccessful runs after the catch
					// block.
					con.insertOrThrow(LEARNING_LANG, null, values);
					System.out.println("Learing_in_topics_table");
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		con.setTransactionSuccessful();

		con.endTransaction();

		// Always returns null. The stored rows are read back through getdetail and
		// getfavidoflearning.
		return null;
	}

	/*
	 * Adding Category table
	 */
	public void addCategoryData(ArrayList<LanguageData> categories) {

		// newapp has no key or unique column, so each call appends rows. Calling it twice with the
		// same list stores every category twice.
		SQLiteDatabase sqliteDB = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		sqliteDB.beginTransaction();
		int i = 0;

		try {
			for (i = 0; i < categories.size(); i++) {
				System.out.println("size chap=" + categories.size());

				values.put(KEY_ID, categories.get(i).getLang_ID());
				values.put(KEY_CATAGORY_NAME, categories.get(i).getCategory_name());
				values.put(KEY_CATAGORY_ID, categories.get(i).getCategory_ID());
				// audio_status is written as the fourth column but not read by getQasaul_data or
				// getcategory.
				values.put(KEY_CATAGORY_UPDATE, categories.get(i).getCategory_update());

				System.out.println("adding values db");
				// Any exception stops the loop. Categories before the failing one stay committed,
				// because the transaction is marked successful after the catch.
				sqliteDB.insertOrThrow(TABLE_NEW_APPS, null, values);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		sqliteDB.setTransactionSuccessful();
		sqliteDB.endTransaction();
	}

	/**
	 * add Data to TOPICS Table
	 */
	public ArrayList<LanguageData> addTopicsdata(ArrayList<LanguageData> topics) {

		// Flattens each entry's getCat_data list into topicnew rows with four columns: topic id,
		// cid, topic name and audio file. Translation, file name and favourite data are stored
		// only by addLearningData.
		SQLiteDatabase con = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		con.beginTransaction();
		try {
			for (int i = 0; i < topics.size(); i++) {

				for (int j = 0; j < topics.get(i).getCat_data().size(); j++) {
					values.put(KEY_T_ID, topics.get(i).getCat_data().get(j)
							.getData_ID());
					values.put(KEY_CID, topics.get(i).getCat_data().get(j)
							.getCat_ID());
					values.put(KEY_TOPIC_NAME, topics.get(i).getCat_data()
							.get(j).getLang_Text());
					values.put(KEY_AUDIO_FILE, topics.get(i).getCat_data()
							.get(j).getLang_audio());
					// Rows inserted before an exception are committed by setTransactionSuccessful
					// below, and the method always returns null.
					con.insertOrThrow(TABLE_TOPICS, null, values);
					System.out.println("Values_add_in_topics_table");
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		con.setTransactionSuccessful();

		con.endTransaction();

		return null;
	}

	/*
	 * Add Data to the UI Layout Table
	 */
	public ArrayList<LanguageData> addUiText(UILayout uiText) {

		// Writes one uitext row per call, 27 columns besides the key. Each call adds another row,
		// and getUiLayoutText returns one UILayout per stored row.
		SQLiteDatabase con = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		con.beginTransaction();
		try {

			// The splash message goes into the cid column, the first column after the key, and
			// getUiLayoutText reads it back at index 1.
			values.put(KEY_CID, uiText.getSplashMsg());
			values.put(KEY_TAB_LESSON, uiText.getTabLession());
			values.put(KEY_TAB_FAVORITE, uiText.getTabFavorite());
			values.put(KEY_TAB_SETTING, uiText.getTabSettings());
			values.put(KEY_TAB_SEARCH, uiText.getTabSearch());

			values.put(KEY_DROP_FB, uiText.getDropDownFb());
			values.put(KEY_DROP_M_APPS, uiText.getDropDownMoreApps());
			values.put(KEY_DROP_RATEUS, uiText.getDropDownRateus());
			values.put(KEY_FAV_DATA, uiText.getFavEmptyMsg());
			values.put(KEY_STN_LANGUAGE, uiText.getSettingLanguage());
			values.put(KEY_STN_FONT_SIZE, uiText.getSettingFontSize());
			values.put(KEY_STN_OTHR_STN, uiText.getSettingOtherSetting());
			values.put(KEY_STN_SCREEN_BRIGHT, uiText.getSettingScreenBright());
			values.put(KEY_STN_AUTO_PLAY_SOUND,
					uiText.getSettingAutoPlaySound());

			// favorite added / removed messages
			values.put(KEY_FAV_ADDED_MSJ, uiText.getFavAddedMsg());
			values.put(KEY_FAV_REMOVE_MSJ, uiText.getFavRmMsg());
			
			values.put(KEY_NTK_ERR_MSJ, uiText.getNetworkErrorMsg());

			values.put(KEY_DIALOG_TITLE, uiText.getDialogTitle());
			values.put(KEY_DIALOG_MSJ, uiText.getDialogMsg());

			values.put(KEY_DIALOG_YES, uiText.getDialogYes());
			values.put(KEY_DIALOG_NO, uiText.getDialogNo());

			values.put(KEY_SRCH_HINT_WORD, uiText.getSearchHintsWord());

			values.put(KEY_SRCH_HINT_CH, uiText.getSearchHintsCh());

			values.put(KEY_SRCH_GOFORWARD, uiText.getSearchGoforward());

			values.put(KEY_SRCH_GOBACKWARD, uiText.getSearchGobackward());
			
			values.put(KEY_DOWNLOADING_STATUS, uiText.getDownloadingStatus());

			values.put(KEY_SRCH_NO_RESULTFOUND, uiText.getSearchNoResultfound());

			// The primary key is left unset, so each insert gets the next row id. A throw here
			// skips the insert but still commits the empty transaction.
			con.insertOrThrow(UI_TEXT_TABLE, null, values);
			System.out.println("uitextadd==>");

		} catch (Exception e) {
			e.printStackTrace();
		}

		con.setTransactionSuccessful();

		con.endTransaction();

		return null;
	}

	/*
	 * Check whether a table exists
	 */
	public boolean doesTableExist(SQLiteDatabase db, String tableName) {
		// Reads the schema table sqlite_master with the name bound as a parameter. Any match
		// counts as existing, and DISTINCT collapses the several entries that can share one
		// tbl_name.
		Cursor cursor = db.rawQuery(
				"select DISTINCT tbl_name from sqlite_master where tbl_name = ?",
				new String[] { String.valueOf(tableName) });
		// The cursor is closed on both branches, so callers only get the boolean back.
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.close();
				return true;
			} else {
				cursor.close();
				return false;
			}
		}
		return false;
	}

	/*
	 * Getting All Topics for Learning
	 */

	public ArrayList<CategoryData> getAllTopicData() {

		ArrayList<CategoryData> list = new ArrayList<CategoryData>();
		// create a query to getData

		String selectQuery = "SELECT  * FROM " + TABLE_TOPICS;

		SQLiteDatabase db = this.getWritableDatabase();
		// Columns are read by position in the onCreate order: topicid, cid, topic_name and
		// audio_file. cid is declared TEXT but is read here with getInt.
		Cursor cursor = db.rawQuery(selectQuery, null);

		try {
			// On an empty table moveToFirst is false, and the method returns an empty list after
			// closing in the finally block.
			if (cursor.moveToFirst()) {
				do {

					CategoryData data = new CategoryData();
					data.setData_ID(cursor.getInt(0));

					data.setCat_ID(cursor.getInt(1));

					data.setLang_Text(cursor.getString(2));

					data.setLang_audio(cursor.getString(3));

					list.add(data);

				} while (cursor.moveToNext());
			}
		} finally {
			// All rows are copied into list before the cursor and the database are closed here.
			cursor.close();
			db.close();
		}

		return list;
	}

	/**
	 * get all the names of catogory
	 * 
	 * @return
	 */
	public ArrayList<LanguageData> getQasaul_data() {
		// Returns every newapp row as id, name and category id from indexes 0 to 2, in the table's
		// stored order.
		ArrayList<LanguageData> list = new ArrayList<LanguageData>();
		// create a query to getData
		String selectQuery = "SELECT  * FROM " + TABLE_NEW_APPS;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		try {
			if (cursor.moveToFirst()) {
				do {
					LanguageData data = new LanguageData();
					data.setLang_ID(cursor.getInt(0));
					data.setCategory_name(cursor.getString(1));
					data.setCategory_ID(cursor.getInt(2));
					list.add(data);
				} while (cursor.moveToNext());
			}
		} finally {
			// Only the database is closed here, after the rows have been copied into list.
			db.close();
		}

		return list;
	}

	/*
	 * GET UI TEXT
	 */
	public ArrayList<UILayout> getUiLayoutText() {
		// Every index below follows the uitext CREATE statement: 0 is the key, 1 the splash text,
		// and so on up to 27 for the no-result message. A column added in the middle of onCreate
		// shifts every later index.
		ArrayList<UILayout> uiLayoutlist = new ArrayList<UILayout>();
		// create a query to getData
		String selectQuery = "SELECT  * FROM " + UI_TEXT_TABLE;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		try {
			if (cursor.moveToFirst()) {
				do {
					UILayout uiObj = new UILayout();
					uiObj.setSplashMsg(cursor.getString(1));
					uiObj.setTabLession(cursor.getString(2));
					uiObj.setTabFavorite(cursor.getString(3));
					uiObj.setTabSettings(cursor.getString(4));
					uiObj.setTabSearch(cursor.getString(5));
					uiObj.setDropDownFb(cursor.getString(6));
					uiObj.setDropDownMoreApps(cursor.getString(7));
					uiObj.setDropDownRateus(cursor.getString(8));
					uiObj.setFavEmptyMsg(cursor.getString(9));
					uiObj.setSettingLanguage(cursor.getString(10));
					uiObj.setSettingFontSize(cursor.getString(11));
					uiObj.setSettingOtherSetting(cursor.getString(12));
					uiObj.setSettingScreenBright(cursor.getString(13));
					uiObj.setSettingAutoPlaySound(cursor.getString(14));
					
					//set favorite msj added and removed
					uiObj.setFavAddedMsg(cursor.getString(15));
					uiObj.setFavRmMsg(cursor.getString(16));
					
					uiObj.setNetworkErrorMsg(cursor.getString(17));

					uiObj.setDialogTitle(cursor.getString(18));
					uiObj.setDialogMsg(cursor.getString(19));
					uiObj.setDialogYes(cursor.getString(20));
					uiObj.setDialogNo(cursor.getString(21));

					uiObj.setSearchHintsWord(cursor.getString(22));
					uiObj.setSearchHintsCh(cursor.getString(23));
					uiObj.setSearchGoforward(cursor.getString(24));

					uiObj.setSearchGobackward(cursor.getString(25));

					// Read as an int because the column is INTEGER. It is 0 until
					// updateDownloadingStatus writes 1, provided the value set by addUiText was 0.
					uiObj.setDownloadingStatus(cursor.getInt(26));
					
					uiObj.setSearchNoResultfound(cursor.getString(27));

					uiLayoutlist.add(uiObj);

				} while (cursor.moveToNext());
			}
		} finally {
			cursor.close();
			db.close();
		}

		return uiLayoutlist;
	}

	/**
	 * Get Count AccordingTo Chapter IDS
	 */
	public ArrayList<LanguageData> getcategory(int id) {
		// Filters newapp on catagory_id. The id is concatenated inside quotes, for example id 4
		// gives WHERE catagory_id = '4'. The INTEGER affinity of the column lets the quoted text
		// match the stored number 4.
		ArrayList<LanguageData> getcatlist = new ArrayList<LanguageData>();
		String selectcat = "SELECT  * FROM " + TABLE_NEW_APPS + " WHERE "
				+ KEY_CATAGORY_ID + " = '" + id + "'";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor catcur = db.rawQuery(selectcat, null);
		try {
			if (catcur.moveToFirst()) {
				do {

					LanguageData data = new LanguageData();

					data.setLang_ID(catcur.getInt(0));
					data.setCategory_name(catcur.getString(1));
					data.setCategory_ID(catcur.getInt(2));

					getcatlist.add(data);

				} while (catcur.moveToNext());
			}
		} finally {
			db.close();

		}
		return getcatlist;
	}

	/*
	 * Get LAng Detail
	 */

	public ArrayList<CategoryData> getdetail(int ID) {

		// Returns every learning row whose topicid equals ID, as full CategoryData objects
		// including translation, file name and favourite flag.
		ArrayList<CategoryData> langlist = new ArrayList<CategoryData>();

		String selectdetail = "SELECT  * FROM " + LEARNING_LANG + " WHERE "
				+ KEY_T_ID + " = '" + ID + "'";

		SQLiteDatabase db = this.getWritableDatabase();

		Cursor detail = db.rawQuery(selectdetail, null);
		try {
			if (detail.moveToFirst()) {
				do {

					CategoryData data = new CategoryData();

					// learning columns in onCreate order. fav_data at index 6 is 0 or the last
					// status given to updateFavStatus.
					data.setData_ID(detail.getInt(0));
					data.setCat_ID(detail.getInt(1));
					data.setLang_Text(detail.getString(2));
					data.setLang_audio(detail.getString(3));
					data.setLang_Trans(detail.getString(4));
					data.setFileName(detail.getString(5));
					data.setFav_data(detail.getInt(6));

					langlist.add(data);

				} while (detail.moveToNext());
			}
		} finally {
			detail.close();
			db.close();
		}
		return langlist;
	}

	/*
	 * update status of fav
	 */

	public int updateFavStatus(int ID, int status) {

		// Sets fav_data on all learning rows with this topicid, and returns how many rows changed.
		// An unknown ID returns 0. The handle is not closed here.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentvalues = new ContentValues();

		contentvalues.put(KEY_FAV_DATA, status);

		System.out.println("yahoo_update_data_is_done");

		// Only the value 1 is found by getfavidoflearning. If status is 0 or any other number, the
		// row drops out of the favourites list.
		return db.update(LEARNING_LANG, contentvalues, KEY_T_ID + "=" + ID,
				null);
	}

	/**
	 * Get all fav id to get the data
	 */

	public ArrayList<CategoryData> getfavidoflearning() {
		// Only topicid is copied into each CategoryData. The list is meant as input for
		// getfav_dataofnative, which fetches the display text from topicnew.
		ArrayList<CategoryData> langlist = new ArrayList<CategoryData>();
		// create a query to getData
		String selectlanglist = "SELECT  * FROM " + LEARNING_LANG
				+ " WHERE fav_data = '1'";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor lang_cursor = db.rawQuery(selectlanglist, null);

		try {
			if (lang_cursor.moveToFirst()) {
				do {
					CategoryData data = new CategoryData();
					data.setData_ID(lang_cursor.getInt(0));

					langlist.add(data);

				} while (lang_cursor.moveToNext());
			}
		} finally {
			db.close();
		}

		return langlist;
	}

	/*
	 * Get all interstitial data if the table exists
	 */
	public ArrayList<Interstitial> getinterstitialData(int id) {
		// Reads through a readable handle and returns an empty list when addinterstitial does not
		// exist yet.
		ArrayList<Interstitial> interstitiallist = new ArrayList<Interstitial>();

		SQLiteDatabase db = this.getReadableDatabase();

		if (doesTableExist(db, TABLE_INTERSTITIAL_ADD)) {
			Cursor cursor = db.rawQuery("Select * from "
					+ TABLE_INTERSTITIAL_ADD, null);
			if (cursor.moveToFirst()) {
				do {
					Interstitial interstitial = new Interstitial();
					// Indexes 0 to 3 follow the addinterstitial column order: addid, title,
					// imageurl and gotolink.
					interstitial.setId(cursor.getInt(0));
					interstitial.settitle(cursor.getString(1));
					interstitial.setimageurl(cursor.getString(2));
					interstitial.setgotolink(cursor.getString(3));

					interstitiallist.add(interstitial);

				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		return interstitiallist;
	}

	/*
	 * Get Native name according to the id
	 */
	public ArrayList<CategoryData> getnativelang_catname(int id) {
		// Same query shape as getdetail, but against topicnew, so only the four topic columns are
		// filled.
		ArrayList<CategoryData> getcatlist = new ArrayList<CategoryData>();
		String selectcat = "SELECT  * FROM " + TABLE_TOPICS + " WHERE "
				+ KEY_T_ID + " = '" + id + "'";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor catcur = db.rawQuery(selectcat, null);
		try {
			if (catcur.moveToFirst()) {
				do {

					CategoryData data = new CategoryData();

					data.setData_ID(catcur.getInt(0));
					data.setCat_ID(catcur.getInt(1));
					data.setLang_Text(catcur.getString(2));
					data.setLang_audio(catcur.getString(3));

					getcatlist.add(data);

				} while (catcur.moveToNext());
			}
		} finally {
			db.close();
		}
		return getcatlist;
	}

	/*
	 * Get name according to the cid
	 */

	public ArrayList<CategoryData> gettopic(int cid) {


		ArrayList<CategoryData> getcatlist = new ArrayList<CategoryData>();
		// Matches on cid, which topicnew declares TEXT. For cid 2 the condition is cid = '2',
		// compared with the stored cid values.
		String selectcat = "SELECT  * FROM " + TABLE_TOPICS + " WHERE "
				+ KEY_CID + " = '" + cid + "'";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor catcur = db.rawQuery(selectcat, null);
		try {
			if (catcur.moveToFirst()) {
				do {
					CategoryData data = new CategoryData();
					data.setData_ID(catcur.getInt(0));
					data.setCat_ID(catcur.getInt(1));
					data.setLang_Text(catcur.getString(2));
					data.setLang_audio(catcur.getString(3));
					getcatlist.add(data);
				} while (catcur.moveToNext());
			}
		} finally {
			db.close();
		}
		return getcatlist;
	}

	/*
	 * Get topic data for each favorite id
	 */
	public ArrayList<CategoryData> getfav_dataofnative(
			ArrayList fav_list) {

		// Results are collected for all ids in order. For favourites [3, 7] with one topicnew row
		// each, the list holds topic 3 then topic 7. Any topicnew rows that share a topicid are
		// all added.
		ArrayList<CategoryData> selectarray = new ArrayList<CategoryData>();
		try {
			ArrayList<CategoryData> getfav_list = new ArrayList<CategoryData>();
			for (int i = 0; i < fav_list.size(); i++) {

				String selectcat = "SELECT  * FROM " + TABLE_TOPICS
						+ " WHERE " + KEY_T_ID + " = '"
						+ ((CategoryData) fav_list.get(i)).getData_ID() + "'";

				// A handle is opened and closed for each favourite id, inside the inner finally
				// block.
				SQLiteDatabase db = this.getWritableDatabase();
				Cursor catcur = db.rawQuery(selectcat, null);
				try {
					if (catcur.moveToFirst()) {
						do {
							CategoryData data = new CategoryData();
							data.setData_ID(catcur.getInt(0));
							data.setCat_ID(catcur.getInt(1));
							data.setLang_Text(catcur.getString(2));
							data.setLang_audio(catcur.getString(3));

							selectarray.add(data);

						} while (catcur.moveToNext());
					}
				} finally {
					db.close();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return selectarray;
	}

	/**
	 * Runs once, when the database file is first created. Each table's column order here fixes the
	 * cursor indexes used by the getters above.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Category table
		String CREATE_CATEGORY_NEW_APPS_TABLE = "CREATE TABLE "
				+ TABLE_NEW_APPS + "(" + KEY_ID + " INTEGER," + KEY_CATAGORY_NAME + " TEXT,"
				+ KEY_CATAGORY_ID + " INTEGER, " + KEY_CATAGORY_UPDATE + " INTEGER " + ")";
		db.execSQL(CREATE_CATEGORY_NEW_APPS_TABLE);

		// Topics table
		String CREATE_TOPICS_TABLE = "CREATE TABLE " + TABLE_TOPICS
				+ "(" + KEY_T_ID + " INTEGER," + KEY_CID + " TEXT,"
				+ KEY_TOPIC_NAME + " TEXT," + KEY_AUDIO_FILE + " TEXT " + ")";
		// topicid is INTEGER while cid is TEXT. The quoted WHERE values in getnativelang_catname
		// and gettopic are therefore compared numerically for topicid and as text for cid.
		db.execSQL(CREATE_TOPICS_TABLE);

		// learning table
		String CREATE_LEARNING_TABLE = "CREATE TABLE " + LEARNING_LANG + "("
				+ KEY_T_ID + " INTEGER," + KEY_CID + " TEXT,"
				+ KEY_TOPIC_NAME + " TEXT," + KEY_AUDIO_FILE + " TEXT, "
				+ KEY_TRANS_DATA + " TEXT, " + KEY_FILE_NAME + " TEXT,"
				+ KEY_FAV_DATA + " INTEGER DEFAULT 0  " + ")";
		// fav_data defaults to 0, which addLearningData also writes explicitly for each row.
		db.execSQL(CREATE_LEARNING_TABLE);

		// interstitial table
		String CREATE_INTERSTITIAL_TABLE = "CREATE TABLE "
				+ TABLE_INTERSTITIAL_ADD + "(" + KEY_ADD_ID + " INTEGER,"
				+ KEY_ADD_TITLE + " TEXT," + KEY_ADD_IMAGEURL + " TEXT,"
				+ KEY_ADD_GOTOLINK + " TEXT" + ")";
		db.execSQL(CREATE_INTERSTITIAL_TABLE);

		// UI text table

		String CREATE_UI_TEXT_TABLE = "CREATE TABLE " + UI_TEXT_TABLE + "("
				+ KEY_UI_ID + " INTEGER PRIMARY KEY," + KEY_CID + " TEXT," + KEY_TAB_LESSON + " TEXT,"
				+ KEY_TAB_FAVORITE + " TEXT," + KEY_TAB_SETTING + " TEXT,"
				+ KEY_TAB_SEARCH + " TEXT,"
				// drop down menu
				+ KEY_DROP_FB + " TEXT," + KEY_DROP_M_APPS + " TEXT, "
				+ KEY_DROP_RATEUS + " TEXT, "
				// favorite page
				+ KEY_FAV_DATA + " TEXT"
				+ ",  "
				// setting page
				+ KEY_STN_LANGUAGE + " TEXT, " + KEY_STN_FONT_SIZE + " TEXT, "
				+ KEY_STN_OTHR_STN + " TEXT, " + KEY_STN_SCREEN_BRIGHT
				+ " TEXT, " + KEY_STN_AUTO_PLAY_SOUND + " TEXT, "
				
				// favorite msj
				+KEY_FAV_ADDED_MSJ+" TEXT, "+KEY_FAV_REMOVE_MSJ+" TEXT, "
				
				// network error msj
				+ KEY_NTK_ERR_MSJ + " TEXT, "
				// dialog
				+ KEY_DIALOG_TITLE + " TEXT, " + KEY_DIALOG_MSJ + " TEXT, "
				+ KEY_DIALOG_YES + " TEXT, " + KEY_DIALOG_NO + " TEXT, "
				// search
				+ KEY_SRCH_HINT_WORD + " TEXT, " + KEY_SRCH_HINT_CH + " TEXT, "
				+ KEY_SRCH_GOFORWARD + " TEXT, "
				+ KEY_SRCH_GOBACKWARD + " TEXT, "
				+ KEY_DOWNLOADING_STATUS + " INTEGER, "
				+ KEY_SRCH_NO_RESULTFOUND + " TEXT " + ")";
		db.execSQL(CREATE_UI_TEXT_TABLE);
	}

	/**
	 * Runs on every version increase, whatever arg1 and arg2 are. Only the interstitial table is
	 * dropped and recreated, so its rows are gone until addDataForInterstitial refills it. All
	 * other tables and their data are kept.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
		boolean tableExist = doesTableExist(db, TABLE_INTERSTITIAL_ADD);

		if (tableExist) {

			// Drop older table if existed

			db.execSQL("DROP TABLE IF EXISTS " + TABLE_INTERSTITIAL_ADD);
		}

		// Create tables again

		String CREATE_INTERSTITIAL_TABLE = "CREATE TABLE "
				+ TABLE_INTERSTITIAL_ADD + "(" + KEY_ADD_ID + " INTEGER,"
				+ KEY_ADD_TITLE + " TEXT," + KEY_ADD_IMAGEURL + " TEXT,"
				+ KEY_ADD_GOTOLINK + " TEXT" + ")";
		// The recreated table must keep onCreate's column order, so that getinterstitialData's
		// indexes 0 to 3 still match.
		db.execSQL(CREATE_INTERSTITIAL_TABLE);

		System.out.println("table_exist");

	}

	
	/*
	 * Update the Updating Status
	 */
	
	//update for updating status
	public int updateDownloadingStatus() {
		// Sets downloading_status to 1 in every uitext row, since no WHERE clause is given.
		// Returns the number of rows changed, which is 0 before addUiText has stored any row.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(KEY_DOWNLOADING_STATUS, 1);

		return db.update(UI_TEXT_TABLE, contentValues, null, null);
	}

}
