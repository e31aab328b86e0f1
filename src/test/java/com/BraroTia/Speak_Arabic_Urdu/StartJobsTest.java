/*
 * Tests what SplashActivity does on a first start and on later ones, online and offline, and the
 * taps from the chapter list to the topic list and on to the phrase screen. Online starts run
 * against the servers that Flow.firstStart brings up through AppServers, whose data files fix the
 * counts checked here. Offline starts clear the active network in the shadowed
 * ConnectivityManager. A later start needs a first start earlier in the same test, because
 * Robolectric gives each test fresh app data.
 */
package com.BraroTia.Speak_Arabic_Urdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;

import com.BraroTia.Speak_Arabic_Urdu.Appobjects.Novel_Model;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** First and later starts, the chapter list and the topic list. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

	private static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what the app sees as having no connection at all.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	@Test
	public void firstStartStoresTheContentAndOpensTheChapterListWithThePromotedApps() throws Exception {
		Intent main = Flow.firstStart();

		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		SqliteHelper db = new SqliteHelper(RuntimeEnvironment.getApplication());
		// The first start stored 78 chapters, 156 phrases, and three interstitial rows for id 1.
		assertEquals(78, db.getQasaul_data().size());
		assertEquals(156, db.getAllTopicData().size());
		assertEquals("\u0627\u0644\u0633\u0644\u0627\u0645 \u0639\u0644\u064a\u0643\u0645", db.getdetail(1).get(0).getLang_Text());
		assertEquals(3, db.getinterstitialData(1).size());
		assertEquals("\u06c1\u0645\u0627\u0631\u06cc \u062f\u06cc\u06af\u0631 \u0627\u06cc\u067e\u0633", main.getStringExtra("Title"));
		// The extra is cast unchecked, because getSerializableExtra returns the list without its
		// element type.
		ArrayList<Novel_Model> apps = (ArrayList<Novel_Model>) main.getSerializableExtra("Array2");
		// the stand-in leaves out the asking app and the other type
		assertEquals(2, apps.size());
		assertEquals("com.example.quran_urdu", apps.get(0).getPkg_name());
	}

	@Test
	public void firstStartOfflineShowsTheConnectionDialogWhoseOkClosesTheApp() {
		offline();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// One looper pass lets the splash screen run its connection check and show the dialog.
		shadowOf(Looper.getMainLooper()).idle();

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The OK button finishes the splash screen without starting any other screen, which closes
		// the app.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void laterStartOnlineRefreshesTheAdsAndOpensTheChapterList() throws Exception {
		// The first start fills the database. The second splash screen below is therefore a later
		// start, which still reloads the promoted apps and keeps the stored counts unchanged.
		Flow.firstStart();
		Intent main = Flow.nextActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());

		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(2, ((ArrayList<?>) main.getSerializableExtra("Array2")).size());
		SqliteHelper db = new SqliteHelper(RuntimeEnvironment.getApplication());
		assertEquals(78, db.getQasaul_data().size());
		assertEquals(3, db.getinterstitialData(1).size());
	}

	@Test
	public void laterStartOfflineOpensTheChapterListAfterTwoSeconds() throws Exception {
		Flow.firstStart();
		offline();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// At 1900 ms no screen has started yet, and after 100 ms more MainActivity has started.
		// The offline delay therefore falls between 1900 and 2000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(splash).getNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent main = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void aChapterTapOpensItsTopicsAndATopicTapOpensThePhrase() throws Exception {
		MainActivity main = Flow.open(MainActivity.class, Flow.firstStart());
		ListView chapters = (ListView) main.findViewById(R.id.list);
		assertEquals(78, chapters.getAdapter().getCount());

		// Tapping position 4 opens chapter id 5, so chapter ids here are the list position plus
		// one.
		chapters.performItemClick(null, 4, 4);
		Intent topics = shadowOf(main).getNextStartedActivity();
		assertEquals(5, topics.getIntExtra("catagory_id", 0));
		assertEquals("\u0645\u06c1\u06cc\u0646\u06d2", topics.getStringExtra("catagory_name"));

		MainActivity2 main2 = Flow.open(MainActivity2.class, topics);
		ListView list = (ListView) main2.findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		// Tapping the second of the chapter's two topics sends firstpositon 9, lastposition 10 and
		// data_id 10, with the extra names spelled as the app spells them.
		list.performItemClick(null, 1, 1);
		Intent detail = shadowOf(main2).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(9, detail.getIntExtra("firstpositon", 0));
		assertEquals(10, detail.getIntExtra("lastposition", 0));
		assertEquals(10, detail.getIntExtra("data_id", 0));
		assertEquals(5, detail.getIntExtra("catagory_id", 0));
		assertEquals("\u0645\u06c1\u06cc\u0646\u06d2", detail.getStringExtra("chapname"));
	}
}
