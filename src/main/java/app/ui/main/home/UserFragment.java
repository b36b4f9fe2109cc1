/*
 * Runs the user tab of the main page: it builds a pull-to-refresh list that one MenuAdapter fills
 * from menuBean, with the current UserBean attached to that menu. Local and remote loads run as
 * RxJava chains on the IO scheduler and deliver on the main thread to helper callbacks, which
 * reach back into this fragment through the static accessors at the end. The host activity must be
 * a MainPageActivity that implements OnUserNameListener, because onAttach and most handlers cast
 * to these types. Logout goes through a confirm dialog and then onCancel. Push messages become
 * system notifications on channel "1", keyed by message type. Storage permission is checked on
 * view creation and again from dialogs and item selection.
 */
package app.ui.main.home;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permissions;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.commonwrapper.vlayout.FixedVirtualLayoutManager;
import com.nortavo.eva.entity.PushMessageBean;
import com.nortavo.eva.entity.UserBean;
import com.nortavo.eva.entity.json.MenuBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.ui.HomeNewsActivity;
import com.nortavo.eva.ui.main.MainPageActivity;
import com.nortavo.eva.ui.user.AboutActivity;
import com.nortavo.eva.ui.user.NoteActivity;
import com.nortavo.eva.ui.user.SystemSettingActivity;
import com.nortavo.eva.ui.user.UserInfoActivity;
import com.nortavo.eva.widget.shapeimageview.CircularImageView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mivania.libdialog.dialog.EProgressDialog;

import app.adapter.ItemEventListener;
import app.home.energy.MenuAdapter;
import app.config.AppConstants;
import app.config.StationManager;
import app.config.UserInfo;
import app.data.cache.UserDataManager;
import app.common.text.ListenerRegistry;
import app.service.support.CancelCallback;
import app.service.support.ClickCallback;
import app.service.support.DialogFactory;
import app.service.support.BaseBroadcastReceiver;
import app.service.support.bus.EventBus;
import app.device.rx.DialogFactoryImpl;
import app.home.operation.BaseFragment2;
import app.action.xa.CallbackRegistry;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.PreferenceUtil;

/**
 * 【用户】界面
 */
public class UserFragment extends BaseFragment2 implements BaseActivity.ItemSelectListener, View.OnClickListener, CancelCallback, ItemEventListener, ClickCallback {

    /**
     * 进度加载框
     */
    public EProgressDialog progressDialog = null;

    /**
     * 推送消息时，弹出系统状态栏内容提醒的消息管理器
     */
    public NotificationManager notificationManager = null;
    /**
     * The last notification built by showPushNotification; each push replaces it before it is
     * posted.
     */
    public Notification notification = null;

    /**
     * 上拉下拉刷新的一个布局
     */
    public PtrFrameLayout refreshLayout = null;

    /**
     * 使用一个可右滑菜单的RecyclerView，内部使用VirtualLayout服务
     * 用与显示所有视图内容
     */
    public SwipeMenuRecyclerView recyclerView = null;
    /**
     * Created in initViews; refreshMenu and onItemEvent hand the updated menuBean to it so the
     * list redraws.
     */
    public MenuAdapter contentAdapter = null;

    /**
     * 界面使用的菜单
     */
    public MenuBean menuBean = null;
    /**
     * onItemEvent checks it for null before setting the pet name on it.
     */
    public TextView nickname = null;
    /**
     * 经本地SQL查询到的用户
     */
    public UserBean user = null;
    /**
     * 视图是否已经建立
     */
    public boolean viewReady = false;

    /**
     * 当前待处理工单的数量~
     */
    public int pendingCount = 0;

    /**
     * 未读反馈工单的数量
     */
    public int unreadCount = 0;

    /**
     * 当前已经推送过来的数量~
     */
    public int pushCount = 0;

    /**
     * 头像视图
     */
    public CircularImageView avatarView = null;

    /**
     * 管理存储权限的问题~
     */
    public boolean permissionGranted = false;

    /**
     * 用户头像广播监听器
     */
    public BaseBroadcastReceiver userHeaderListener = new UserHeaderReceiver(this);

    /**
     * 本地_弱引用_消息处理器
     */
    public FragmentHandler profileHandler = new FragmentHandler(this);

    /**
     * 持有界面弱引用的消息处理器
     */
    static class FragmentHandler extends Handler {

