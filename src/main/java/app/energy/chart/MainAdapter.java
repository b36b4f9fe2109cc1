/*
 * Renders a list of device cards in a vlayout DelegateAdapter section, each with a title, icon,
 * background and up to three telemetry values, and forwards card taps to an optional
 * ItemActionListener. The bean's device type decides how the values appear: some types join
 * several values into the third text view, some show the third value alone, and one type hides
 * them all. setBeans swaps the list reference and sends per-index change, insert and remove
 * notifications. Each bind attaches a MainItemClickListener, which gets the callback through the
 * static getCallback and the container through MainViewHolder's static getters.
 */
package app.energy.chart;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.MainFragmentBean;

import app.adapter.ItemActionListener;
import app.util.LogUtil;

import java.util.List;

public class MainAdapter extends DelegateAdapter.Adapter<MainAdapter.MainViewHolder>{

    public List<MainFragmentBean> beans = null;
    public RecyclerView.LayoutParams layoutParams = null;
    public LayoutHelper layoutHelper = null;
    public Context context = null;
    public ItemActionListener callback = null;

    public MainAdapter(Context context, LayoutHelper layoutHelper, int deviceType, List<MainFragmentBean> beans, ItemActionListener callback) {
        // Chains to the five-argument constructor with full-width params 300 pixels high, then
        // stores the callback, which that constructor leaves null.
        this(context, layoutHelper, deviceType, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300), beans);
        this.callback = callback;
    }
    public MainAdapter(Context context, LayoutHelper layoutHelper, int deviceType, @NonNull RecyclerView.LayoutParams layoutParams, List<MainFragmentBean> beans) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.beans = beans;
    }
    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(context).
                inflate(R.layout.main_fragment_child_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        // Going through getItemCount treats a null list as empty, so beans is non-null once past
        // this check.
        int count = getItemCount();
        if(count < 1){
            return;
        }

        // The adapter position is only logged; the bind uses the position argument.
        int pos = holder.getAdapterPosition();

        LogUtil.logInfo(LogUtil.callerTag(), "-----695"+"告警消息--->" +
                "pos="+pos+"-->position="+position+"-->count="+count);

        if(position < 0 || position >= count){
            return;
        }

        MainFragmentBean bean = beans.get(position);

        LogUtil.logInfo(LogUtil.callerTag(), "-----695"+"告警消息--->" +
                "bean="+bean);

        // A null entry leaves the card as it was last bound.
        if(null == bean) return;

        //标题
        MainViewHolder.getNameText(holder).setText(bean.getName());

        //图标
        MainViewHolder.getIconImage(holder).setImageResource(bean.getIconId());

        // 背景
        MainViewHolder.getContainer(holder).setBackgroundResource(bean.getBackgroundId());

        String ycValue1 = bean.getYcValue1();
        String ycValue2 = bean.getYcValue2();
        String ycValue3 = bean.getYcValue3();

        // The first two views receive their raw values but are hidden right away on every bind, so
        // only the third view ever shows telemetry.
        MainViewHolder.getValueOneText(holder).setText(String.valueOf(ycValue1));
        MainViewHolder.getValueTwoText(holder).setText(String.valueOf(ycValue2));

        MainViewHolder.getValueOneText(holder).setVisibility(View.GONE);
        MainViewHolder.getValueTwoText(holder).setVisibility(View.GONE);

        // The third view starts with the raw third value, and String.valueOf shows a null as the
        // text "null"; the switch below may overwrite it.
        MainViewHolder.getValueThreeText(holder).setText(String.valueOf(ycValue3));

        // 设备类型
        int deviceType = bean.getDeviceType();

        // Each branch sets the third view's visibility itself because holders are reused; a card
        // hidden by the -99999 case must be shown again when it is rebound to another type.
        switch (deviceType){
            case 103:
            case 105:
            case 107:
            case 110:
            case 112:
                // 三个有效值合并显示
                MainViewHolder.getValueThreeText(holder).setVisibility(View.VISIBLE);
                String itemText = "";
                // A value counts only if it is non-empty and contains neither "-99" nor "--".
                // Example: "220V", "--", "5A" gives "220V\n5A"; if the third value is also
                // invalid, the result is "220V\n", keeping the newline.
                itemText = !TextUtils.isEmpty(ycValue1)&&!ycValue1.contains("-99")&&!ycValue1.contains("--")  ? itemText+ycValue1+"\n" : itemText;
                itemText = !TextUtils.isEmpty(ycValue2)&&!ycValue2.contains("-99")&&!ycValue2.contains("--")  ? itemText+ycValue2+"\n" : itemText;
                ycValue3 = !TextUtils.isEmpty(ycValue3)&&!ycValue3.contains("-99")&&!ycValue3.contains("--")  ? itemText+ycValue3 : itemText;
                MainViewHolder.getValueThreeText(holder).setText(String.valueOf(ycValue3));
                break;
            case 101:
            case 113:
                // 前两个有效值合并显示
                MainViewHolder.getValueThreeText(holder).setVisibility(View.VISIBLE);
                // Only the first two values are joined here, each valid one followed by a newline,
                // and the third is dropped; for example "10kW" and "-99" give "10kW\n".
                ycValue1 = TextUtils.isEmpty(ycValue1)||ycValue1.contains("-99")||ycValue1.contains("--") ? "" : ycValue1+"\n";
                ycValue2 = TextUtils.isEmpty(ycValue2)||ycValue2.contains("-99")||ycValue2.contains("--") ? "" : ycValue2+"\n";
                ycValue2 = ycValue1+ycValue2;
                MainViewHolder.getValueThreeText(holder).setText(String.valueOf(ycValue2));
                break;
            case 104:
            case 106:
            case 114:
            case 1107:
            case 1108:
            case 1109:
            case 1110:
                // These types show the raw third value set before the switch.
                MainViewHolder.getValueThreeText(holder).setVisibility(View.VISIBLE);
                break;
            // Hides all three values, including a third view that an earlier bind made visible.
            case -99999: //没有遥测信息
                MainViewHolder.getValueOneText(holder).setVisibility(View.GONE);
                MainViewHolder.getValueTwoText(holder).setVisibility(View.GONE);
                MainViewHolder.getValueThreeText(holder).setVisibility(View.GONE);
                break;
            // Any type not listed shows the raw third value, the same as the group above.
            default:
                MainViewHolder.getValueOneText(holder).setVisibility(View.GONE);
                MainViewHolder.getValueTwoText(holder).setVisibility(View.GONE);
                MainViewHolder.getValueThreeText(holder).setVisibility(View.VISIBLE);
                break;
        }
        // 点击事件
        MainViewHolder.getContainer(holder).setOnClickListener(new MainItemClickListener(this,
                deviceType, holder, position, bean));

    }

    /**
     * MainItemClickListener reads this when a card is tapped, so the callback is taken as it
     * stands at click time.
     */
    public static ItemActionListener getCallback(MainAdapter adapter){
        return adapter.callback;
    }

    /**
     * Same update rule as the other adapters: kept indices are reported as changed, added or
     * dropped ones as inserted or removed, and an empty or null list reports removal of the old
     * count.
     */
    public void setBeans(List<MainFragmentBean> beans) {

        int oldSize = this.beans == null ? 0 : this.beans.size();
        try {
            this.beans = beans;
            int count = beans == null ? 0 : beans.size();
            // Example: old 6, new 4 reports rows 0..3 changed, then 2 rows removed from index 4.
            for (int i = 0; i < Math.min(count, oldSize); i++) {
                this.notifyItemChanged(i);
            }
            if (count < 1) {
                // Count is 0 here, so clear only touches a list that is already empty.
                if (this.beans != null) this.beans.clear();
                this.notifyItemRangeRemoved(0, oldSize);
            } else if (count > oldSize) {
                this.notifyItemRangeInserted(oldSize, count - oldSize);
            } else if (count < oldSize) {
                this.notifyItemRangeRemoved(count, oldSize - count);
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, and the new list stays stored.
            e.printStackTrace();
        }
    }

    /**
     * Static nested holder whose static getters let the adapter and MainItemClickListener reach
     * its views.
     */
    protected static class MainViewHolder extends RecyclerView.ViewHolder {

        public View itemView;

        public LinearLayout container;

        public ImageView iconImage;

        public TextView nameText;
        public TextView valueOneText;
        public TextView valueTwoText;
        public TextView valueThreeText = null;

        public MainViewHolder(View rootView) {
            super(rootView);
            itemView = rootView;

            iconImage = rootView.findViewById(R.id.main_fragment_child_item_icon);
            nameText = rootView.findViewById(R.id.main_fragment_child_item_title);

            valueOneText = rootView.findViewById(R.id.main_fragment_child_item_text1);
            valueTwoText = rootView.findViewById(R.id.main_fragment_child_item_text2);
            valueThreeText = rootView.findViewById(R.id.main_fragment_child_item_text3);
            // Values one and two start out hidden when the row is created, matching the hiding
            // done on each bind.
            valueOneText.setVisibility(View.GONE);
            valueTwoText.setVisibility(View.GONE);
            // The click target and the background belong to the layout_bg view, not to the root
            // view.
            container = rootView.findViewById(R.id.layout_bg);
        }

        public static TextView getNameText(MainViewHolder holder){
            return holder.nameText;
        }

        public static ImageView getIconImage(MainViewHolder holder){
            return holder.iconImage;
        }

        public static LinearLayout getContainer(MainViewHolder holder){
            return holder.container;
        }

        public static TextView getValueOneText(MainViewHolder holder){
            return holder.valueOneText;
        }

        public static TextView getValueTwoText(MainViewHolder holder){
            return holder.valueTwoText;
        }

        public static TextView getValueThreeText(MainViewHolder holder){
            return holder.valueThreeText;
        }

    }
}
