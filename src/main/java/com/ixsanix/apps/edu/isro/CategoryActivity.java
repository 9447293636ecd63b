/*
 * Shows the start screen, a list of categories read from the bundled SQLite database, plus a
 * banner ad. onCreate compares the version saved in shared preferences with APP_VERSION. When no
 * version is saved or it differs, it deletes the stored database and shows the update notes. It
 * then creates, opens and queries the database through the static DatabaseHelper, and turns each
 * category into a string map whose list position matches its row, so a tap starts
 * SubCategoryActivity for that category.
 */
package com.ixsanix.apps.edu.isro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategoryActivity extends Activity {
	
	/**
	 * Keys for the per-row maps in mcqDataCollection; onCreate fills only id, category, details
	 * and icon.
	 */
	static final String KEY_ID = "id";
	static final String KEY_CATEGORY_TEXT = "category";
	static final String KEY_DETAILS = "details";
	static final String KEY_ICON = "icon";
	static final String KEY_QUESTION_COUNT = "qcount";
	static final String KEY_TAG = "data";
	
	/**
	 * Static, so every instance of this activity shares one helper: each onCreate replaces it and
	 * onDestroy closes whichever is current.
	 */
	static DatabaseHelper myDbHelper;
	ListView listCategory;

	SharedPreferences prefs;
	/**
	 * Distinct subcategory count per category id; for rows of one cid with scid 1, 1 and 2 it
	 * holds 2.
	 */
	HashMap<Integer, Integer> mapCountPerCategory;
	/**
	 * One map per category, in the same order as arrayListCategory, so a list position indexes
	 * both.
	 */
	List<HashMap<String, String>> mcqDataCollection;
	
	String PREFS_NAME = "com.ixsanix.apps.edu.isro";
	String APP_VERSION_KEY = "Version";
	/**
	 * Compared with the stored version; changing it makes the next launch delete the stored
	 * database and show strUpdateMessage once.
	 */
	String APP_VERSION = "52.1.0";
	String strUpdateMessage = "* PSLV-C38/CARTO-2E along with 30 satellite launched!\n" +
			"* GSLV-Mk-III D1/GRASP High Throughput Satellite launched\n" +
			"* PSLV-C37, GSLV-Mk-II F09 Launched\n" +
			"* Kalam-SAT launched by NASA. lot of information updated!!!";
	
	private static final int ACTIONITEM_ABOUT = 0;
	
	ArrayList<Category> arrayListCategory = null;
	
	BinderData adapter = null;
	
	private AdView ad;
	/**
	 * True once any ad has loaded; read by onAdFailedToLoad.
	 */
	private boolean firstAdReceived = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);
		
		initAdView();
		
		String DB_PATH = "";
		String DB_NAME = "";

		prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// The default "0.0" means no version is saved yet, and both branches below then do the
		// same refresh. A stored "52.0.0" differs from "52.1.0" and refreshes too, while "52.1.0"
		// skips both branches and keeps the database.
		String ver = prefs.getString(APP_VERSION_KEY, "0.0");

		if (ver.equals("0.0")) 
		{
			DB_PATH = getResources().getString(R.string.DB_PATH);
			DB_NAME = getResources().getString(R.string.DB_NAME);
			String myPath = DB_PATH + DB_NAME;
					
			// Deleting the stored database lets createDataBase below find none and copy the
			// bundled asset again.
			this.deleteDatabase(myPath);

			// commit() writes synchronously, so the new version is saved before the dialog shows
			// and the refresh does not repeat on the next launch.
			prefs.edit().putString(APP_VERSION_KEY, APP_VERSION).commit();

			AlertDialog.Builder ab = new AlertDialog.Builder(this);
			ab.setTitle("App Updates");
			ab.setMessage(strUpdateMessage);
			ab.setPositiveButton("OK", null);
			ab.show();
		} 
		else if (!ver.equals(APP_VERSION)) 
		{
			
			DB_PATH = getResources().getString(R.string.DB_PATH);
			DB_NAME = getResources().getString(R.string.DB_NAME);
			String myPath = DB_PATH + DB_NAME;

			this.deleteDatabase(myPath);

			prefs.edit().putString(APP_VERSION_KEY, APP_VERSION).commit();

			AlertDialog.Builder ab = new AlertDialog.Builder(this);
			ab.setTitle("App Updates");
			ab.setMessage(strUpdateMessage);
			ab.setPositiveButton("OK", null);
			ab.show();

		}
		
		// createDataBase copies the asset only when checkDataBase cannot open the file; a failed
		// copy is thrown out of onCreate as an Error.
		myDbHelper = new DatabaseHelper(this);
		
		try {		 
        	myDbHelper.createDataBase();		 
        	} catch (IOException ioe) {		 
        		throw new Error("Unable to create database");	 
        }		 
        // openDataBase keeps a read-only handle in the helper until close(); a
        // java.sql.SQLException is only printed, while an android SQLException is rethrown
        // unchanged.
        try {	
        	try {
        		myDbHelper.openDataBase();
        	} catch (SQLException e) {
				e.printStackTrace();
			}
        }
        catch(android.database.SQLException sqle){		 
           throw sqle;	 
        }
		 
		// Sorted by the table's indexer column, with each "<quote/>" turned into an apostrophe.
		arrayListCategory = myDbHelper.getCategories();
		mapCountPerCategory = myDbHelper.getCountPerCategory();

		mcqDataCollection = new ArrayList<HashMap<String, String>>();
		for(int i = 0; i < arrayListCategory.size(); i++)
		{
			Category category = arrayListCategory.get(i);
			 
			// creating new HashMap
			HashMap<String, String> map = new HashMap<String, String>();
			
			map.put(KEY_ID, String.valueOf(category.getID()));
			map.put(KEY_CATEGORY_TEXT, category.getCategory());
			map.put(KEY_DETAILS, category.getCategoryDetails());
			map.put(KEY_ICON, "logo");
			
			
			// adding HashList to ArrayList
			mcqDataCollection.add(map);			
		}
		
		
		BinderData bindingData = new BinderData(this, mcqDataCollection);
		listCategory = findViewById(R.id.listCategory);
		Log.i("BEFORE", "<<------------- Before SetAdapter-------------->>");
		listCategory.setAdapter(bindingData);
		Log.i("AFTER", "<<------------- After SetAdapter-------------->>");
		listCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				Intent intent = new Intent();
				intent.setClass(CategoryActivity.this, SubCategoryActivity.class);
				intent.putExtra("categoryId", mcqDataCollection.get(position).get(KEY_ID));
				intent.putExtra("categoryName", mcqDataCollection.get(position).get(KEY_CATEGORY_TEXT));
				startActivity(intent);
			 
			}			
		});	
		
	}
	
	/**
	 * Registers the emulator and one device as test devices, loads a banner, then attaches the
	 * listener that shows or hides it.
	 */
	protected void initAdView() 
	{ 
		ad = findViewById(R.id.adView);
		// Request for Ads
		AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR) // Emulator
			.addTestDevice("25F3BE87AFAE67051BC2F4F6DD91026C")
			.build();
	
		// Load ads into Banner Ads
		ad.loadAd(adRequest);    	
	
		// Set the AdListener.
		ad.setAdListener(new AdListener() 
		{	
			@Override
			public void onAdLoaded() 
			{ 
				// Once an ad has loaded, later load failures leave the banner visible.
				firstAdReceived = true; 	
				ad.setVisibility(View.VISIBLE);            
			} 
			
			@Override
			public void onAdFailedToLoad(int errorCode) 
			{ 
				// Before any ad has loaded, a failure removes the banner from the layout so it
				// takes no space.
				if (!firstAdReceived) 
				{ 
					//GONE
					ad.setVisibility(View.GONE);          
				} 
			} 
		}); 	
	} 
	
	protected void destroyAdView() 
	{ 
		if (ad != null) 
		{ 
			ad.destroy();	
		} 
	} 
	
	@Override	
	protected void onDestroy() 
	{ 
		// Ad resources and the database handles are released before the activity is torn down.
		destroyAdView(); 	
		myDbHelper.close();
		super.onDestroy(); 
	}
	
	/**
	 * Adds a single About entry whose id, ACTIONITEM_ABOUT, is handled in onOptionsItemSelected.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		super.onCreateOptionsMenu(menu);
		
		//(groupId, itemId, order, title)
		menu.add(Menu.NONE, ACTIONITEM_ABOUT, Menu.NONE, "About");

		return true;		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Only ACTIONITEM_ABOUT opens a dialog, showing the app name and APP_VERSION; any other
		// item still returns true.
		int itemId = item.getItemId();
	       
		switch(itemId)
		{
		case ACTIONITEM_ABOUT:
			AlertDialog.Builder ab = new AlertDialog.Builder(this);
			ab.setTitle("About App");
			ab.setMessage(getResources().getString(R.string.app_name) + "\n" + 
				"v " + APP_VERSION + "\n" + 
				"Non-Official ISRO App" + "\nSend your feedback to feedback@mail.example " + "\n\nCopyright \u00A9 20017"); 
			
	        ab.setPositiveButton("OK", null);
	        ab.show();
	        break;
		}
		
		return true;
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
        switch (keyCode) 
        {
        // Back opens a three-way dialog instead of leaving: Yes finishes, Rate this App calls
        // launchMarket, and No cancels the dialog.
        case KeyEvent.KEYCODE_BACK:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Confirm");
			builder.setMessage("Do you want to exit?");
			builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
			{				
				@Override
				public void onClick(DialogInterface dialog, int id) 
				{
					CategoryActivity.this.finish();
				}
			});
			
			builder.setNeutralButton("Rate this App", new DialogInterface.OnClickListener() 
			{				
				@Override
				public void onClick(DialogInterface dialog, int id) 
				{
					launchMarket();
				}
			});
			
			builder.setNegativeButton("No", new DialogInterface.OnClickListener() 
			{				
				@Override
				public void onClick(DialogInterface dialog, int id) 
				{
					dialog.cancel();
				}
			});

			builder.show();
    		
        	// Back is consumed here, else the superclass would close the screen under the dialog.
        	return true;
        }
        
        // Every other key still reaches the superclass.
        return super.onKeyDown(keyCode, event);
    }

	

	  /**
	   * The positive button closes the shared database helper before finishing; the negative
	   * button does nothing.
	   */
	  DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
	  		{     
		  		@Override    
		  		public void onClick(DialogInterface dialog, int which)
		  		{   
		  			switch (which) 
		  			{				
		  			case DialogInterface.BUTTON_POSITIVE:						
		  				myDbHelper.close();				
		  				finish();				
		  				break;			
		  			case DialogInterface.BUTTON_NEGATIVE:				
		  			
		  				break;		
		  			}		
		  		} 
	  		};
	  		
	  		
	  		//code to launch apps on market
	  		private void launchMarket() 
	  		{
	  			// Opens the store page for this package; if no app handles the market URI,
	  			// startActivity throws and a toast is shown instead.
	  			Uri uri = Uri.parse("market://details?id=" + getPackageName());
	  			Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
	  			try 
	  			{
	  				startActivity(myAppLinkToMarket);
	  			} 
	  			catch (Exception e) 
	  			{
	  				Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG)
	  					.show();
	  			}
	  		}
	  		
}
