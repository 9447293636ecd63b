/*
 * Plain holder for one subcategory row: parent category id, its own id, name and details, all set
 * in the constructor and read through getters.
 */
package com.ixsanix.apps.edu.isro;

public class SubCategory {

	int			_cid;
	int			_scid;
	String		_subcat_name;
	String 		_sub_category_details;

	// constructor
	public SubCategory(int cid, int scid, String subcat_name, String sub_category_details) {
		this._cid = cid;
		this._scid = scid;
		this._subcat_name = subcat_name;		
		this._sub_category_details = sub_category_details;
	}

	public int getCID() {
		return this._cid;
	}
	
	public int getSCID() {
		return this._scid;
	}

	public String getSubCatName() {
		return this._subcat_name;
	}	
	
	public String getSubCategoryDetails() {
		return this._sub_category_details;
	}	
	
}
