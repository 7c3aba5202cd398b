/*
 * Tests the launcher list and provides the helpers GalleryTest uses to reach screens. launch asks
 * the package manager for this package's launch intent, and start builds whatever activity class
 * an intent names and takes it through setup, so tests follow the same intents the app sends
 * instead of naming classes directly.
 */
package com.welridor.pool.design.ideas.o1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PoolDesignIdeasTest {

	/** Starts what the package manager names as the launcher, as a home screen would. */
	static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		// If the manifest declares no launcher activity for this package, the package manager
		// returns null and start throws NullPointerException.
		return start(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.welridor.pool.design.ideas.o1"));
	}

	/** Starts the activity that an intent names, as the system would. */
	static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
		// An implicit intent has no component, which gives NullPointerException here; a class that
		// is not an Activity makes asSubclass throw ClassCastException.
		Class<? extends Activity> screen =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup();
	}

	@Test
	public void launcherListsTheFiveRows() throws Exception {
		Activity list = launch().get();
		assertTrue(list instanceof PoolDesignIdeas);
		ListView rows = list.findViewById(R.id.lv_gallery);
		// Runs pending main-looper tasks so the list has laid out its rows before they are
		// counted.
		ShadowLooper.idleMainLooper();
		String[] expected = {"Gallery 1", "Gallery 2", "Gallery 3", "Gallery 4", "More Apps"};
		// getChildCount counts only rows that are laid out, so this also requires all five rows to
		// fit on the screen.
		assertEquals(expected.length, rows.getChildCount());
		for (int i = 0; i < expected.length; i++) {
			TextView text = rows.getChildAt(i).findViewById(R.id.txt_menu_item);
			assertEquals(expected[i], text.getText().toString());
		}
	}

	@Test
	public void rowsOpenTheGalleriesAndMoreAppsThenCloseTheList() throws Exception {
		Class<?>[] galleries = {PoolDesignIdeasGal1.class, PoolDesignIdeasGal2.class,
				PoolDesignIdeasGal3.class, PoolDesignIdeasGal4.class};
		// Each row gets a fresh launch, because every row finishes the list.
		for (int row = 0; row < 5; row++) {
			Activity list = launch().get();
			shadowOf((ListView) list.findViewById(R.id.lv_gallery)).performItemClick(row);
			Intent started = shadowOf(list).getNextStartedActivity();
			if (row < 4) {
				assertEquals(galleries[row].getName(), started.getComponent().getClassName());
			} else {
				assertEquals(Intent.ACTION_VIEW, started.getAction());
				assertEquals("market://search?q=pub:ExampleStudio", started.getDataString());
			}
			assertTrue(list.isFinishing());
		}
	}
}
