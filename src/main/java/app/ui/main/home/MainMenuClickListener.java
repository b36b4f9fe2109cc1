/*
 * Handles item actions from SafetyFragment's menu by opening a detail screen for the clicked
 * MainFragmentBean. The item is validated, then an intent is built with the bean and its device
 * type as extras plus the NEW_TASK and CLEAR_TOP flags. The action code only decides the target
 * class, and the fragment itself starts the activity.
 */
package app.ui.main.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.adapter.ItemActionListener;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.ui.main.MainPageActivity;
import com.nortavo.eva.ui.safety.SafetyActivity;
import com.nortavo.eva.ui.safety.video.DHVideoActivity;

public class MainMenuClickListener implements ItemActionListener {

    public final SafetyFragment fragment;

    public MainMenuClickListener(SafetyFragment safetyFragment) {
        this.fragment = safetyFragment;
    }

    @Override
    public <T> void onItemAction(int action, View view, int position, T item) {
        // The application context comes from the host activity, which must be a MainPageActivity.
        // It is used both for strings and as the intent's package context.
        final Context mContext = ((MainPageActivity) fragment.getActivity()).getApplicationContext();
        if (item == null) {
            ((MainPageActivity) fragment.getActivity()).showMessage(mContext.getString(R.string.param_error), "");
            return;
        }
        // Anything other than a MainFragmentBean shows param_error instead of being cast.
        if (!(item instanceof MainFragmentBean)) {
            ((MainPageActivity) fragment.getActivity()).showMessage(mContext.getString(R.string.param_error), "");
            return;
        }
        MainFragmentBean bean = (MainFragmentBean) item;

        Intent intent = new Intent();
        // The device type is stored under "Position", and the whole bean under the key
        // "MainFragmentBean", the class's simple name.
        intent.putExtra("Position", bean.getDeviceType());
        intent.putExtra(MainFragmentBean.class.getSimpleName(), bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Only action -99999 opens DHVideoActivity. Every listed group and the default open
        // SafetyActivity, so actions 101 and 250 lead to the same screen.
        switch (action) {
            case 104:
            case 105:
            case 106:
                intent.setClass(mContext, SafetyActivity.class);
                fragment.startActivity(intent);
                break;
            case 116:
            case 117:
            case 118:
            case 119:
                intent.setClass(mContext, SafetyActivity.class);
                fragment.startActivity(intent);
                break;
            case 101:
                intent.setClass(mContext, SafetyActivity.class);
                fragment.startActivity(intent);
                break;
            case 114:
                intent.setClass(mContext, SafetyActivity.class);
                fragment.startActivity(intent);
                break;
            case 1107:
            case 1108:
            case 1109:
            case 1110:
                intent.setClass(mContext, SafetyActivity.class);
                fragment.startActivity(intent);
                break;
            case -99999:
                intent.setClass(mContext, DHVideoActivity.class);
                fragment.startActivity(intent);
                break;
            default:
                intent.setClass(mContext, SafetyActivity.class);
                fragment.startActivity(intent);
                break;
        }
    }
}