        /**
         * Held weakly so a pending message cannot keep a destroyed fragment in memory.
         */
        public WeakReference<UserFragment> fragmentRef;

        public FragmentHandler(UserFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // The referent may be cleared between messages, so each message checks it again before
            // any use.
            if (fragmentRef.get() == null) {
                return;
            }
            UserFragment profile = fragmentRef.get();
            // A detached fragment has no activity, so messages that arrive after detach are
            // dropped.
            if (profile == null || profile.isDetached()) {
                return;
            }

        }
    }

    /**
     * Fails fast with a ClassCastException if the host cannot receive name changes, because
     * onResumeLazy reports the nickname through this listener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (OnUserNameListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnCallUserNameListener");
        }
    }

    /**
     * Routes taps from the title bar and the menu items. When the fragment has no activity it only
     * closes the dialog and the refresh header, since every branch below needs a context or the
     * activity.
     */
    @Override
    public void onClick(View view) {
        MainPageActivity activity = (MainPageActivity) getActivity();
        if (activity == null) {
            dismissDialog();
            return;
        }
        Context context = activity.getApplicationContext();
        switch (view.getId()) {

            case R.id.home_bar_back:
                if (activity != null) {
                    activity.finish();
                }
                break;

            case R.id.home_records:
                ((MainPageActivity) getActivity()).openActivity(NoteActivity.class);
                break;

            // Both counters open the same record screen; noteType separates them, 1 for pending
            // orders and 7 for unread feedback, chosen from the tapped view's id.
            case R.id.home_pending_orders:
            case R.id.home_unread:
                // 跳转到记录界面，按点击的控件区分记录类型
                Intent noteIntent = new Intent();
                noteIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                noteIntent.setClass(context, NoteActivity.class);
                noteIntent.putExtra("noteType", view.getId() == R.id.home_pending_orders ? 1 : 7);
                context.startActivity(noteIntent);
                break;

            // The explicit component, a custom action and a data URI are all set, so AboutActivity
            // can tell from the query that it was opened to check for updates.
            case R.id.check_update:
                Intent intent = new Intent(context, AboutActivity.class);
                intent.setAction("android.ontech.schemeurl.check.update.activity");
                // 添加URI显示，跳转到相关界面
                intent.setData(Uri.parse("ontech://angtai.uri.checkforupdate.activity?action=1"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            // Asks for confirmation before logging out; this fragment is passed as the dialog
            // callback, and its onCancel runs the logout steps.
            case R.id.home_log_out:
                DialogFactory factory = new DialogFactoryImpl();
                String title = context.getString(R.string.logout_title);
                String extra = "";
                boolean showThirdButton = true;

                String positiveText = context.getString(R.string.logout);
                String negativeText = context.getString(R.string.confirm_cancel);
                factory.createConfirmDialog(getActivity(), true, true, title, extra, showThirdButton, positiveText, negativeText, this);
                break;

            case R.id.user_info:
                activity.openActivity(UserInfoActivity.class);
                break;

            case R.id.user_setting:
                activity.openActivity(SystemSettingActivity.class);
                break;

            default:
                break;
        }
    }

    /**
     * setContentView has to run before initViews, because initViews looks up every view by id. Any
     * exception is printed rather than rethrown, and the finally block always closes the dialog
     * and the refresh header; dismissDialog and completeRefresh check for null, so this also holds
     * when initViews failed early.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        try {
            // 设置前端的资源布局~
            setContentView(R.layout.tabfragment_template);
            ((MainPageActivity) getActivity()).setItemSelectListener(this);
            initViews();
            registerUserHeaderListener(userHeaderListener);
            checkStoragePermission();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dismissDialog();
        }
    }

    /**
     * Clears viewReady and removes the header receiver, which registerUserHeaderListener added in
     * onCreateViewLazy, so broadcasts stop once the view is gone.
     */
    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        viewReady = false;

        if (userHeaderListener != null) {
            unregisterUserHeaderListener(userHeaderListener);
        }

        dismissDialog();
    }

    /**
     * Reads the last saved user for the current login name and passes its pet name to the host, or
     * "" when there is no user or the name is empty. The local user shadows the field, so
     * this.user stays as it was.
     */
    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // 获取最新的信息
        try {
            Context context = this.getApplicationContext();
            UserBean user = UserDataManager.getInstance(context).findLastUser(UserInfo.getInstance().getUserName());
            if (listener != null) {
                String nickname = "";
                if (user != null && !TextUtils.isEmpty(user.getPetName())) {
                    nickname = user.getPetName();
                }
                listener.onUserNameChanged(nickname);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * 初始化各个控件的值~
     */
    public final void initViews() {
        // Sets up every view once per view creation. The menu comes from the "MenuBean" argument,
        // and the notification channel "1" created here is the one showPushNotification posts to
        // on Android O and later.
        Context context = getApplicationContext();
        Bundle arguments = getArguments();
        if (arguments != null)
            this.menuBean = (MenuBean) arguments.getSerializable("MenuBean");
        RelativeLayout llLeft = (RelativeLayout) findViewById(R.id.home_bar_back);
        RelativeLayout llRight = (RelativeLayout) findViewById(R.id.home_bar_right_view);

        llLeft.setVisibility(View.INVISIBLE);
        llLeft.setOnClickListener(null);
        llRight.setVisibility(View.INVISIBLE);

        TextView title = (TextView) findViewById(R.id.home_title);
        title.setText(EApplication.getInstance().getResources().getString(R.string.main_page_title));
        title.setText("");
        progressDialog = new EProgressDialog(getActivity(), "", false, false);

        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from Android O, and from then on a notification without a
            // matching channel is not shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                String name = context.getString(R.string.channel_user_tips);
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel("1", name, importance);

                notificationManager.createNotificationChannel(mChannel);
            }
        }
        if (notificationManager != null) {
            // Clears every notification this app has posted each time the view is built, including
            // push notifications from an earlier session.
            notificationManager.cancelAll();
        }
        // 建立一个可右划的RecyclerView，同时设置相关的样式~~
        recyclerView = (SwipeMenuRecyclerView) findViewById(R.id.recycler_menu_view);

        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        refreshLayout = (PtrFrameLayout) findViewById(R.id.refresh_layout);
        // The header needs a pull 1.6 times its height before it refreshes. After refresh it
        // closes in 500 ms and other positions in 200 ms. With pullToRefresh false, the refresh
        // starts when the finger is released.
        refreshLayout.setResistance(2.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.6f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        // 以下事件用于设置下拉刷新的头部
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        // The "last updated" time shown in the header is stored under this class and key, so it
        // persists across visits.
        header.setLastUpdateTimeRelateObject(UserFragment.class);
        header.setLastUpdateTimeKey("TestUserFragment");
        header.onUIReset(refreshLayout);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        // Refresh gestures are handled by MainPageRefreshHandler, which is given this fragment.
        refreshLayout.setPtrHandler(new MainPageRefreshHandler(this));
        findViewById(R.id.home_log_out).setOnClickListener(this);

        // 建立一个垂直加载的View，提供给【RecycleView】使用~
        FixedVirtualLayoutManager virtualLayoutManager = new FixedVirtualLayoutManager(context);
        recyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled views of view type 0 in a pool that belongs only to this list.
        viewPool.setMaxRecycledViews(0, 10);
        // 线性布局：内容~
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        contentAdapter = new MenuAdapter(context, linearLayoutHelper, 1, menuBean);
        contentAdapter.setListener(new MenuItemClickListener(this, context));
        List<DelegateAdapter.Adapter> adapters = new LinkedList<DelegateAdapter.Adapter>();
        adapters.add(contentAdapter);

        // DelegateAdapter joins the vlayout sub-adapters into one RecyclerView adapter; here the
        // list has only contentAdapter.
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);

        // 注册回调事件~
        CallbackRegistry.register(this);
        // Registration comes last, after contentAdapter exists, so callbacks that reach the
        // adapter through getContentAdapter find it set.
        registerEventListener();

    }

    /**
     * 加载本地SQL的用户数据：用于显示界面内容
     */
    public final void loadUser() {
        // refreshMenu runs before the activity checks, so the list shows the user already held
        // even when the load is then skipped.
        ensureActivityAlive();
        // The cached user shows at once; 2027 then refreshes it.
        refreshMenu();
        Context context = getApplicationContext();
        if (getActivity() == null) {
            dismissDialog();
            return;
        }
        // When the activity blocks requests, a message is shown and no query starts; dismissDialog
        // still stops the refresh spinner.
        if (((MainPageActivity) getActivity()).isRequestBlocked()) {
            ((MainPageActivity) getActivity()).showMessage(context.getString(R.string.title_dialog), "");
            dismissDialog();
            return;
        }
        // The chain delivers a value even when the local query fails: onErrorReturn turns the
        // error into a UserBean through ErrorToUserBeanMapper, and UserBeanCallback receives it on
        // the main thread.
        Observable.create(new UserInfoSubscriber(this, context))// 加载本地数据库当前用户信息
                .onErrorReturn(new ErrorToUserBeanMapper(this, context))// 本地SQL错误时处理
                .subscribeOn(Schedulers.io())// 非阻塞的IO,主线程调度~
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())// 在主线程执行
                .subscribe(new UserBeanCallback(this, context));// 订阅执行事件
    }

