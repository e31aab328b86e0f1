/*
 * Tests the phrase screen, the favourite toggle with the favourites list and DetailFavScreen, and
 * search typed on the app's own keyboard. Intents come from Flow, which walks from the splash
 * screen through the chapter and topic lists, so the database is already filled from the local
 * servers when each screen opens. Playback goes through Robolectric's ShadowMediaPlayer, which
 * needs every data source registered before the app sets it. played() registers the source, taps
 * play and returns what the app's player was given. Database state such as the downloading status
 * and the favourites is changed and read through SqliteHelper directly.
 */
package com.BraroTia.Speak_Arabic_Urdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The phrase screen, favourites, and search with the app's Urdu keyboard. */
@RunWith(RobolectricTestRunner.class)
public class PhraseJobsTest {

	private static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * MediaInfo(1000, 0) gives the source a duration of 1000 ms and no preparation delay. Without
	 * this registration the shadow player refuses the data source. Checking for STARTED after one
	 * looper pass requires the play tap to both prepare and start the player.
	 */
	private static String played(DetailActivity detail, String source) {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(1000, 0));
		detail.findViewById(R.id.play_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(detail.mediaPlayerClass.mediaPlayer).getState());
		return shadowOf(detail.mediaPlayerClass.mediaPlayer).getDataSource().toString();
	}

	@Test
	public void thePhraseScreenShowsPlaysAndMovesWithinItsChapter() throws Exception {
		// The same intent is reused further down to reopen this phrase after the downloading
		// status changes.
		Intent intent = Flow.phrase(4, 0);
		DetailActivity detail = Flow.open(DetailActivity.class, intent);
		assertEquals("مہینے", text(detail, R.id.header_text));
		assertEquals("یہ رمضان کا مہینہ ہے", text(detail, R.id.urdu_text));
		assertEquals("هذا شهر رمضان", text(detail, R.id.arabic_text));
		assertEquals("hadha shahr ramadan", text(detail, R.id.trans_text));
		// Before any download, the player is given the audio URL that the database stored for this
		// phrase.
		String url = "http://audio-files.example/sms/admin/LearnLangAud/Arb/arb_9.wav";
		assertEquals(DataSource.toDataSource(url).toString(), played(detail, url));
		// a new play releases the last player, and a player that completes releases itself
		MediaPlayer first = detail.mediaPlayerClass.mediaPlayer;
		played(detail, url);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		// Advancing the looper two seconds lets the 1000 ms track finish, so the completion
		// handler runs and releases the player.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(detail.mediaPlayerClass.mediaPlayer).getState());

		// Previous on the chapter's first phrase leaves the text unchanged. One next moves to the
		// other phrase, and a second next stays there, so the moves are bounded by this chapter's
		// two phrases.
		detail.findViewById(R.id.previous_btn).performClick();
		assertEquals("هذا شهر رمضان", text(detail, R.id.arabic_text));
		detail.findViewById(R.id.next_btn).performClick();
		assertEquals("أي شهر هذا؟", text(detail, R.id.arabic_text));
		detail.findViewById(R.id.next_btn).performClick();
		assertEquals("أي شهر هذا؟", text(detail, R.id.arabic_text));

		// after the audio download the same phrase plays from the unzipped file
		new SqliteHelper(detail).updateDownloadingStatus();
		// The screen is opened again so that it reads the new downloading status when it is
		// created.
		detail = Flow.open(DetailActivity.class, intent);
		String file = new File(detail.getExternalFilesDir(null), "/.LearnLangAud/Arb/arb_9.wav").getPath();
		assertEquals(DataSource.toDataSource(file).toString(), played(detail, file));
	}

	@Test
	public void theFavouriteToggleFillsTheFavouritesList() throws Exception {
		// The second topic of the same chapter, which becomes the favourite below.
		Intent intent = Flow.phrase(4, 1);
		MainActivity main = Flow.open(MainActivity.class, new Intent());
		main.findViewById(R.id.fav_list_btn).performClick();
		// With no favourites stored, the button only shows a toast and starts no screen.
		assertEquals("ابھی کوئی پسندیدہ جملہ نہیں", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());

		DetailActivity detail = Flow.open(DetailActivity.class, intent);
		detail.findViewById(R.id.fav_toggle).performClick();
		assertEquals("پسندیدہ میں شامل کر دیا گیا", ShadowToast.getTextOfLatestToast());
		main.findViewById(R.id.fav_list_btn).performClick();
		FavoriteScreen favourites = Flow.open(FavoriteScreen.class, shadowOf(main).getNextStartedActivity());
		ListView list = (ListView) favourites.findViewById(R.id.fav_listview);
		assertEquals(1, list.getAdapter().getCount());

		// Tapping a favourite finishes FavoriteScreen and opens DetailFavScreen for that phrase.
		list.performItemClick(null, 0, 0);
		assertTrue(favourites.isFinishing());
		DetailFavScreen favourite = Flow.open(DetailFavScreen.class, shadowOf(favourites).getNextStartedActivity());
		assertEquals("مہینے", text(favourite, R.id.header_text));
		assertEquals("أي شهر هذا؟", text(favourite, R.id.arabic_text));
		favourite.findViewById(R.id.fav_toggle).performClick();
		assertEquals("پسندیدہ سے ہٹا دیا گیا", ShadowToast.getTextOfLatestToast());
		// The toggle on DetailFavScreen removes the favourite from the database, leaving the list
		// empty.
		assertEquals(0, new SqliteHelper(favourite).getfavidoflearning().size());

		// Back starts FavoriteScreen explicitly and finishes this screen, rather than only
		// returning to the screen underneath.
		favourite.onBackPressed();
		assertEquals(FavoriteScreen.class.getName(),
				shadowOf(favourite).getNextStartedActivity().getComponent().getClassName());
		assertTrue(favourite.isFinishing());
	}

	@Test
	public void searchTypedOnTheUrduKeyboardListsTheMatchingPhrases() throws Exception {
		MainActivity main = Flow.open(MainActivity.class, Flow.firstStart());
		main.findViewById(R.id.search).performClick();
		SearchActivity search = Flow.open(SearchActivity.class, shadowOf(main).getNextStartedActivity());
		EditText field = (EditText) search.findViewById(R.id.search_inputview);
		ListView list = (ListView) search.findViewById(R.id.search_listview);
		KeyboardView keyboard = (KeyboardView) search.findViewById(R.id.keyboardview);
		// Tapping the field shows the app's custom keyboard.
		field.performClick();
		assertTrue(search.customKeyboard.isCustomKeyboardVisible());

		// getOnKeyboardActionListener is protected, so reflection fetches the listener the app
		// installed. Calling onKey with a character code then acts as a key press.
		Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
		listener.setAccessible(true);
		KeyboardView.OnKeyboardActionListener keys = (KeyboardView.OnKeyboardActionListener) listener.invoke(keyboard);
		keys.onKey('م', null);
		// After one letter the list has an adapter with no rows. After two letters it has two
		// rows, and the first of them carries data_id 41 and catagory_id 21.
		assertEquals(0, list.getAdapter().getCount());
		keys.onKey('س', null);
		assertEquals("مس", field.getText().toString());
		assertEquals(2, list.getAdapter().getCount());

		list.performItemClick(null, 0, 0);
		Intent phrase = shadowOf(search).getNextStartedActivity();
		assertEquals(DetailFavScreen.class.getName(), phrase.getComponent().getClassName());
		assertEquals(41, phrase.getIntExtra("data_id", 0));
		assertEquals(21, phrase.getIntExtra("catagory_id", 0));

		// A third letter that matches nothing removes the adapter and shows a toast. Delete then
		// removes only that letter, leaving the two-letter query.
		keys.onKey('ژ', null);
		assertNull(list.getAdapter());
		assertEquals("کوئی نتیجہ نہیں ملا", ShadowToast.getTextOfLatestToast());
		keys.onKey(Keyboard.KEYCODE_DELETE, null);
		assertEquals("مس", field.getText().toString());

		// The cross clears both the text and the list's adapter.
		search.findViewById(R.id.search_cross).performClick();
		assertEquals("", field.getText().toString());
		assertNull(list.getAdapter());
	}
}
