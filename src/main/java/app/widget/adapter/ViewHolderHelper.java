/*
 * Wraps one inflated row and stores itself as the row view's tag, so a recycled convertView leads
 * straight back to its helper. Child views found by id are cached in a SparseArray for later
 * lookups. The setters return the helper so calls can be chained.
 */
package app.widget.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHolderHelper {
	public final Context context;
	private int position = 0;
	private final SparseArray<View> views;
	public int layoutId;
	private View convertView;

	protected Object tag;

	public static ViewHolderHelper obtain(Context context, View convertView,
			ViewGroup parent, int layoutId, int position) {
		if (convertView == null) {
			return new ViewHolderHelper(context, parent, layoutId, position);
		}
		// Every row view created here carries its helper as the tag, which this cast relies on.
		ViewHolderHelper helper = (ViewHolderHelper) convertView.getTag();

		// A recycled view inflated from a different layout cannot be reused, so a fresh row is
		// inflated; otherwise only the position is updated.
		if (helper.layoutId != layoutId) {
			return new ViewHolderHelper(context, parent, layoutId, position);
		} else {
			helper.position = position;
		}
		return helper;
	}

	private ViewHolderHelper(Context context, ViewGroup parent, int layoutId,
			int position) {
		this.context = context;
		this.position = position;
		this.layoutId = layoutId;
		this.views = new SparseArray<View>();
		this.convertView = LayoutInflater.from(context).inflate(
				this.layoutId, parent, false);
		// This tag is what obtain reads back when the view returns as a convertView.
		this.convertView.setTag(this);
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public <T extends View> T findView(int viewId) {
		View view = (View) this.views.get(viewId);
		// The first lookup searches the view tree and caches the result, so repeated binds of a
		// recycled row skip findViewById.
		if (view == null) {
			view = this.convertView.findViewById(viewId);
			this.views.put(viewId, view);
		}

		return (T) view;
	}

	public <T extends View> T getView(int viewId) {
		return findView(viewId);
	}

	public View getConvertView() {
		return this.convertView;
	}

	public int getPosition() {
		if (this.position == -1)
			throw new IllegalStateException(
					"Use BaseAdapterHelper constructor "
							+ "with position if you need to retrieve the position.");

		return this.position;
	}

	public ViewHolderHelper setTextColor2(int viewId, int color) {
		TextView textView = (TextView) findView(viewId);
		textView.setTextColor(color);
		return this;
	}

	public ViewHolderHelper setText2(int viewId, String value) {
		TextView textView = (TextView) findView(viewId);
		textView.setText(value);
		return this;
	}

	public ViewHolderHelper setGravity2(int viewId, int gravity) {
		View view = findView(viewId);
		// Views that are not TextViews are left unchanged.
		if (view instanceof TextView) {
			TextView textView = (TextView) view;
			textView.setGravity(gravity);
		}
		return this;
	}
}
