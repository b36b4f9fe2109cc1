/*
 * Reacts to a time range picked from the item list. The TimePickedEntity tag is stored on the
 * fragment, the action value becomes the comb id, the energy adapter is updated with the pick, and
 * the device list is reloaded. Null tags and tags of any other type are ignored.
 */
package app.safety.request;

import android.view.View;

import app.adapter.ItemActionListener;
import com.nortavo.eva.widget.TimePickerViewSmall;

public class TimePickCallback implements ItemActionListener {

    public final TeleControlFragment presenter;

    public TimePickCallback(TeleControlFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public <T> void onItemAction(int itemPosition, View v, int action, T tag) {
        if (tag == null) {
            return;
        }
        if (tag instanceof TimePickerViewSmall.TimePickedEntity) {
            presenter.setTimePicked((TimePickerViewSmall.TimePickedEntity) tag);
            String timeStart = presenter.getTimePicked().timeStart;
            String timeEnd = presenter.getTimePicked().timeEnd;
            //更新条目类型
            presenter.setCombId(action);
            presenter.getEnergyAdapter().update(presenter.getTimePicked());
            presenter.loadDeviceList();
        }
    }
}
