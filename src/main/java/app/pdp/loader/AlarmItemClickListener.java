/*
 * Handles a tap on an alarm row by opening MDMicroGridActivity with the tapped MessageItemBean.
 * The bean is tagged with the fragment's current tab position first. Any payload that is null or
 * not a MessageItemBean only shows a read-failure toast.
 */
package app.pdp.loader;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.MessageBean;
import com.nortavo.eva.ui.operation.SDBCircuitBreakerActivity;
import com.nortavo.eva.ui.operation.distribution.MDMicroGridActivity;

import app.adapter.ItemActionListener;

public class AlarmItemClickListener implements ItemActionListener {
    public final CircuitBreakerFragment fragment;

    public AlarmItemClickListener(CircuitBreakerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void onItemAction(int requestCode, View view, int itemIndex, T param) {
        // The host activity must be an SDBCircuitBreakerActivity; its application context is used
        // both for strings and to start the next activity.
        Context context = ((SDBCircuitBreakerActivity) fragment.getActivity()).getApplicationContext();
        boolean isListItem;
        MessageBean.MessageItemBean itemBean = null;
        if (param == null) {
            isListItem = false;
        } else if (!(param instanceof MessageBean.MessageItemBean)) {
            isListItem = false;
        } else {
            itemBean = (MessageBean.MessageItemBean) param;
            isListItem = true;
        }

        // Non-item payloads stop here, so nothing below has to handle a null itemBean.
        if (!isListItem) {
            ((SDBCircuitBreakerActivity) fragment.getActivity()).showToast(context.getString(R.string.read_data_fail), "");
            return;
        }

        String cabinet = context.getString(R.string.verify_status);
        if (!TextUtils.isEmpty(cabinet) && cabinet.contains(":")) {
            cabinet = cabinet.replace(":", "");
        }
        String msg = context.getString(R.string.double_quotes_mark) + itemBean.name + context.getString(R.string.double_quotes_mark) + cabinet + context.getString(R.string.problem_mark);
        // Starting an activity from an application context rather than an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, which the flags set below include.
        Intent intent = new Intent();
        //注意本行的FLAG设置
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(context, MDMicroGridActivity.class);
        // Writing the tab position into the bean before putExtra means the target screen receives
        // which alarm type the row came from.
        itemBean.itemType = CircuitBreakerFragment.getPosition(fragment);
        intent.putExtra("MessageBean.MessageItemBean", itemBean);
        context.startActivity(intent);
    }
}
