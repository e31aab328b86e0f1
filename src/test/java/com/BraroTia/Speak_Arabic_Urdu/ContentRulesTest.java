/*
 * Checks the parsing and storage rules that start-up and the lists rely on, using a Robolectric
 * application context. One test parses the chapter fixture, another round-trips every UI text
 * through parse, store and read, and the last covers the chapter, favourite, ad and
 * download-status stores.
 */
package com.BraroTia.Speak_Arabic_Urdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.BraroTia.Speak_Arabic_Urdu.Appobjects.CategoryData;
import com.BraroTia.Speak_Arabic_Urdu.Appobjects.Interstitial;
import com.BraroTia.Speak_Arabic_Urdu.Appobjects.LanguageData;
import com.BraroTia.Speak_Arabic_Urdu.Appobjects.UILayout;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the starts and lists rest on: DataManager's parsing and SqliteHelper's stores and reads. */
@RunWith(RobolectricTestRunner.class)
public class ContentRulesTest {

	private final DataManager dataManager = new DataManager(RuntimeEnvironment.getApplication());
	private final SqliteHelper db = new SqliteHelper(RuntimeEnvironment.getApplication());

	/**
	 * Chapter "a" has no Category_update and phrase 4 has no audio, translation or file name, so
	 * the optional-key defaults are exercised; chapter "b" has no phrases.
	 */
	private static final String CHAPTERS = "[{\"Lang_ID\":1,\"Category_name\":\"a\",\"Category_ID\":7,\"Cat_data\":["
			+ "{\"Data_ID\":3,\"Cat_ID\":7,\"Lang_Text\":\"x\",\"Lang_audio\":\"u3\",\"Lang_Trans\":\"t3\",\"FileName\":\"f3\"},"
			+ "{\"Data_ID\":4,\"Cat_ID\":7,\"Lang_Text\":\"y\"}]},"
			+ "{\"Lang_ID\":2,\"Category_name\":\"b\",\"Category_ID\":8,\"Category_update\":1,\"Cat_data\":[]}]";

	@Test
	public void theServersChaptersParseWithTheirPhrasesAndBadJsonThrows() throws Exception {
		ArrayList<LanguageData> chapters = dataManager.getSubHeadingList(CHAPTERS);
		assertEquals(2, chapters.size());
		assertEquals("a", chapters.get(0).getCategory_name());
		assertEquals(7, chapters.get(0).getCategory_ID());
		// 0 because chapter "a" has no Category_update key.
		assertEquals(0, chapters.get(0).getCategory_update());
		assertEquals(1, chapters.get(1).getCategory_update());
		assertEquals(0, chapters.get(1).getCat_data().size());
		CategoryData full = chapters.get(0).getCat_data().get(0);
		// One joined string checks all six phrase fields at once: text x, audio u3, translation
		// t3, file f3, id 3, chapter 7.
		assertEquals("x u3 t3 f3 3 7", full.getLang_Text() + " " + full.getLang_audio() + " " + full.getLang_Trans()
				+ " " + full.getFileName() + " " + full.getData_ID() + " " + full.getCat_ID());
		assertEquals("", chapters.get(0).getCat_data().get(1).getLang_Trans());
		try {
			// Lacks Category_name; Lang_ID reads fine, then getString throws on the name.
			dataManager.getSubHeadingList("[{\"Lang_ID\":1}]");
			fail("a chapter without its name was taken");
		} catch (JSONException expected) {
		}
	}

	@Test
	public void everyUiTextComesBackUnderItsOwnName() throws Exception {
		StringBuilder json = new StringBuilder("{");
		// Builds one JSON key per String setter: setSplashMsg gives "SplashMsg":"setSplashMsg", so
		// each value names the setter it should reach.
		for (Method setter : UILayout.class.getMethods()) {
			if (setter.getName().startsWith("set") && setter.getParameterTypes()[0] == String.class) {
				json.append('"').append(setter.getName().substring(3)).append("\":\"").append(setter.getName()).append("\",");
			}
		}
		// The int status goes last, which also completes the trailing comma the loop leaves.
		UILayout parsed = dataManager.getUitextFromJson(json.append("\"DownloadingStatus\":1}").toString());
		db.addUiText(parsed);
		UILayout stored = db.getUiLayoutText().get(0);
		for (Method getter : UILayout.class.getMethods()) {
			if (getter.getName().startsWith("get") && getter.getReturnType() == String.class) {
				// A String getter getX must return "setX", showing that key, setter, store and
				// getter all line up through SqliteHelper.
				assertEquals("set" + getter.getName().substring(3), getter.invoke(stored));
			}
		}
		assertEquals(1, stored.getDownloadingStatus());
		assertEquals("", dataManager.getUitextFromJson("{}").getFavAddedMsg());
	}

	@Test
	public void theStoresKeepFavouritesAdsAndStatusApart() throws Exception {
		ArrayList<LanguageData> chapters = dataManager.getSubHeadingList(CHAPTERS);
		db.addCategoryData(chapters);
		db.addTopicsdata(chapters);
		db.addLearningData(chapters);
		assertEquals("a", db.getcategory(7).get(0).getCategory_name());
		assertEquals(2, db.gettopic(7).size());
		assertEquals(0, db.gettopic(8).size());

		// updateFavStatus returns the number of rows changed: 1 for an existing phrase, 0 for the
		// unknown id 99.
		assertEquals(1, db.updateFavStatus(4, 1));
		// Flag 2 is stored as given, yet getfavidoflearning then returns only phrase 4, so it
		// picks flag 1 and not 2.
		assertEquals(1, db.updateFavStatus(3, 2));
		assertEquals(0, db.updateFavStatus(99, 1));
		ArrayList<CategoryData> favourites = db.getfavidoflearning();
		assertEquals(1, favourites.size());
		// The favourite ids map to rows whose text for phrase 4 is y.
		assertEquals("y", db.getfav_dataofnative(favourites).get(0).getLang_Text());
		assertEquals(2, db.getdetail(3).get(0).getFav_data());

		ArrayList<Interstitial> ads = new ArrayList<Interstitial>();
		for (int i = 1; i <= 2; i++) {
			Interstitial ad = new Interstitial();
			ad.setId(i);
			ad.settitle("t" + i);
			ad.setimageurl("i" + i);
			ad.setgotolink("g" + i);
			ads.add(ad);
		}
		// Storing the same two ads twice still gives two rows from getinterstitialData(1), so a
		// repeated store does not duplicate them.
		db.addDataForInterstitial(ads);
		db.addDataForInterstitial(ads);
		ArrayList<Interstitial> stored = db.getinterstitialData(1);
		assertEquals(2, stored.size());
		assertEquals("t2 i2 g2", stored.get(1).gettitle() + " " + stored.get(1).getimageurl() + " " + stored.get(1).getgotolink());

		db.addUiText(new UILayout());
		db.addUiText(new UILayout());
		// Both stored layouts are updated and the count 2 comes back; row 1 then reads status 1.
		assertEquals(2, db.updateDownloadingStatus());
		assertEquals(1, db.getUiLayoutText().get(1).getDownloadingStatus());
	}
}
