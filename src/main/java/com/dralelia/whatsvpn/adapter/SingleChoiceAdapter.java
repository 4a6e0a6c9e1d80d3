/*
 * Single-choice list of strings in which the row at selectedPosition shows as checked;
 * setSelectedPosition redraws the list, but setItems does not.
 */
package com.dralelia.whatsvpn.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.dralelia.whatsvpn.R;

public class SingleChoiceAdapter extends BaseAdapter {

	protected String[] items;

	/**
	 * -1 means no row is checked.
	 */
	protected int selectedPosition = -1;

	@Override
	public int getCount() {
		return items != null ? items.length : 0;
	}

	public String getItemAt(int position) {
		// No items or an out-of-range position gives "" rather than null, so a row never gets null
		// text.
		return items != null && position < items.length ? items[position] : "";
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	/**
	 * Does not notify, so callers refresh the list after changing items.
	 */
	public void setItems(String[] items) {
		this.items = items;
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		if (contentView == null) {
			contentView = View.inflate(parent.getContext(),
					R.layout.singlechoice_item, null);
		}
		if (contentView != null) {
			// The root of singlechoice_item must be a CheckedTextView, as this cast requires.
			CheckedTextView textView = (CheckedTextView) contentView;
			textView.setText(getItemAt(position));
			textView.setChecked(position == selectedPosition);
		}
		return contentView;
	}
}
