/*
 * List adapter for payment records; it reads the owner's records list directly, so replacing that
 * list and notifying the adapter redraws the screen.
 */
package com.dralelia.whatsvpn.activity.payment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralelia.whatsvpn.R;

class RecordAdapter extends BaseAdapter {
	public int getCount() {
		// A null list counts as empty instead of failing.
		int count = 0;
		if (owner.records != null) {
			count = owner.records.size();
		}
		return count;
	}

	public Object getItem(int i) {
		return null;
	}

	public long getItemId(int i) {
		return 0L;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		// Reuses a recycled row when given, and inflates record_item only when none exists.
		if (view == null)
			view = View
					.inflate(viewgroup.getContext(), R.layout.record_item, null);
		// Each record must be a String, or the cast fails.
		String record = (String) owner.records.get(i);
		((TextView) view.findViewById(R.id.record_item_content))
				.setText(record);
		return view;
	}

	final PayRecordActivity owner;

	RecordAdapter(PayRecordActivity payRecordActivity) {
		super();
		owner = payRecordActivity;
	}
}
