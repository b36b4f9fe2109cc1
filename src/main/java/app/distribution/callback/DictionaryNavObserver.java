/*
 * Reacts to a ResultJsonBean reply for a device entry in the cabinet list. When the hosting
 * activity is gone or the reply is null, it only stops the fragment's loading indicator; a nonzero
 * result also shows the failure description in a toast. A zero result opens MDDictionaryActivity
 * for the stored ElectricBean.
 */
package app.distribution.callback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.DistributionPlantActivity;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDictionaryActivity;

import app.base.observer.BaseObserver;

public class DictionaryNavObserver extends BaseObserver<ResultJsonBean> {

    public final CabinetListFragment fragment;

    public final int position;
    public final ElectricBean electricBean;
    public final Context context;
    public DictionaryNavObserver(CabinetListFragment fragment, int position , ElectricBean electricBean , Context context){
        this.fragment = fragment;
        this.position = position;
        this.electricBean = electricBean;
        this.context = context;
    }

    @Override
    public void onResult(ResultJsonBean resultJsonBean) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            CabinetListFragment.stopLoading(fragment);
            return;
        }

        // A null reply stops loading without any toast, unlike the nonzero-result case below.
        if (resultJsonBean == null) {
            CabinetListFragment.stopLoading(fragment);
            return;
        }

        if (resultJsonBean.result != 0) {
            final String desc = resultJsonBean.desc;
            ((DistributionPlantActivity) fragment.getActivity()).showToast(context.getString(R.string.prompt_request_failed) + desc, "");
            CabinetListFragment.stopLoading(fragment);
            return;
        }
        int tag = position;
        //跳转
        Intent intent = new Intent();
        // NEW_TASK lets startActivity work from a context that is not an Activity; CLEAR_TOP
        // removes the activities above an MDDictionaryActivity already in the task rather than
        // stacking another copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);//这样页面不用多次
        //跳转
        Bundle bundle = new Bundle();
        // The bean is passed whole under the key "ElectricBean" as a Serializable, so the
        // receiving activity must read that key and the bean type must stay Serializable.
        bundle.putSerializable("ElectricBean", electricBean);
        intent.putExtras(bundle);
        intent.setClass(context, MDDictionaryActivity.class);
        context.startActivity(intent);
    }
}
