/*
 * Supplies guest book rows: each row shows fixed question and answer labels plus the question and
 * answer text of the GuestBookEntry at that position. The list given to setItems is used as is,
 * and callers call notifyDataSetChanged themselves after changing it.
 */
package com.dralelia.whatsvpn.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.data.GuestBookEntry;
import com.dralelia.whatsvpn.utils.UiTextKeys;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

	protected List items;

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	/**
	 * Returns null when no list is set or position is at or past the end; otherwise it returns the
	 * item cast to GuestBookEntry.
	 */
	public GuestBookEntry getEntry(int position) {
		return items != null && position < items.size() ? (GuestBookEntry) items
				.get(position) : null;
	}

	public void setItems(List items) {
		this.items = items;
	}

	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		// Recycled rows are reused, and a fresh row is inflated only when none is given.
		if (contentView == null) {
			contentView = View.inflate(parent.getContext(),
					R.layout.comment_item, null);
		}
		if (contentView != null) {
			View spaceView = contentView.findViewById(R.id.commentSpaceView);
			TextView questionView = (TextView) contentView
					.findViewById(R.id.commentQuestionView);
			TextView answerView = (TextView) contentView
					.findViewById(R.id.commentAnswerView);
			TextView bodyView = (TextView) contentView
					.findViewById(R.id.commentBodyView);
			TextView urlView = (TextView) contentView
					.findViewById(R.id.commentUrlView);
			// Only the first row shows the top spacer
			spaceView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
			questionView.setText(UiTextKeys.getQuestion());
			answerView.setText(UiTextKeys.getAnswer());
			GuestBookEntry entry = getEntry(position);
			if (entry != null) {
				bodyView.setText(entry.getQuestion());
				urlView.setText(entry.getAnswer());
			}
		}
		return contentView;
	}
}
