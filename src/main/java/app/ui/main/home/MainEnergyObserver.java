/*
 * Main-thread consumer of the energy request started by MainHomeFragment.loadMainEnergy. It
 * reports failures as toasts and stores the bean in the fragment's shared mainXBean. It then
 * pushes that cache to the adapter and chains into reloadMainXData, whose own observer later
 * closes the progress dialog.
 */
package app.ui.main.home;

import android.content.Context;

import app.base.observer.BaseObserver;

import com.nortavo.eva.entity.json.MainEnergyBean;
import com.nortavo.eva.entity.json.MainXBean;
import com.nortavo.eva.ui.main.MainPageActivity;

import mivania.libdialog.R;

public class MainEnergyObserver extends BaseObserver<MainEnergyBean> {
    public final MainHomeFragment fragment;
    public final MainPageActivity activity;
    public final Context mContext;

    public MainEnergyObserver(MainHomeFragment fragment, MainPageActivity activity, Context context) {
        this.fragment = fragment;
        this.activity = activity;
        this.mContext = context;
    }

    @Override
    public void onResult(MainEnergyBean mMainEnergyBean) {
        // A detached fragment only gets its progress closed; nothing is cached and no follow-up
        // request starts.
        if (fragment.isDetached()) {
            fragment.dismissProgress();
            return;
        }

        // A null bean ends the chain here, so reloadMainXData is not started.
        if (null == mMainEnergyBean) {
            activity.showToast(mContext.getString(R.string.net_error), "");
            fragment.dismissProgress();
            return;
        }

        //检测交互是否成功
        if (0 != mMainEnergyBean.result) {
            // A nonzero result, including -1112 from the error mapper, only adds a toast. The bean
            // is still cached and the follow-up request still runs.
            String str = mContext.getString(R.string.data_parse_error);
            str = str + mMainEnergyBean.desc;
            activity.showToast(str, "");
        }

        //缓存数据到内存
        MainXBean mainXBean = fragment.mainXBean;
        // The field is public and setMainXBean accepts null, so a fresh MainXBean is created
        // before writing into it.
        if (mainXBean == null) {
            fragment.mainXBean = new MainXBean();
        }

        fragment.mainXBean.mMainEnergyBean = mMainEnergyBean;

        if (null != fragment.adapter) {
            fragment.adapter.setData(fragment.mainXBean);
        }
        // Progress is left open here; the chained request shows it again and
        // MainEnergyResultObserver dismisses it.
        fragment.reloadMainXData();
    }
}
