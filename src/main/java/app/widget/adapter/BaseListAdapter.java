/*
 * Backs a ListView with a private copy of its items and leaves row creation to createHolder and
 * binding to convert. When checkable is true, one extra trailing row is counted and drawn as a
 * centred progress bar. View type 0 always means that loading row: getView returns it without
 * creating a holder. A provider's types are used for the real rows.
 */
package app.widget.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked"})
public abstract class BaseListAdapter<T, H extends ViewHolderHelper> extends
		BaseAdapter {
	protected final List<T> items;
	protected Context context;
	// the same context under the name that ElectricAdapter and NewsAdapter read
	protected Context mContext;
	protected ItemTypeProvider<T> itemTypeProvider;
	protected int layoutId;
	protected boolean checkable = false;

	public BaseListAdapter(Context context, int layoutId, List<T> items) {
		// Copies the list, so later changes to the caller's list do not reach the adapter; a null
		// list becomes empty.
		this.items = (items == null) ? new ArrayList<T>() : new ArrayList<T>(
				items);
		this.context = context;
		this.mContext = context;
		this.layoutId = layoutId;
	}

	public BaseListAdapter(Context context, ArrayList<T> items,
			ItemTypeProvider<T> itemTypeProvider) {
		this.itemTypeProvider = itemTypeProvider;
		this.items = (items == null) ? new ArrayList<T>() : new ArrayList<T>(
				items);
		this.context = context;
		this.mContext = context;
	}

	abstract protected void convert(H holder, T data);
	protected void bindItem(H holder, T data) { convert(holder, data); }

	@Override
	public int getCount() {
		// With three items and checkable set, this returns four, the fourth being the loading row.
		int count = items.size();
		if (checkable)
			count++;

		return count;
	}

	@Override
	public T getItem(int position) {
		// The extra loading row has no item, so null is returned for it.
		if (position >= items.size()) {
			return null;
		}

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// With checkable, three items and no provider, positions 0 to 2 give 1 and position 3
		// gives 0. A provider returning 0 for a real item also gets that item drawn as a loading
		// row.
		if (checkable) {
			if (itemTypeProvider != null) {
				return position < items.size() ? itemTypeProvider.getItemType(
						position, items.get(position)) : 0;
			}
		} else if (itemTypeProvider != null) {
			return itemTypeProvider.getItemType(position, items.get(position));
		}

		return position < items.size() ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		if (type == 0)
			return getLoadingView(convertView, parent);

		H holder = createHolder(position, convertView, parent);
		T item = getItem(position);
		holder.setTag(item);
		bindItem(holder, item);

		return holder.getConvertView();
	}

	private View getLoadingView(View convertView, ViewGroup parent) {
		// Any recycled view passed in is reused as is, because ListView hands back only views of
		// the same type.
		if (convertView == null) {
			FrameLayout view = new FrameLayout(context);

			view.setForegroundGravity(Gravity.CENTER);
			view.addView(new ProgressBar(context));
			convertView = view;
		}
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		return itemTypeProvider != null ? itemTypeProvider.getViewTypeCount() + 1
				: 2;
	}

	@Override
	public boolean isEnabled(int position) {
		// Keeps the loading row from being clicked or selected.
		return position < items.size();
	}

	abstract protected H createHolder(int position, View convertView,
			ViewGroup parent);

	public void removeItem(T t) {
		items.remove(t);
		notifyDataSetChanged();
	}

	/**
	 * 替换items中所有的内容！如果items是null,会抛空指针异常，请注意！
	 * 
	 * @param newItems
	 */
	public void replaceItems(List<T> newItems) {
		items.clear();
		items.addAll(newItems);
		notifyDataSetChanged();
	}

	public void setItems(List<T> newItems) { replaceItems(newItems); }

	/**
	 * Shows data. Callers may hand back the list this adapter already shows; only a different
	 * list is copied in.
	 */
	public void setData(List<T> data) {
		// Passing the adapter's own list to replaceItems would clear it before copying from it and
		// leave no rows, so that case only notifies.
		if (data != items) {
			replaceItems(data);
		} else {
			notifyDataSetChanged();
		}
	}
}
