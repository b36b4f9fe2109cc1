/*
 * Shows the substation menu as a two-column grid inside a pull-to-refresh layout. loadData reads
 * the station and menu from the fragment arguments and builds grid items from the menu branch with
 * code 20030000. It then wires the adapter, click listeners and registry listeners, and calls
 * loadStationData. loadStationData runs StationLoader on an I/O thread and delivers the result to
 * StationLoadObserver on the main thread. Taps are routed by item name to the energy screens, and
 * a popup from the title opens project-property screens. Helper classes in the same package reach
 * the fragment's state through the static accessors.
 */
package app.home.operation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import app.adapter.ItemActionListener;
import app.adapter.MainMenuLiteAdapter;
import app.common.text.ListenerRegistry;
import app.config.StationManager;
import app.ui.callback.BaseStationFragment;
import app.service.support.PopupCallback;
import app.device.rx.DialogFactoryImpl;
import app.util.DateUtils;

import com.acmenxd.recyclerview.adapter.AdapterUtils;
import com.acmenxd.recyclerview.decoration.GridLayoutDecoration;
import com.acmenxd.recyclerview.listener.AddItemListener;
import com.acmenxd.recyclerview.wrapper.LoadMoreWrapper;
import com.lcodecore.tkrefreshlayout.Footer.FooterView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.ProgressWheelView;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.commonwrapper.layoutmanager.RVAvoidBugGridLayoutManager;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.ProjectBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.MenuBean;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.ui.MainActivity;
import com.nortavo.eva.ui.elecmanager.ElecHousekeeperActivity;
import com.nortavo.eva.ui.elecmanager.ElecOverviewActivity;
import com.nortavo.eva.ui.elecmanager.LoadAnalysisActivity;
import com.nortavo.eva.ui.elecmanager.PowerSupplyActivity;
import com.nortavo.eva.ui.user.ProjectPropertyActivity;
import com.nortavo.eva.widget.FixedRecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 变电站
 */
public class StationHomeFragment extends BaseStationFragment implements View.OnClickListener, PopupCallback, ItemActionListener, BaseActivity.ButtonClickListener {

     /**
      * The application context is assigned in loadData and stays null until then, so every method
      * that reads it needs loadData to have run first.
      */
     public Context context = null;

     /**
      * Taken from the StationBean argument, or from StationManager when that argument is missing.
      */
     public StationBean station = null;

     public FixedRecyclerView recyclerView = null;

     /**
      * buildItems clears and refills this same list instance, which is the one passed to the
      * adapter.
      */
     public List<MainFragmentBean> items = new ArrayList<>();

    public MainMenuLiteAdapter adapter = null;

    /**
     * Set to the host activity in onAttach. The interface declares no methods, so the cast only
     * checks the host's type.
     */
    public OnCallUserNameListener userNameListener = null;

    public LoadMoreWrapper loadMoreWrapper = null;

    public TwinklingRefreshLayout refreshLayout = null;

    /**
     * Menu tree from the MenuBean argument. When it is null, buildItems produces no grid items.
     */
    public MenuBean menu = null;

    public interface OnCallUserNameListener {
    }

    public StationHomeFragment() {
    }

    // 供同包的回调类访问
    public static void reloadData(StationHomeFragment fragment) {
        // This goes through the network check, so a reload while offline only shows a toast and
        // ends the refresh animation.
        fragment.loadStationData();
    }

    /**
     * Returns the live list, not a copy, so callers that change it affect what the adapter shows.
     */
    public static List<MainFragmentBean> getItems(StationHomeFragment fragment) {
        return fragment.items;
    }

    public static Context getAppContext(StationHomeFragment fragment) {
        return fragment.context;
    }

