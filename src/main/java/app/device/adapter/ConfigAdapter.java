/*
 * Binds config item beans using one of two row layouts, chosen per item. One is a title/subtitle
 * row with an optional action icon; the other is a COM device row holding a grid of ports. Clicks
 * on title rows go through ConfigItemClickListener, and port actions go through a nested
 * ComAdapter with a ComBeanClickListener. Both paths end at the single ItemActionListener passed
 * to the constructor.
 */
package app.device.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortavo.eva.entity.stationconfig.ComBean;
import com.nortavo.eva.entity.stationconfig.ConfigItemBean;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ItemActionListener;
import app.util.SystemTools;
import app.util.ValueFormatter;
import app.widget.adapter.HelperListAdapter;
import app.widget.adapter.ItemTypeProvider;
import app.widget.adapter.ViewHolderHelper;
import mivania.libdialog.R;
import mivania.libdialog.widget.ScrollGridView;

public class ConfigAdapter extends HelperListAdapter<ConfigItemBean> {

    public ItemActionListener listener;

    /**
     * 初始化适配器
     */
    public ConfigAdapter(Context context, ArrayList<ConfigItemBean> items, ItemTypeProvider<ConfigItemBean> providers, ItemActionListener listener) {
        super(context, items, providers);
        this.listener = listener;
    }

    public ItemActionListener getListener() {
        return listener;
    }

    @Override
    public void convert(ViewHolderHelper helper, ConfigItemBean item) {
        if(item == null)return;
        // The helper's layout id picks the branch; a layout matching neither branch leaves the row
        // unbound.
        int layoutId = helper.layoutId;
        if(layoutId == R.layout.layout_config_item){
            TextView tv_title = helper.getView(R.id.tv_title);
            TextView tv_subTitle = helper.getView(R.id.tv_subTitle);
            ImageView iv_action = helper.getView(R.id.iv_action);
            RelativeLayout rlRoot = helper.getView(R.id.rl_root);
            String nameRight = item.getNameRight();
            tv_title.setText(item.getNameLeft());
            tv_subTitle.setText(nameRight);
            iv_action.setImageResource(item.getImageId());
            // Here "type" holds the row position and "position" holds the item number. Both are
            // handed to ConfigItemClickListener in that order.
            int type = helper.getPosition();
            int position = item.getNumber();
            int visiableFlag = item.getImageVisiableFlag();
            // Item number 33 shows a state name in place of numeric subtitle text. For example,
            // "2" is parsed and replaced by SystemTools' name for state 2, while non-numeric text
            // is shown as is.
            if (position == 33) {
                if(ValueFormatter.getInstance(context).isNumeric(nameRight)) {
                    int configCount = Integer.parseInt(nameRight);
                    nameRight = SystemTools.getInstance(context).getStateName(configCount);
                    tv_subTitle.setText(nameRight);
                }
            }
            // A flag of 0 removes both the icon and the click listener, since a recycled row may
            // still hold them.
            if(visiableFlag != 0){
                iv_action.setVisibility(View.VISIBLE);
                rlRoot.setOnClickListener(new ConfigItemClickListener(this, position, tv_subTitle, type, item));
            }else{
                iv_action.setVisibility(View.GONE);
                rlRoot.setOnClickListener(null);
            }
        }else if(layoutId == R.layout.item_config_device_list){
            ScrollGridView mComList = helper.getView(R.id.com_list);
            TextView tvComName = helper.getView(R.id.tv_com_name);
            List<ComBean> mComBeanList = item.getmComBeanList();
            // A null or empty port list ends binding before the COM name or the grid is set.
            if(mComBeanList == null || mComBeanList.size() < 1)return;
            int comType = item.getNumber();
            String comNum = "COM-0";
            // Item numbers 38 to 41 map to COM-1 through COM-4; any other number keeps COM-0.
            switch (comType){
                case 38:
                    comNum = "COM-1";
                    break;
                case 39:
                    comNum = "COM-2";
                    break;
                case 40:
                    comNum = "COM-3";
                    break;
                case 41:
                    comNum = "COM-4";
                    break;
            }
            tvComName.setText(comNum);
            // A new ComAdapter is built on every bind, and its ComBeanClickListener routes port
            // actions back to this adapter's listener.
            ComAdapter comAdapter = new ComAdapter(context, R.layout.item_com_config_list, mComBeanList,new ComBeanClickListener(this));
            mComList.setAdapter(comAdapter);

        }
    }
}
