/*
 * Shows the records of one category and subcategory one at a time as generated HTML in a WebView,
 * with previous, next and random navigation, a position counter in the action bar and A+/A- text
 * sizing. onCreate reads the ids from the launching intent and calls SetScreen, which loads the
 * list through the DatabaseHelper held in CategoryActivity.myDbHelper and then wires the screen in
 * showScreenMCQ. Every navigation first changes _INDEX, then LoadQuestion re-renders the record at
 * that index and setControls re-enables or disables the buttons. _INDEX, MAX_COUNT, scale and menu
 * are the state these methods share.
 */
package com.ixsanix.apps.edu.isro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends Activity {

	public static final String TAG = "Quiz";
	/**
	 * Menu item ids used both when the items are added and when they are dispatched; LoadQuestion
	 * also looks up ACTIONITEM_COUNTER to refresh its title.
	 */
	private static final int ACTIONITEM_COUNTER = 0;
	private static final int ACTIONITEM_INCREASETEXT = 1;
	private static final int ACTIONITEM_DECREASETEXT = 2;
	private static final int ACTIONITEM_ABOUT = 3;

	private static final int SCREEN_HOME = 0;
	private static final int SCREEN_MCQ = 1;

	String categoryId = "";
	String subCategoryId = "";

	Button btnPrevious, btnNext, btnRandom;
	Context context = null;
	WebView webViewQuestion = null;

	/**
	 * Zero-based position into arrayListPlaces. It stays within 0..MAX_COUNT-1 because setControls
	 * disables any step that would leave that range.
	 */
	int _INDEX = 0;
	/**
	 * Size of arrayListPlaces, set in SetScreen before any view reads it.
	 */
	int MAX_COUNT = 0;
	private int screenType = SCREEN_HOME;

	/**
	 * Set in onCreateOptionsMenu and null before then, which is why LoadQuestion checks it before
	 * updating the counter.
	 */
	private Menu menu;
	/**
	 * Multiplier for every em size in getQuestionHTML; changed by the A+ and A- items.
	 */
	private float scale = 1.0f;

	ArrayList<Place> arrayListPlaces = null;
	String[] result_array = null;
	String[] CharSet = null;

	private AdView ad;
	/**
	 * Set once the first ad loads, so later load failures no longer hide the ad slot.
	 */
	private boolean firstAdReceived = false;

	DatabaseHelper myDbHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		initAdView();

		// Taken from CategoryActivity's static field, so that activity must have created the
		// helper before this one starts.
		myDbHelper = CategoryActivity.myDbHelper;
		screenType = SCREEN_MCQ;

		Intent intent = getIntent();
		categoryId = intent.getStringExtra("categoryId");
		subCategoryId = intent.getStringExtra("subCategoryId");
		String categoryText = intent.getStringExtra("categoryText");
		String subCategoryText = intent.getStringExtra("subCategoryText");
		setTitle(categoryText + "->" + subCategoryText);

		// A failed or empty load shows a toast and closes the screen instead of leaving it blank.
		if (!SetScreen()) {
			Toast toast = Toast.makeText(getApplicationContext(),
					"Error in displaying questions!", Toast.LENGTH_SHORT);
			toast.show();
			finish();

		}

	}

	/**
	 * Builds an ad request that marks the emulator and one configured device as test devices,
	 * loads it, and shows or hides the ad view from the listener's callbacks.
	 */
	protected void initAdView() {
		ad = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice(getResources().getString(R.string.testDeviceIdSNote))
				.build();
		ad.loadAd(adRequest);
		ad.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				firstAdReceived = true;
				ad.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// The ad slot is hidden only while no ad has loaded yet. Once one has loaded,
				// later failures leave the slot visible.
				if (!firstAdReceived) {
					ad.setVisibility(View.GONE);
				}
			}
		});
	}

	protected void destroyAdView() {
		if (ad != null) {
			ad.destroy();
		}
	}

	@Override
	protected void onDestroy() {
		destroyAdView();
		super.onDestroy();
	}

	/**
	 * Returns true only when the query gives at least one record. A null or empty list, or any
	 * exception from the query or from building the screen, leaves it false.
	 */
	private Boolean SetScreen() {
		Boolean bReturn = false;
		try {

			arrayListPlaces = myDbHelper.getPlaceByID(categoryId, subCategoryId);

			if ((arrayListPlaces != null) && (arrayListPlaces.size() > 0)) {
				// MAX_COUNT must be set before showScreenMCQ, because setControls and the random
				// button both read it.
				MAX_COUNT = arrayListPlaces.size();
				showScreenMCQ();
				bReturn = true;
			}

		} catch (Exception ex) {

		}

		return bReturn;
	}

	private void showScreenMCQ() {

		// WEBVIEW STARTS
		webViewQuestion = findViewById(R.id.webViewQuestion);
		// Returning true marks every long press as handled, so the WebView does not act on long
		// presses itself.
		webViewQuestion.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {

				return true;
			}
		});

		webViewQuestion.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		// WEBVIEW ENDS
		btnPrevious = findViewById(R.id.btnPrevious);
		btnPrevious.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Cannot go below 0, because setControls disables this button whenever _INDEX is
				// 0.
				_INDEX--;
				LoadQuestion();
				setControls();
			}
		});

		btnNext = findViewById(R.id.btnNext);
		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				_INDEX++;
				LoadQuestion();
				setControls();

			}
		});

		btnRandom = findViewById(R.id.btnRandom);
		btnRandom.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Random r = new Random();
				// nextInt gives a value from 0 to MAX_COUNT-1, for example 0..9 for 10 records.
				// SetScreen guarantees MAX_COUNT is at least 1.
				_INDEX = r.nextInt(MAX_COUNT);

				LoadQuestion();
				setControls();

			}
		});
		// The first record is shown once the buttons are in place, so _INDEX is still 0 here.
		setControls();
		LoadQuestion();
	}

	/**
	 * With 5 records: index 0 disables only Previous, index 4 disables only Next, and indexes 1 to
	 * 3 enable both. With 1 record, index 0 is both first and last, so both buttons are disabled.
	 */
	private void setControls() {

		if ((_INDEX == 0) || (_INDEX == (MAX_COUNT - 1))) {

			if (_INDEX == 0) {
				btnPrevious.setEnabled(false);
			} else {
				btnPrevious.setEnabled(true);
			}

			if (_INDEX == (MAX_COUNT - 1)) {
				btnNext.setEnabled(false);
			} else {
				btnNext.setEnabled(true);
			}
		} else {
			btnPrevious.setEnabled(true);
			btnNext.setEnabled(true);
		}

	}

	/**
	 * Refreshes the counter title when the menu exists, then renders the current record. Relative
	 * references in the HTML resolve against the app's asset folder through the base URL.
	 */
	private void LoadQuestion() {
		if (menu != null) {
			MenuItem counterMenuItem = menu.findItem(ACTIONITEM_COUNTER);
			counterMenuItem.setTitle(getCounter());
		}

		String htmlData = getQuestionHTML();

		webViewQuestion.loadDataWithBaseURL("file:///android_asset/", htmlData,
				"text/html", "UTF-8", null);

	}

	/**
	 * Shows a one-based position, for example _INDEX 2 of 10 gives "[3/10]".
	 */
	private String getCounter() {
		return "[" + (_INDEX + 1) + "/" + MAX_COUNT + "]";
	}

	/**
	 * Multiplies each base em size by scale, so at scale 1.0 the body font is written as
	 * "1.0em/1.375em" and every A+ press enlarges all sizes together.
	 */
	private String getQuestionHTML() {
		float pFontWidth = 1f * scale;
		float pFontHeight = 1.375f * scale;
		float pComment = 0.8f * scale;
		float optionWidth = 1.03f * scale;
		float optionHeight = 1.825f * scale;

		float authorWidth = 1.03f * scale;
		float authorHeight = 1.825f * scale;
		float versalWidth = 3.5f * scale;
		float versalHeight = 0.75f * scale;

		Place place = arrayListPlaces.get(_INDEX);

		String placename = place.getPlaceName();
		String place_desc = place.getPlaceDescription();
		// The name is bolded above a rule. The description is inserted as raw HTML inside
		// div#prayer, the element the stylesheet rules target.
		String s_place = "<b>" + placename + "</b>" + "<hr>";
		String html = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Strict//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-strict.dtd\">\n"
				+ "<html xmlns=\"http://www.w3.org/1999/xhtml\" xml:lang=\"en\" lang=\"en\">\n"
				+ "<head>\n"
				+ "<style type=\"text/css\">\n"
				+ "body {color: #330000; font: normal "
				+ pFontWidth
				+ "em/"
				+ pFontHeight
				+ "em Georgia, \"Times New Roman\", Times, serif; clear: both; text-indent: 0em;}\n"
				+ "#prayer p.opening {text-indent: 0;}"
				+ "#prayer p.commentcaps {font: normal "
				+ pComment
				+ "em Arial, Helvetica, sans-serif; color: #444433; text-transform: uppercase; margin: 0 0px 20px 5px; text-indent: 0; }\n"
				+ "#prayer p.comment {font: normal "
				+ pComment
				+ "em Arial, Helvetica, sans-serif; color: #444433; margin: 0 0px .825em 1.5em; text-indent: 0; }\n"
				+ "#prayer p.noindent {text-indent: 0; margin-bottom: .25em;}\n"
				+ "#prayer p.commentnoindent {font: normal "
				+ pComment
				+ "em Arial, Helvetica, sans-serif; color: #444433; margin: 0 0px 15px 5px; text-indent: 0;}\n"
				+ "#prayer h4#author { float: right; margin: 0 25px 25px 0; font: italic "
				+ authorWidth
				+ "em/"
				+ authorHeight
				+ "em Georgia, \"Times New Roman\", Times, serif; color: #992222; text-indent: 0.325em; font-weight: bold }\n"
				+ "#prayer h4#option { float: left; margin: 0 0 0 0; font: normal "
				+ optionWidth
				+ "em/"
				+ optionHeight
				+ "em Georgia, \"Times New Roman\", Times, serif; color: #992222; text-indent: 0.325em; font-weight: bold }\n"
				+ "span.versal {float: left; display: inline; position: relative; color: #992222; font: normal "
				+ versalWidth
				+ "em/"
				+ versalHeight
				+ "em \"Times New Roman\", Times, serif; margin: 0 .15em 0 .15em; padding: 0;}\n"

				+ "</style>\n"
				+ "</head>\n"
				+ "<body>\n"
				+ "<div id=\"prayer\">"
				+ s_place
				+ place_desc
				+ "</div>\n" + "</body>\n" + "</html>";
		return html;
	}

	/**
	 * Counter, A+ and A- are always shown in the action bar. About has an icon but no
	 * show-as-action setting.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		this.menu = menu;
		menu.add(Menu.NONE, ACTIONITEM_COUNTER, 0, getCounter())
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		menu.add(Menu.NONE, ACTIONITEM_INCREASETEXT, 1, "A+")
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		menu.add(Menu.NONE, ACTIONITEM_DECREASETEXT, 2, "A-")
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		menu.add(Menu.NONE, ACTIONITEM_ABOUT, 3, "About").setIcon(
				R.drawable.action_about);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Tapping the counter does nothing; it only displays the position.
		case ACTIONITEM_COUNTER:

			break;

		case ACTIONITEM_INCREASETEXT: {
			// Each A+ or A- press moves scale by 0.05, so two A+ presses from 1.0 give 1.1. A- stops
			// before scale reaches 0, where the text would vanish. The page is then rebuilt.
			scale += 0.05f;
			LoadQuestion();
			break;
		}
		case ACTIONITEM_DECREASETEXT: {
			if (scale > 0.1f) {
				scale -= 0.05f;
			}
			LoadQuestion();
			break;
		}
		case ACTIONITEM_ABOUT: {
			AlertDialog.Builder ab = new AlertDialog.Builder(this);
			ab.setTitle("About Developer");
			ab.setMessage("Copyright \u00a9 2017\nsampleapps.example")
					.setPositiveButton("OK", null).show();
			break;
		}
		// The Up/home item pops the fragment back stack.
		case android.R.id.home:
			getFragmentManager().popBackStack();
			break;
		}

		// Every item, including unknown ones, is reported as handled.
		return true;
	}
}
