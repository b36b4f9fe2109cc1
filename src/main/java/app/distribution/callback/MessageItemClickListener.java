/*
 * Click listener for the micro-grid message list. A tapped MessageItemBean is passed to
 * MDMicroGridActivity.startSubmitItem, while a null item or one of another type only shows the
 * cannot-get-device toast. The action code, view and position are ignored.
 */
package app.distribution.callback;

import android.content.Context;
import android.view.View;

import app.adapter.ItemActionListener;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.MessageBean;
import com.nortavo.eva.ui.operation.distribution.MDMicroGridActivity;

public class MessageItemClickListener implements ItemActionListener {
    public final MDMicroGridActivity activity;
    public final Context context;

    public MessageItemClickListener(MDMicroGridActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public <T> void onItemAction(int actionCode, View view, int groupPosition, T item) {
        if (item == null) {
            this.activity.showToast(this.context.getString(R.string.toast_cannot_get_device), "");
            return;
        }
        if (!(item instanceof MessageBean.MessageItemBean)) {
            this.activity.showToast(this.context.getString(R.string.toast_cannot_get_device), "");
            return;
        }
        MDMicroGridActivity.startSubmitItem(this.activity, (MessageBean.MessageItemBean) item);
    }
}
