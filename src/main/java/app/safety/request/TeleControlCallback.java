/*
 * Handles the remote-control list reply for TeleControlFragment. On result 0 it stores the pending
 * control beans. If there is at least one, it fills the header with a single control-title entry,
 * the primary control adapter with the list, and the divider adapter with one colour. With no
 * beans, or on a non-zero result, it clears the header adapters. In every case past the early
 * returns it then starts the dictionary load, so that request follows this one.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:遥控
 */
public class TeleControlCallback extends BaseObserver<ModuleTeleControlBean> {

    public final TeleControlFragment presenter;
    public final Context context;

    public TeleControlCallback(TeleControlFragment presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onResult(ModuleTeleControlBean bean) {
        // The early returns for a missing activity or a null bean hide progress and skip the
        // dictionary load, which ends the chain here.
        if (null == presenter.getActivity() || presenter.getActivity().isFinishing()) {
            presenter.hideProgress();
            return;
        }
        if (bean == null) {
            ((SafetyActivity) presenter.getActivity()).showToast(context.getString(R.string.interface_response_null_str), "");
            presenter.hideProgress();
            return;
        }
        int result = bean.result;
        if (result == 0) {
            //待控制列表
            presenter.setPendingBeans(bean.getmList());
            // A null pending list counts as zero items and takes the clear path.
            int count = presenter.getPendingBeans() == null ? 0 : presenter.getPendingBeans().size();
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串--YK-->count=" + count);
            if (count < 1) {//没有控制项目
                presenter.clearHeaderAdapters();
            } else {
                //更新标题
                if (presenter.getHeaderAdapter() != null) {
                    List<MainFragmentBean> headers = new ArrayList<>();
                    headers.add(new MainFragmentBean(201, context.getString(R.string.control_str)));
                    presenter.getHeaderAdapter().setItems(headers);
                }
                //远程控制显示
                if (presenter.getPrimaryControlAdapter() != null) {
                    presenter.getPrimaryControlAdapter().setItems(presenter.getPendingBeans());
                }
                //分割线
                if (presenter.getDividerAdapter() != null) {
                    List<String> dividerColors = new ArrayList<>();
                    dividerColors.add("f4f4f4");
                    presenter.getDividerAdapter().setColors(dividerColors);
                }

            }
        } else {
            //更新分割写屏蔽表头占位
            presenter.clearHeaderAdapters();
        }
        //回调成功显示遥信遥测
        presenter.loadDictionaryData();
    }
}
