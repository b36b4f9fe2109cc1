/*
 * Item-action listener for the DC power detail screen. onItemAction has an empty body, so
 * position, view, type and payload are all ignored.
 */
package app.dcpower.list;

import android.view.View;

import app.adapter.ItemActionListener;

import com.nortavo.eva.ui.operation.dcpower.DCPowerDetailActivity;

public class DCPowerSpareListener implements ItemActionListener {
    public final DCPowerDetailActivity dcPowerActivity;

    public DCPowerSpareListener(DCPowerDetailActivity activity) {
        this.dcPowerActivity = activity;
    }

    @Override
    public <T> void onItemAction(int position, View itemView, int type, T t) {
    }
}
