/*
 * Checks each of the four galleries in turn: the runner makes one test instance per row of
 * galleries(), pairing a gallery number with the stem of its drawable names. Every test first
 * calls open, which starts the launcher through PoolDesignIdeasTest, clicks that gallery's row and
 * starts the intent the click produced, so the gallery gets the same intent a user's tap would
 * give it. The helpers then read state back from that one activity: shownIndex maps the displayed
 * drawable to its place in the set of 30, and expectedFile gives the path that saving should
 * write.
 */
package com.welridor.pool.design.ideas.o1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.Menu;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Each job of the four galleries, each gallery reached from the launcher's list. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class GalleryTest {

	/**
	 * The name pattern gives test names such as "Gallery 3", and each row is passed to the
	 * constructor as (number, prefix).
	 */
	@ParameterizedRobolectricTestRunner.Parameters(name = "Gallery {0}")
	public static Collection<Object[]> galleries() {
		// The number is the launcher row plus one and the digit in the gallery's title; the prefix
		// is the drawable name stem that imageId looks up.
		return Arrays.asList(new Object[][] {{1, "p"}, {2, "o"}, {3, "l"}, {4, "d"}});
	}

	private final int number;
	private final String prefix;
	/**
	 * Set only by open, so any helper that reads views throws NullPointerException if open has not
	 * run first.
	 */
	private Activity gallery;

	public GalleryTest(int number, String prefix) {
		this.number = number;
		this.prefix = prefix;
	}

	private Activity open() throws Exception {
		Activity list = PoolDesignIdeasTest.launch().get();
		shadowOf((ListView) list.findViewById(R.id.lv_gallery)).performItemClick(number - 1);
		// getNextStartedActivity returns the intent the row click sent, and start builds and sets
		// up whatever activity class that intent names.
		gallery = PoolDesignIdeasTest.start(shadowOf(list).getNextStartedActivity()).get();
		// Delayed tasks run too, so posted work such as the banner's load has finished before any
		// test looks at the screen.
		ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
		return gallery;
	}

	/** Resource id of image k of this gallery's set (p0..p29, o0..o29, ...). */
	private int imageId(int k) throws Exception {
		// The field is static, hence the null receiver; a name outside the set, for example k =
		// 30, throws NoSuchFieldException.
		return R.drawable.class.getField(prefix + k).getInt(null);
	}

	/** Index in this gallery's set of the image shown, or -1. */
	private int shownIndex() throws Exception {
		ImageView image = gallery.findViewById(R.id.img_pool_design1);
		int resId = shadowOf(image.getDrawable()).getCreatedFromResId();
		// The 30 ids are scanned in order, and a drawable from outside the set gives -1, which the
		// navigation test rejects.
		for (int k = 0; k < 30; k++) {
			if (imageId(k) == resId) {
				return k;
			}
		}
		return -1;
	}

	private void click(int buttonId) {
		gallery.findViewById(buttonId).performClick();
	}

	private File expectedFile(int index) {
		// The path is relative to external storage: gallery 2 at index 5 gives
		// pool_ideas/pool_design_ideas1_2_5.jpg.
		return new File(Environment.getExternalStorageDirectory(),
				"pool_ideas/pool_design_ideas1_" + number + "_" + index + ".jpg");
	}

	@Test
	public void nextAndPrevStepThroughTheImagesAndWrapBothWays() throws Exception {
		open();
		int index = shownIndex();
		assertTrue(index >= 0);
		// count is the 1-based position shown in the title and starts at 1 whatever index the
		// gallery opened on; index and count always move together.
		int count = 1;
		// 31 steps go once past the end, so the wrap from last to first is checked: index 29 goes
		// to 0 and count 30 goes to 1.
		for (int step = 0; step < 31; step++) {
			click(R.id.btn_next1);
			index = (index + 1) % 30;
			// count % 30 + 1 turns 30 into 1 and otherwise adds one.
			count = count % 30 + 1;
			assertShows(index, count);
		}
		for (int step = 0; step < 31; step++) {
			click(R.id.btn_prev1);
			// Adding 29 modulo 30 steps back without going negative, so index 0 becomes 29.
			index = (index + 29) % 30;
			// This is count minus one with 1 wrapping to 30: count 1 gives 29 % 30 + 1 = 30.
			count = (count + 28) % 30 + 1;
			assertShows(index, count);
		}
	}

	private void assertShows(int index, int count) throws Exception {
		assertEquals(index, shownIndex());
		// For example, gallery 2 at count 7 must be titled "Pool Design Ideas 2 - (7/30)".
		assertEquals("Pool Design Ideas " + number + " - (" + count + "/30)", gallery.getTitle().toString());
	}

	@Test
	public void bannerArrivesAndLiftsTheButtonsAboveIt() throws Exception {
		open();
		LinearLayout ads = gallery.findViewById(R.id.layout_ads1);
		// The banner must be the first child of the ads layout; any other view there fails with
		// ClassCastException.
		AdView banner = (AdView) ads.getChildAt(0);
		// The height is positive only after the posted loadAd task has run and relaid the banner,
		// which measures 0 by 0 before that.
		assertTrue(banner.getHeight() > 0);
		// The button row's bottom padding must equal the banner's height, so the buttons sit just
		// above it.
		assertEquals(banner.getHeight(), gallery.findViewById(R.id.layout_btn1).getPaddingBottom());
	}

	@Test
	public void optionsMenuOffersSaveShareSetWallpaperAndExit() throws Exception {
		Menu menu = new RoboMenu(open());
		// For the options panel this runs the activity's menu creation into the RoboMenu, and true
		// means the menu would be shown.
		assertTrue(gallery.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu));
		String[] titles = {"Save", "Share", "Set Wallpaper", "Exit"};
		int[] ids = {R.id.menu_save, R.id.menu_share, R.id.menu_set, R.id.menu_exit};
		// The size is checked first, so extra items fail the test and the index loop stays in
		// bounds.
		assertEquals(titles.length, menu.size());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], menu.getItem(i).getTitle().toString());
			assertEquals(ids[i], menu.getItem(i).getItemId());
		}
	}

	@Test
	public void saveWritesTheShownImageAsJpeg() throws Exception {
		open();
		// Stepping once means the save is checked on an image other than the one the gallery
		// opened with.
		click(R.id.btn_next1);
		File file = expectedFile(shownIndex());
		shadowOf(gallery).clickMenuItem(R.id.menu_save);
		assertEquals("Saved to " + file.getPath(), ShadowToast.getTextOfLatestToast());
		try (FileInputStream in = new FileInputStream(file)) {
			// The bytes FF D8 are the JPEG start-of-image marker, so the file must be JPEG and
			// not, for example, PNG.
			assertEquals(0xFF, in.read());
			assertEquals(0xD8, in.read());
		}
		Bitmap saved = BitmapFactory.decodeFile(file.getPath());
		ImageView image = gallery.findViewById(R.id.img_pool_design1);
		// The shown bitmap's corner colour is compared with the saved file's centre, with a
		// tolerance of 3 per channel to allow for JPEG compression loss.
		int shown = ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0);
		int pixel = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
		assertEquals(Color.red(shown), Color.red(pixel), 3);
		assertEquals(Color.green(shown), Color.green(pixel), 3);
		assertEquals(Color.blue(shown), Color.blue(pixel), 3);
	}

	@Test
	public void saveWhereTheFolderCannotBeMadeToastsTheError() throws Exception {
		// A plain file named pool_ideas takes the folder's place, so making the folder fails;
		// createNewFile returns false if the name already exists, which stops the test early.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "pool_ideas").createNewFile());
		open();
		shadowOf(gallery).clickMenuItem(R.id.menu_save);
		// The toast is expected to begin with the exception's class name, as Throwable.toString
		// gives it.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.io.FileNotFoundException"));
		assertFalse(gallery.isFinishing());
	}

	@Test
	public void shareSavesThenOffersTheFileInAChooser() throws Exception {
		open();
		File file = expectedFile(shownIndex());
		shadowOf(gallery).clickMenuItem(R.id.menu_share);
		// Sharing must write the file before it offers it.
		assertTrue(file.isFile());
		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Pool Design Ideas", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser carries the actual send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Pool Design Ideas:"));
		assertEquals(Uri.parse("file://" + file.getPath()), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void setWallpaperSetsTheShownImage() throws Exception {
		open();
		shadowOf(gallery).clickMenuItem(R.id.menu_set);
		assertEquals("Set wallpaper successfully", ShadowToast.getTextOfLatestToast());
		// This passes only if the wallpaper was set from the shown image's resource id, not from a
		// decoded bitmap.
		assertTrue(WallpaperManager.getInstance(gallery).hasResourceWallpaper(imageId(shownIndex())));
	}

	@Test
	public void exitDialogChoicesOpenTheMarketOrCloseAndCancelStays() throws Exception {
		// The expected link prefixes, by the position of the dialog item; null marks Exit, which
		// must start nothing.
		String[] links = {"market://search?q=pub:", "market://details?id=", null};
		for (int choice = 0; choice < 3; choice++) {
			// Each choice is tested on a fresh launch, because every choice finishes the gallery.
			open();
			shadowOf(gallery).clickMenuItem(R.id.menu_exit);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			ShadowAlertDialog shadow = shadowOf(dialog);
			assertEquals("Exit", shadow.getTitle().toString());
			assertEquals("[More Apps, Rate This App., Exit]", Arrays.toString(shadow.getItems()));
			shadow.clickOnItem(choice);
			Intent started = shadowOf(gallery).getNextStartedActivity();
			if (links[choice] == null) {
				assertNull(started);
			} else {
				assertEquals(Intent.ACTION_VIEW, started.getAction());
				assertTrue(started.getDataString().startsWith(links[choice]));
			}
			assertTrue(gallery.isFinishing());
		}
		// Cancelling the dialog, as Back or a tap outside it would, must leave the gallery open.
		open();
		shadowOf(gallery).clickMenuItem(R.id.menu_exit);
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		assertFalse(gallery.isFinishing());
	}
}
