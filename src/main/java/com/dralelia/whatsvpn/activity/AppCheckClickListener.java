/*
 * Applies one row's switch toggle to AcceleratorConfig and to saved preferences. The row's package
 * is added to or removed from serviceList according to the adapter's checked field, the matching
 * appList or routeList entry gets that itemcheck value, and the service list is stored as one
 * string. The checked value is current because a compound button toggles and notifies its change
 * listener before its click listener runs.
 */
package com.dralelia.whatsvpn.activity;

import android.util.Log;
import android.view.View;

import com.dralelia.whatsvpn.Accelerator.AcceleratorConfig;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

class AppCheckClickListener implements View.OnClickListener {
    private final int position;
    final AppListAdapter adapter;

    AppCheckClickListener(AppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // position was fixed when the row was bound, and it indexes the same list the adapter
        // displays.
        Map item = (Map)this.adapter.items.get(this.position);
        String packageName = item.get("packages").toString();
        String flags = item.get("flags").toString();
        Log.v("flags", flags);
        List serviceList = AcceleratorConfig.serviceList;

        try {
            List list;
            if(this.adapter.checked) {
                serviceList.add(packageName);
            } else {
                serviceList.remove(packageName);
            }

            AcceleratorConfig.setServiceList(serviceList);
            // System apps are tracked in appList and every other flag value in routeList; only the
            // first entry with the same package is updated.
            if(flags.equals("system")) {
                list = AcceleratorConfig.appList;

                for(int index = 0; index < list.size(); ++index) {
                    Map entry = (Map)list.get(index);
                    if(entry.get("packages").toString().equals(packageName)) {
                        entry.put("itemcheck", Boolean.valueOf(this.adapter.checked));
                        list.set(index, entry);
                        AcceleratorConfig.setAppList(list);
                        break;
                    }
                }
            } else {
                list = AcceleratorConfig.routeList;

                for(int index = 0; index < list.size(); ++index) {
                    Map entry = (Map)list.get(index);
                    if(entry.get("packages").toString().equals(packageName)) {
                        entry.put("itemcheck", Boolean.valueOf(this.adapter.checked));
                        list.set(index, entry);
                        AcceleratorConfig.setRouteList(list);
                        break;
                    }
                }
            }
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }

        // packages joined with ';', or null when none is selected
        String joined = null;
        if(serviceList.size() > 0) {
            joined = "";

            String name;
            for(Iterator iterator = serviceList.iterator(); iterator.hasNext(); joined = joined + name + ";") {
                name = (String)iterator.next();
            }

            // Drops the trailing separator, so packages a and b build a;b; which is trimmed to
            // a;b.
            joined = joined.substring(0, joined.length() - 1);
        }

        this.adapter.editor.putString("applistofvpn", joined);
        this.adapter.editor.commit();
    }
}
