/*
 * Handles the menu response on the main page. On every path it dismisses the progress dialog, and
 * on a null or failed result it shows a toast. On success it rebuilds the activity's fragment list
 * and bottom tab bar from the menu's root entries. Three menu codes decide which of the operation,
 * main and safety tabs are shown; home is always first in the list and user always last. Each
 * success path empties and replaces the list, installs a new FragmentSwitcher over it in the
 * realtabcontent container and calls updateTabs. This list order is the one
 * BottomTabSelectionListener relies on when it looks up fragments by position.
 */
package app.alarm.realtime;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.main.home.MainFragment;
import app.ui.main.home.OperationFragment;
import app.ui.main.home.MainHomeFragment;
import app.ui.main.home.SafetyFragment;
import app.ui.main.home.UserFragment;
import app.ui.tabs.FragmentSwitcher;
import app.util.LogUtil;
import app.base.observer.BaseObserver;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.MenuBean;
import com.nortavo.eva.ui.main.MainPageActivity;

import java.util.ArrayList;
import java.util.List;

public class MenuResponseCallback extends BaseObserver<MenuBean>
{
    public final MainPageActivity activity;
    public final Context context;

    public MenuResponseCallback(MainPageActivity activity, Context context)
    {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(MenuBean bean)
    {
        // While the activity is finishing, only the progress dialog is cleared. No toast is shown
        // and no views are looked up on a closing screen.
        if(activity.isFinishing())
        {
            activity.dismissProgress();
            return;
        }

        // A null bean gets the generic request-error toast and returns here, before bean.result is
        // read.
        if(bean == null)
        {
            String msg = context.getString(R.string.request_error);
            activity.showToast(msg, "");
            activity.dismissProgress();

            return;
        }

        // Declared outside the branches because the log line at the end prints it after both
        // failure and success.
        int result = bean.result;
        if(result != 0)
        {
            activity.dismissProgress();
            // The server's desc is appended to the response-failed prefix. The tab bar and
            // fragment list keep their previous state.
            activity.showToast(activity.getString(R.string.response_failed) + bean.desc, "");
        }
        else
        {
            activity.dismissProgress();

            //加载主页与底部导航栏
            Bundle args = new Bundle();
            // One Bundle is shared by every fragment given arguments below. Each of them gets the
            // same lazy-load flag, station, menu bean and bottom bar height.
            args.putBoolean("intent_boolean_lazyLoad", true);
            args.putSerializable("StationBean", activity.getStationBean());
            args.putSerializable("MenuBean", bean);
            args.putInt("BottomMenuHeight",
                    MainPageActivity.getBottomBarHeight(activity));

            //底部导航栏不同菜单bar的按钮
            LinearLayout operationTab = activity.findViewById(R.id.tab_operation);
            LinearLayout mainTab = activity.findViewById(R.id.tab_main);
            LinearLayout safetyTab = activity.findViewById(R.id.tab_safety);

            // A null root list is treated as empty, so both give size 0 and take the
            // home-and-user-only path.
            List<MenuBean> list = bean == null ? null : bean.root;
            int size = list == null ? 0 : list.size();
            if(size == 0)
            {
                operationTab.setVisibility(View.GONE);
                mainTab.setVisibility(View.GONE);
                safetyTab.setVisibility(View.GONE);

                // size is reused to count the old list. The old list is emptied before a fresh
                // ArrayList replaces it, so any other holder of the old list reference also sees
                // it empty.
                size = MainPageActivity.getFragments(activity) != null ?
                        MainPageActivity.getFragments(activity).size() : 0;
                if(size > 0)
                    MainPageActivity.getFragments(activity).clear();

                //添加主页与底部导航栏
                MainPageActivity.setFragments(activity, new ArrayList<Fragment>());
                // On this path only the user fragment is given args; the home fragment is added
                // without arguments.
                MainHomeFragment homeFragment = new MainHomeFragment();
                MainPageActivity.getFragments(activity).add(homeFragment);

                UserFragment userFragment = new UserFragment();
                userFragment.setArguments(args);
                MainPageActivity.getFragments(activity).add(userFragment);

                //底部导航栏适配器
                MainPageActivity.setTabAdapter(activity,
                        new FragmentSwitcher(activity, MainPageActivity.getFragments(activity),
                                R.id.realtabcontent));
                activity.updateTabs();
            }
            else
            {
                // Each flag says whether the menu list enables the code of its tab: operation, main
                // or safety.
                boolean operationEnabled = MainPageActivity.checkMenuEnabled(activity, list, 20020000L);
                boolean mainEnabled = MainPageActivity.checkMenuEnabled(activity, list, 20030000L);
                boolean safetyEnabled = MainPageActivity.checkMenuEnabled(activity, list, 20040000L);

                // All five fragments are created up front, but only those added to the list in the
                // switch below are used.
                OperationFragment operationFragment = new OperationFragment();
                MainFragment mainFragment = new MainFragment();
                MainHomeFragment homeFragment = new MainHomeFragment();
                SafetyFragment safetyFragment = new SafetyFragment();
                UserFragment userFragment = new UserFragment();
                // The user fragment gets args here, and again when it is added in every case
                // below.
                userFragment.setArguments(args);

                // flag holds the number of enabled optional tabs, from 0 to 3, and selects the
                // switch case. The visibility is set in the branches below, and the fragment list
                // is built in the switch.
                int flag;
                if(operationEnabled && mainEnabled && safetyEnabled)
                {
                    operationTab.setVisibility(View.VISIBLE);
                    mainTab.setVisibility(View.VISIBLE);
                    safetyTab.setVisibility(View.VISIBLE);
                    flag = 3;
                }
                else if((operationEnabled && mainEnabled) || (operationEnabled && safetyEnabled) || (mainEnabled && safetyEnabled))
                {
                    //未启用的第一个
                    if(!operationEnabled)
                    {
                        operationTab.setVisibility(View.GONE);
                        mainTab.setVisibility(View.VISIBLE);
                        safetyTab.setVisibility(View.VISIBLE);
                    }
                    else if(!mainEnabled)
                    {
                        operationTab.setVisibility(View.VISIBLE);
                        mainTab.setVisibility(View.GONE);
                        safetyTab.setVisibility(View.VISIBLE);
                    }
                    else if(!safetyEnabled)
                    {
                        operationTab.setVisibility(View.VISIBLE);
                        mainTab.setVisibility(View.VISIBLE);
                        safetyTab.setVisibility(View.GONE);
                    }
                    flag = 2;
                }
                else if(operationEnabled || mainEnabled || safetyEnabled)
                {
                    // Exactly one is enabled here, so the final else means only safety.
                    if(operationEnabled)
                    {
                        operationTab.setVisibility(View.VISIBLE);
                        mainTab.setVisibility(View.GONE);
                        safetyTab.setVisibility(View.GONE);
                    }
                    else if(mainEnabled)
                    {
                        operationTab.setVisibility(View.GONE);
                        mainTab.setVisibility(View.VISIBLE);
                        safetyTab.setVisibility(View.GONE);
                    }
                    else
                    {
                        operationTab.setVisibility(View.GONE);
                        mainTab.setVisibility(View.GONE);
                        safetyTab.setVisibility(View.VISIBLE);
                    }
                    flag = 1;
                }
                else
                {
                    // With none enabled, all three optional tabs are hidden and case 0 builds a
                    // list of home and user only.
                    operationTab.setVisibility(View.GONE);
                    mainTab.setVisibility(View.GONE);
                    safetyTab.setVisibility(View.GONE);
                    flag = 0;
                }

                // Every case builds the list as home, then the enabled fragments in the order
                // operation, main, safety, then user. BottomTabSelectionListener looks fragments
                // up by this position. For example, operation and safety enabled give home,
                // operation, safety and user at positions 0 to 3.
                switch(flag)
                {
                    case 0://没有tab时
                        // Each case empties the old list and installs a new one before adding
                        // fragments, so a second menu response replaces the tabs rather than
                        // appending to them.
                        size = MainPageActivity.getFragments(activity) != null ?
                                MainPageActivity.getFragments(activity).size() : 0;
                        if(size > 0)
                            MainPageActivity.getFragments(activity).clear();
                        //添加主页与底部导航栏
                        MainPageActivity.setFragments(activity, new ArrayList<Fragment>());

                        // In this switch, home is given the shared args in every case, unlike on
                        // the empty-menu path above.
                        homeFragment.setArguments(args);
                        MainPageActivity.getFragments(activity).add(homeFragment);
                        MainPageActivity.getFragments(activity).add(userFragment);

                        //底部导航栏适配器
                        MainPageActivity.setTabAdapter(activity, new FragmentSwitcher(activity,
                                MainPageActivity.getFragments(activity), R.id.realtabcontent));
                        activity.updateTabs();
                        break;
                    case 3://有三个tab时
                        size = MainPageActivity.getFragments(activity) != null ?
                                MainPageActivity.getFragments(activity).size() : 0;
                        if(size > 0)
                            MainPageActivity.getFragments(activity).clear();
                        //添加主页与底部导航栏
                        MainPageActivity.setFragments(activity, new ArrayList<Fragment>());

                        homeFragment.setArguments(args);
                        MainPageActivity.getFragments(activity).add(homeFragment);

                        // Case 3 gives five positions: home 0, operation 1, main 2, safety 3 and
                        // user 4.
                        operationFragment.setArguments(args);
                        MainPageActivity.getFragments(activity).add(operationFragment);
                        mainFragment.setArguments(args);
                        MainPageActivity.getFragments(activity).add(mainFragment);
                        safetyFragment.setArguments(args);
                        MainPageActivity.getFragments(activity).add(safetyFragment);

                        userFragment.setArguments(args);
                        MainPageActivity.getFragments(activity).add(userFragment);

                        //底部导航栏适配器
                        MainPageActivity.setTabAdapter(activity, new FragmentSwitcher(activity,
                                MainPageActivity.getFragments(activity), R.id.realtabcontent));
                        activity.updateTabs();
                        break;
                    case 2://有两个tab时
                        // Flag 2 means exactly two flags are true, so exactly one of these three
                        // branches runs and the list always has four entries.
                        if(operationEnabled && mainEnabled)
                        {
                            size = MainPageActivity.getFragments(activity) != null ?
                                    MainPageActivity.getFragments(activity).size() : 0;
                            if(size > 0)
                                MainPageActivity.getFragments(activity).clear();

                            //添加主页与底部导航栏
                            MainPageActivity.setFragments(activity, new ArrayList<Fragment>());

                            homeFragment.setArguments(args);
                            MainPageActivity.getFragments(activity).add(homeFragment);

                            operationFragment.setArguments(args);
                            MainPageActivity.getFragments(activity).add(operationFragment);
                            mainFragment.setArguments(args);
                            MainPageActivity.getFragments(activity).add(mainFragment);

                            userFragment.setArguments(args);
                            MainPageActivity.getFragments(activity).add(userFragment);
                        }
                        else if(operationEnabled && safetyEnabled)
                        {
                            size = MainPageActivity.getFragments(activity) != null ?
                                    MainPageActivity.getFragments(activity).size() : 0;
                            if(size > 0)
                                MainPageActivity.getFragments(activity).clear();

                            //添加主页与底部导航栏
                            MainPageActivity.setFragments(activity, new ArrayList<Fragment>());

                            homeFragment.setArguments(args);
                            MainPageActivity.getFragments(activity).add(homeFragment);

                            operationFragment.setArguments(args);
                            MainPageActivity.getFragments(activity).add(operationFragment);
                            safetyFragment.setArguments(args);
                            MainPageActivity.getFragments(activity).add(safetyFragment);

                            userFragment.setArguments(args);
                            MainPageActivity.getFragments(activity).add(userFragment);
                        }
                        else if(mainEnabled && safetyEnabled)
                        {
                            size = MainPageActivity.getFragments(activity) != null ?
                                    MainPageActivity.getFragments(activity).size() : 0;
                            if(size > 0)
                                MainPageActivity.getFragments(activity).clear();

                            //添加主页与底部导航栏
                            MainPageActivity.setFragments(activity, new ArrayList<Fragment>());

                            homeFragment.setArguments(args);
                            MainPageActivity.getFragments(activity).add(homeFragment);

                            mainFragment.setArguments(args);
                            MainPageActivity.getFragments(activity).add(mainFragment);
                            safetyFragment.setArguments(args);
                            MainPageActivity.getFragments(activity).add(safetyFragment);

                            userFragment.setArguments(args);
                            MainPageActivity.getFragments(activity).add(userFragment);
                        }

                        //底部导航栏适配器
                        MainPageActivity.setTabAdapter(activity, new FragmentSwitcher(activity,
                                MainPageActivity.getFragments(activity), R.id.realtabcontent));
                        activity.updateTabs();
                        break;
                    case 1://有一个tab时
                        // Flag 1 means exactly one flag is true, so exactly one branch runs and
                        // builds three entries: home, that page, then user.
                        if(operationEnabled)
                        {
                            size = MainPageActivity.getFragments(activity) != null ?
                                    MainPageActivity.getFragments(activity).size() : 0;
                            if(size > 0)
                                MainPageActivity.getFragments(activity).clear();
                            //添加主页与底部导航栏
                            MainPageActivity.setFragments(activity, new ArrayList<Fragment>());

                            homeFragment.setArguments(args);
                            MainPageActivity.getFragments(activity).add(homeFragment);
                            operationFragment.setArguments(args);
                            MainPageActivity.getFragments(activity).add(operationFragment);

                            userFragment.setArguments(args);
                            MainPageActivity.getFragments(activity).add(userFragment);
                        }
                        else if(mainEnabled)
                        {
                            size = MainPageActivity.getFragments(activity) != null ?
                                    MainPageActivity.getFragments(activity).size() : 0;
                            if(size > 0)
                                MainPageActivity.getFragments(activity).clear();
                            //添加主页与底部导航栏
                            MainPageActivity.setFragments(activity, new ArrayList<Fragment>());

                            homeFragment.setArguments(args);
                            MainPageActivity.getFragments(activity).add(homeFragment);
                            mainFragment.setArguments(args);
                            MainPageActivity.getFragments(activity).add(mainFragment);

                            userFragment.setArguments(args);
                            MainPageActivity.getFragments(activity).add(userFragment);
                        }
                        else if(safetyEnabled)
                        {
                            size = MainPageActivity.getFragments(activity) != null ?
                                    MainPageActivity.getFragments(activity).size() : 0;
                            if(size > 0)
                                MainPageActivity.getFragments(activity).clear();
                            //添加主页与底部导航栏
                            MainPageActivity.setFragments(activity, new ArrayList<Fragment>());

                            homeFragment.setArguments(args);
                            MainPageActivity.getFragments(activity).add(homeFragment);
                            safetyFragment.setArguments(args);
                            MainPageActivity.getFragments(activity).add(safetyFragment);

                            userFragment.setArguments(args);
                            MainPageActivity.getFragments(activity).add(userFragment);
                        }

                        //底部导航栏适配器
                        MainPageActivity.setTabAdapter(activity, new FragmentSwitcher(activity,
                                MainPageActivity.getFragments(activity), R.id.realtabcontent));
                        activity.updateTabs();
                        break;
                }
            }
        }

        // Logged after both failure and success; the finishing and null-bean paths return before
        // reaching this line.
        LogUtil.logInfo(LogUtil.callerTag(), "--获取用户信息的结果-->result=" + result);
    }
}
