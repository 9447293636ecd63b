/*
 * Lists the subcategories of the category named in the launching intent and opens the chosen one.
 * onCreate queries the DatabaseHelper held in CategoryActivity.myDbHelper and turns each
 * SubCategory into a string map. The BinderData adapter then shows these maps in the ListView. On
 * a tap, category "19" opens the first record's description as a URI. Any other category starts
 * MainActivity with the ids and titles that activity reads from its intent.
 */
package com.ixsanix.apps.edu.isro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubCategoryActivity extends Activity {
	
	private static final int ACTIONITEM_ABOUT = 0;	
	/**
	 * Keys of each row map in mcqDataCollection. The click handler reads SUBKEY_ID and
	 * KEY_SUBCATEGORY_TEXT back out of the map.
	 */
	static final String KEY_TAG = "data";
	static final String KEY_ID = "cid";
	static final String KEY_SUBCATEGORY_TEXT = "category";
	static final String KEY_ICON = "icon";
	static final String KEY_QUESTION_COUNT = "qcount";
	static final String KEY_DETAILS = "details";	
	static final String SUBKEY_ID = "scid";


	ListView 	listCategory;
	String 		categoryId = "";
	String 		categoryName = "";
	ArrayList<SubCategory> arraySubListCategory = null;
	BinderData adapter = null;
	HashMap<Integer, Integer> mapCountPerSubCategory;
	/**
	 * One map per subcategory, in the same order as arraySubListCategory, so a list click position
	 * indexes straight into it.
	 */
	List<HashMap<String, String>> mcqDataCollection;
	
	DatabaseHelper myDbHelper;
	
	private AdView ad;
	private boolean firstAdReceived = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subcategory);
		
		initAdView();
		
		// Shared with MainActivity through CategoryActivity's static field, which must be set
		// before this screen opens.
		myDbHelper = CategoryActivity.myDbHelper;
		
		Intent intent = getIntent();
		categoryId = intent.getStringExtra("categoryId");
		categoryName = intent.getStringExtra("categoryName");
		setTitle(categoryName);
		// Both queries take the category id as the string received in the intent.
		arraySubListCategory = myDbHelper.getSubCategories(categoryId);
		mapCountPerSubCategory =  myDbHelper.getCountPerSubCategory(categoryId);
		
		mcqDataCollection = new ArrayList<HashMap<String, String>>();
		
		for (int i =0; i < arraySubListCategory.size(); i++)
		{
	        SubCategory sc = arraySubListCategory.get(i);
			// creating new HashMap
	        HashMap<String, String> map = new HashMap<String, String>();
	
	        // adding each child node to HashMap key => value
	        map.put(KEY_ID, categoryId);
	        // The subcategory id is stored as text, because every map value is a String and it is
	        // later passed on as an intent extra.
	        map.put(SUBKEY_ID, String.valueOf(sc.getSCID()));
	        map.put(KEY_DETAILS, sc.getSubCategoryDetails());
	        map.put(KEY_SUBCATEGORY_TEXT, sc.getSubCatName());
	        // Every row gets the same icon name.
	        map.put(KEY_ICON,  "logo");

			mcqDataCollection.add(map);
		}
		BinderData bindingData = new BinderData(this, mcqDataCollection);
		listCategory = findViewById(R.id.listCategory);
		Log.i("BEFORE", "<<------------- Before SetAdapter-------------->>");
		listCategory.setAdapter(bindingData);
		Log.i("AFTER", "<<------------- After SetAdapter-------------->>");
		// The position comes from the adapter built on mcqDataCollection, so it selects the
		// matching map.
		listCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Category "19" skips the reader screen and views the record's description as a
				// URI. If that subcategory has no records, the tap does nothing.
				if (categoryId.equals("19")) {
					//Video
					ArrayList<Place> arrayListPlaces = myDbHelper.getPlaceByID(categoryId, mcqDataCollection.get(position).get(SUBKEY_ID));

					if ((arrayListPlaces!=null) && (arrayListPlaces.size()>0)) {
						// Only the first record is used; any others in the list are ignored.
						Place place = arrayListPlaces.get(0);
						String place_desc = place.getPlaceDescription();

						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(place_desc)));

						Log.i("Video", "Video Playing....");

					}


				} else {
					// The extra names match the four that MainActivity.onCreate reads. The title
					// extras carry the category name and the row's subcategory name for its title
					// bar.
					Intent i = new Intent();
					i.setClass(SubCategoryActivity.this, MainActivity.class);
					i.putExtra("categoryId", categoryId);
					i.putExtra("categoryText", categoryName);
					i.putExtra("subCategoryId", mcqDataCollection.get(position).get(SUBKEY_ID));
					i.putExtra("subCategoryText", mcqDataCollection.get(position).get(KEY_SUBCATEGORY_TEXT));
					startActivity(i);
				}
			}
		});
		
	}

	/**
	 * Same ad setup as MainActivity: test devices are marked, and a failed load hides the slot
	 * only until the first ad has loaded.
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
				if (!firstAdReceived) {
					ad.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Releases the ad view when the activity is destroyed; the null check covers an ad view that
	 * was never found.
	 */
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

	
	/*
	 * Action Bar Section
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
    {
		super.onCreateOptionsMenu(menu);        
				
        // The only item is About.
        menu.add(Menu.NONE, ACTIONITEM_ABOUT, Menu.NONE, "About");
		
        return true;
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		 switch (item.getItemId())
		 {
		 	case ACTIONITEM_ABOUT:
		 	{
		 		AlertDialog.Builder ab = new AlertDialog.Builder(this);
		        ab.setTitle("About Developer");
				ab.setMessage("Copyright \u00a9 2014-17\nsampleapps.example")
				.setPositiveButton("OK", null).show();
				break;
		 	}
		    default: break;
		 }
		// Returns true for every item, so unhandled ids are also reported as consumed.
		return true;
	}
		
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Passes every key to the default handling unchanged.
	    return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * When attached to a dialog, the positive button closes the shared DatabaseHelper and finishes
	 * this activity. That helper is the same instance MainActivity reads through
	 * CategoryActivity.myDbHelper. The negative button leaves everything as it is.
	 */
	DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
	    @Override
	    public void onClick(DialogInterface dialog, int which) {
	        switch (which) {
	        case DialogInterface.BUTTON_POSITIVE:
	        	myDbHelper.close();
	            finish();
	            break;
	        case DialogInterface.BUTTON_NEGATIVE:
	            //No button clicked
	            break;
	        }
	    }
	};
}
