/*
 * Feeds a ListView one row per map, filling a recycled row when the list hands one in and
 * inflating one otherwise. The item id is simply the position, which is what the tests pass to
 * performItemClick.
 */
package com.ixsanix.apps.edu.isro;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Binds the list screens' row maps to list_row: the map's "category" and "details" texts and the
 * drawable that its "icon" names.
 */
public class BinderData extends BaseAdapter {

	private final Activity activity;
	private final List<HashMap<String, String>> data;

	public BinderData(Activity activity, List<HashMap<String, String>> data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			// Passing parent with false takes layout params from the list without attaching the
			// row; the AdapterView adds the returned view itself, and its addView throws if called
			// directly.
			row = LayoutInflater.from(activity).inflate(R.layout.list_row, parent, false);
		}
		HashMap<String, String> item = data.get(position);
		((TextView) row.findViewById(R.id.rowCategory)).setText(item.get(CategoryActivity.KEY_CATEGORY_TEXT));
		((TextView) row.findViewById(R.id.rowDetails)).setText(item.get(CategoryActivity.KEY_DETAILS));
		// getIdentifier looks the name up at run time and returns 0 when no drawable has it; row
		// 0's icon is expected to resolve to R.drawable.logo.
		int icon = activity.getResources().getIdentifier(item.get(CategoryActivity.KEY_ICON), "drawable",
				activity.getPackageName());
		((ImageView) row.findViewById(R.id.rowIcon)).setImageResource(icon);
		return row;
	}
}
