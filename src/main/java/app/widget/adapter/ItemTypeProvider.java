package app.widget.adapter;

public abstract interface ItemTypeProvider<T> {
	public abstract int getViewTypeCount();

	public abstract int getItemType(int paramInt, T paramT);

	/**
	 * HelperListAdapter uses the result as a layout resource id.
	 */
	public abstract int getPositionType(int paramInt, T paramT);
}
