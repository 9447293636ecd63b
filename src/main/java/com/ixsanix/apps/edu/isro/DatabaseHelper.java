package com.ixsanix.apps.edu.isro;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * This helper serves a prebuilt SQLite file shipped in assets and copied once to DB_PATH +
 * DB_NAME. onCreate and onUpgrade stay empty because the schema comes with that file.
 */
public class DatabaseHelper extends SQLiteOpenHelper
{
  	private static String DB_PATH = "";
 
  	private static String DB_NAME = "hokodb";
 
  	private SQLiteDatabase myDataBase; 
 
  	private final Context myContext;
 
  	public DatabaseHelper(Context context)
  	{
  		// super receives DB_NAME before the reassignment below. Both fields are static, so the
  		// first instance passes "hokodb" and later ones pass the resource value.
  		super(context, DB_NAME, null, 1);
    	this.myContext = context;
    	// Every instance overwrites these static paths, which checkDataBase, copyDataBase and
    	// openDataBase all use. DB_PATH is the folder where getReadableDatabase() keeps DB_NAME.
    	DB_NAME = myContext.getResources().getString(R.string.DB_NAME);
    	DB_PATH = myContext.getDatabasePath(DB_NAME).getParent() + "/";
  	}	
 
  	/**
   	 * Creates a empty database on the system and rewrites it with your own database.
   	 * */
  	public void createDataBase() throws IOException
  	{
  		boolean dbExist = checkDataBase();
 
  		if(dbExist)
  		{
  			//do nothing - database already exist
  		}
  		else
  		{
  			//By calling this method and empty database will be created into the default system path
	       	//of your application so we are gonna be able to overwrite that database with our database.
        	this.getReadableDatabase().close();
        	
        	try 
        	{
    			copyDataBase();
    		} 
        	catch (IOException e) 
        	{
        		// A copy failure becomes an Error, so callers catching IOException never see it.
        		throw new Error("Error copying database");
        	}
    	}
  	}
 
  	
  	/*method to get the places of a sub category*/
  	public ArrayList<Place> getPlaceByID(String categoryId, String subCategoryId) 
  	{
  		ArrayList<Place> temp_array = new ArrayList<Place>();
  		
  		// Both ids are placed in the SQL text and parsed with Integer.parseInt below, so they must
  		// be numeric strings or a NumberFormatException follows.
  		String sqlQuery = "SELECT * FROM data where cid = " + categoryId + " AND scid = " + subCategoryId;
  		Cursor c = this.getReadableDatabase().rawQuery(sqlQuery, null);
  		Place place = null;
  		
  		if (c.moveToFirst()) 
  		{
  			do
  			{
  				place = new Place(
  						c.getInt(c.getColumnIndex("_id")),
  						Integer.parseInt(categoryId),
  						Integer.parseInt(subCategoryId),
  						c.getString(c.getColumnIndex("subcat_name")).replaceAll("<quote/>", "\'"), 
  						c.getString(c.getColumnIndex("place_name")).replaceAll("<quote/>", "\'"),
  						c.getString(c.getColumnIndex("place_desc")).replaceAll("<quote/>", "\'")); 		

  				temp_array.add(place);
  			}
  			while(c.moveToNext());
  		}	    
  		c.close();
	    
	    return temp_array;	
  	}

  	
  	
