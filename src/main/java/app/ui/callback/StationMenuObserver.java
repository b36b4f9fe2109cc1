/*
 * Handles the menu reply on the station screen. On success it opens the main page, passing both
 * the station currently held by StationManager and the menu as extras. On failure it shows the
 * server's message. The progress indicator is hidden on every path.
 */
package app.ui.callback;

import android.content.Context;
import android.content.Intent;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.MenuBean;
import com.nortavo.eva.ui.StationLocationOffLineActivity;
import com.nortavo.eva.ui.main.MainPageActivity;

import app.base.observer.BaseObserver;
import app.config.StationManager;
import app.util.LogUtil;

public class StationMenuObserver extends BaseObserver<MenuBean> {

    public final StationLocationOffLineActivity activity;
    public final Context context;

    public StationMenuObserver(StationLocationOffLineActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }


    @Override
    public void onResult(MenuBean menuBean) {
        // A closing activity only drops the progress indicator, so no new screen is started from a
        // dying one.
        if (activity.isFinishing()) {
            activity.dismissProgress();
            return;
        }

        if(null == menuBean){
            activity.showToast(context.getString(R.string.err_data),"");
            activity.dismissProgress();
            return;
        }

        int result = menuBean.result;
        if(result != 0){
            activity.dismissProgress();
            activity.showToast(activity.getString(R.string.text_server)+menuBean.desc,"");

        }else{
            activity.dismissProgress();

            Intent intent1 = new Intent();
            // The station comes from the StationManager singleton, so it is whatever was last
            // saved, for example by StationQueryTask.
            intent1.putExtra("StationBean", StationManager.getInstance().getStation());
            intent1.putExtra("MenuBean",menuBean);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.setClass(context, MainPageActivity.class);
            activity.startActivity(intent1);
        }

        // This log runs after both the success and the failure branch, but not after the early
        // returns above it.
        LogUtil.logInfo(LogUtil.callerTag(), "--获取用户信息的结果-->result="+result);
    }
}
