/*
 * Holds one category as read from the database: the constructor stores an id, a display text and a
 * details text, and the getters return them unchanged.
 */
package com.ixsanix.apps.edu.isro;

public class Category {

	//private variables
	int _id;
	String _category_text;
	String _category_details;
	
	// constructor
	public Category(int id, String category_text, String category_details){
		this._id = id;
		this._category_text = category_text;
		this._category_details = category_details;
	}
		
	// getting ID
	public int getID(){
		return this._id;
	}
	
	// getting Category
	public String getCategory(){
		return this._category_text;
	}
	
	// getting Category Details
	public String getCategoryDetails(){
		return this._category_details;
	}
	
}
