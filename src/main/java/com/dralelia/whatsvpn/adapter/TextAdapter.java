/*
 * Text rows for a list of Option items; each row is inflated from the given layout and the
 * option's value is put in the given TextView.
 */
package com.dralelia.whatsvpn.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dralelia.whatsvpn.data.Option;

import java.util.List;

public class TextAdapter extends ArrayAdapter {

	private int layoutRes;

	private int textId;

	/**
	 * Keeps the row built for each position for the adapter's whole lifetime.
	 */
	private SparseArray holders = new SparseArray();

	public TextAdapter(Context context, int layoutRes, int textId, List objects) {
		super(context, 0, objects);
		this.layoutRes = layoutRes;
		this.textId = textId;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		// Once built, a position's row is returned as is, so changing the items does not change
		// that row's text. contentView is ignored, and the context must be an Activity.
		View holder = (View) holders.get(position);
		if (holder == null) {
			Activity activity = (Activity) getContext();
			LayoutInflater inflater = activity.getLayoutInflater();
			View rootView = inflater.inflate(layoutRes, null);
			// Items must be Option objects.
			Option item = (Option) getItem(position);
			TextView textView = (TextView) rootView.findViewById(textId);
			textView.setText(item.getValue());
			holder = rootView;
			holders.put(position, holder);
		}
		return holder;
	}
}
