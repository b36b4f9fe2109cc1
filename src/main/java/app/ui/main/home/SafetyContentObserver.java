/*
 * Main-thread consumer of the safety-content request. A usable success bean goes to
 * SafetyFragment.bindContent. Otherwise it shows a toast and hides the fragment's loading
 * indicator.
 */
package app.ui.main.home;

import android.content.Context;

import app.base.observer.BaseObserver;

import com.nortavo.eva.entity.json.SafetyContentJsonBean;
import com.nortavo.eva.ui.main.MainPageActivity;

import mivania.libdialog.R;

public class SafetyContentObserver extends BaseObserver<SafetyContentJsonBean> {
    public final Context context;
    public final SafetyFragment fragment;

    public SafetyContentObserver(SafetyFragment fragment,Context e){
        this.fragment = fragment;
        this.context = e;
    }

    @Override
    public void onResult(SafetyContentJsonBean safetyContentJsonBean) {

        // A missing or finishing activity ends processing here, before any cast to
        // MainPageActivity is tried.
        if(fragment.getActivity() == null || fragment.getActivity().isFinishing()){
            fragment.hideLoading();
            return;
        }

        if (null == safetyContentJsonBean) {
            ((MainPageActivity)fragment.getActivity()).showToast(context.getString(R.string.net_error), "");
            fragment.hideLoading();
            return;
        }

        //检测交互是否成功
        if (0 != safetyContentJsonBean.result) {
            // A nonzero code, including -1112 from the error mapper, shows the server desc alone.
            // The success branch does not hide loading here.
            String str = safetyContentJsonBean.desc;
            ((MainPageActivity)fragment.getActivity()).showToast(str, "");
            fragment.hideLoading();
        } else {
            fragment.bindContent(safetyContentJsonBean);
        }
    }
}
