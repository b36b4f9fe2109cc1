/*
 * Forwards tab clicks from MainActivity to the host activity as a type selection. Only tab index 0
 * maps to a type, type 0, and other indices do nothing. onAttach binds the host as
 * OnCallTypeSelectedListener, and onCreateViewLazy sets the layout and registers this fragment for
 * tab clicks.
 */
package app.home.operation;

import android.app.Activity;
import android.os.Bundle;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.ui.MainActivity;

/**
 * 变电站
 */
public class StationTypeFragment extends BaseFragment2 implements BaseActivity.TabClickListener {

    /**
     * 选择类型的接口
     */
    public interface OnCallTypeSelectedListener {
        /**
         * 选择类型
         *
         * @param type 类型
         */
        void onTypeSelected(int type);
    }

    /**
     * 监听器
     */
    public OnCallTypeSelectedListener typeListener = null;

    public StationTypeFragment() {
    }

    @Override
    public void onTabClick(int index) {
        // Clicks are ignored while no listener is attached.
        if (null != typeListener) {
            switch (index) {
                case 0: {
                    // 变电站
                    typeListener.onTypeSelected(0);
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement the interface throws at attach time, naming the activity.
        try {
            this.typeListener = (OnCallTypeSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnCallTypeSelectedListener");
        }
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Any failure here, such as a host that is not MainActivity, is printed and swallowed,
        // which leaves the fragment unregistered for tab clicks.
        try {
            // 设置contentView
            setContentView(R.layout.fragment_station_type);
            // 设置Tab点击监听器
            ((MainActivity) getActivity()).setTabClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
