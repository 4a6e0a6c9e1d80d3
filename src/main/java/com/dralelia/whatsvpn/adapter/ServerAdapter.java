/*
 * Builds the server list rows: each row shows a country flag loaded from assets, name and type
 * labels, a VIP image and colour, and an optional ping result. Rows are cached per position in
 * ViewHolders, and getView reuses a row while the item at that position is the same object. When
 * speed checks are on, each bind starts a FetchTask thread, and its result reaches the row through
 * a LabelHandler tied to that row's ping label.
 */
package com.dralelia.whatsvpn.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.data.LineItemData;
import com.dralelia.whatsvpn.utils.SettingsManager;
import com.dralelia.whatsvpn.utils.UiTextKeys;
import com.dralelia.whatsvpn.utils.WebViewHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows are cached per position and never recycled, so a position returns the same view while it
 * holds the same item.
 */
public class ServerAdapter extends ArrayAdapter {

	// Country flag bitmaps loaded from assets, shared by all adapters
	private static Map bitmapCache = new HashMap();

	/**
	 * Used to load assets and cast to Activity for the VIP image, so it must be an Activity.
	 */
	private Context context;

	/**
	 * Maps a row position to the ViewHolder holding the row built for it.
	 */
	private SparseArray holders = new SparseArray();

	@SuppressLint("HandlerLeak")
	private void bindView(View contentView, LineItemData data) {
		ImageView countryView = (ImageView) contentView
				.findViewById(R.id.countryView);
		// The asset name is the country value plus ".png", so country "de" loads "de.png"; the
		// same name is the cache key.
		String imageName = data.getCountry() + ".png";
		Bitmap bitmap = (Bitmap) bitmapCache.get(imageName);
		if (bitmap == null) {
			AssetManager assets = context.getAssets();
			try {
				InputStream flag = assets.open(imageName);
				bitmap = BitmapFactory.decodeStream(flag);
				flag.close();
				bitmapCache.put(imageName, bitmap);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (bitmap != null) {
			countryView.setImageBitmap(bitmap);
		}
		TextView regionLabel = (TextView) contentView
				.findViewById(R.id.lineItemRegionView);
		regionLabel.setText(UiTextKeys.getNasRegionLabel());
		TextView nameView = (TextView) contentView.findViewById(R.id.nasNameView);
		nameView.setText(data.getName());
		TextView leftLabel = (TextView) contentView
				.findViewById(R.id.lineItemLeftView);
		leftLabel.setText(UiTextKeys.getNasLeftLabel());
		TextView zhouView = (TextView) contentView.findViewById(R.id.nasZhouView);
		zhouView.setText(data.getZhou());
		TextView typeNameLabel = (TextView) contentView
				.findViewById(R.id.nasRepairView);
		typeNameLabel.setText(UiTextKeys.getNasTypeNameLabel());
		TextView typeNameView = (TextView) contentView
				.findViewById(R.id.nasTypeNameView);
		typeNameView.setText(data.getNasTypeName());
		TextView repairView = (TextView) contentView
				.findViewById(R.id.nasRepairData);
		repairView.setText(data.getRepair());
		ImageView vipImageView = (ImageView) contentView
				.findViewById(R.id.vipImageView);
		WebViewHelper.setVipImage(data.getNasType(), vipImageView,
				(Activity) context);
		TextView vipTextView = (TextView) contentView
				.findViewById(R.id.vipTextView);
		vipTextView.setText(data.getUserLevelName());
		WebViewHelper.setVipTextColor(data.getNasType(), vipTextView);
		TextView pingResultView = (TextView) contentView
				.findViewById(R.id.pingResultView);
		// The label stays hidden until a LabelHandler receives a result, and with speed checks off
		// it stays hidden.
		pingResultView.setVisibility(View.GONE);
		// Every bind starts a new thread, rebinding in notifyDataSetChanged included, so each
		// refresh pings every cached row again.
		if (SettingsManager.isSpeedCheckEnabled()) {
			Handler handler = new LabelHandler(this, pingResultView);
			new Thread(new FetchTask(this, data, handler)).start();
		}
	}

	public ServerAdapter(Context context, List objects) {
		// Resource id 0 is passed because getView inflates R.layout.lineitem itself and never uses
		// the base class's layout.
		super(context, 0, objects);
		this.context = context;
	}

	@SuppressLint({ "InflateParams", "HandlerLeak" })
	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		// The cache key is the position; a cached row whose item is no longer the one at that
		// position is built again for the new item.
		ViewHolder holder = (ViewHolder) holders.get(position);
		// Items are compared by reference, so an equal but new item object still rebuilds the row.
		// The recycled contentView is ignored.
		if (holder == null || holder.getItem() != getItem(position)) {
			holder = new ViewHolder(this);
			Activity activity = (Activity) getContext();
			LayoutInflater inflater = activity.getLayoutInflater();
			View rootView = inflater.inflate(R.layout.lineitem, null);
			LineItemData data = (LineItemData) getItem(position);
			bindView(rootView, data);
			holder.setView(rootView);
			holder.setItem(data);
			holders.put(position, holder);
		}
		return holder.getView();
	}

	@Override
	public void notifyDataSetChanged() {
		// Rebinds each cached row with the item it was built for, not the item now at that
		// position; getView rebuilds a mismatched row the next time it is requested.
		int count = holders.size();
		for (int i = 0; i < count; ++i) {
			ViewHolder holder = (ViewHolder) holders.valueAt(i);
			if (holder != null) {
				bindView(holder.getView(), holder.getItem());
			}
		}
		super.notifyDataSetChanged();
	}
}
