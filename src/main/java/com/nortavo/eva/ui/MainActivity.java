/*
 * Hosts the main tabbed screen, setting it up from the StationBean and MenuBean carried by the
 * launch intent. The menu's child list decides the tab labels and which tab opens first: with no
 * entries, tab 4 is shown; otherwise the first enabled tab among monitor, operation and board is
 * opened. Tabs with no enabled entry are passed to setSelectedTab. A language listener is
 * registered on the event bus in initData and removed in onDestroy. The back key uses a two-second
 * double-press rule before exiting the app.
 */
package com.nortavo.eva.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.data.cache.ElectricBeanManager;
import app.service.support.BaseBroadcastReceiver;
import app.service.support.bus.EventBus;
import app.service.support.bus.EventBus;
import app.config.StationManager;
import app.ui.callback.LanguageChangeListener;
import app.home.operation.StationHomeFragment;
import app.home.operation.StationTypeFragment;
import app.home.operation.UserFragment;
import app.util.PreferenceUtil;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.MenuBean;
import com.nortavo.eva.widget.ButtonGroup;

import java.util.List;

import mivania.libdialog.dialog.EProgressDialog;

public class MainActivity extends BaseActivity implements UserFragment.UserNameListener,
        StationTypeFragment.OnCallTypeSelectedListener,
        StationHomeFragment.OnCallUserNameListener {

    /**
     * Starting at 2000 ms makes the first back press always show the hint, since the current time
     * in milliseconds is far more than 4000.
     */
    public long lastBackTime = 2000;

    public EProgressDialog progressDialog = null;

    /**
     * Registered by setTabClickListener in initData and unregistered in onDestroy.
     */
    public BaseBroadcastReceiver languageListener = new LanguageChangeListener(this);

    public int counter = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        this.getApplicationContext();

        Intent intent = getIntent();
        StationBean node = (StationBean) intent.getSerializableExtra("StationBean");
        MenuBean menu = (MenuBean) intent.getSerializableExtra("MenuBean");

        this.getStationBean();

        this.setHostActivity(this, true);
        if(node == null) {
            StationManager.getInstance().getStation();
        }

        // A null menu or a null child list both count as zero entries.
        List<MenuBean> menuChildren = menu == null ? null : menu.root;
        int menuSize = menuChildren == null ? 0 : menuChildren.size();
        // With no menu entries, tabs 1 to 3 go through setSelectedTab and tab 4 is selected and
        // its fragment shown.
        if(menuSize == 0) {
            this.setSelectedTab(1);
            this.setSelectedTab(2);
            this.setSelectedTab(3);

            this.buttonGroup.selectButton(4);

            this.buttonGroup.setSelectionPosition(4);
            super.switchFragment(4, -1);
        } else {
            ButtonGroup buttonGroup = this.buttonGroup;
            if (buttonGroup != null) {
                TextView tvNameFirst = buttonGroup.getTvNameFirst();
                TextView tvNameSecond = this.buttonGroup.getTvNameSecond();
                TextView tvNameThird = this.buttonGroup.getTvNameThird();
                TextView tvNameFourth = this.buttonGroup.getTvNameFourth();
                TextView tvNameFifth = this.buttonGroup.getTvNameFifth();

                if (tvNameFirst != null) {
                    // Each label is the nickname of the enabled entry with that code, or an empty
                    // string when there is none.
                    tvNameFirst.setText(String.valueOf(this.findMenuName(menuChildren, 20010000L)));
                }

                if (tvNameSecond != null) {
                    tvNameSecond.setText(String.valueOf(this.findMenuName(menuChildren, 20020000L)));
                }

                if (tvNameThird != null) {
                    tvNameThird.setText(String.valueOf(this.findMenuName(menuChildren, 20030000L)));
                }

                if (tvNameFourth != null) {
                    tvNameFourth.setText(String.valueOf(this.findMenuName(menuChildren, 20040000L)));
                }

                if (tvNameFifth != null) {
                    tvNameFifth.setText(String.valueOf(this.findMenuName(menuChildren, 20050000L)));
                }

            }

            // Only one fragment is opened, by priority monitor, operation, board; for example,
            // with only 20030000 enabled, button 2 and fragment 2 are chosen; with none of the
            // three enabled, no fragment is switched here.
            boolean hasMonitor = this.hasEnabledMenu(menuChildren, 20020000L);
            boolean hasOperation = this.hasEnabledMenu(menuChildren, 20030000L);
            boolean hasBoard = this.hasEnabledMenu(menuChildren, 20040000L);

            if(hasMonitor) {
                this.buttonGroup.selectButton(1);
                super.switchFragment(1, -1);
            } else if(hasOperation) {
                this.buttonGroup.selectButton(2);
                super.switchFragment(2, -1);
            } else if(hasBoard) {
                this.buttonGroup.selectButton(3);
                super.switchFragment(3, -1);
            }

            // Each of tabs 1 to 3 without an enabled entry is passed to setSelectedTab, whichever
            // tab was opened.
            if(!hasMonitor) {
                this.setSelectedTab(1);
            }

            if(!hasOperation) {
                this.setSelectedTab(2);
            }

            if(!hasBoard) {
                this.setSelectedTab(3);
            }

        }

        // The language listener is registered only after the tabs are set up.
        this.setTabClickListener(this.languageListener);

        progressDialog = new EProgressDialog(this, "", false, false);
    }

    @Override
    public StationBean getStationBean() {
        Intent intent = getIntent();
        return (StationBean) intent.getSerializableExtra("StationBean");
    }

    @Override
    public MenuBean getMenuBean() {
        Intent intent = getIntent();
        return (MenuBean) intent.getSerializableExtra("MenuBean");
    }

    /**
     * Scans from the front, skipping null entries, and returns true on the first entry whose code
     * matches and whose enable is exactly 1. The for-each needs a non-null list; it is only called
     * in the branch where the list has at least one element.
     */
    public final boolean hasEnabledMenu(List<MenuBean> menuList, long code) {
        boolean result = false;
        for(MenuBean menu : menuList) {
            if(menu == null) {
                continue;
            }

            long codeInner = menu.code;
            long enableInner = menu.enable;
            if(codeInner == code && enableInner == 1) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Uses the same match rule as hasEnabledMenu, but returns the nickname of the first match, or
     * an empty string when nothing matches.
     */
    public final String findMenuName(List<MenuBean> menuList, long code) {
        String result = "";
        for(MenuBean menu : menuList) {
            if(menu == null) {
                continue;
            }
            long codeInner = menu.code;
            long enableInner = menu.enable;
            if(codeInner == code && enableInner == 1) {
                result = menu.nickName;
                break;
            }
        }
        return result;
    }

    // A second back press within two seconds exits the app.
    public final void showExitHint() {
        // If the last press was more than 2000 ms ago, the hint is shown and the time is stored;
        // for example, presses at t and t+1500 ms exit the app, while presses at t and t+2500 ms
        // show the hint twice.
        if (System.currentTimeMillis() - this.lastBackTime > 2000L) {
            String msg = EApplication.getInstance().getString(R.string.msg_exit_info);
            this.showToast(msg, "");
            this.lastBackTime = System.currentTimeMillis();
        } else {
            EApplication.getInstance().exitApp();
        }

    }

    public final void dismissProgress() {
        if(this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        this.showExitHint();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same receiver instance that initData registered.
        this.unregisterLanguageListener(this.languageListener);
        ElectricBeanManager.getInstance(this.getApplicationContext()).releaseInstance();
        this.dismissProgress();
    }

    @Override
    public void onUserNameChanged(String userName) {
        // The stored preference is cast to Boolean; a null result ends the method, and the name is
        // posted only when the mode is true.
        Boolean bMode = (Boolean) PreferenceUtil.get(EApplication.getInstance(), "main_fragment_mode", false, "");
        if(bMode == null) {
            return;
        }
        if (bMode) {
            Bundle bd = new Bundle();
            bd.putString("ontech.smart.cloud.system.username", userName);
            EventBus.getInstance().post("ontech.smart.cloud.system.username", bd);
        }
    }

    public void unregisterLanguageListener(BaseBroadcastReceiver receiver) {
        EventBus.getInstance().unregister("ontech.smart.cloud.system.language", receiver);
    }

    public void setTabClickListener(BaseBroadcastReceiver receiver) {
        // Registers the receiver under the language key, the same key that
        // unregisterLanguageListener removes it from.
        EventBus.getInstance().register("ontech.smart.cloud.system.language", receiver);
    }

    @Override
    public void onTypeSelected(int type) {
        // Type 0 closes this activity; any other type is ignored.
        if(type == 0) {
            this.finish();
        }
    }

}
