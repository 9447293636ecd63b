/*
 * Builds the launcher's first screen under Robolectric and prints its title, any showing dialog
 * and each category row with its details. The JUnit runner is simply the way it runs; nothing is
 * asserted.
 */
package com.ixsanix.apps.edu.isro;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, its host here; not a test. It starts the launcher's activity
 * as Android's launcher would and prints what the first screen shows. Run it with
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		CategoryActivity activity = Screens.launch();
		System.out.println("Title: " + activity.getTitle());
		AlertDialog dialog = Screens.dialog();
		// dialog() gives null when no dialog was created in this run, and a dialog that is no
		// longer showing is skipped.
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog: " + Screens.title(dialog) + "\n" + shadowOf(dialog).getMessage());
		}
		ListView list = activity.findViewById(R.id.listCategory);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			System.out.println("- " + Screens.row(activity, i, R.id.rowCategory) + ": "
					+ Screens.row(activity, i, R.id.rowDetails));
		}
	}
}
