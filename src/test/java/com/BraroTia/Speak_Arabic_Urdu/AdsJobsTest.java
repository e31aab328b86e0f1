package com.BraroTia.Speak_Arabic_Urdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import appservers.AppServers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The exit overlay with the promoted apps, and the house ad. */
@RunWith(RobolectricTestRunner.class)
public class AdsJobsTest {

	/** Idles the main looper, and lets its clock run, while the image loaders work on their threads. */
	private static void await(BooleanSupplier done) throws InterruptedException {
		// A 30-second real-time limit; each pass sleeps 20 ms so loader threads can progress, then
		// runs main-looper tasks due within the next 20 ms.
		long end = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			// Without this, results posted back to the main thread would not run while the test
			// thread only sleeps, and the condition would stay false.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	@Test
	public void backShowsTheExitOverlayWithThePromotedApps() throws Exception {
		MainActivity main = Flow.open(MainActivity.class, Flow.firstStart());
		View overlay = main.findViewById(R.id.backpress_linear);
		// The first back press opens the overlay instead of leaving.
		main.onBackPressed();
		assertEquals(View.VISIBLE, overlay.getVisibility());
		assertEquals("ہماری دیگر ایپس", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());

		final RecyclerView apps = (RecyclerView) main.findViewById(R.id.recycler_view);
		// Two promoted apps are expected in the list.
		await(() -> apps.getChildCount() == 2);
		View first = apps.getChildAt(0);
		assertEquals("قرآن پاک اردو ترجمہ", ((TextView) first.findViewById(R.id.novel_name)).getText().toString());
		final ImageView icon = (ImageView) first.findViewById(R.id.img);
		// Waits until Picasso has put its own drawable in the icon, which marks the image request
		// as finished.
		await(() -> icon.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));

		// The count is read before the click because the click is reported in the background; the
		// wait then expects exactly one more.
		final int clicks = AppServers.clicks("com.example.quran_urdu");
		first.performClick();
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals("market://details?id=com.example.quran_urdu", store.getDataString());
		await(() -> AppServers.clicks("com.example.quran_urdu") == clicks + 1);

		main.findViewById(R.id.cancel_btn).performClick();
		assertEquals(View.GONE, overlay.getVisibility());
		// After cancelling, the next two back presses leave the overlay hidden, and after a third
		// the exit button finishes the activity.
		main.onBackPressed();
		main.onBackPressed();
		assertEquals(View.GONE, overlay.getVisibility());
		main.onBackPressed();
		main.findViewById(R.id.exit_btn).performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void theThirdResumeShowsTheStoredHouseAdsInTurn() throws Exception {
		// setup() runs create, start and resume, so this counts as the first resume.
		ActivityController<MainActivity2> controller = Robolectric.buildActivity(MainActivity2.class, Flow.topics(0)).setup();
		MainActivity2 main2 = controller.get();
		final View ad = main2.findViewById(R.id.adviewlayout);
		TextView title = (TextView) main2.findViewById(R.id.titletext);
		// The house ads come in stored order and wrap around: the fourth showing repeats the first
		// title.
		String[] titles = { "قرآن پاک اردو ترجمہ", "نماز سیکھیں", "انگریزی بول چال", "قرآن پاک اردو ترجمہ" };
		for (int i = 0; i < titles.length; i++) {
			// With setup as resume 1, the ad must show on resumes 3, 6, 9 and 12 and stay hidden
			// on the rest; each round checks two hidden resumes and one visible one.
			controller.pause().resume();
			assertEquals(View.GONE, ad.getVisibility());
			controller.pause().resume();
			await(() -> ad.getVisibility() == View.VISIBLE);
			assertEquals(titles[i], title.getText().toString());
			if (i == 0) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
				main2.findViewById(R.id.adimage).performClick();
				assertEquals("market://details?id=com.example.quran_urdu",
						shadowOf(main2).getNextStartedActivity().getDataString());
			} else {
				// Closing with the cross and then letting 600 ms pass must leave the ad hidden
				// before the next round.
				main2.findViewById(R.id.crossadview).performClick();
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
			}
			assertEquals(View.GONE, ad.getVisibility());
			// The round's third resume, which must not show the ad; the next round's checks depend
			// on this count.
			controller.pause().resume();
		}
	}
}
