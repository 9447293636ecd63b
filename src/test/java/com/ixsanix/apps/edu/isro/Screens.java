/*
 * Helpers that the tests share for driving the app as a user would. A launch goes through the
 * launcher intent, a tap goes through the list and yields the intent it started, and the started
 * activity is then built with full setup. Dialog helpers idle the main looper so that posted work
 * has run before anything is read. The database helper edits the copy that CategoryActivity's
 * static helper holds, so a launch must come first.
 */
package com.ixsanix.apps.edu.isro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Drives the app as a user does: from the launcher, through taps, into the screen each starts. */
final class Screens {

	private Screens() {
	}

	static CategoryActivity launch() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.ixsanix.apps.edu.isro");
		// setup() takes the activity through create, start, resume and visible, so its list,
		// dialog and menu exist before the test reads them.
		return Robolectric.buildActivity(CategoryActivity.class, launch).setup().get();
	}

	/** Taps a list row and returns the intent that the tap started, or null. */
	static Intent tap(Activity screen, int position) {
		ListView list = screen.findViewById(R.id.listCategory);
		// A null view is fine for performItemClick; id equals position, matching the adapter's
		// getItemId.
		list.performItemClick(null, position, position);
		// getNextStartedActivity consumes the recorded intent and gives null when the tap started
		// nothing.
		return shadowOf(screen).getNextStartedActivity();
	}

	/** Taps a list row and opens the screen that the tap started. */
	static <T extends Activity> T tap(Activity screen, int position, Class<T> next) {
		Intent started = tap(screen, position);
		// The tap must have started exactly the expected screen; otherwise this fails before
		// anything is built.
		assertEquals(next.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(next, started).setup().get();
	}

	static String row(Activity screen, int position, int textId) {
		ListView list = screen.findViewById(R.id.listCategory);
		// Each call inflates a fresh row with a null convertView, so the text can be read without
		// the ListView having laid out any children.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
	}

	static AlertDialog dialog() {
		// Dialogs may be shown by posted work, so the looper is drained first.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling after the click lets the button's handler and the dismissal finish before the
		// test checks the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String title(AlertDialog dialog) {
		return shadowOf(dialog).getTitle().toString();
	}

	/** Deletes a sub-category's rows from the copied database. */
	static void deleteRows(String cid, String scid) {
		CategoryActivity.myDbHelper.getWritableDatabase().delete("data", "cid = ? AND scid = ?",
				new String[] { cid, scid });
	}
}
