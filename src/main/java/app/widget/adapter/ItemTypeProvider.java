/*
 * Gives the list adapters their view-type count, per-item types and per-item layout ids.
 */
package app.widget.adapter;

public abstract interface ItemTypeProvider<T> {
	public abstract int getViewTypeCount();

	public abstract int getItemType(int position, T item);

	public abstract int getPositionType(int position, T item);
}
