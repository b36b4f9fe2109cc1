/*
 * Binds alert messages into list rows. Times, content, loop name and verifier fill the text
 * fields, and the verify status picks the status title and its colour. Unverified alerts show a
 * hand-over button wired to an AlertClickListener, which reports back through the listener held
 * here. Rows with a special note id are collapsed, and their original layout params are kept in a
 * view tag so a recycled row can be restored later.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortavo.eva.entity.AlertMessageBean;

import java.util.ArrayList;
import java.util.List;

import app.common.text.StatusTextProvider;
import app.widget.adapter.HelperListAdapter;
import app.widget.adapter.ViewHolderHelper;
import mivania.libdialog.R;

public class AlertMessageAdapter extends HelperListAdapter<AlertMessageBean> {

    public List<String> selectedItems = new ArrayList<>();

    /**
     * Receives hand-over clicks through AlertClickListener; while it is null, clicks are ignored.
     */
    public OnAlertClickListener listener;

    public AlertMessageAdapter(Context context, int layoutResId,
                               List<AlertMessageBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override public void convert(ViewHolderHelper helper, AlertMessageBean item) {
        String startTime = item.getStartTime();
        String comment = item.getComment();
        String loopName = item.getLoopName();
        item.getWarnStatus();
        String warnNoteID = item.getWarnNoteID();
        String verifyUser = item.getVerifyUser();
        String verifyTime = item.getVerifyTime();
        int verifyStatus = item.getVerifyStatus();

        TextView tvWarnStatus = helper.getView(R.id.tv_warn_status);
        TextView btnHandOver = helper.getView(R.id.btn_hand_over);

        // A start time of all zeros is treated like a missing one and shown blank. Every text
        // field falls back to an empty string, so a recycled row never keeps the previous item's
        // text.
        helper.setText2(R.id.tv_dealer_time, TextUtils.isEmpty(startTime) || startTime.equals("0000-00-00 00:00:00") ? "" : startTime);
        helper.setText2(R.id.tv_warn_content, TextUtils.isEmpty(comment) ? "" : comment);
        helper.setText2(R.id.tv_loop_name, TextUtils.isEmpty(loopName) ? "" : loopName);
        helper.setText2(R.id.tv_handle_username, TextUtils.isEmpty(verifyUser) ? "" : verifyUser);
        helper.setText2(R.id.tv_handle_time, TextUtils.isEmpty(verifyTime) ? "" : verifyTime);

        String warnStatusText = StatusTextProvider.getTitleText(context,verifyStatus);
        tvWarnStatus.setText(warnStatusText);
        // Status 0 (unverified) is shown in red and any other value in green, e.g. status 1 gives
        // the status-1 title in green.
        tvWarnStatus.setTextColor(verifyStatus == 0 ? context.getResources().getColor(R.color.red) : context.getResources().getColor(R.color.green));
        // Recycled rows may still carry a listener from an earlier item. So a hidden button has
        // its listener removed, and a shown button gets a fresh listener bound to this item.
        if (verifyStatus != 0) {//隐藏确认处理
            btnHandOver.setVisibility(View.GONE);
            btnHandOver.setOnClickListener(null);
        } else {
            btnHandOver.setVisibility(View.VISIBLE);
            btnHandOver.setOnClickListener(new AlertClickListener(this,item));

        }
        // Rows whose note id is "-99" are collapsed to zero width and height; other rows get their
        // original layout params back.
        LinearLayout child = helper.getView(R.id.linear_root);
        if (!TextUtils.isEmpty(warnNoteID) && warnNoteID.equals("-99")) {
            // Only the first collapse stores the params. Storing them again would save the
            // zero-size params and lose the originals.
            if (child.getTag(R.id.linear_root) == null) {
                child.setTag(R.id.linear_root, child.getLayoutParams());
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
            child.setLayoutParams(params);
        } else if (child.getTag(R.id.linear_root) instanceof ViewGroup.LayoutParams) {
            child.setLayoutParams((ViewGroup.LayoutParams) child.getTag(R.id.linear_root));
        }
    }

    public OnAlertClickListener getListener() {
        return listener;
    }

    public void setListener(OnAlertClickListener listener) {
        this.listener = listener;
    }

    public interface OnAlertClickListener {
        void onAlertClicked(AlertMessageBean alert);
    }
}
