/*
 * Generic callback giving a position and typed data to several DialogFactory builders.
 */
package app.service.support;

import android.content.Context;

public interface ItemCallback2<T> {
    void onItemChosen(Context context, int pos, T data);
}