    public static void stopRefreshing(StationHomeFragment fragment) {
        // Safe to call before loadData because finishRefreshing checks refreshLayout for null.
        fragment.finishRefreshing();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The attach fails at once with a ClassCastException naming the activity if the host
            // does not implement OnCallUserNameListener.
            this.userNameListener = (OnCallUserNameListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnCallUserNameListener");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_station_home;
    }

    @Override
    public void loadData() {
        // Every view and listener is set up here, so the station data is first requested only
        // after this method runs.
        context = EApplication.getInstance().getApplicationContext();
        // 获取参数
        Bundle bundle = getArguments();
        if (null != bundle) {
            station = (StationBean) bundle.getSerializable("StationBean");
            menu = (MenuBean) bundle.getSerializable("MenuBean");
        }
        // A missing StationBean argument falls back to the currently selected station.
        if (null == station) {
            station = StationManager.getInstance().getStation();
        }
        recyclerView = (FixedRecyclerView) findViewById(R.id.station_home_recycler_view);
        // 设置网格布局管理器
        LinearLayoutManager linearLayoutManager = new RVAvoidBugGridLayoutManager(context, 2);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // 设置Item装饰器
        GridLayoutDecoration gridLayoutDecoration = new GridLayoutDecoration(context, 2,
                (int) context.getResources().getDimension(R.dimen.x6), true);
        recyclerView.addItemDecoration(gridLayoutDecoration);
        // 1、设置刷新布局监听器
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refresh_layout_station_home);
        // 2、设置头部View
        final ProgressWheelView progressWheelView = new ProgressWheelView(context);
        progressWheelView.setRootViewBackground(context.getResources().getColor(R.color.color_ffffff));
        progressWheelView.setLoadingType(1);
        progressWheelView.setTextViewTime(DateUtils.currentDateTime());
        // The header shows the current time when the view is built. StationRefreshListener can
        // then update it on each pull.
        refreshLayout.setHeaderView(progressWheelView);
        // 3、设置底部View
        FooterView footerView = new FooterView(context);
        // The footer is attached first and styled afterwards, through the same object reference.
        refreshLayout.setBottomView(footerView);
        footerView.setRootViewBackground(context.getResources().getColor(R.color.color_ffffff));
        footerView.setRootViewInvisible(-1);
        // 4、其他设置
        refreshLayout.setMaxHeadHeight(180.0F);
        refreshLayout.setMaxBottomHeight(150.0F);
        refreshLayout.setEnableOverScroll(false);
        // Pull-down refreshes are handled by StationRefreshListener, which holds this fragment.
        refreshLayout.setOnRefreshListener(new StationRefreshListener(this));
        // 5、构造数据源
        buildItems(0);
        // 6、构建适配器
        adapter = new MainMenuLiteAdapter(context, recyclerView, R.layout.uih_adapter_main_fragment_multi_layout_item, items, 1);
        // The load-more wrapper, not the raw adapter, is set on the RecyclerView, so refreshes go
        // through the wrapper; notifyAdapterChanged passes it for that reason.
        loadMoreWrapper = new LoadMoreWrapper(recyclerView, adapter, new StationLoadMoreListener(this));
        loadMoreWrapper.setRefreshBefore(1);
        recyclerView.setAdapter(loadMoreWrapper);

        // 7、Item的点击事件
        new AddItemListener(recyclerView, new StationItemListener(this));

        // 8、设置按钮事件监听器.
        ((MainActivity) getActivity()).setButtonClickListener(this);
        // 9、注册数据监听器
        registerUpdateListener();
        // Both listeners are set on the ListenerRegistry singleton before the first load starts.
        registerStatusListener();
        // 10、加载设备数据
        loadStationData();
    }

