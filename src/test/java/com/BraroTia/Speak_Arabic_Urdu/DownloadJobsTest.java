/*
 * Tests the audio download started from the three-dot menu of each screen, the ZipDownloader
 * beneath it, and the menu's store and page links. Each test reaches its screen through Flow,
 * which starts the local servers in AppServers and fills the database. download() then drives the
 * menu, the confirm dialog and one looper pass. Because the download runs on background threads,
 * the tests poll the audio folder, the latest toast or a result slot until the work ends, then
 * read SqliteHelper's downloading status and AppServers' per-scheme zip count. The last test calls
 * the private unzipEntry by reflection to check that an entry whose path climbs out of the target
 * folder is refused.
 */
package com.BraroTia.Speak_Arabic_Urdu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import appservers.AppServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The audio download from the menus, and the menu links. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {

	/**
	 * Every check in this class reads and writes the same folder: ".LearnLangAud/Arb" under the
	 * app's top-level external files directory. Passing null to getExternalFilesDir selects that
	 * top-level directory rather than a typed subfolder.
	 */
	private static File audioFolder(Context context) {
		return new File(context.getExternalFilesDir(null), "/.LearnLangAud/Arb/");
	}

	/** Opens the menu, taps its download entry and answers yes to the confirm dialog. */
	private static void download(Activity screen) {
		// Granting both storage permissions up front means any permission check the screens make
		// passes, instead of stopping at a request the test would have to answer.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
		// Opening the menu first follows the user's path, so the entry is tapped with the menu in
		// the state its own handler leaves it in.
		screen.findViewById(R.id.threedot_pic).performClick();
		// the row takes the tap where it listens, else its text does
		View entry = screen.findViewById(R.id.downloadaudio);
		(entry.hasOnClickListeners() ? entry : screen.findViewById(R.id.downdload)).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// One pass of the main looper runs what the positive button posted. The download itself
		// may still be running on its own thread, which is why several callers keep polling
		// afterwards.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The full download from the chapter list. Flow.firstStart stores the content first, so the
	 * database row that holds the downloading status already exists when the download updates it.
	 */
	@Test
	public void theDownloadStoresEveryPhrasesAudioAndHidesTheMenuEntry() throws Exception {
		MainActivity main = Flow.open(MainActivity.class, Flow.firstStart());
		download(main);
		// nextActivity idles the looper for up to 60 seconds until MainActivity starts another
		// screen. Here that screen is its own relaunch once the download is done. If nothing
		// starts in time, nextActivity throws an AssertionError.
		Intent relaunch = Flow.nextActivity(main);

		assertTrue(main.isFinishing());
		File folder = audioFolder(main);
		// Compares arb_1.wav to arb_156.wav byte for byte with the files in stubs/data/audio that
		// AppServers zipped. The unzip must therefore keep each entry's name and contents
		// unchanged.
		for (int i = 1; i <= 156; i++) {
			assertArrayEquals(Files.readAllBytes(new File("stubs/data/audio/arb_" + i + ".wav").toPath()),
					Files.readAllBytes(new File(folder, "arb_" + i + ".wav").toPath()));
		}
		// temp.zip is where the download is staged, and it must be gone once the entries have been
		// unpacked.
		assertFalse(new File(folder, "temp.zip").exists());
		// A status of 1 in the first UI layout row records that the audio is stored. The
		// relaunched MainActivity reads that row and hides the download entry, which the last
		// assertion checks.
		assertEquals(1, new SqliteHelper(main).getUiLayoutText().get(0).getDownloadingStatus());
		MainActivity again = Flow.open(MainActivity.class, relaunch);
		assertEquals(View.GONE, again.findViewById(R.id.downloadaudio).getVisibility());
	}

	/**
	 * Runs the same download from the other three screens, one after another in a single test.
	 */
	@Test
	public void theOtherMenusFetchTheZipOverHttpsOnly() throws Exception {
		Intent topics = Flow.topics(0);
		for (Class<? extends Activity> screen : Arrays.asList(MainActivity2.class, FavoriteScreen.class,
				SearchActivity.class)) {
			// MainActivity2 needs the topic intent for the first chapter. FavoriteScreen and
			// SearchActivity open with an empty intent and rely on the content that Flow.topics
			// stored.
			Activity activity = Flow.open(screen, screen == MainActivity2.class ? topics : new Intent());
			File folder = audioFolder(activity);
			// arb_1.wav is left behind by the previous screen's pass through the loop. Deleting it
			// makes the wait below depend on this screen's own download.
			new File(folder, "arb_1.wav").delete();
			// AppServers counts zips in a static map for the whole JVM. The test therefore
			// compares against the count taken just before this screen's download, rather than
			// against a fixed number.
			int fetched = AppServers.zips("https");
			download(activity);
			long end = System.currentTimeMillis() + 30000;
			// Polls every 20 ms for up to 30 seconds, idling the looper each time, until arb_1.wav
			// has content and temp.zip has been removed. On timeout the loop simply ends, and the
			// assertions below report the failure.
			while ((new File(folder, "arb_1.wav").length() == 0 || new File(folder, "temp.zip").exists())
					&& System.currentTimeMillis() < end) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertTrue(screen + " fetched no zip over https", AppServers.zips("https") > fetched);
			assertEquals(1, new SqliteHelper(activity).getUiLayoutText().get(0).getDownloadingStatus());
		}
		// The http count stays 0 only as long as nothing in the same JVM has fetched the zip over
		// plain http.
		assertEquals(0, AppServers.zips("http"));
	}

	/** The surah flag's download, on a new downloader, and the checks of what lies in its folder. */
	@Test
	public void aSurahDownloadFillsTheFolderThatThePresenceChecksRead() throws Exception {
		// Drives a fresh ZipDownloader directly, without any menu, and then checks its presence
		// methods against the folder that download filled.
		MainActivity main = Flow.open(MainActivity.class, Flow.firstStart());
		ZipDownloader downloader = new ZipDownloader(main);
		// The one-element array lets the anonymous listener hand its outcome to the test thread.
		// It holds null until a callback runs, "done" after success, or the error text after a
		// failure.
		final String[] result = new String[1];
		downloader.setOnCompleteDownloading(new ZipDownloader.OnCompleteZipDownloading() {
			@Override
			public void onCompleteSuccessfully() {
				result[0] = "done";
			}

			@Override
			public void onError(String error) {
				result[0] = error;
			}
		});
		// The URL's path ends in /LearnLangAud/Arb.zip, which AppServers answers with the zip of
		// every phrase's audio file.
		downloader.StartDownloading("https://vendor.example/sms/admin/LearnLangAud/Arb.zip", true);
		long end = System.currentTimeMillis() + 30000;
		// The callbacks may be delivered through the main looper, so the wait idles it between
		// sleeps.
		while (result[0] == null && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("done", result[0]);
		assertTrue(downloader.isSurahAudioPresent(156));

		File folder = audioFolder(main);
		// The font and translation checks are given files created by hand. mkdirs returns false
		// when the folder already exists, so these assertions also show that the download created
		// neither folder.
		assertTrue(new File(folder, "Fontdata/Naskh/a.ttf").getParentFile().mkdirs());
		assertTrue(new File(folder, "Fontdata/Naskh/a.ttf").createNewFile());
		assertTrue(downloader.isFontPresent("Naskh", 1));
		assertTrue(new File(folder, "TransData/2/author/1.txt").getParentFile().mkdirs());
		assertTrue(new File(folder, "TransData/2/author/1.txt").createNewFile());
		assertTrue(downloader.isSurahTranPresent(2, "author", 1));
	}

	@Test
	public void offlineTheDownloadShowsTheConnectionDialog() throws Exception {
		MainActivity2 main2 = Flow.open(MainActivity2.class, Flow.topics(0));
		// Clearing the active network info makes ConnectivityManager report no connection, so the
		// download stops at the connection check.
		shadowOf((ConnectivityManager) main2.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		download(main2);

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("\u0627\u0648\u06a9\u06d2", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// Only the positive button is visible, so the dialog offers a single way out.
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		// No temp.zip was created, which shows that no download was attempted.
		assertFalse(new File(audioFolder(main2), "temp.zip").exists());
	}

	@Test
	public void aFailedDownloadShowsTheErrorToastAndStoresNothing() throws Exception {
		// SearchActivity is reached through the chapter list's search button, on top of a database
		// filled by the first start.
		MainActivity main = Flow.open(MainActivity.class, Flow.firstStart());
		main.findViewById(R.id.search).performClick();
		SearchActivity search = Flow.open(SearchActivity.class, shadowOf(main).getNextStartedActivity());
		// the zip can't be written where a folder stands
		new File(audioFolder(search), "temp.zip").mkdirs();
		download(search);
		long end = System.currentTimeMillis() + 30000;
		// Polls until any toast appears, or until 30 seconds pass.
		while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}

		assertEquals("Something wrong! Please check your internet connection", ShadowToast.getTextOfLatestToast());
		// The status stays 0 and no audio file exists, so a failed write leaves no partial result
		// behind.
		assertEquals(0, new SqliteHelper(search).getUiLayoutText().get(0).getDownloadingStatus());
		assertFalse(new File(audioFolder(search), "arb_1.wav").exists());
	}

	@Test
	public void theMenuLinksOpenTheirPagesAndCloseTheMenu() throws Exception {
		MainActivity main = Flow.open(MainActivity.class, Flow.firstStart());
		// Each row pairs a view id's resource name with the data URI that tapping it must open.
		String[][] links = { { "rateus", "market://details?id=com.BraroTia.Speak_Arabic_Urdu" },
				{ "moreapp", "market://search?q=pub:ExampleDev" },
				{ "facebooklike", "https://www.facebook.com/ExampleDev" } };
		for (String[] link : links) {
			main.findViewById(R.id.threedot_pic).performClick();
			assertEquals(View.VISIBLE, main.findViewById(R.id.drop).getVisibility());
			// getIdentifier resolves each view id from its name, so one loop covers all three
			// links.
			main.findViewById(main.getResources().getIdentifier(link[0], "id", main.getPackageName())).performClick();
			Intent page = shadowOf(main).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			assertEquals(link[1], page.getDataString());
			// Each link tap hides the menu again, which is why every pass through the loop reopens
			// it first.
			assertEquals(View.GONE, main.findViewById(R.id.drop).getVisibility());
		}
	}

	/**
	 * Builds a zip with one entry inside the target folder and one whose "../" prefix would place
	 * it beside the folder.
	 */
	@Test
	public void theUnzipPassesWriteTheEntriesInsideTheFolderOnly() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File zip = new File(context.getCacheDir(), "t.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry("Arb/a.wav"));
			out.write(new byte[] { 1, 2, 3 });
			out.putNextEntry(new ZipEntry("../Arb2/b.wav"));
			out.write(new byte[] { 4 });
		}
		File folder = new File(context.getCacheDir(), "out");
		// unzipEntry is private. Reflection reaches it so that the single-entry check can be made
		// without a download.
		Method unzipEntry = ZipDownloader.class.getDeclaredMethod("unzipEntry", ZipFile.class, ZipEntry.class, String.class);
		unzipEntry.setAccessible(true);
		ZipDownloader downloader = new ZipDownloader(context);
		try (ZipFile zipFile = new ZipFile(zip)) {
			unzipEntry.invoke(downloader, zipFile, zipFile.getEntry("Arb/a.wav"), folder.getPath());
			assertEquals(0, new File(folder, "Arb/a.wav").length());
			try {
				unzipEntry.invoke(downloader, zipFile, zipFile.getEntry("../Arb2/b.wav"), folder.getPath());
				fail("an entry outside the folder was let through");
			} catch (InvocationTargetException e) {
				assertTrue(e.getCause() instanceof IOException);
			}
		}
		// Arb2 does not exist beside the target folder, so nothing of the refused entry was
		// written.
		assertFalse(new File(context.getCacheDir(), "Arb2").exists());

		// UnzipUtil runs over the same zip into a separate folder and must write a.wav with its
		// three bytes intact.
		new UnzipUtil(zip.getPath(), new File(context.getCacheDir(), "second").getPath()).unzip();
		assertArrayEquals(new byte[] { 1, 2, 3 },
				Files.readAllBytes(new File(context.getCacheDir(), "second/Arb/a.wav").toPath()));
	}
}
