/*
 * Shows the user tab: a nickname and avatar header, menu-driven rows for strategy, check and
 * auxiliary notes, and entries for profile, settings, about and logout. The view is built lazily
 * in onCreateViewLazy, which registers the fragment with MainActivity as item-select listener;
 * user data is loaded on the first selection from UserDataManager, with a network fetch when
 * nothing is stored. Logout goes through a confirm dialog whose onCancel callback clears caches
 * and starts two Rx chains, one sending the server request and one opening the login screen after
 * 1.5 s. Static accessors let same-package helpers reach private state.
 */
package app.home.operation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.ItemEventListener;
import app.config.AppConstants;
import app.config.StationManager;
import app.config.UserInfo;
import app.data.cache.UserDataManager;
import app.action.xa.CallbackRegistry;
import app.service.support.CancelCallback;
import app.service.support.DialogFactory;
import app.service.support.BaseBroadcastReceiver;
import app.service.support.bus.EventBus;
import app.device.rx.DialogFactoryImpl;
import app.util.LogUtil;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.UserBean;
import com.nortavo.eva.entity.json.MenuBean;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.ui.MainActivity;
import com.nortavo.eva.ui.user.AboutActivity;
import com.nortavo.eva.ui.user.NoteActivity;
import com.nortavo.eva.ui.user.SystemSettingActivity;
import com.nortavo.eva.ui.user.UserInfoActivity;
import com.nortavo.eva.widget.shapeimageview.CircularImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mivania.libdialog.dialog.EProgressDialog;

/**
 * Acts as its own click, item-select, dialog-cancel and item-event listener; the host activity
 * must implement UserNameListener or onAttach throws.
 */
public class UserFragment extends BaseFragment2 implements BaseActivity.ItemSelectListener, View.OnClickListener, CancelCallback, ItemEventListener {
    /**
     * Application context set in initViews; the click handlers and data loads that use it assume
     * the lazy view has been built.
     */
    private Context context; // 上下文

    /**
     * The host activity, cast in onAttach; it receives the nickname on each onResumeLazy.
     */
    private UserNameListener listener = null;

    /**
     * True once loadUserInfo has run; reset in onDestroyViewLazy so a recreated view loads again
     * on the next selection.
     */
    private boolean dataLoaded = false;

    public interface UserNameListener {

        public void onUserNameChanged(String userName);
    }

    /**
     * Bound only in loadUserInfo, so it stays null until the first selection; every writer checks
     * it for null.
     */
    private TextView petNameView = null; // 昵称

    private CircularImageView avatarView = null; // 头像视图

    /**
     * Last stored user; the header receiver may fill it when it is still null.
     */
    private UserBean userBean = null;

    /**
     * Created in initViews; show and dismiss do nothing while it is null.
     */
    private EProgressDialog progressDialog = null;

    private MenuBean menuBean = null;

    /**
     * Registered on both header keys in onCreateViewLazy and unregistered in onDestroyViewLazy.
     */
    private BaseBroadcastReceiver headerReceiver = new UserHeaderReceiver(this);

    // 供同包的回调类访问
    public static void hideProgress(UserFragment fragment) {
        fragment.dismissProgress();
    }

    public static void callHideProgress(UserFragment fragment) { hideProgress(fragment); }

    public static UserBean getUserBean(UserFragment fragment) {
        return fragment.userBean;
    }

    public static TextView getPetNameView(UserFragment fragment) {
        return fragment.petNameView;
    }

    public static CircularImageView getAvatarView(UserFragment fragment) {
        return fragment.avatarView;
    }

    public static Context getContext(UserFragment fragment) {
        return fragment.context;
    }

