package com.BraroTia.Speak_Arabic_Urdu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import appservers.AppServers;

import org.robolectric.Robolectric;

/**
 * Runs the app as its user would: the servers' stand-in up, the main looper idled while the
 * AsyncTasks work on their own threads, until a screen opens the next one.
 */
final class Flow {

	private Flow() {
	}

	static Intent nextActivity(Activity activity) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no screen opened from " + activity);
	}

	/** The first start from the launcher: what SplashActivity opens once the content is stored. */
	static Intent firstStart() throws Exception {
		AppServers.start();
		return nextActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
	}

	/** The chapter list, then a tap on the chapter at this position: the topic list's intent. */
	static Intent topics(int chapter) throws Exception {
		MainActivity main = open(MainActivity.class, firstStart());
		((ListView) main.findViewById(R.id.list)).performItemClick(null, chapter, chapter);
		return shadowOf(main).getNextStartedActivity();
	}

	/** Then a tap on the topic at this position: the phrase screen's intent. */
	static Intent phrase(int chapter, int topic) throws Exception {
		MainActivity2 topics = open(MainActivity2.class, topics(chapter));
		((ListView) topics.findViewById(R.id.list)).performItemClick(null, topic, topic);
		return shadowOf(topics).getNextStartedActivity();
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
