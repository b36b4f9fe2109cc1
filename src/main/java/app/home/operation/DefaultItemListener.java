/*
 * Starts a device screen for a tapped card of IntelligentSecurityFragment and hands the card bean
 * and its device type to it as extras. An item that is not a MainFragmentBean does nothing, and so
 * does a detached fragment.
 */
package app.home.operation;

import android.content.Intent;
import android.view.View;

import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.ui.safety.SafetyActivity;
import com.nortavo.eva.ui.safety.video.DHVideoActivity;

import app.adapter.ItemActionListener;

/**
 * Opens the card's device: the safety video for action -99999, else the device pager.
 */
public class DefaultItemListener implements ItemActionListener {
    public final IntelligentSecurityFragment fragment;

    public DefaultItemListener(IntelligentSecurityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void onItemAction(int action, View view, int position, T item) {
        // The Intent needs the host activity as its Context, so a detached fragment must return
        // before the Intent is built.
        if (!(item instanceof MainFragmentBean) || fragment.getActivity() == null) {
            return;
        }
        MainFragmentBean bean = (MainFragmentBean) item;
        Intent intent = new Intent(fragment.getActivity(), action == -99999 ? DHVideoActivity.class : SafetyActivity.class);
        // The extra named Position holds the device type, not the list position passed in.
        intent.putExtra("Position", bean.getDeviceType());
        intent.putExtra(MainFragmentBean.class.getSimpleName(), bean);
        fragment.startActivity(intent);
    }
}
