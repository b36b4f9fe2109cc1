/*
 * Ties BaseListAdapter to ViewHolderHelper so subclasses only implement convert. Each row's layout
 * is the provider's getPositionType result when a provider is set, otherwise the constructor's
 * layoutId. ViewHolderHelper.obtain then reuses or inflates the row for that layout.
 */
package app.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class HelperListAdapter<T> extends
		BaseListAdapter<T, ViewHolderHelper> {
	public HelperListAdapter(Context context, int layoutId, List<T> items) {
		super(context, layoutId, items);
	}

	public HelperListAdapter(Context context, ArrayList<T> items,
			ItemTypeProvider<T> itemTypeProvider) {
		super(context, items, itemTypeProvider);
	}

	@Override
	protected ViewHolderHelper createHolder(int position, View convertView,
			ViewGroup parent) {
		if (itemTypeProvider != null) {
			// This is reached only for real rows, because getView returns the loading view for
			// type 0 before asking for a holder.
			int layoutId = itemTypeProvider.getPositionType(position,
					items.get(position));
			return ViewHolderHelper.obtain(context, convertView, parent,
					layoutId, position);
		}
		return ViewHolderHelper.obtain(context, convertView, parent,
				layoutId, position);
	}

}
