/*
 * Shows the home menu grid for one station: loadData reads the station and menu from the
 * arguments, builds entries from the enabled children of root menu code 20030000, and wires a
 * two-column grid, pull-to-refresh, a load-more wrapper, item clicks and two registry listeners.
 * The message count is fetched by StationLoader on an io thread and handed to MessageCountCallback
 * on the main thread, and refresh ends through stopRefresh. Helper classes reach the public fields
 * and static accessors to read the list, context and view state they share with this fragment.
 * Taps are matched by display name, and popup choices open project or station screens.
 */
package app.ui.main.home;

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
import app.data.parse.ProjectTreeParser;
import app.config.StationManager;
import app.service.support.PopupCallback;
import app.device.rx.DialogFactoryImpl;
import app.ui.callback.BaseStationFragment;
import app.util.DateUtils;

import com.acmenxd.recyclerview.adapter.AdapterUtils;
import com.acmenxd.recyclerview.decoration.GridLayoutDecoration;
import com.acmenxd.recyclerview.listener.AddItemListener;
import com.acmenxd.recyclerview.wrapper.LoadMoreWrapper;
import com.lcodecore.tkrefreshlayout.Footer.FooterView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.ProgressWheelView;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.commonwrapper.layoutmanager.RVAvoidBugGridLayoutManager;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.ProjectBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.MenuBean;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.ui.elecmanager.ElecHousekeeperActivity;
import com.nortavo.eva.ui.elecmanager.ElecOverviewActivity;
import com.nortavo.eva.ui.elecmanager.LoadAnalysisActivity;
import com.nortavo.eva.ui.elecmanager.PowerSupplyActivity;
import com.nortavo.eva.ui.main.MainPageActivity;
import com.nortavo.eva.ui.user.ProjectPropertyActivity;
import com.nortavo.eva.ui.user.StationPropertyActivity;
import com.nortavo.eva.widget.FixedRecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;

public class MainFragment extends BaseStationFragment implements View.OnClickListener, PopupCallback, ItemActionListener, BaseActivity.ButtonClickListener {
    /**
     * Set to the application context in loadData and null before it, so methods that use it must
     * run after loadData.
     */
    public Context context = null;
    public StationBean station = null;
    public FixedRecyclerView recyclerView = null;
    /**
     * buildBeans clears and refills this same instance instead of assigning a new list, so the
     * reference passed to the adapter stays the one that is filled.
     */
    public List<MainFragmentBean> beans = new ArrayList<>();
    public MainMenuLiteAdapter adapter = null;
    public MainPageCallback callback = null;
    public LoadMoreWrapper loadMoreWrapper = null;
    public TwinklingRefreshLayout refreshLayout = null;
    public MenuBean menu = null;

    /**
     * Static accessors let helper classes in this package reach the fragment; reload only asks for
     * the message count again.
     */
    public static void requestMessageCount(MainFragment fragment) { fragment.loadMessageCount(); }
    public static void reload(MainFragment fragment) { requestMessageCount(fragment); }
    public static List getBeans(MainFragment fragment) { return fragment.beans; }
    public static Context getContext(MainFragment fragment) { return fragment.context; }
    public static void finishRefresh(MainFragment fragment) { fragment.stopRefresh(); }

    @Override public int getLayoutId() { return R.layout.fragment_main_menu; }

