/*
 * Receives the return from the app detail settings screen opened for the fault work order detail
 * activity; the return callback does nothing with the intent it gets.
 */
package app.workorder.callback;

import android.content.Intent;

import com.qw.soul.permission.callbcak.GoAppDetailCallBack;
import com.nortavo.eva.ui.workorder.myworkorder.FaultWODetailActivity;

public class FaultAppDetailCallback implements GoAppDetailCallBack {
    public final FaultWODetailActivity activity;

    public FaultAppDetailCallback(FaultWODetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackFromAppDetail(Intent intent) {
    }
}
