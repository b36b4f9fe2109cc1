/*
 * Binds push messages to list rows showing station, push time, recovery time, comment and a status
 * label derived from the message type. Each row gets its own click listener. Clicks go through
 * PushClickListener to the ItemActionListener the owner registered, which is read through the
 * static getListener helper. selectedPosition and expandedKeys are set by setSelectedData and
 * clearExpanded, but convert reads neither.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chart.ChartLabelResolver;
import app.widget.adapter.HelperListAdapter;
import app.widget.adapter.ViewHolderHelper;

import com.nortavo.eva.entity.PushMessageBean;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;

public class NewsAdapter extends HelperListAdapter<PushMessageBean> {

    public List<String> expandedKeys = null;
    public int selectedPosition = -1;
    public ItemActionListener listener = null;

    public NewsAdapter(Context context, int itemLayoutId, List<PushMessageBean> dataList) {
        super(context, itemLayoutId, dataList);
        expandedKeys = new ArrayList<>();
    }

    @Override
    public void convert(ViewHolderHelper helper, PushMessageBean dataBean) {
        TextView tvStationId = helper.getView(R.id.tvStationId);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvPushTime = helper.getView(R.id.tvPushTime);
        TextView tvDurationTime = helper.getView(R.id.tvDurationTime);
        TextView tvContent = helper.getView(R.id.tvComment);
        TextView tvCircle = helper.getView(R.id.tvCircle);
        TextView tvContentView = helper.getView(R.id.tvContentView);
        // Every bind resets these three views, so a recycled row always starts with the content
        // view hidden and the comment and status shown.
        tvContentView.setVisibility(View.GONE);
        tvContent.setVisibility(View.VISIBLE);
        tvCircle.setVisibility(View.VISIBLE);
        LinearLayout llParent = helper.getView(R.id.llParent);

        String pushId = dataBean.getNoteId();
        String stationId = dataBean.getStationName();
        String time = dataBean.getTime();
        String duration = dataBean.getRecoveryTime();
        String comment = dataBean.getComment();
        int megType = dataBean.getMegType();
        String status = ChartLabelResolver.getLabel(mContext,megType);
        tvStationId.setText(stationId);
        // A null or empty time clears the text so a recycled row shows no old value. Otherwise the
        // text is the localized hint, a colon, then the time.
        if (TextUtils.isEmpty(time)) {
            tvPushTime.setText("");
        } else {
            String timeHint = mContext.getString(R.string.push_time);
            String newTime = timeHint + ":" + time;
            tvPushTime.setText(newTime);
        }
        if (TextUtils.isEmpty(duration)) {
            tvDurationTime.setText("");
        } else {
            tvDurationTime.setText(mContext.getString(R.string.recovery_time) + ":" + duration);
        }
        tvContent.setText(comment);
        tvCircle.setText(status);

        // A new listener is built on every bind, so it captures this row's message, type and
        // status view rather than those of an earlier row.
        llParent.setOnClickListener(new PushClickListener(this, megType, tvCircle, dataBean));
    }

    public static ItemActionListener getListener(NewsAdapter adapter) {
        return adapter.listener;
    }

    public void clearExpanded() {
        // Only a non-null, non-empty list is cleared.
        if (expandedKeys != null && expandedKeys.size() > 0) {
            expandedKeys.clear();
        }
    }

    public void release() { clearExpanded(); }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }
    /**
     * setItemActionListener and refresh are aliases that delegate to setListener and
     * setSelectedData.
     */
    public void setItemActionListener(ItemActionListener listener) { setListener(listener); }

    /**
     * Records the position, then replaces the list through the base adapter's setData.
     */
    public void setSelectedData(int position, List<PushMessageBean> data) {
        this.selectedPosition = position;
        setData(data);
    }

    public void refresh(int position, List<PushMessageBean> data) { setSelectedData(position, data); }

}