    /**
     * 加载设备数据
     */
    public final void loadStationData() {
        // 没有检测到网络
        if (((MainActivity) getActivity()).showNetworkErrorIfOffline()) {
            ((MainActivity) getActivity()).showToast(context.getString(R.string.no_network_connection), "");
            // Ends the pull-down animation so the header does not stay open when offline. When
            // online, this method starts the Observable chain and does not end the animation
            // itself.
            finishRefreshing();
            return;
        }
        // 创建一个Observable对象并订阅它
        Observable.create(new StationLoader(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StationLoadObserver(this));

    }

    /**
     * 注册数据监听器.
     */
    public final void registerStatusListener() {
        // Each call creates a new StationDataListener bound to this fragment.
        ListenerRegistry.getInstance().setDataListener(new StationDataListener(this));
    }

    /**
     * 注册变电站刷新更新监听器.
     */
    public final void registerUpdateListener() {
        // Each call creates a new StationUpdateListener bound to this fragment.
        ListenerRegistry.getInstance().setUpdateListener(new StationUpdateListener(this));
    }

    /**
     * 弹出窗口
     *
     * @param context    上下文
     * @param popoWindow 窗口
     * @param viewId     控件Id
     */
    @Override
    public void onPopupAction(Context context, PopupWindow popoWindow, int viewId) {
        // 关闭窗口
        if (null != popoWindow && popoWindow.isShowing()) {
            // The popup is dismissed first, whichever view was tapped, including views that lead
            // nowhere.
            popoWindow.dismiss();
        }
        // 跳到下一个Activity
        switch (viewId) {
            case R.id.remote_control_item_content:
            // Both popup entries open ProjectPropertyActivity. FunctionType 12 for control
            // permission and 11 for remote control is the only difference.
            case R.id.control_permission_item_content: {
                Intent intent = new Intent();
                intent.setClass(context, ProjectPropertyActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("FunctionType", viewId == R.id.control_permission_item_content ?
                        12 : 11);
                // An empty ProjectBean is sent, with all three fields empty strings.
                intent.putExtra("ProjectBean", new ProjectBean("", "", ""));
                intent.putExtra("isMainActivity", true);
                // This starts from the context the popup passes in, with NEW_TASK set in case that
                // is not an activity.
                context.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 点击事件
     *
     * @param v 控件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_layout: {
                RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
                // This fragment is passed as the PopupCallback, so taps inside the popup come back
                // to onPopupAction.
                new DialogFactoryImpl().createPopupWindow(getActivity(), R.layout.uih_popupwindow_remote_control_layout, titleLayout, this);
                break;
            }
            default:
                break;
        }
    }

    /**
     * @param action     发送的事件
     * @param itemView   item视图
     * @param position   item位置
     * @param itemData   item数据
     */
    @Override
    public <T> void onItemAction(int action, View itemView, int position, T itemData) {
        // null
        if (null == itemData) {
            ((MainActivity) getActivity()).showToast(context.getString(R.string.data_loading_failed), "");
            return;
        }
        // 非界面所需的数据
        if (!(itemData instanceof MainFragmentBean)) {
            ((MainActivity) getActivity()).showToast(context.getString(R.string.data_loading_failed), "");
            // Only MainFragmentBean items can be routed; any other type gets the loading-failed
            // toast.
            return;
        }
        // 获取名称
        String itemDataName = ((MainFragmentBean) itemData).getName();
        if (TextUtils.isEmpty(itemDataName)) {
            ((MainActivity) getActivity()).showToast(context.getString(R.string.data_loading_failed), "");
            return;
        }
        // Routing compares the item's name with entries 0 to 3 of the main_grid_view_for_operation
        // string array. It therefore depends on the menu's nickName matching those strings
        // exactly, and a name that matches none does nothing. The array is read again for each
        // comparison.
        if (itemDataName.equals(context.getResources().getStringArray(R.array.main_grid_view_for_operation)[0])) {
            // 电能概览
            ((MainActivity) getActivity()).startTargetActivity(ElecOverviewActivity.class);
        } else if (itemDataName.equals(context.getResources().getStringArray(R.array.main_grid_view_for_operation)[1])) {
            // 电能质量
            ((MainActivity) getActivity()).startTargetActivity(PowerSupplyActivity.class);
        } else if (itemDataName.equals(context.getResources().getStringArray(R.array.main_grid_view_for_operation)[2])) {
            // 负荷分析
            ((MainActivity) getActivity()).startTargetActivity(LoadAnalysisActivity.class);
        } else if (itemDataName.equals(context.getResources().getStringArray(R.array.main_grid_view_for_operation)[3])) {
            // 电能管家
            Intent intent = new Intent(context, ElecHousekeeperActivity.class);
            intent.putExtra("NoteType", 9);
            // 设置Action常量
            intent.setAction("android.ontech.schemeurl.message.housekeeper.activity");
            intent.setData(Uri.parse("ontech://angtai.uri.message.housekeeper.activity?action=1"));
            // NEW_TASK is required because context is the application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * 按钮点击事件的处理
     */
    @Override
    public void onButtonClick(int buttonControl) {
        // 刷新界面
        notifyAdapterChanged();
    }

    /**
     * 构造数据源
     */
    public final void buildItems(int messageCount) {
        // 清空数据源
        if (null != items && items.size() > 0) {
            // The list is cleared in place so the adapter keeps the same instance.
            items.clear();
        }
        // 构造数据源
        List<MenuBean.Child> children = new ArrayList<>();
        // Only the root with code 20030000 supplies children. If several roots have that code, the
        // last one wins, and a matching root with a null second list yields no items.
        List<MenuBean> roots = menu == null ? null : menu.root;
        int menusize = roots == null ? 0 : roots.size();
        if (menusize > 0) {
            for (MenuBean bean : roots) {
                if (null == bean) {
                    continue;
                }
                if (bean.code == 20030000) {
                    children = bean.second;
                }
            }
        }
        // With no matching root, children stays an empty list, so the grid ends up empty.
        menusize = children == null ? 0 : children.size();
        if (menusize > 0) {
            for (MenuBean.Child child : children) {
                if (null == child) {
                    continue;
                }
                long code = child.code;
                long enable = child.enable;
                long parent = child.parent;
                String nickName = child.nickName;
                // A child becomes a grid item only with parent 20030000 and enable 1 and one of
                // the six known codes; all other children are dropped. Items keep the menu's
                // order. Only codes 20030500 and 20030600 carry messageCount as their badge, and
                // the other four always start at 0.
                if (code == 20030100 && parent == 20030000 && enable == 1) {
                    // 电能概览
                    items.add(new MainFragmentBean(code, nickName,
                            R.drawable.button_elec_overview, R.drawable.button_background_drawable, 0));
                } else if (code == 20030200 && parent == 20030000 && enable == 1) {
                    // 电能质量
                    items.add(new MainFragmentBean(code, nickName,
                            R.drawable.button_power_supply, R.drawable.button_background_drawable, 0));
                } else if (code == 20030300 && parent == 20030000 && enable == 1) {
                    // 负荷分析
                    items.add(new MainFragmentBean(code, nickName,
                            R.drawable.button_load_analysis, R.drawable.button_background_drawable, 0));
                } else if (code == 20030400 && parent == 20030000 && enable == 1) {
                    // 电能管家
                    items.add(new MainFragmentBean(code, nickName,
                            R.drawable.button_elec_housekeeper, R.drawable.button_background_drawable, 0));
                } else if (code == 20030500 && parent == 20030000 && enable == 1) {
                    // 自动对表
                    items.add(new MainFragmentBean(code, nickName,
                            R.drawable.button_auto_meter, R.drawable.button_background_drawable, messageCount));
                } else if (code == 20030600 && parent == 20030000 && enable == 1) {
                    // 远程查询
                    items.add(new MainFragmentBean(code, nickName,
                            R.drawable.button_remote_predict, R.drawable.button_background_drawable, messageCount));
                }
            }
        }
    }

    /**
     * 刷新适配器
     */
    public void notifyAdapterChanged() {
        // 通知数据更新.
        AdapterUtils.notifyDataSetChanged(recyclerView, loadMoreWrapper);
    }

    /**
     * 刷新完成，关闭动画
     */
    public final void finishRefreshing() {
        // The null check lets this run before loadData has set refreshLayout.
        if (null != refreshLayout) {
            refreshLayout.finishRefreshing();
        }
    }

}
