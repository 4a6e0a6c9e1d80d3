/*
 * Handles a pick from the guest book's drop-down list: the list is hidden, and the picked entry is
 * stored as selectedItem with its title shown on sendButton.
 */
package com.dralelia.whatsvpn.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dralelia.whatsvpn.data.GuestBookItem;

class GuestBookItemClickListener implements AdapterView.OnItemClickListener {
    final GuestBookActivity activity;

    GuestBookItemClickListener(GuestBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(this.activity.listView != null) {
            this.activity.listView.setVisibility(View.GONE);
        }

        // With a missing view or list, or a position past the end, the list still closes and
        // selectedItem keeps its old value.
        if(this.activity.sendButton != null && this.activity.entries != null && position < this.activity.entries.size()) {
            this.activity.selectedItem = (GuestBookItem)this.activity.entries.get(position);
            this.activity.sendButton.setText(this.activity.selectedItem.getTitle());
        }

    }
}
