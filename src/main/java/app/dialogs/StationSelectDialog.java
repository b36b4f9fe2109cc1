/*
 * Builds a bottom-anchored dialog that lists stations for the user to pick from. Callers chain
 * build, setData and optional setters, then call show, which fills the list through populate
 * before displaying it. build must come first because it creates the views and the Dialog that the
 * setters use. Row taps go to StationItemClickListener and the cancel view to
 * DismissOnClickListener, which reach this object's state through the static getters at the end.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.widget.adapter.HelperListAdapter;
import app.widget.adapter.ViewHolderHelper;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;

import java.util.ArrayList;
import java.util.List;

public class StationSelectDialog {
    public Context context;

    public boolean hasTitle = false;

    public List<StationBean> stations = null;
    public ArrayList<StationBean> stationList = null;
    public ListView listView = null;
    public StationSelectListener listener = null;
    public int itemLayout = 0;

    /**
     * Stays -1 until setData sets it to 1; the adapter chooses the row layout from it.
     */
    public int mode = -1;

    public double latitude;

    public double longitude;

    public String address;

    public Display display = null;

    public Dialog dialog = null;

    public TextView cancelView;

    public TextView titleView;

    //构造
    public StationSelectDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    //构建对话框
    public StationSelectDialog build() {

        View defaultView = View.inflate(context, R.layout.station_select_dialog_layout, null);

        // The minimum width equals the display width, so the sheet spans the screen.
        defaultView.setMinimumWidth(display.getWidth());

        titleView = defaultView.findViewById(R.id.dialog_title);
        listView = defaultView.findViewById(R.id.list);

        cancelView = defaultView.findViewById(R.id.cancelView);
        cancelView.setOnClickListener(new DismissOnClickListener(this));


        //定义dialog
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(defaultView); //关联  dialog与view


        Window dialogWindow = dialog.getWindow(); //Window可以抽象地理解为一块画布，可以绘制所有的UI组件。
        // Anchored at the bottom-left with zero offsets, so the dialog sits flush against the
        // bottom edge.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; //新位置X坐标
        lp.y = 0; //新位置Y坐标

        dialogWindow.setAttributes(lp);

        return this;
    }

    /**
     * Alias for build.
     */
    public StationSelectDialog builder() { return build(); }

    //是否有标题及标题内容
    public StationSelectDialog setTitle(String title) {
        // The title view is shown only once a title is set.
        this.hasTitle = true;
        titleView.setVisibility(View.VISIBLE);

        titleView.setText(title);
        return this;
    }

    //是否可以关闭
    public StationSelectDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    //设置外部点击是否取消
    public StationSelectDialog setCanceledOnTouch(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Alias for setCanceledOnTouch.
     */
    public StationSelectDialog setCanceledOnTouchOutside(boolean cancel) { return setCanceledOnTouch(cancel); }

    //显示
    public void show() {
        // The list is filled on every show, so data set after build but before show is used.
        populate();
        dialog.show();

    }

    //填充列表
    public final void populate() {

        // With no stations, the list is left without an adapter or a click handler.
        if (stations == null || stations.size() <= 0) {
            return;
        }


        // Eight or more stations cap the list at half the display height, for example 960 px on a
        // 1920 px display; fewer rows keep the layout's own height.
        if (stations.size() >= 8) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
            params.height = this.display.getHeight() / 2;
            listView.setLayoutParams(params);
        }

        // A new adapter and a new click listener are attached on every show.
        StationAdapter adapter = new StationAdapter(context, itemLayout, stations);
        listView.setAdapter(adapter);


        // 添加点击事件

        listView.setOnItemClickListener(new StationItemClickListener(this));

    }


    //设置数据
    public StationSelectDialog setData(List<StationBean> stations,
                                       int layoutId, double lat, double lng, String address,
                                       StationSelectListener listener) {
        // The list is stored, not copied, so later changes to it show up on the next populate.
        this.stations = stations;
        this.itemLayout = layoutId;
        this.latitude = lat;
        this.longitude = lng;
        this.address = address;
        this.listener = listener;
        // Switches the rows to the centered, icon-free layout.
        this.mode = 1;

        return this;
    }

    /**
     * Alias for setData.
     */
    public StationSelectDialog setItems(List<StationBean> stations, int layoutId, double lat, double lng, String address, StationSelectListener listener) { return setData(stations, layoutId, lat, lng, address, listener); }

    //选择站点接口
    public interface StationSelectListener {
        void onStationSelected(StationBean station);
    }

    //选站点适配器继承于HelperListAdapter的StationBean
    private class StationAdapter extends HelperListAdapter<StationBean> {


        public StationAdapter(Context context, int layoutId, List<StationBean> stationList) {
            super(context, layoutId, stationList);
        }

        @Override
        public void convert(ViewHolderHelper helper, StationBean stationBean) {
            // Rows are bound only for a positive layoutId, which is inherited from
            // HelperListAdapter.
            if (layoutId != -1 && layoutId > 0) {
                TextView nameView = helper.getView(R.id.station_name);
                nameView.setText(stationBean.getStationName());

                // Mode -1 shows the right icon with left-aligned text; any other mode hides both
                // icons and centers the name.
                if (getMode(StationSelectDialog.this) == -1) {
                    helper.getView(R.id.lefticon).setVisibility(View.GONE);
                    helper.getView(R.id.righticon).setVisibility(View.VISIBLE);
                    nameView.setGravity(Gravity.LEFT);
                } else {
                    helper.getView(R.id.righticon).setVisibility(View.GONE);
                    helper.getView(R.id.lefticon).setVisibility(View.GONE);
                    helper.setGravity2(R.id.station_name, Gravity.CENTER);
                }

            }
        }
    }

    /**
     * Returns null until build has run.
     */
    public static Dialog getDialog(StationSelectDialog dialog) {
        return dialog.dialog;
    }

    public static StationSelectListener getListener(StationSelectDialog dialog) {
        return dialog.listener;
    }

    /**
     * Returns the raw list, so callers cast each element.
     */
    public static List getStations(StationSelectDialog dialog) {
        return dialog.stations;
    }

    public static int getMode(StationSelectDialog dialog) {
        return dialog.mode;
    }
    
}
