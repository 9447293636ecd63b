/*
 * Checks the first screen's launch behaviour under Robolectric: the database copy and the "App
 * Updates" dialog, both tied to the "Version" string in shared preferences, the category list the
 * adapter builds, the About dialog and the exit dialog on back. Each test starts from a fresh
 * launch through Screens, so state carries over only within a test: a row edited in the copied
 * database, or a version written to preferences before the next launch.
 */
package com.ixsanix.apps.edu.isro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

	/**
	 * The preferences file named after the package is where the launch stores "Version"; the tests
	 * read it and overwrite it through this.
	 */
	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("com.ixsanix.apps.edu.isro",
				Context.MODE_PRIVATE);
	}

	/**
	 * Category _id 6 is the first listed category, "Launches by Year". Renaming it in the copied
	 * database shows whether a later launch copied the database again (the name reverts) or kept
	 * it ("Changed" stays).
	 */
	private static void renameFirstCategory() {
		ContentValues values = new ContentValues();
		values.put("category_name", "Changed");
		CategoryActivity.myDbHelper.getWritableDatabase().update("category", values, "_id = 6", null);
	}

	@Test
	public void firstLaunchCopiesTheDatabaseShowsUpdatesAndListsCategoriesByIndexer() {
		CategoryActivity screen = Screens.launch();

		AlertDialog dialog = Screens.dialog();
		assertTrue(dialog.isShowing());
		assertEquals("App Updates", Screens.title(dialog));
		assertEquals(screen.strUpdateMessage, shadowOf(dialog).getMessage().toString());
		// A first launch records the current version, so the next launch with the same version
		// skips both the copy and the dialog.
		assertEquals("52.1.0", prefs().getString("Version", null));

		String[] names = { "Launches by Year", "Launch Vehicles", "Space Missions", "Videos" };
		ListView list = screen.findViewById(R.id.listCategory);
		assertEquals(names.length, list.getAdapter().getCount());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], Screens.row(screen, i, R.id.rowCategory));
		}
		assertEquals("The rockets that carry Indian satellites", Screens.row(screen, 1, R.id.rowDetails));
		ImageView icon = list.getAdapter().getView(0, null, list).findViewById(R.id.rowIcon);
		// The row's icon comes from the drawable named in the map, here resolved to logo.
		assertEquals(R.drawable.logo, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void anOtherStoredVersionRecopiesTheDatabaseAndTheSameVersionKeepsIt() {
		Screens.launch();
		renameFirstCategory();
		// dialog() returns the latest dialog created, even one from the earlier launch; dismissing
		// it first means isShowing() on the next launch is true only if that launch showed a new
		// one.
		Screens.dialog().dismiss();
		CategoryActivity same = Screens.launch();
		assertFalse(Screens.dialog().isShowing());
		assertEquals("Changed", Screens.row(same, 0, R.id.rowCategory));

		// Any stored version other than 52.1.0, here 52.0.0, must trigger the dialog, recopy the
		// database (so the rename is undone) and write 52.1.0 back.
		prefs().edit().putString("Version", "52.0.0").commit();
		CategoryActivity updated = Screens.launch();
		assertTrue(Screens.dialog().isShowing());
		assertEquals("App Updates", Screens.title(Screens.dialog()));
		assertEquals("Launches by Year", Screens.row(updated, 0, R.id.rowCategory));
		assertEquals("52.1.0", prefs().getString("Version", null));
	}

	@Test
	public void aboutShowsTheAppAndItsVersion() {
		CategoryActivity screen = Screens.launch();
		// Menu item id 0 is About on this screen; on the other screens the same id opens "About
		// Developer".
		shadowOf(screen).clickMenuItem(0);
		AlertDialog about = Screens.dialog();
		assertEquals("About App", Screens.title(about));
		assertTrue(shadowOf(about).getMessage().toString().startsWith("ISRO Facts\nv 52.1.0\n"));
	}

	private static AlertDialog pressBack(CategoryActivity screen) {
		// Both halves of the key press are sent, as a real press of back would send them.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog confirm = Screens.dialog();
		assertEquals("Do you want to exit?", shadowOf(confirm).getMessage().toString());
		return confirm;
	}

	@Test
	public void backAsksBeforeExitingAndOffersTheStorePage() {
		CategoryActivity screen = Screens.launch();

		Screens.click(pressBack(screen), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(screen.isFinishing());

		// The neutral button leaves the screen open and starts a VIEW intent for the store page of
		// this package.
		Screens.click(pressBack(screen), DialogInterface.BUTTON_NEUTRAL);
		Intent store = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.ixsanix.apps.edu.isro", store.getDataString());
		assertFalse(screen.isFinishing());

		Screens.click(pressBack(screen), DialogInterface.BUTTON_POSITIVE);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void rateWithoutAStoreAppShowsAToast() {
		CategoryActivity screen = Screens.launch();
		// With checkActivities on, Robolectric throws ActivityNotFoundException for an intent
		// nothing resolves, so the store link fails and the app's toast is checked instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Screens.click(pressBack(screen), DialogInterface.BUTTON_NEUTRAL);
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
	}
}
