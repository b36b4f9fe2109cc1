/*
 * Applies the work-order count to the user page. On a 0 result it stores the bean and the
 * fragment's user bean on the fragment's menu bean, then pushes that menu bean to the content
 * adapter. Every path ends by dismissing the fragment's dialog.
 */
package app.ui.main.home;

import android.content.Context;

import com.nortavo.eva.entity.pointtable.WorkOrderAmountBean;
import com.nortavo.eva.ui.main.MainPageActivity;

import app.base.observer.BaseObserver;

import mivania.libdialog.R;

public class WorkOrderAmountObserver extends BaseObserver<WorkOrderAmountBean> {
    public final UserFragment fragment;
    public final Context context;

    public WorkOrderAmountObserver(UserFragment f, Context ctx) {
        super();
        this.fragment = f;
        this.context = ctx;
    }

    @Override
    public void onResult(WorkOrderAmountBean o) {
        // When the activity is gone or finishing, nothing is updated or shown; only the dialog is
        // dismissed.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            // A null value is treated as a network failure and shown as a toast.
            if (o == null) {
                ((MainPageActivity) fragment.getActivity()).showToast(context.getString(R.string.module_msg_not_network), "");
                fragment.dismissDialog();
                return;
            }
            if (o.result == 0) {
                if (UserFragment.getMenuBean(fragment) != null) {
                    UserFragment.getMenuBean(fragment).mWorkOrderAmountBean = o;
                    UserFragment.getMenuBean(fragment).mUserBean = UserFragment.getUserBean(fragment);
                }
                if (UserFragment.getContentAdapter(fragment) != null) {
                    UserFragment.getContentAdapter(fragment).updateData(UserFragment.getMenuBean(fragment));
                }
            }
            fragment.dismissDialog();
        } else {
            fragment.dismissDialog();
        }
    }
}
