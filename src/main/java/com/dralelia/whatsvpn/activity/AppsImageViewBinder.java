/*
 * Lets a SimpleAdapter put Drawable values straight into ImageView rows. Returning true tells the
 * adapter the view is bound, and false leaves every other pairing of view and data to the
 * adapter's default binding.
 */
package com.dralelia.whatsvpn.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

class AppsImageViewBinder implements SimpleAdapter.ViewBinder {

    final AppsActivity activity;

    AppsImageViewBinder(AppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean setViewValue(View view, Object data, String textRepresentation) {
        if ((view instanceof ImageView) && (data instanceof Drawable)) {
            ((ImageView) view).setImageDrawable((Drawable) data);
            return true;
        } else {
            return false;
        }
    }
}
