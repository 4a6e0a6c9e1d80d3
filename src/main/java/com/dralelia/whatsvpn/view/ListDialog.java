/*
 * Wraps a full-height Dialog holding a title and a single-choice list; callers set items and a
 * selection listener, then call show.
 */
package com.dralelia.whatsvpn.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.adapter.SingleChoiceAdapter;

public class ListDialog {
	/**
	 * Shared with ListDialogItemClickListener, which moves the highlighted position when a row is
	 * tapped.
	 */
	SingleChoiceAdapter adapter = new SingleChoiceAdapter();
	protected Dialog dialog;
	protected ListView listView;
	protected TextView titleView;
	protected AdapterView.OnItemSelectedListener itemSelectedListener;
	
	public ListDialog( Context context ){
		dialog = new Dialog( context, R.style.FullHeightDialog );
		// Set the content before the lookups below, or they find no views.
		dialog.getWindow().setContentView(R.layout.layout_list_dialog);
		titleView = (TextView) dialog.findViewById( R.id.dialog_title );
		listView = (ListView) dialog.findViewById( R.id.dialog_list_view );
	}
	
	public Dialog show(){
		if( dialog != null ){
			dialog.show();
		}
		return dialog;
	}
	
	public void setItemSelectedListener( AdapterView.OnItemSelectedListener listener ){
		itemSelectedListener = listener;
	}
	
	public void setTitle( CharSequence title ){
		if( titleView != null ){
			titleView.setText( title );
		}
	}
	
	/**
	 * pos marks the initially selected row; each call replaces the adapter's items and attaches a
	 * new click listener, and it does nothing if the layout lacked the list view.
	 */
	public void setItems( String[] items, int pos ){
		if( listView != null ){
			adapter.setItems( items );
			adapter.setSelectedPosition( pos );
	        listView.setAdapter(adapter);
	        listView.setOnItemClickListener(new ListDialogItemClickListener( this ) );
		}
	}
}