    /**
     * Returns the value passed in, so a caller can assign and use it in one expression.
     */
    public static UserBean setUserBean(UserFragment fragment, UserBean userBean) {
        fragment.userBean = userBean;
        return userBean;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast fails unless the host implements UserNameListener, and the rethrown
            // exception names the host in its message.
            listener = (UserNameListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnCallUserNameListener");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_user_tab_back: //返回
                MainActivity mainActivity = (MainActivity) getActivity();
                if (null != mainActivity) {
                    mainActivity.finish();
                }
                break;
            case R.id.rl_user_rootview: //个人信息
                ((MainActivity) getActivity()).startTargetActivity(UserInfoActivity.class);
                break;
            case R.id.rl_user_set: //系统设置
                ((MainActivity) getActivity()).startTargetActivity(SystemSettingActivity.class);
                break;
            // Check and auxiliary rows share one intent and differ only in noteType: 1 for check,
            // 7 for auxiliary; strategy below uses 3.
            case R.id.rl_user_check:
            case R.id.rl_user_auxiliary:
                final Intent intent = new Intent();
                // The application context is not an activity, so starting an activity from it
                // needs FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(context, NoteActivity.class);
                if (view.getId() == R.id.rl_user_check) {
                    intent.putExtra("noteType", 1);
                } else {
                    intent.putExtra("noteType", 7);
                }
                context.startActivity(intent);
                break;
            case R.id.rl_user_strategy: //策略
                final Intent intentNote = new Intent();
                intentNote.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentNote.setClass(context, NoteActivity.class);
                intentNote.putExtra("noteType", 3);
                context.startActivity(intentNote);
                break;
            case R.id.rl_user_about: //关于
                final Intent updateIntent = new Intent(context, AboutActivity.class);
                updateIntent.setAction("android.ontech.schemeurl.check.update.activity");
                updateIntent.setData(Uri.parse("ontech://angtai.uri.checkforupdate.activity?action=1"));
                updateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Started through the fragment rather than the application context, with action
                // and data set alongside the explicit class.
                startActivity(updateIntent);
                break;
            case R.id.rl_user_logout: //登出
                final DialogFactory dialogFactory = new DialogFactoryImpl();
                String buttonText = context.getString(R.string.user_change_hint);
                // Passes this fragment as the CancelCallback, so the logout work runs in onCancel
                // when the dialog calls back, not here.
                dialogFactory.showDialog(getActivity(), true, true, context.getString(R.string.dialog_confirm), "", true,
                        context.getString(R.string.user_change), buttonText, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Any setup exception is caught and printed, so a failure leaves the remaining steps,
        // including receiver registration, undone instead of crashing.
        try {
            setContentView(R.layout.fragment_user_layout);
            final MainActivity activity = (MainActivity) getActivity();
            //MainActivity通过ItemSelectListener通知选中的页面
            activity.setItemSelectListener(this);
            initViews();
            registerReceiver(headerReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Cleared so the next view loads user data again on its first selection.
        dataLoaded = false;
        if (null != headerReceiver) {
            unregisterReceiver(headerReceiver);
        }
        // Dismissed so a pending progress dialog is not left showing after the view is gone.
        dismissProgress();
    }


    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        //设置用户名，实质是昵称
        try {
            // Pushes the stored user's nickname to both the host listener and the name view; a
            // missing user or empty nickname gives an empty string.
            final UserDataManager userDataManager = UserDataManager.getInstance(context);
            String username = UserInfo.getInstance().getUserName();
            UserBean bean = userDataManager.findLastUser(username);
            String petName;
            if (null != listener) {
                petName = (null == bean || TextUtils.isEmpty(bean.getPetName())) ? "" : bean.getPetName();
                listener.onUserNameChanged(petName);
            }

            // Before the first selection the name view is still null, so only the listener is
            // updated.
            if (null != petNameView) {
                petName = (null == bean || TextUtils.isEmpty(bean.getPetName())) ? "" : bean.getPetName();
                petNameView.setText(petName);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        context = EApplication.getInstance().getApplicationContext();

        final Bundle arguments = getArguments();
        if (null != arguments) {
            // Without this argument menuBean stays null and all three note rows stay hidden.
            menuBean = (MenuBean) arguments.getSerializable("MenuBean");
        }

        RelativeLayout user_tab_back_layout = (RelativeLayout) findViewById(R.id.rl_user_tab_back); //返回
        RelativeLayout user_tab_right_ib = (RelativeLayout) findViewById(R.id.rl_user_tab_right);
        // The back and right header buttons are hidden, and back is given no click listener.
        user_tab_back_layout.setVisibility(View.INVISIBLE); //返回设置不可见
        user_tab_back_layout.setOnClickListener(null);
        user_tab_right_ib.setVisibility(View.INVISIBLE);

        /* 标题设置 */
        TextView user_tab_title_tv = (TextView) findViewById(R.id.tv_user_tab_title);
        user_tab_title_tv.setText(EApplication.getInstance().getResources().getString(R.string.tab_user));

        // 加载对话框
        progressDialog = new EProgressDialog(getActivity(), "", false, false);

        final PullToRefreshScrollView userLayout = (PullToRefreshScrollView) findViewById(R.id.sv_user_root_view);
        userLayout.getHeaderLayout().setBackgroundColor(context.getResources().getColor(R.color.actionbar_bg2));
        userLayout.getFooterLayout().setBackgroundColor(context.getResources().getColor(mivania.libdialog.R.color.color_d9d9d9));
        // Header and footer content is removed, leaving only their background colors on the
        // pull-to-refresh layout.
        userLayout.getHeaderLayout().removeAllViews();
        userLayout.getFooterLayout().removeAllViews();

        avatarView = (CircularImageView) findViewById(R.id.iv_user_avatar);

        final RelativeLayout userRootView = (RelativeLayout) findViewById(R.id.rl_user_rootview);
        userRootView.setOnClickListener(this);
        RelativeLayout userAboutRootView = (RelativeLayout) findViewById(R.id.rl_user_about_rootview);
        userAboutRootView.setOnClickListener(this);

        RelativeLayout userAboutView = (RelativeLayout) findViewById(R.id.rl_user_about);
        userAboutView.setOnClickListener(this);
        RelativeLayout userCheckView = (RelativeLayout) findViewById(R.id.rl_user_check);
        userCheckView.setOnClickListener(this);
        RelativeLayout userAuxiliaryView = (RelativeLayout) findViewById(R.id.rl_user_auxiliary);
        userAuxiliaryView.setOnClickListener(this);
        RelativeLayout userStrategyView = (RelativeLayout) findViewById(R.id.rl_user_strategy);
        userStrategyView.setOnClickListener(this);
        RelativeLayout userSettingView = (RelativeLayout) findViewById(R.id.rl_user_set);
        userSettingView.setOnClickListener(this);
        RelativeLayout userLogoutView = (RelativeLayout) findViewById(R.id.rl_user_logout);
        userLogoutView.setOnClickListener(this);

        List<MainFragmentBean> fragmentBeanList = new ArrayList<>();
        List<MenuBean.Child> childList = new ArrayList<>();
        // First pass: the root entry with code 20050000 supplies the child list; if several match
        // the last one wins, and if none matches the list stays empty.
        List<MenuBean> rootList = menuBean == null ? null : menuBean.root;
        int rootListSize = rootList == null ? 0 : rootList.size();
        //第一层循环是功能模块
        if (rootListSize > 0) {
            for (MenuBean entity : rootList) {
                if (entity != null) {
                    long root = entity.code;
                    if (root == 20050000L) {
                        childList = entity.second;
                    }
                }
            }
        }

        // The matching root may carry a null second list, so the size is guarded.
        int childListSize = childList == null ? 0 : childList.size();
        //第二层循环功能模块下的子项
        if (childListSize > 0) {
            for (MenuBean.Child entity : childList) {
                if (entity != null) {
                    long enable = entity.enable;
                    long root = entity.parent;
                    long child = entity.code;
                    String name = entity.nickName;
                    // Second pass keeps only enabled children (enable 1) under parent 20050000
                    // whose code is 20050100, 20050200 or 20050300, each with its own icon.
                    // Example: a child with code 20050200, parent 20050000, enable 1 and nickname
                    // Check adds a bean that later shows the check row titled Check; the same
                    // child with enable 0 is dropped.
                    if (child == 20050100L && root == 20050000L
                            && enable == 1L) {
                        fragmentBeanList.add(
                                new MainFragmentBean(
                                        child, name, R.drawable.ic_menu_main_home_strategy_normal, 0, 0));
                    } else if (child == 20050200L
                            && root == 20050000L
                            && enable == 1L) {
                        fragmentBeanList.add(
                                new MainFragmentBean(
                                        child, name, R.drawable.ic_menu_main_home_check_normal, 0, 0));
                    } else if (child == 20050300L
                            && root == 20050000L
                            && enable == 1L) {
                        fragmentBeanList.add(
                                new MainFragmentBean(
                                        child, name, R.drawable.ic_menu_main_home_auxiliary_normal, 0, 0));
                    }
                }
            }
        }

        View userStrategyLineView = findViewById(R.id.v_user_strategy_line);
        View userCheckLineView = findViewById(R.id.v_user_check_auxiliary_line);
        View userAuxiliaryLineView = findViewById(R.id.v_user_auxiliary_line);
        // Every row and divider starts hidden, and only the codes kept above turn them back on, so
        // a missing menu hides all three.
        userStrategyLineView.setVisibility(View.GONE);
        userCheckLineView.setVisibility(View.GONE);
        userAuxiliaryLineView.setVisibility(View.GONE);

        userStrategyView.setVisibility(View.GONE);
        userCheckView.setVisibility(View.GONE);
        userAuxiliaryView.setVisibility(View.GONE);

        final int size = fragmentBeanList.size();
        if (size > 0) {
            for (final MainFragmentBean bean : fragmentBeanList) {
                if (bean != null) {
                    long fragmentCode = bean.getCode();
                    String nickName = bean.getName();
                    // Titles come from the menu nickname; String.valueOf turns a null nickname
                    // into the text null.
                    if (fragmentCode == 20050100L) {
                        userStrategyView.setVisibility(View.VISIBLE);
                        userStrategyLineView.setVisibility(View.VISIBLE);
                        TextView userStrategyTextView = (TextView) findViewById(R.id.tv_user_strategy);
                        userStrategyTextView.setText(String.valueOf(nickName));
                    } else if (fragmentCode == 20050200L) {
                        userCheckView.setVisibility(View.VISIBLE);
                        userCheckLineView.setVisibility(View.VISIBLE);
                        TextView userCheckTextView = (TextView) findViewById(R.id.tv_user_check);
                        userCheckTextView.setText(String.valueOf(nickName));
                    } else if (fragmentCode == 20050300L) {
                        userAuxiliaryView.setVisibility(View.VISIBLE);
                        userAuxiliaryLineView.setVisibility(View.VISIBLE);
                        TextView userAuxiliaryTextView = (TextView) findViewById(R.id.tv_user_auxiliary);
                        userAuxiliaryTextView.setText(String.valueOf(nickName));
                    }
                }
            }
        }

        CallbackRegistry.register(this);
    }

    /**
     * 请求用户信息
     */
    private void fetchUserData() {
        // showProgress already skips when the host is gone, so the early return below leaves no
        // dialog showing.
        showProgress();
        Context context = getApplicationContext();

        if (getActivity() == null) {
            return;
        }

        // When offline, MainActivity reports the network error, a toast follows, and progress is
        // dismissed because no request is made.
        boolean networkError = ((MainActivity) getActivity()).showNetworkErrorIfOffline();

        if (networkError) {
            ((MainActivity) getActivity()).showToast(context.getString(R.string.network_error), "");
            dismissProgress();
        } else {
            // The fetcher runs on the io scheduler, errors are turned into a value by
            // UserInfoErrorMapper, and UserInfoCallback gets the result on the main thread.
            Observable.create(new UserInfoFetcher(this, context))
                    .onErrorReturn(new UserInfoErrorMapper(this, context))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UserInfoCallback(this, context));
        }
    }

    /**
     * 登出
     */
    private void logout() {
        // CacheInitTask runs on io, any error becomes -1100, the value is delayed 1500 ms, and
        // LogoutResultConsumer then opens the login screen and hides this progress on the main
        // thread.
        showProgress();
        Observable.create(new CacheInitTask(this))
                .onErrorReturn(new ErrorToCodeFunction(this))
                .delay(1500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LogoutResultConsumer(this));
    }

    /**
     * 显示等待
     */
    private void showProgress() {
        // Shown only while the host is attached and not finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (null != progressDialog) {
                progressDialog.show();
            }
        }
    }

    /**
     * 隐藏等待
     */
    private void dismissProgress() {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onItemSelected(int selectedPosition, Object obj) {
        LogUtil.logDebug(LogUtil.callerTag(), "UserFragment--选中的位置-->position=" + selectedPosition);
        // Only the first selection after view creation loads data; the position is just logged,
        // and later selections do nothing until the flag is reset.
        if (!dataLoaded) {
            loadUserInfo();
        }
    }

    @Override
    public void onCancel(Context context) {
        // Order: image cache, station cache, then the server logout request and the delayed local
        // logout; both chains are started here and run side by side.
        final MainActivity activity = ((MainActivity) getActivity());

        //清除图片缓存
        activity.clearImageCache();

        //清空缓存
        final StationManager cacheManager = StationManager.getInstance();
        cacheManager.clear();

        //请求退登
        requestLogout();

        logout();
    }

    @Override
    public <T> void onItemEvent(int selectedPosition, int requestCode, T obj) {
        // selectedPosition picks the event kind: 1 carries a Boolean auto-login flag that reloads
        // nickname and avatar from the stored user, 2 carries a new nickname String. Other
        // positions, null payloads and wrong types are ignored.
        Context context = getApplicationContext();

        if (selectedPosition == 1) { //选中事件
            if (null == obj) {
                return;
            }

            if (!(obj instanceof Boolean)) {
                return;
            }

            boolean autoLogin = (Boolean) obj;
            if (autoLogin) {
                try {
                    UserDataManager userDataManager = UserDataManager.getInstance(context);
                    String username = UserInfo.getInstance().getUserName();
                    UserBean userBean = userDataManager.findLastUser(username);
                    if (null != userBean) {
                        if (null != petNameView) {
                            petNameView.setText(userBean.getPetName());
                        }

                        // The avatar URL is the file base of the server setting followed by the stored user path.
                        String imageUrl = AppConstants.getFileManageUrl() + userBean.getUserPath();
                        if (getActivity() != null) {
                            final MainActivity activity = (MainActivity) getActivity();
                            activity.loadImage(imageUrl, avatarView);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (selectedPosition == 2) {
            //设置用户名，实质是昵称
            if (null == obj) {
                return;
            }
            if (!(obj instanceof String)) {
                return;
            }
            String userName = (String) obj;
            if (null != petNameView) {
                petNameView.setText(userName);
            }
        }
    }

    public void unregisterReceiver(BaseBroadcastReceiver receiver) {
        // Uses the same two keys as registerReceiver, removing the receiver from each.
        EventBus.getInstance().unregister("ontech.smart.cloud.system.user.header", receiver);
        EventBus.getInstance().unregister("ontech.smart.cloud.system.push.user.header", receiver);
    }

    public void registerReceiver(BaseBroadcastReceiver receiver) {
        // Two keys: a local header-change notice and a pushed header update; UserHeaderReceiver
        // tells them apart by key.
        EventBus.getInstance().register("ontech.smart.cloud.system.user.header", receiver);
        EventBus.getInstance().register("ontech.smart.cloud.system.push.user.header", receiver);
    }

    /**
     * 加载用户Bean对象
     */
    private void loadUserInfo() {
        // Set first, so further selections do not reload while a network fetch is still pending.
        dataLoaded = true;
        //设置头像
        UserDataManager userDataManager = UserDataManager.getInstance(context);
        String username = UserInfo.getInstance().getUserName();
        userBean = userDataManager.findLastUser(username);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印用户实体数据--->userBean=" + (userBean == null ? "" : userBean.toString()));
        // With no stored user a fetch starts, but the code below still fills the view, with an
        // empty nickname and the bare base URL.
        if (null == userBean) {
            fetchUserData();
        }

        petNameView = (TextView) findViewById(R.id.tv_user_name);
        //如果用户实体为空，设置空昵称
        petNameView.setText((null == userBean || TextUtils.isEmpty(userBean.getPetName())) ? "" : userBean.getPetName());

        String remoteUrl = AppConstants.getFileManageUrl();
        // The path is appended to the base with no separator added: base B and path p give B
        // followed by p.
        String imageUrl = remoteUrl + ((null == userBean) ? "" : userBean.getUserPath());
        LogUtil.logInfo(LogUtil.callerTag(), "--打印用户实体数据--->imageUrl=" + imageUrl);
        MainActivity activity = (MainActivity) getActivity();
        if (null != activity) {
            activity.loadCircleImage(imageUrl, avatarView, null);
        }
    }

    /**
     * 发送给中心
     */
    private void requestLogout() {

        // Uses the application context so the background work does not depend on the fragment's
        // host; LogoutSubscribe runs on io, errors become a -1112 result, and
        // LogoutResultSubscriber logs the reply on the main thread.
        final Context context = EApplication.getInstance().getApplicationContext();

        Observable logout = Observable.create(new LogoutSubscribe(this, context));

        logout.onErrorReturn(new ErrorToResultFunction(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LogoutResultSubscriber(this));
    }


}
