/*
 * Holds one record shown by MainActivity: its ids, subcategory name, name and description. The
 * text getters replace each "<quote/>" marker with an apostrophe on every call, so the stored
 * strings keep the marker.
 */
package com.ixsanix.apps.edu.isro;

public class Place {

	int _id;
	String _place_name;
	String _place_desc;
	int _cid;
	int _scid;
	String _subcat_name;
	String _category_text;
	int _population;

	// constructor
	public Place(int id, int cid, int scid, String subcat_name,
			String place_name, String place_desc) {
		this._id = id;
		this._cid = cid;
		this._scid = scid;
		this._place_name = place_name;
		this._place_desc = place_desc;
		this._subcat_name = subcat_name;
	}

	/** get the place id **/
	public int getID() {
		return this._id;
	}

	

	public String getSubCatName() {

		return this._subcat_name.replaceAll("<quote/>", "'");
	}

	public String getPlaceName() {
		return this._place_name.replaceAll("<quote/>", "'");
	}

	public String getPlaceDescription() {
		return this._place_desc.replaceAll("<quote/>", "'");
	}


}
