/*
 * Walks the navigation under Robolectric from categories to sub-categories to the entry screen,
 * tapping rows through Screens and building each started activity. Entries are read back from the
 * HTML the entry screen last loaded into its WebView and from the "[n/total]" title of its first
 * menu item; next, previous, random and the two text-size items change both. Some tests first
 * delete rows from the copied database to reach the empty and missing-link cases. The last one
 * runs the main looper so the ad view's posted failure reaches each screen.
 */
package com.ixsanix.apps.edu.isro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	/**
	 * The three 2017 entries in the order the entry screen shows them, which the counter and
	 * button checks index into.
	 */
	private static final String[] ENTRIES_2017 = { "PSLV-C37", "GSLV Mk III-D1", "PSLV-C38" };

	/** Opens the entries of "Launches by Year", "2017": the first category's first sub-category. */
	private static MainActivity open2017() {
		// Row 0 of the categories is "Launches by Year", and its sub-categories list newest first,
		// so row 0 there is 2017.
		SubCategoryActivity years = Screens.tap(Screens.launch(), 0, SubCategoryActivity.class);
		return Screens.tap(years, 0, MainActivity.class);
	}

	private static String page(MainActivity screen) {
		WebView web = screen.findViewById(R.id.webViewQuestion);
		// Robolectric keeps the last data given to loadDataWithBaseURL; that HTML string is the
		// whole page under test.
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	private static String counter(MainActivity screen) {
		return shadowOf(screen).getOptionsMenu().findItem(0).getTitle().toString();
	}

	/** Checks the shown entry, the counter and the buttons' states. */
	private static void assertShows(MainActivity screen, int index) {
		// The counter is one-based and previous or next is disabled at either end; for index 2 the
		// counter reads "[3/3]" and only previous is enabled.
		assertTrue(page(screen).contains("<b>" + ENTRIES_2017[index] + "</b><hr>"));
		assertEquals("[" + (index + 1) + "/3]", counter(screen));
		assertEquals(index > 0, screen.findViewById(R.id.btnPrevious).isEnabled());
		assertEquals(index < 2, screen.findViewById(R.id.btnNext).isEnabled());
	}

	@Test
	public void aCategoryListsItsSubCategoriesCategorySixNewestFirst() {
		CategoryActivity categories = Screens.launch();
		SubCategoryActivity years = Screens.tap(categories, 0, SubCategoryActivity.class);
		assertEquals("Launches by Year", years.getTitle().toString());
		assertEquals("2017", Screens.row(years, 0, R.id.rowCategory));
		assertEquals("2014", Screens.row(years, 1, R.id.rowCategory));
		assertEquals("2013", Screens.row(years, 2, R.id.rowCategory));
		assertEquals("104 satellites in a single launch", Screens.row(years, 0, R.id.rowDetails));

		SubCategoryActivity vehicles = Screens.tap(categories, 1, SubCategoryActivity.class);
		assertEquals("PSLV", Screens.row(vehicles, 0, R.id.rowCategory));
		assertEquals("LVM3", Screens.row(vehicles, 2, R.id.rowCategory));
	}

	@Test
	public void aSubCategoryShowsItsFirstEntryAsHtmlWithTheCounter() {
		MainActivity screen = open2017();
		assertEquals("Launches by Year->2017", screen.getTitle().toString());
		assertTrue(page(screen).contains("<b>PSLV-C37</b><hr>On 15 February 2017 PSLV-C37 placed 104 satellites"
				+ " in orbit, India's Cartosat-2D among them.</div>"));
		assertEquals("[1/3]", counter(screen));
	}

	@Test
	public void nextPreviousAndRandomMoveThroughTheEntries() {
		MainActivity screen = open2017();
		assertShows(screen, 0);
		screen.findViewById(R.id.btnNext).performClick();
		assertShows(screen, 1);
		screen.findViewById(R.id.btnNext).performClick();
		assertShows(screen, 2);
		screen.findViewById(R.id.btnPrevious).performClick();
		assertShows(screen, 1);
		screen.findViewById(R.id.btnRandom).performClick();
		// The counter's digit gives the random pick: "[2/3]".substring(1, 2) is "2", so index 1.
		// This reads a single digit, which holds for three entries.
		int shown = Integer.parseInt(counter(screen).substring(1, 2)) - 1;
		assertShows(screen, shown);
	}

	/** The page's font sizes in em, in the order they stand. */
	private static List<Float> fontSizes(MainActivity screen) {
		List<Float> sizes = new ArrayList<Float>();
		// Group 1 is the font size and group 2 the optional line height, so "font: normal
		// 1.2em/1.5em" adds 1.2 and then 1.5.
		Matcher m = Pattern.compile("font: (?:normal|italic) ([0-9.]+)em(?:/([0-9.]+)em)?").matcher(page(screen));
		while (m.find()) {
			sizes.add(Float.parseFloat(m.group(1)));
			if (m.group(2) != null) {
				sizes.add(Float.parseFloat(m.group(2)));
			}
		}
		return sizes;
	}

	@Test
	public void textSizeButtonsScaleEveryFontSize() {
		MainActivity screen = open2017();
		List<Float> normal = fontSizes(screen);
		// The entry page sets eleven em sizes, counting line heights; the scale checks compare
		// them one by one.
		assertEquals(11, normal.size());
		// Two presses of item 1 and then three of item 2 should give factors of 1.1 and 0.95,
		// which fit a step of 0.05 on the base size: 1 + 2 × 0.05, then 1.1 − 3 × 0.05.
		shadowOf(screen).clickMenuItem(1);
		shadowOf(screen).clickMenuItem(1);
		List<Float> larger = fontSizes(screen);
		shadowOf(screen).clickMenuItem(2);
		shadowOf(screen).clickMenuItem(2);
		shadowOf(screen).clickMenuItem(2);
		List<Float> smaller = fontSizes(screen);
		for (int i = 0; i < normal.size(); i++) {
			assertEquals(normal.get(i) * 1.1f, larger.get(i), 0.0001f);
			assertEquals(normal.get(i) * 0.95f, smaller.get(i), 0.0001f);
		}
	}

	@Test
	public void aVideoSubCategoryOpensItsLink() {
		// Row 3 of the categories is Videos, whose sub-categories open a link in place of the
		// entry screen.
		SubCategoryActivity videos = Screens.tap(Screens.launch(), 3, SubCategoryActivity.class);
		Intent video = Screens.tap(videos, 0);
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("https://www.youtube.com/results?search_query=Chandrayaan-3+landing", video.getDataString());

		// Once the rows for cid 19 and scid 2 are gone, tapping the second video starts nothing.
		Screens.deleteRows("19", "2");
		assertNull(Screens.tap(videos, 1));
	}

	@Test
	public void aSubCategoryWithNoEntriesShowsAnErrorAndCloses() {
		SubCategoryActivity years = Screens.tap(Screens.launch(), 0, SubCategoryActivity.class);
		// The rows are deleted after the sub-category list is built but before the tap, so the
		// entry screen opens and finds nothing to show.
		Screens.deleteRows("6", "3");
		MainActivity screen = Screens.tap(years, 0, MainActivity.class);
		assertEquals("Error in displaying questions!", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aboutOnTheOtherScreensShowsTheDeveloper() {
		SubCategoryActivity years = Screens.tap(Screens.launch(), 0, SubCategoryActivity.class);
		shadowOf(years).clickMenuItem(0);
		assertEquals("About Developer", Screens.title(Screens.dialog()));
		MainActivity entries = Screens.tap(years, 0, MainActivity.class);
		// On the entry screen About is item 3, after the counter and the two size items.
		shadowOf(entries).clickMenuItem(3);
		assertEquals("About Developer", Screens.title(Screens.dialog()));
	}

	@Test
	public void eachScreenHidesItsBannerAfterTheFailedLoad() {
		CategoryActivity categories = Screens.launch();
		SubCategoryActivity years = Screens.tap(categories, 0, SubCategoryActivity.class);
		MainActivity entries = Screens.tap(years, 0, MainActivity.class);
		// The stub AdView posts its load failure to the main looper; idling runs the posts so each
		// screen's listener can hide its banner.
		shadowOf(Looper.getMainLooper()).idle();
		for (Activity screen : new Activity[] { categories, years, entries }) {
			assertEquals(View.GONE, screen.findViewById(R.id.adView).getVisibility());
		}
	}
}
