/*
 * Receives a loaded bitmap and shows it in the owning sidebar fragment's avatar view, ignoring
 * null or recycled bitmaps.
 */
package com.dralelia.whatsvpn.view;

import android.graphics.Bitmap;

import com.dralelia.whatsvpn.utils.BitmapCallback;

class ImageBitmapCallback implements BitmapCallback{
	final SidebarFragment owner;
	ImageBitmapCallback( SidebarFragment fragment ){
		owner = fragment;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap,String url) {
		if (bitmap != null && !bitmap.isRecycled()) {
			owner.avatarView.setImageBitmap(bitmap);
		}
	}

}
