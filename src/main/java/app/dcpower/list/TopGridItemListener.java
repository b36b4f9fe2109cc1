/*
 * Receives item actions from the top grid of status tiles and does nothing with them; it only
 * keeps the fragment reference.
 */
package app.dcpower.list;

import android.view.View;

import app.adapter.ItemActionListener;

public class TopGridItemListener implements ItemActionListener {
    public final DCPowerFragment fragment;

    public TopGridItemListener(DCPowerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void onItemAction(int position, View view, int action, T data) {
    }
}
