/*
 * Builds sidebar menu rows from MenuItem objects, caching one row view per position so each row is
 * inflated only once. Refreshing rebinds the cached rows in place rather than recreating them, so
 * text, icon and the guestbook indicator follow current state.
 */
package com.dralelia.whatsvpn.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.utils.UiTextKeys;

import java.util.List;

public class MenuAdapter  extends ArrayAdapter{
	final SidebarFragment owner; 
    /**
     * Maps list position to the MenuViewHolder built for it; entries are never removed here.
     */
    private SparseArray viewHolders ;
    
    public MenuAdapter(SidebarFragment fragment,Context context, List menuItems){
       super( context, 0, menuItems );
       owner = fragment;
       viewHolders = new SparseArray();
    }

    @SuppressLint("HandlerLeak")
	private void bindView( View convertView, MenuItem item ){
    	TextView textView = (TextView) convertView.findViewById( R.id.text_view_menu );
        textView.setText( UiTextKeys.getTextByKey( item.getKey() ) );
        
        // 根据配置信息决定留言提示显示、隐藏
       
        if ("guestbook".equals(item.getKey())) {
        	// The guestbook row's indicator is shown only while AppConfig reports connected, and
        	// hidden otherwise, on every bind.
        	if(AppConfig.getInstance().isConnected()) {
        	    convertView.findViewById(R.id.menu_guest_new).setVisibility(View.VISIBLE);
        	}else {
        		convertView.findViewById(R.id.menu_guest_new).setVisibility(View.INVISIBLE);
        	}
		}
        
        ImageView imageView = (ImageView) convertView.findViewById( R.id.image_view_menu );
        Resources resources = owner.getResources();
        Context context = owner.activity.getBaseContext();
        // Resolves the drawable whose resource name equals the item's icon name within this app's
        // package.
        imageView.setImageResource( resources.getIdentifier( item.getIconName(), "drawable", context.getPackageName() ) ); 
    }
	
	 @Override
	 @SuppressLint("InflateParams")
	 public View getView(int position, View convertView, ViewGroup parent) {
       // The recycled convertView from the list is ignored; the holder cached for this position
       // decides which view is returned.
       MenuViewHolder viewHolder = (MenuViewHolder)viewHolders.get( position );

       if( viewHolder == null ){
    	   // Create the view.
    	   viewHolder = new MenuViewHolder( this );
    	   LayoutInflater layoutInflater = ((Activity) getContext()).getLayoutInflater();
    	   // Inflated with a null parent, so the root's layout attributes from the file are not
    	   // used as list layout parameters.
    	   convertView = layoutInflater.inflate( R.layout.layout_menu_item, null );
    	   // The holder keeps this item; later rebinds use this held item rather than calling
    	   // getItem again.
    	   MenuItem item = (MenuItem)getItem( position );
    	   bindView(convertView, item);
    	   viewHolder.setView(convertView);
    	   viewHolder.setItem(item);
    	   viewHolders.put(position, viewHolder);
       }
       convertView = viewHolder.getView();

       return convertView;
     }
	 
	 @Override
	 public void notifyDataSetChanged(){
		 // Rebinds every cached row before the base notification, so the list redraws with
		 // refreshed text, icons and indicator visibility.
		 int size = viewHolders.size();
		 for(int i = 0; i < size; i++){
			 MenuViewHolder viewHolder = (MenuViewHolder)viewHolders.valueAt(i);
		     if( viewHolder != null ){
		    	 MenuItem item = viewHolder.getItem();
		    	 bindView(viewHolder.getView(), item);
		     }
		     // NOTE: because we have changed the view, we don't need to recreate the holder.
		 }
		 super.notifyDataSetChanged();
	 }
}
