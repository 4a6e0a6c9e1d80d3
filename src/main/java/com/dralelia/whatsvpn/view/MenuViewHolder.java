/*
 * Pairs one inflated menu row view with the MenuItem it was bound to, letting MenuAdapter rebind
 * and return the same view for a position.
 */
package com.dralelia.whatsvpn.view;

import android.view.View;

public class MenuViewHolder {
	final MenuAdapter owner;
	public MenuViewHolder( MenuAdapter adapter ){
		owner = adapter;
	}
    public View  itemView;
    public MenuItem menuItem;
    
    public View getView(){
    	return itemView;
    }
    
    public void setView( View convertView ){
    	itemView = convertView;
    }
    
    public void setItem( MenuItem item ){
    	menuItem = item;
    }
    
    public MenuItem getItem(){
    	return menuItem;
    }
}
