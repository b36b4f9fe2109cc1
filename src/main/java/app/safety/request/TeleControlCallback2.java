/*
 * Applies a tele-control reply to the fragment. On success its inner list is stored and shown in
 * the secondary control adapter, with a one-item footer and a spacer list set alongside. A
 * non-zero result or an empty list clears the adapters instead. The page value given at
 * construction decides whether the chain continues with loadDeviceList or the progress indicator
 * is hidden here.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

import app.base.observer.BaseObserver;

import java.util.ArrayList;
import java.util.List;

public class TeleControlCallback2 extends BaseObserver<ModuleTeleControlBean> {

    public final TeleControlFragment fragment;
    public final Context context;
    public final int page;

    public TeleControlCallback2(TeleControlFragment fragment, Context context, int page) {
        this.fragment = fragment;
        this.context = context;
        this.page = page;
    }

    @Override
    public void onResult(ModuleTeleControlBean device) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            TeleControlFragment.hideProgress(fragment);
            return;
        }
        if (device == null) {
            ((SafetyActivity) fragment.getActivity()).showToast(context.getString(R.string.string_alert_note_2), "");
            TeleControlFragment.hideProgress(fragment);
            return;
        }
        // Control beans are only replaced on success, so a failed reply keeps the previously
        // stored list even though the adapters are cleared.
        if (device.result != 0) {
            TeleControlFragment.clearAdapters(fragment);
        } else {
            List<ModuleTeleControlBean> controlBeans = device.getmList();
            TeleControlFragment.setControlBeans(fragment, controlBeans);

            if ((controlBeans == null ? 0 : controlBeans.size()) < 1) {
                TeleControlFragment.clearAdapters(fragment);
            } else {
                if (TeleControlFragment.getFooterAdapter(fragment) != null) {
                    List<MainFragmentBean> textBeans = new ArrayList<>();
                    // The footer gets a fresh single-entry list on each reply, so repeated replies
                    // do not make it grow.
                    textBeans.add(new MainFragmentBean(202, context.getString(R.string.string_device_list_text_15)));
                    TeleControlFragment.getFooterAdapter(fragment).setData(textBeans);
                }
                if (TeleControlFragment.getSecondaryControlAdapter(fragment) != null) {
                    TeleControlFragment.getSecondaryControlAdapter(fragment).setData(controlBeans);
                }
                if (TeleControlFragment.getSpacerAdapter(fragment) != null) {
                    List<String> strings = new ArrayList<>();
                    strings.add("f4f4f4");
                    TeleControlFragment.getSpacerAdapter(fragment).setColors(strings);
                }
            }
        }

        // With page above 0, progress stays shown while the device list loads; with page 0 or
        // negative, the chain ends here.
        if (page > 0) {
            TeleControlFragment.loadDeviceList(fragment);
        } else {
            TeleControlFragment.hideProgress(fragment);
        }
    }
}
