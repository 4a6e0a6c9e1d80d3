/*
 * On a row tap, moves the owning dialog adapter's selection to that row, then forwards the tap to
 * the dialog's item-selected listener if one is set.
 */
package com.dralelia.whatsvpn.view;

import android.view.View;
import android.widget.AdapterView;

class ListDialogItemClickListener implements AdapterView.OnItemClickListener{
	final ListDialog owner;
	ListDialogItemClickListener( ListDialog dialog ){
		owner = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position,long id) {
		owner.adapter.setSelectedPosition( position );
		if( owner.itemSelectedListener != null ){
			owner.itemSelectedListener.onItemSelected( parent, view, position, id );
		}
	}

}