    public final void triggerLoadUser() { loadUser(); }

    /**
     * 加载远程数据源：包括 1、提交的工单状态 2、现在的用户状态数据<br>
     * 主要功能是提交一个信息和答复信息
     */
    public final void loadRemoteData() {
        // Follows the same guard pattern as loadUser, then fetches work-order counts on IO.
        // WorkOrderErrorMapper turns a failure into a normal value, so WorkOrderAmountObserver
        // always gets one result on the main thread.
        Context context = getApplicationContext();
        if (getActivity() == null) {
            dismissDialog();
            return;
        }
        if (((MainPageActivity) getActivity()).isRequestBlocked()) {
            ((MainPageActivity) getActivity()).showMessage(context.getString(R.string.title_dialog), "");
            dismissDialog();
            return;
        }
        Observable.create(new WorkOrderAmountSubscriber(this, context))
                .onErrorReturn(new WorkOrderErrorMapper(this, context))// 远程数据获取错误
                .subscribeOn(Schedulers.io())// 非阻塞的IO,主线程调度~
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())// 在主线程执行
                .subscribe(new WorkOrderAmountObserver(this, context));
    }

    public final void triggerRemoteLoad() { loadRemoteData(); }

    /**
     * 存储空间使用权限申请
     */
    public final void requestStoragePermission() {
        // Checks read and write external storage together and requests them if they are missing;
        // PermissionRequestListener receives the outcome with this fragment.
        Context context = this.getApplicationContext();
        SoulPermission mSoulPermission = SoulPermission.getInstance();
        mSoulPermission.checkAndRequestPermissions(
                Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                , new PermissionRequestListener(this, context));
    }

    public final void triggerAvatarLoad() { requestStoragePermission(); }

    /**
     * 注销时加载的内容模版，用户显示没有内容，或者返回错误的内容~
     */
    public final void loadDelayedData() {
        // Runs the local logout work on IO. onErrorReturn comes before delay, so a failure is
        // turned into a value first and is also held back 1.5 s before LogoutObserver gets it on
        // the main thread.
        ensureActivityAlive();
        Context context = this.getApplicationContext();
        Observable.create(new LocalLogoutSubscriber(this, context))
                .onErrorReturn(new LogoutErrorMapper(this))
                .delay(1500, TimeUnit.MILLISECONDS)// 延迟1.5秒
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())// 在主线程执行
                .subscribe(new LogoutObserver(this));
    }

    /**
     * 获取包括用户信息在内的路径信息
     *
     * @return 返回包括用户目录在内的服务器目录
     */
    public final String getUserDirectory() {
        // 当前用户上传头像的URL
        String fileUrl = AppConstants.getFileManageUrl();
        // Appends the user path directly to the base file URL, with no separator added. For
        // example, base "B/" and path "u1" give "B/u1", and with no user the result is just "B/".
        fileUrl += (user == null) ? "" : user.getUserPath();
        return fileUrl;
    }

    /**
     * 解析远程服务器上的用户头像记录
     */
    public final void loadAvatar() {
        // Uses the application context from EApplication, not from the fragment, so the chain does
        // not depend on the fragment's activity while it runs. Errors are mapped by
        // ResultErrorMapper and the result goes to LogoutCallback on the main thread.
        Context context = EApplication.getInstance().getApplicationContext();
        Observable.create(new LogoutSubscriber(this, context))
                .onErrorReturn(new ResultErrorMapper(this, context))
                .subscribeOn(Schedulers.io())// 非阻塞的IO,主线程调度~
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())// 在主线程执行
                .subscribe(new LogoutCallback(this));
    }

    /**
     * 用户名称变化的监听器
     */
    public OnUserNameListener listener = null;

    /**
     * 当前界面中用户发生变化时，会触发相应的事件~
     */
    public interface OnUserNameListener {
        /**
         * 当前用户发生变化时，会执行该函数~
         *
         * @param petName 用户的名称信息
         */
        void onUserNameChanged(String petName);
    }

    /**
     * 界面刷新完成后的动作执行逻辑~
     */
    public final void completeRefresh() {
        // Also called when initViews has not set up the layout yet, so the null check keeps early
        // calls from dismissDialog from failing.
        if (refreshLayout != null)
            refreshLayout.refreshComplete();
    }

    /**
     * 保证界面内容还在~
     */
    public final void ensureActivityAlive() {
        // 用户未创建或者已经结束了
        if (getActivity() == null || getActivity().isFinishing()) {
        }
    }

    /**
     * A stored true under the storage key skips the explanation and requests the permissions at
     * once. Otherwise, and when the value is missing, dialog 5001 explains the request and
     * ConfirmDialogListener handles the answer.
     */
    @SuppressWarnings("unchecked")
    public final void checkStoragePermission() {
        Context context = getApplicationContext();
        String cacheGranted = AppConstants.getPreferenceName();
        String key = "com.nortavo.eva.permissions.storage";
        // The preference defaults to false, so a first run always shows the explanation dialog.
        Boolean beCommit = (Boolean) PreferenceUtil.get(context, key, false, cacheGranted);
        if (beCommit != null && beCommit) {
            requestStoragePermission();
        } else {
            // 请求存储空间使用权限~
            new DialogFactoryImpl().createSimpleDialog(getActivity(), 5001,
                    true, false, context.getString(R.string.dialog_storage_permission)
                    , "", true,
                    context.getString(R.string.label_submit),
                    context.getString(R.string.label_cancel), null, new ConfirmDialogListener(this));
        }
    }
    public final void triggerStoragePermissionCheck() { checkStoragePermission(); }

    /**
     * 注销账号回调
     *
     * @param context
     */
    @Override
    public void onCancel(Context context) {
        // Logout order: the activity's onLogout, then clearing the StationManager singleton, then
        // the avatar chain, and last the delayed logout chain, whose result arrives about 1.5 s
        // later.
        MainPageActivity mainPageActivity = ((MainPageActivity) getActivity());
        mainPageActivity.onLogout();

        StationManager.getInstance().clear();
        // 清空上一个登陆用户的头像
        loadAvatar();
        loadDelayedData();
    }

    /**
     * Flag 1 with true reloads the stored user and pushes it to the nickname view, the menu and
     * the adapter. Flag 2 with a String renames the user held here. A null payload, a payload of
     * the wrong type, or any other flag is ignored.
     */
    @Override
    public <T> void onItemEvent(int flag, int code, T t) {
        Context context = getApplicationContext();
        switch (flag) {
            case 1:
                if (t == null) {
                    break;
                }
                if (!(t instanceof Boolean)) {
                    break;
                }
                // 更新App的头像名称
                Boolean isSwap = (Boolean) t;
                if (isSwap) {
                    try {
                        // A lookup that returns null leaves the current user and menu unchanged;
                        // exceptions from the lookup are printed and also leave them unchanged.
                        UserBean lastUser = UserDataManager.getInstance(context).findLastUser(UserInfo.getInstance().getUserName());
                        if (lastUser != null) {
                            if (nickname != null) {
                                nickname.setText(lastUser.getPetName());
                            }
                            this.user = lastUser;
                            if (this.menuBean != null) {
                                this.menuBean.mUserBean = this.user;
                            }
                            if (this.contentAdapter != null) {
                                this.contentAdapter.setMenu(this.menuBean);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
                break;
            case 2:
                /**
                 * 更新昵称~~~
                 */
                if (t == null) {
                    break;
                }
                if (!(t instanceof String)) {
                    break;
                }
                String newNickname = (String) t;
                // With no user loaded the new name is dropped, and the menu is still given the
                // null user below.
                if (user != null) {
                    user.setPetName(newNickname);
                }
                if (this.menuBean != null) {
                    this.menuBean.mUserBean = this.user;
                }
                if (this.contentAdapter != null) {
                    this.contentAdapter.setMenu(this.menuBean);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Must use the same two action names as registerUserHeaderListener, or the receiver stays
     * registered after the view is destroyed.
     */
    public void unregisterUserHeaderListener(BaseBroadcastReceiver receiver) {
        EventBus.getInstance().unregister("ontech.smart.cloud.system.user.header", receiver);
        EventBus.getInstance().unregister("ontech.smart.cloud.system.push.user.header", receiver);
    }

    /**
     * One receiver listens for both the direct header update and the pushed header update.
     */
    public void registerUserHeaderListener(BaseBroadcastReceiver receiver) {
        EventBus.getInstance().register("ontech.smart.cloud.system.user.header", receiver);
        EventBus.getInstance().register("ontech.smart.cloud.system.push.user.header", receiver);
    }

    /**
     * 设备注册监听事件
     */
    @SuppressWarnings(value = "unchecked")
    public final void registerEventListener() {
        // The application context is wrapped in a one-element array for MainPageDelayedCallback,
        // which is installed as the single load listener in ListenerRegistry.
        Context[] contexts = {getApplicationContext()};
        ListenerRegistry.getInstance().setLoadListener(new MainPageDelayedCallback(this, contexts));
    }

    /**
     * 处理刷新事件的逻辑，这里需要简单地刷新几条信息即可
     */
    public final void refreshMenu() {
        // Copies the current user into the menu and hands the menu back to the adapter. Before
        // initViews either may be null, and that step is then skipped.
        if (menuBean != null) {
            menuBean.mUserBean = user;
        }
        if (contentAdapter != null) {
            contentAdapter.setMenu(menuBean);
        }
    }

    public final void triggerRefreshMenu() { refreshMenu(); }

    /**
     * 接受来自于推送的广播消息
     *
     * @param flag   请注意，这些参数，用于后续的判定信息，不同的界面都需要做出变化
     * @param action 事件内容
     */
    @Override
    public void onItemSelected(int flag, Object action) {
        // Push code 1006 with a ResultJsonBean stores the news count on the user and redraws the
        // menu. Any other code, including 1006 with a null or mistyped payload, which breaks out
        // of its case, starts the storage permission check again.
        int pos = flag;
        LogUtil.logDebug(LogUtil.callerTag(), "UserFragment--选中的位置-->position=" + pos);

        switch (pos) {

            case 1006:
                if (action == null) {
                    break;
                }
                if (!(action instanceof ResultJsonBean)) {
                    break;
                }
                ResultJsonBean resultJsonBean = (ResultJsonBean) action;

                int newsNum = resultJsonBean.newsNum;
                LogUtil.logInfo(LogUtil.callerTag(), "-->接收到推送1006----->newsNum=" + newsNum);
                if (user != null) {
                    user.setNewsNum(newsNum);
                }
                refreshMenu();
                break;

            default:
                checkStoragePermission();
                break;
        }
    }

    /**
     * 推送消息处理
     *
     * @param pos    位置
     * @param action 处理事件
     *               1、收到【操作和工单结果】消息
     *               2、收到【系统反馈】消息
     */
    @SuppressWarnings("unchecked")
    public final <T> void handlePushMessage(int pos, T action) {

        // Only a PushMessageBean is handled; null and other types are ignored. The timestamp is
        // taken once, so the notification and the log share the same receive time.
        if (action instanceof PushMessageBean) {
            PushMessageBean msgBean = (PushMessageBean) action;
            String at = DateUtils.getCurrentTime();
            Context context = getApplicationContext();
            showPushNotification(context, pos, msgBean, at);
            logPushMessage(pos, msgBean);
        }
    }

    /**
     * 关闭进度加载框
     */
    public final void dismissDialog() {
        // Also ends the pull-to-refresh, so every early return that calls this method stops the
        // refresh animation too.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        completeRefresh();
    }

    public final void triggerDismissDialog() { dismissDialog(); }

    /**
     * 推送系统消息到系统通知栏
     *
     * @param index 通知消息的回调消息：<br>
     *              表现形式例如 告警、工单、系统反馈 其他的，说明是所有的都开启
     * @param bean  推送消息的父类，存储了推送的具体信息
     * @param at    收到推送的时间
     */
    public final synchronized void showPushNotification(Context context, int index, PushMessageBean bean, String at) {
        // Synchronized, so pushes arriving from several threads build and post one notification at
        // a time. Without an activity nothing is posted, because the builder, package name and
        // PendingIntent all use it.
        MainPageActivity activity = (MainPageActivity) getActivity();
        if (activity == null) {
            LogUtil.logInfo(LogUtil.callerTag(), "---the parent activity is abnormal---");
            return;
        }
        int pagerType = 2;
        String info = "";
        String title = context.getString(R.string.user_info_home_des);
        // Types 1 to 5 join the prefix, the label and the result text with no spaces. Types 6 and
        // 7 put spaces between them and add "!". Any other type leaves info empty and the default
        // title.
        switch (index) {
            case 1:
                info = context.getString(R.string.device_push_tip)
                        + context.getString(R.string.user_info_home_des)
                        + context.getString(R.string.button_operate_result);
                title = context.getString(R.string.user_info_home_des);
                break;
            case 2:
                info = context.getString(R.string.device_push_tip)
                        + context.getString(R.string.operation_str_warning)
                        + context.getString(R.string.button_operate_result);
                title = context.getString(R.string.operation_str_warning);
                break;
            case 3:
                info = context.getString(R.string.device_push_tip)
                        + context.getString(R.string.label_work)
                        + context.getString(R.string.button_operate_result);
                title = context.getString(R.string.label_work);
                break;
            case 4:
                info = context.getString(R.string.device_push_tip)
                        + context.getString(R.string.user_myinformation)
                        + context.getString(R.string.button_operate_result);
                title = context.getString(R.string.user_myinformation);
                break;
            case 5:
                info = context.getString(R.string.device_push_tip)
                        + context.getString(R.string.label_logCenter)
                        + context.getString(R.string.button_operate_result);
                title = context.getString(R.string.label_logCenter);
                break;
            case 6:
                String telecommanding = context.getString(R.string.label_telecontrol);
                info = context.getString(R.string.device_push_tip) + " " + telecommanding
                        + " " + context.getString(R.string.button_operate_result) + "!";
                title = telecommanding;
                break;
            case 7:
                String remote_measurement = context.getString(R.string.tab_remote_measurement);
                info = context.getString(R.string.device_push_tip) + " " + remote_measurement
                        + " " + context.getString(R.string.button_operate_result) + "!";
                title = remote_measurement;
                break;
            default:
                break;
        }
        long when = System.currentTimeMillis();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity)
                .setSmallIcon(R.mipmap.app_logo)
                .setContentTitle(info)
                .setContentText(String.valueOf(when));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("1");
        }
        notification = builder.build();

        // 读取首选项中记录的数据~~~
        String path = AppConstants.getPreferenceName();
        // Sound and vibration are added only when the stored notification switch is true; a
        // missing value counts as off.
        Boolean isAllow = (Boolean) PreferenceUtil.get(context, "nortavo_notificationEnable", false, path);
        if (isAllow != null && isAllow) {
            // 设定当收到操作和工单结果推送时，以下情况需要声音或震动
            notification.defaults |= Notification.DEFAULT_SOUND; //声音
            notification.defaults |= Notification.DEFAULT_VIBRATE; //震动
        }
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // This custom view replaces the standard content; a null bean shows an empty comment.
        RemoteViews contentView = new RemoteViews(activity.getPackageName(), R.layout.notify_view_customize_layout);
        contentView.setTextViewText(R.id.msg_title, title);
        contentView.setTextViewText(R.id.msg_content, bean == null ? "" : bean.getComment());
        contentView.setTextViewText(R.id.list_item_time, at);
        notification.contentView = contentView;
        // 设置 Intent 的参数，确保 Intent 的内容为最新
        Intent intent = new Intent();
        intent.putExtra("PushMessageBean", bean);
        intent.putExtra("PagerType", pagerType);
        // Category -1 tells the detail screen that no message bean came with the push.
        int category = -1;
        if (bean != null) {
            category = bean.getCategory();
        }
        intent.putExtra("Category", category);
        LogUtil.logInfo(LogUtil.callerTag(), "-->接收到推送1006--测试----->newsNum=" + -1 + "-->category=" + category + "-->isAllow=" + isAllow);
        // 设置点击通知栏跳转到一条推送详情页
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.setClass(context, HomeNewsActivity.class);

        // The request code is the message type, and FLAG_UPDATE_CURRENT overwrites the extras of
        // an earlier PendingIntent with the same code. Together with notify(index) below, a second
        // type-3 push replaces the first: one entry, carrying the newer comment and intent.
        notification.contentIntent = PendingIntent.getActivity(activity, index, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // 显示通知消息到系统通知栏
        if (notificationManager != null) {
            notificationManager.notify(index, notification);
        }

    }

    /**
     * 进行记录类操作
     *
     * @param index   消息的类型
     * @param message 推送消息的具体内容
     */
    public final void logPushMessage(int index, PushMessageBean message) {
        // Only logs the message type. A missing or finishing activity logs a warning instead and
        // closes the dialog and the refresh header.
        MainPageActivity activity = (MainPageActivity) getActivity();
        if (activity == null || activity.isFinishing()) {
            dismissDialog();
            LogUtil.logInfo(LogUtil.callerTag(), "---the parent activity is abnormal---");
            return;
        }

        LogUtil.logInfo(LogUtil.callerTag(), "------收到推送消息---->StationLocationOffLineActivity=-->messageType=" + index);
    }


    /**
     * 显示确认对话框
     *
     * @param whichButton 哪一个按钮会触发返回事件~
     * @param title       对话框的标题信息~
     * @param message     对话框的正文信息~
     * @param extend      另外的文本补充信息
     */
    @SuppressWarnings("unchecked")
    public final void showConfirmDialog(int whichButton, String title, String message, String extend) {
        // The alert has a single close button. This fragment is the callback, so the button's
        // whichButton value comes back through onClick2.
        Context context = getApplicationContext();
        String rightButtonMessage = context.getString(R.string.close);
        new DialogFactoryImpl().createAlertDialog(getActivity(), whichButton, true, true, title, message,
                true, rightButtonMessage, 3, extend, this);
    }

    public final void triggerShowDialog(int whichButton, String title, String message, String extend) { showConfirmDialog(whichButton, title, message, extend); }

    /**
     * 不同的用户点击按钮返回事件的逻辑~
     *
     * @param context     上下文
     * @param whichButton 哪一个按钮被点击
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onClick2(Context context, int whichButton) {
        // The progress dialog and the refresh header are closed first, whichever button was
        // pressed.
        Context appContext = getApplicationContext();
        LogUtil.logInfo(LogUtil.callerTag(), "--->dialogId=" + whichButton);
        dismissDialog();
        switch (whichButton) {
            // Button 101 repeats the stored-flag check from checkStoragePermission, but a negative
            // answer goes to RetryDialogListener instead of ConfirmDialogListener.
            case 101:
                Boolean isSwap = (Boolean) PreferenceUtil.get(appContext,
                        "com.nortavo.eva.permissions.storage", false, AppConstants.getPreferenceName());
                if (isSwap != null && isSwap) {
                    requestStoragePermission();
                } else {
                    // 请求存储空间使用权限~
                    new DialogFactoryImpl().createSimpleDialog(getActivity(), 5001,
                            true, false, appContext.getString(R.string.dialog_storage_permission)
                            , "", true,
                            appContext.getString(R.string.label_submit),
                            appContext.getString(R.string.label_cancel), null,
                            new RetryDialogListener(this));
                }

                break;
            // Button 102 opens the system settings page for this app, with a URI of the form
            // "package:<package name>", so the user can grant the permissions there.
            case 102:
                // 应用权限设置
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                startActivity(intent);
                break;
            default:
                break;

        }
    }

    /**
     * Static accessors used by the menu, permission and push callbacks.
     */
    public static MenuAdapter getContentAdapter(UserFragment f) { return f.contentAdapter; }
    /**
     * Plain field access with no checks; each call sees or changes the state of the instance it is
     * given.
     */
    public static MenuBean getMenuBean(UserFragment f) { return f.menuBean; }
    public static void setMenuBean(UserFragment f, MenuBean menuBean) { f.menuBean = menuBean; }
    public static UserBean getUserBean(UserFragment f) { return f.user; }
    public static void setUserBean(UserFragment f, UserBean user) { f.user = user; }
    public static CircularImageView getAvatarView(UserFragment f) { return f.avatarView; }
    public static void setAvatarView(UserFragment f, CircularImageView view) { f.avatarView = view; }
    public static boolean isPermissionGranted(UserFragment f) { return f.permissionGranted; }
    public static void setPermissionGranted(UserFragment f, boolean granted) { f.permissionGranted = granted; }
    public static void setViewReady(UserFragment f, boolean ready) { f.viewReady = ready; }
    public static int getUnreadCount(UserFragment f) { return f.unreadCount; }
    public static void setUnreadCount(UserFragment f, int count) { f.unreadCount = count; }
    public static void setPushCount(UserFragment f, int count) { f.pushCount = count; }
}
