/*
 * Prints the chapter list reached from a real launch. The test asks the package manager for the
 * manifest's launcher intent, builds that activity, waits with Flow.nextActivity for the screen it
 * opens and builds that screen too. It then writes the screen's header and each row's number and
 * name to standard output. Nothing is asserted, so the test fails only when a step throws: no
 * launcher, no next screen within 60 seconds, or a missing view.
 */
package com.BraroTia.Speak_Arabic_Urdu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import appservers.AppServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): the manifest's launcher activity against the servers' stand-in, followed to
 * the chapter list, whose header and rows are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppServers.start();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity launcher = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		Intent next = Flow.nextActivity(launcher);
		Activity screen = Flow.open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);

		StringBuilder shown = new StringBuilder("\n== " + screen.getClass().getSimpleName() + ": "
				+ ((TextView) screen.findViewById(R.id.header_text)).getText() + " ==\n");
		ListView list = (ListView) screen.findViewById(R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// getView with a null convertView inflates each row fresh, so the rows can be read
			// without laying out the ListView.
			View row = list.getAdapter().getView(i, null, list);
			shown.append(((TextView) row.findViewById(R.id.chapter_no)).getText()).append(". ")
					.append(((TextView) row.findViewById(R.id.chapter_name)).getText()).append('\n');
		}
		System.out.println(shown);
	}
}
