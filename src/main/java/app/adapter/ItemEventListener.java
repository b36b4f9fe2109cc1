package app.adapter;

/**
 * Generic item callback without a view; implementers decide what i and type mean.
 */
public interface ItemEventListener {
    <T> void onItemEvent(int i, int type, T item);

}
