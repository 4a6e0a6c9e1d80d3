package com.dralelia.whatsvpn.activity.payment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.data.ServerEntry;

/**
 * Rows of the package screen: one per entry of the owner's packageList.
 */
class PackageListAdapter extends BaseAdapter {
	final PayPackageActivity owner;

	PackageListAdapter(PayPackageActivity payPackageActivity) {
		super();
		owner = payPackageActivity;
	}

	public int getCount() {
		int count = 0;
		// A null packageList shows as zero rows instead of throwing.
		if (owner.packageList != null) {
			count = owner.packageList.size();
		}
		return count;
	}

	/**
	 * Unlike getCount, this needs packageList to be set.
	 */
	public Object getItem(int i) {
		return owner.packageList.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		PackageViewHolder holder;
		// Recycled rows keep their holder in the tag, so each row view is inflated once.
		if (view == null) {
			view = View.inflate(viewgroup.getContext(), R.layout.pay_package_type_item, null);
			holder = new PackageViewHolder(owner, view);
			view.setTag(holder);
		} else {
			holder = (PackageViewHolder) view.getTag();
		}
		// Entries must be ServerEntry, or this cast throws.
		holder.bind((ServerEntry) owner.packageList.get(i));
		return view;
	}
}
