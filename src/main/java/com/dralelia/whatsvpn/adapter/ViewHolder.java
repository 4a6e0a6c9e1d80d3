/*
 * Pairs a server row view with the LineItemData it was bound to, so ServerAdapter can check
 * whether a position still holds the same item and rebind the row with it.
 */
package com.dralelia.whatsvpn.adapter;

import android.view.View;

import com.dralelia.whatsvpn.data.LineItemData;

public class ViewHolder {

	public View view;

	public LineItemData item;

	final ServerAdapter adapter;

	public ViewHolder(ServerAdapter adapter) {
		this.adapter = adapter;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public void setItem(LineItemData item) {
		this.item = item;
	}

	public LineItemData getItem() {
		return item;
	}
}