    /**
     * Each call registers a new wrapper around this fragment with the shared registry.
     */
    public final void registerPlaceholderListener() { ListenerRegistry.getInstance().setDataListener(new PlaceholderListener(this)); }
    public final void registerMessageListener() { ListenerRegistry.getInstance().setErrorListener(new MessageListener(this)); }
    public final void loadMessageCount() {
        // When the activity reports being offline, a toast is shown and the pull-to-refresh
        // spinner is stopped, so the request is skipped without leaving the header spinning.
        if (((MainPageActivity) getActivity()).showNetworkErrorIfOffline()) {
            ((MainPageActivity) getActivity()).showToast(context.getString(R.string.network_invailable), "");
            stopRefresh();
        } else {
            // Work runs on the io scheduler and results come back on the main thread, so
            // MessageCountCallback can touch views.
            Observable.create(new StationLoader(this)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new MessageCountCallback(this));
        }
    }
    /**
     * The notification goes through the wrapper as well as the recycler view, since the wrapper is
     * what is set as the adapter.
     */
    public void refreshAdapter() { AdapterUtils.notifyDataSetChanged(recyclerView, loadMoreWrapper); }
    public final void stopRefresh() { if (refreshLayout != null) { refreshLayout.finishRefreshing(); } }
    /**
     * Only codes 20030500, 20030700 and 20030600 get messageCount; the rest get 0. Entries follow
     * the order of the menu children, not the order of the code checks.
     */
    public final void buildBeans(int messageCount) {
        if (beans != null && beans.size() > 0) { beans.clear(); }
        List<MenuBean.Child> children = new ArrayList<>();
        // Null-safe count: a null menu or a null root list both give 0, and nothing is built.
        int size = (menu == null ? null : menu.root) == null ? 0 : menu.root.size() ;
        // Scans the whole root list, so if several roots carry code 20030000 the last one's
        // children win; if none do, children stays empty and no entries are made.
        if (size > 0) { for (MenuBean rootMenu : menu.root) { if (rootMenu == null) { continue; } if (rootMenu.code == 20030000L) { children = rootMenu.second; } } }
        // A matching root with null children is also treated as empty.
        size = children == null ? 0 : children.size();
        if (size > 0) {
            for (MenuBean.Child child : children) {
                if (child != null) {
                    long code = child.code;
                    long parent = child.parent;
                    long enable = child.enable;
                    String name = child.nickName;
                    // Each entry needs its own code, parent 20030000 and enable exactly 1. For
                    // example, a child with code 20030100 and enable 0 is skipped.
                    if (code == 20030100L && parent == 20030000L && enable == 1) { beans.add(new MainFragmentBean(code, name, R.drawable.fragment_main_electricity_situation, R.drawable.fragment_safety_item_bg4, 0)); }
                    else if (code == 20030200L && parent == 20030000L && enable == 1) { beans.add(new MainFragmentBean(code, name, R.drawable.fragment_main_power_supply, R.drawable.fragment_safety_item_bg4, 0)); }
                    else if (code == 20030300L && parent == 20030000L && enable == 1) { beans.add(new MainFragmentBean(code, name, R.drawable.fragment_main_load_analysis, R.drawable.fragment_safety_item_bg4, 0)); }
                    else if (code == 20030400L && parent == 20030000L && enable == 1) { beans.add(new MainFragmentBean(code, name, R.drawable.fragment_oper_power, R.drawable.fragment_safety_item_bg4, 0)); }
                    else if (code == 20030500L && parent == 20030000L && enable == 1) { beans.add(new MainFragmentBean(code, name, R.drawable.fragment_main_electricity_housekeeper, R.drawable.fragment_safety_item_bg4, messageCount)); }
                    else if (code == 20030700L && parent == 20030000L && enable == 1) { beans.add(new MainFragmentBean(code, name, R.drawable.fg_battery_analysis, R.drawable.fragment_safety_item_bg4, messageCount)); }
                    else if (code == 20030600L && parent == 20030000L && enable == 1) { beans.add(new MainFragmentBean(code, name, R.drawable.fg_nertwork_analysis, R.drawable.fragment_safety_item_bg4, messageCount)); }
                }
            }
        }
    }

    @Override
    public void loadData() {
        // 获取context信息
        context = EApplication.getInstance().getApplicationContext();
        // 获取站点信息
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Arguments take priority; the station falls back to the one held in memory below.
            station = (StationBean) bundle.getSerializable("StationBean");
            menu = (MenuBean) bundle.getSerializable("MenuBean");
        }
        // 如果上一级没有传递站点信息过来，则从内存中再取一次
        if (station == null) { station = StationManager.getInstance().getStation(); }

