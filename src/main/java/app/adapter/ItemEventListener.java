/*
 * Callback for row events, whose onStateChanged and onControlState defaults pass their arguments
 * unchanged to onItemEvent.
 */
package app.adapter;

public interface ItemEventListener {
    <T> void onItemEvent(int i, int type, T item);
    default <T> void onStateChanged(int i, int type, T item) { onItemEvent(i, type, item); }
    default <T> void onControlState(int i, int type, T item) { onItemEvent(i, type, item); }

}
