/*
 * Fills configuration rows from ConfigItemBean objects with their left and right names and an
 * image. Depending on the bean's number, it then replaces the right text with a formatted or
 * looked-up label and decides whether the row is clickable. The number also becomes the action
 * code that ConfigItemClickListener2 reports, so a clickable row with number 5 reports action 5.
 */
package app.device.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.ItemActionListener;
import app.chart.ConfigUtils;
import app.util.SystemTools;
import app.util.ValueFormatter;
import app.widget.recycler.base.BaseListAdapter;
import adapter.delegate.CommonViewHolder;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.stationconfig.ConfigItemBean;

import java.util.List;

/**
 *
 *  配置列表适配器
 *
 */

public class ConfigAdapter2 extends BaseListAdapter<ConfigItemBean> {

    public ItemActionListener listener;

    public ConfigAdapter2(Context context, int layoutID, List<ConfigItemBean> data, ItemActionListener listener) {
        super(context, layoutID, data);
        this.listener = listener;
    }

    /**
     * Static accessor the click listener calls when clicked, so it sees the listener currently
     * stored in the public field.
     */
    public static ItemActionListener getListener(ConfigAdapter2 adapter){
        return adapter.listener;
    }

    @Override
    public void convert(final CommonViewHolder holder, final ConfigItemBean item, final int position) {
        if (item == null) return;
        final TextView tvNameLt     = holder.getView(R.id.tv_nameLeft);
        final TextView tvNameRt     = holder.getView(R.id.tv_nameRight);
        final ImageView imageView   = holder.getView(R.id.iv_image);
        final RelativeLayout layout = holder.getView(R.id.rl_item);
        String contentRt = item.getNameRight();
        tvNameLt.setText(item.getNameLeft());
        tvNameRt.setText(contentRt);
        imageView.setImageResource(item.getImageId());
        // temp stays 0 whenever the right text fails the numeric check, so non-numeric text is
        // shown as the label for value 0.
        int number = item.getNumber();
        int temp = 0;
        // Numbers 2 and 3 only display a derived value and get no click listener, whatever the
        // image flag says.
        if (number == 2 || number == 3) {
            imageView.setVisibility(View.GONE);
            layout.setOnClickListener(null);
            tvNameRt.setAlpha(1F);
            if (number == 2) {
                if (ValueFormatter.of(mContext).isNumeric(contentRt)) {
                    temp = Integer.parseInt(contentRt);
                }
                tvNameRt.setText(SystemTools.getInstance(mContext).formatCommandId(temp));
            }
            if (number == 3) {                                          // 当前工作模式（用户模式或调试模式）
                if (ValueFormatter.of(mContext).isNumeric(contentRt)) {
                    temp = Integer.parseInt(contentRt);
                }
                // For example, the text "1" selects the user-mode string, while "0", "2" or
                // non-numeric text selects the debug-mode string.
                int indexValue = temp;
                tvNameRt.setText(indexValue == 1 ? mContext.getResources().getString(R.string.talk_work_mode_user) : mContext.getResources().getString(R.string.talk_work_mode_debug));
            }
        } else {
            // Other numbers, such as 1, keep the raw right-hand text set above.
            if (number == 6) {
                if (ValueFormatter.of(mContext).isNumeric(contentRt)) {
                    temp = Integer.parseInt(contentRt);
                }
                tvNameRt.setText(ConfigUtils.getSubentryName(mContext, 1, temp));
            } else if (number == 5) {
                if (ValueFormatter.of(mContext).isNumeric(contentRt)) {
                    temp = Integer.parseInt(contentRt);
                }
                tvNameRt.setText(ConfigUtils.getSubentryName(mContext, 3, temp));
            } else if (number == 4) {
                if (ValueFormatter.of(mContext).isNumeric(contentRt)) {
                    temp = Integer.parseInt(contentRt);
                }
                int indexValue = temp;
                tvNameRt.setText(SystemTools.getInstance(mContext).getTypeNameRes(mContext, indexValue));
            } else if (number == 11) {
                // Number 11 parses the text as a float and truncates it, so a text like 12.7
                // becomes 12 if it passes the numeric check.
                if (ValueFormatter.of(mContext).isNumeric(contentRt)) {
                    temp = (int) Float.parseFloat(contentRt);
                }
                tvNameRt.setText(SystemTools.getInstance(mContext).getDeviceNameRes(temp));
            }
            imageView.setVisibility(View.VISIBLE);
            // A flag of -1 dims the right text to half opacity and disables the row. Any other
            // value enables the row and attaches a listener that carries the number, the position
            // and the item.
            int imageVisiableFlag = item.getImageVisiableFlag();
            if(imageVisiableFlag == -1){   // 不可点击
                tvNameRt.setAlpha(0.5F);
                layout.setEnabled(false);
                layout.setOnClickListener(null);
            } else {
                tvNameRt.setAlpha(1F);
                layout.setEnabled(true);
                layout.setOnClickListener(new ConfigItemClickListener2(this, number, tvNameRt, position, item));
            }
        }
    }

    /**
     * Acts only when the adapter already holds a non-empty list; if the current list is empty or
     * null, the new items are ignored. The items are added into the existing list object rather
     * than replacing it.
     */
    public void replaceItems(List<ConfigItemBean> items) {
        if(this.items != null && this.items.size() > 0){
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }
    /**
     * Behaves exactly like replaceItems, including ignoring calls while the current list is empty.
     */
    public void setData(List<ConfigItemBean> items) { replaceItems(items); }
}
