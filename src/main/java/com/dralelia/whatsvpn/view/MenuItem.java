/*
 * Holds one sidebar entry: a type that the click listener switches on, an icon drawable name, and
 * a key used for the row text and the guestbook check.
 */
package com.dralelia.whatsvpn.view;

public class MenuItem {

    final SidebarFragment owner;

	public MenuItem( SidebarFragment fragment){
		owner = fragment;
	}

	 public int type;
	 public String iconName;
	 public String  key;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIconName( String name ){
    	iconName = name;
    }
    
    public String getIconName(){
    	return iconName;
    }
    
    public void setKey( String key ){
    	this.key = key;
    }
    
    public String getKey(){
    	return key;
    }
}