        recyclerView = (FixedRecyclerView) findViewById(R.id.recycler_view);
        // Two columns, laid out vertically.
        LinearLayoutManager gridLayoutManager = new RVAvoidBugGridLayoutManager(context, 2); //GridLayoutManager 网格布局管理器
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The decoration uses the same column count, 2, as the layout manager, so the spacing
        // lines up with the grid.
        recyclerView.addItemDecoration(new GridLayoutDecoration(context, 2, (int) context.getResources().getDimension(R.dimen.x6), true));

        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.main_refresh_layout);
        ProgressWheelView progressWheelView = new ProgressWheelView(context);
        progressWheelView.setRootViewBackground(context.getResources().getColor(R.color.color_ffffff));
        progressWheelView.setLoadingType(1);
        progressWheelView.setTextViewTime(DateUtils.currentDateTime());
        refreshLayout.setHeaderView(progressWheelView);
        FooterView footerView = new FooterView(context);
        refreshLayout.setBottomView(footerView);
        footerView.setRootViewBackground(context.getResources().getColor(R.color.color_ffffff));
        footerView.setRootViewInvisible(-1);
        refreshLayout.setMaxHeadHeight(180f);
        refreshLayout.setMaxBottomHeight(150f);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setOnRefreshListener(new PullRefreshListener2(this));

        // Entries are built with zero counts before the adapter is created, so the grid shows at
        // once; real counts arrive later through loadMessageCount.
        buildBeans(0);
        adapter = new MainMenuLiteAdapter(context, recyclerView, R.layout.item_main_menu, beans, 1);
        loadMoreWrapper = new LoadMoreWrapper(recyclerView, adapter, new LoadMoreCallback(this));
        loadMoreWrapper.setRefreshBefore(1);
        recyclerView.setAdapter(loadMoreWrapper);
        // The listener attaches itself to the recycler view; no reference is kept here.
        new AddItemListener(recyclerView, new ItemClickCallback2(this));

        // 注册监听
        ((MainPageActivity) getActivity()).setButtonClickListener(this);
        registerPlaceholderListener();
        registerMessageListener();
        // Runs last because an offline result calls stopRefresh, which relies on refreshLayout
        // having been set up above.
        loadMessageCount();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement MainPageCallback, or attaching fails with a
        // ClassCastException.
        try { callback = (MainPageCallback) activity; }
        catch (ClassCastException e) { throw new ClassCastException(activity.toString() + " must implement OnCallUserNameListener"); }
    }

    @Override
    public void onClick(View view) {
        // Only layout_back is handled: it opens a popup anchored to that layout with this fragment
        // as the callback, so the user's choice comes back through onPopupAction.
        switch (view.getId()) {
            case R.id.layout_back:
                RelativeLayout addLayout = (RelativeLayout) findViewById(R.id.layout_back);
                new DialogFactoryImpl().createPopupWindow(getActivity(), R.layout.fragment_main, addLayout, this);
                break;
            default: break;
        }
    }

    @Override
    public void onPopupAction(Context context, PopupWindow popupWindow, int value) {
        // The popup is closed before acting on any choice, including values that match no case.
        if (popupWindow != null && popupWindow.isShowing()) { popupWindow.dismiss(); }
        switch (value) {
            case R.id.popup_add_station_project:
            case R.id.popup_add_group_project:
                Intent intent0=new Intent();
                intent0.setClass(context, ProjectPropertyActivity.class);
                intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Both entries open the project screen; R.id.popup_add_group_project sends function type 12 and the
                // other sends 11.
                intent0.putExtra("FunctionType", (value == R.id.popup_add_group_project ? 12 : 11));
                // An empty ProjectBean is sent so the project screen starts with blank fields.
                intent0.putExtra("ProjectBean", new ProjectBean("","",""));
                intent0.putExtra("isMainPageActivity", true);
                context.startActivity(intent0);
                break;
            case R.id.popup_add_station:
                ProjectBean bean = ProjectTreeParser.getInstance().getCurrentProject();
                // Creating a station needs a current project with a non-empty ID; without one, a
                // toast is shown and nothing starts.
                if (bean == null || TextUtils.isEmpty(bean.getProjectID())) { ((MainPageActivity) getActivity()).showToast("当前没有项目,请先创建项目,才可以创建站点!", ""); return; }
                StationBean station = new StationBean();
                // A new station with an empty ID is sent with FunctionType 7, together with the
                // current project.
                station.setStationID("");
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("FunctionType", 7);
                intent.putExtra("ProjectBean", bean);
                intent.putExtra("StationBean", station);
                intent.setClass(context, StationPropertyActivity.class);
                context.startActivity(intent);
                break;
            default: break;
        }
    }

    @Override
    public <T> void onItemAction(int what, View view, int position, T data) {
        // A null item or an item of the wrong type shows the read-failure toast and stops.
        if (data == null) { ((MainPageActivity) getActivity()).showToast(context.getString(R.string.read_data_fail), ""); return; }
        if (!(data instanceof MainFragmentBean)) { ((MainPageActivity) getActivity()).showToast(context.getString(R.string.read_data_fail), ""); return; }
        String name = ((MainFragmentBean) data).getName();
        if (TextUtils.isEmpty(name)) { ((MainPageActivity) getActivity()).showToast(context.getString(R.string.read_data_fail), ""); return; }
        // Entries are matched by name against the first four items of the main_activity_title
        // array, loaded again for each comparison; a name that matches none of them does nothing.
        if (name.equals(context.getResources().getStringArray(R.array.main_activity_title)[0])) {
            ((MainPageActivity) getActivity()).startTargetActivity(ElecOverviewActivity.class);
        } else if (name.equals(context.getResources().getStringArray(R.array.main_activity_title)[1])) {
            ((MainPageActivity) getActivity()).startTargetActivity(PowerSupplyActivity.class);
        } else if (name.equals(context.getResources().getStringArray(R.array.main_activity_title)[2])) {
            ((MainPageActivity) getActivity()).startTargetActivity(LoadAnalysisActivity.class);
        } else if (name.equals(context.getResources().getStringArray(R.array.main_activity_title)[3])) {
            Intent intent = new Intent(context, ElecHousekeeperActivity.class);
            // NoteType 9 is passed to the housekeeper screen along with an action and data URI;
            // the explicit class picks the screen.
            intent.putExtra("NoteType", 9);
            intent.setAction("android.ontech.schemeurl.message.housekeeper.activity");
            intent.setData(Uri.parse("ontech://angtai.uri.message.housekeeper.activity?action=1"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    public void onButtonClick(int what) {
        // Any button click from the activity just redraws the list, whatever the value of what.
        refreshAdapter();
    }

    /**
     * The interface declares no methods; onAttach only checks that the host activity implements
     * it.
     */
    public interface MainPageCallback {}
}