  	public HashMap<Integer, Integer> getCountPerCategory()
  	{
  		HashMap<Integer, Integer> map = new HashMap<Integer, Integer>();
  		
  		Integer cid, cnt;
  	    // The inner query yields one row per (cid, scid), and the outer query counts those rows.
  	    // For example, cid 3 with rows having scid 1, 1 and 2 gives cnt 2.
  	    String sqlQuery = "SELECT cid, count(cid) as cnt FROM (SELECT cid, count(cid) AS cnt FROM data GROUP BY cid, scid) GROUP BY cid";
  	    Cursor c = this.getReadableDatabase().rawQuery(sqlQuery, null);
  	    
  	    if (c.moveToFirst()) 
  	    {
  	      	do
  	      	{	    	  
  	    	  cid = c.getInt(c.getColumnIndex("cid"));
  	    	  cnt = c.getInt(c.getColumnIndex("cnt"));	    	 
  	    	  map.put(cid, cnt);	      		
  	      	}
  	      	while(c.moveToNext());
  	    }	    
  	    c.close();
  	
  	    return map;	  	
  	}
  	
  	
  	public HashMap<Integer, Integer> getCountPerSubCategory(String cid)
  	{
  		HashMap<Integer, Integer> map = new HashMap<Integer, Integer>();
  		
  		Integer scid, cnt;
  	    // This counts data rows for each subcategory within one category.
  	    String sqlQuery = "SELECT scid, count(scid) AS cnt FROM data WHERE cid = " + cid + " GROUP BY scid";
  	    Cursor c = this.getReadableDatabase().rawQuery(sqlQuery, null);
  	    
  	    if (c.moveToFirst()) 
  	    {
  	      	do
  	      	{	    	  
  	    	  scid = c.getInt(c.getColumnIndex("scid"));
  	    	  cnt = c.getInt(c.getColumnIndex("cnt"));	    	 
  	    	  map.put(scid, cnt);	      		
  	      	}
  	      	while(c.moveToNext());
  	    }	    
  	    c.close();
  	
  	    return map;	  	
  	}
  	
  	
  	public ArrayList<SubCategory> getSubCategories(String cid)
  	{
  		ArrayList<SubCategory> temp_array = new ArrayList<SubCategory>();
  		
  	    // GROUP BY scid returns one row per subcategory. The subcat fields come from whichever row
  	    // SQLite picks for that group.
  	    String sqlQuery = "SELECT * FROM data WHERE cid = " + cid + " GROUP BY scid ";
  	    
  	    // Only category "6" is listed in descending scid order.
  	    if(cid.equals("6"))
  	    {
  	    	sqlQuery += " ORDER BY scid DESC";
  	    }
  	    
  	    Cursor c = this.getReadableDatabase().rawQuery(sqlQuery, null);
  	    SubCategory subCategory = null;
  	    
  	    if (c.moveToFirst()) 
  	    {
  	      	do
  	      	{	    	  
  	    	  subCategory = new SubCategory(
  	    			  c.getInt(c.getColumnIndex("cid")), 
  	    			  c.getInt(c.getColumnIndex("scid")), 
  	    			  c.getString(c.getColumnIndex("subcat_name")).replaceAll("<quote/>", "\'"), 
	      			  c.getString(c.getColumnIndex("subcat_detail")).replaceAll("<quote/>", "\'"));	    	 
  	    	  temp_array.add(subCategory);	      		
  	      	}
  	      	while(c.moveToNext());
  	    }	    
  	    c.close();
  	
  	    return temp_array;		
  	}
  	
  	
  	/*method to get list of categories*/
  	public ArrayList<Category> getCategories() 
  	{
  		ArrayList<Category> temp_array = new ArrayList<Category>();
  		
  	    // The indexer column sets the order of categories on screen.
  	    String sqlQuery = "SELECT * FROM category ORDER BY indexer";
  	    Cursor c = this.getReadableDatabase().rawQuery(sqlQuery, null);
  	    Category category = null;
  	    
  	    if (c.moveToFirst()) 
  	    {
  	      	do
  	      	{	    	  
  	    	  category = new Category(
  					c.getInt(c.getColumnIndex("_id")),
  					c.getString(c.getColumnIndex("category_name")).replaceAll("<quote/>", "\'"), 
  					c.getString(c.getColumnIndex("category_details")).replaceAll("<quote/>", "\'"));	    	 
  	    	  temp_array.add(category);	      		
  	      	}
  	      	while(c.moveToNext());
  	    }	    
  	    c.close();
  	
  	    return temp_array;		
  	}
  	
  	
  	/**
  	 * Check if the database already exist to avoid re-copying the file each time you open the application.
  	 * @return true if it exists, false if it doesn't
  	 */
  	private boolean checkDataBase()
  	{
  		SQLiteDatabase checkDB = null;
 
 		try
    	{
    		String myPath = DB_PATH + DB_NAME;
    		// The database is opened read-only just to test that it exists. Any SQLiteException,
    		// including one from a corrupt file, counts as absent and leads to a fresh copy.
    		checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    	}
    	catch(SQLiteException e)
    	{ 
    		//database does't exist yet.
    	}
 
  		if(checkDB != null)
  		{
  			checkDB.close();
  		}
 
  		return checkDB != null ? true : false;
  	}
 
  	/**
   	 * Copies your database from your local assets-folder to the just created empty database in the
   	 * system folder, from where it can be accessed and handled.
   	 * This is done by transferring bytestream.
   	 * */
  	private void copyDataBase() throws IOException
  	{
  		//Open your local db as the input stream
	  	InputStream myInput = myContext.getAssets().open(DB_NAME);
  		try
  		{
  			String outFileName = DB_PATH + DB_NAME;
 
  			OutputStream myOutput = new FileOutputStream(outFileName);
  			try
  			{
  				byte[] buffer = new byte[1024];
  				int length;
  				// read returns -1 at end of stream, so the loop stops on any value of 0 or less.
  				while ((length = myInput.read(buffer)) > 0) 
  				{
  					myOutput.write(buffer, 0, length);
  				}
 
  				myOutput.flush();
  			}
  			finally
  			{
  				//Close the streams, also when a read or write fails
  				myOutput.close();
  			}
  		}
  		finally
  		{
  			myInput.close();
  		}
 
  	}
 
  	public void openDataBase() throws SQLException
  	{
   
  		//Open the database
	    String myPath = DB_PATH + DB_NAME;
	    // The queries above use getReadableDatabase(), not this handle; close() releases both.
	    myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
	}

  	
  	@Override
  	public synchronized void close() 
  	{
  		// myDataBase is null if openDataBase never ran.
  		if(myDataBase != null)
  		{
  			myDataBase.close();
  		}
 
  		super.close();
	}

  	@Override
  	public void onCreate(SQLiteDatabase db) 
  	{
	 
  	}
  	
  	
  	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
	 
	}
}
