/*
 * Shows the app rows through SimpleAdapter and wires each row's switch to the two listeners that
 * save the choice. items aliases the data list given to the superclass, and prefs and editor are
 * opened once so every click listener writes through the same editor.
 */
package com.dralelia.whatsvpn.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.Switch;

import com.dralelia.whatsvpn.R;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends SimpleAdapter {
    Context context;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    List items = new ArrayList();
    private String prefsName = "accelerator";
    /**
     * One flag serves all rows: the change listener writes it and the click listener of the tapped
     * row reads it right after.
     */
    boolean checked = false;

    public AppListAdapter(Context context, List data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.context = context;
        this.items = data;
        this.prefs = context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        Switch checkSwitch = (Switch)view.findViewById(R.id.checkuse);
        checkSwitch.setOnClickListener(new AppCheckClickListener(this ,position));
        checkSwitch.setOnCheckedChangeListener(new AppCheckChangeListener(this));
        return view;
    }

}
