package app.ui.tabs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * Shows one fragment of a fixed list in one container and hides the rest; each fragment is added
 * only when first shown.
 */
public class FragmentSwitcher
{
    public FragmentActivity activity;
    public int containerId;
    public int currentIndex;
    public List<Fragment> fragments;

    /**
     * The list must not be empty: only fragment 0 is added, matching currentIndex's initial 0.
     */
    public FragmentSwitcher(FragmentActivity paramFragmentActivity, List<Fragment> paramList, int paramInt) {
        this.fragments = paramList;
        this.activity = paramFragmentActivity;
        this.containerId = paramInt;
        FragmentTransaction localFragmentTransaction = paramFragmentActivity.getSupportFragmentManager().beginTransaction();
        localFragmentTransaction.add(paramInt, paramList.get(0));
        try
        {
            // Commits even after the activity saved its state; the change may then be lost on
            // recreation.
            localFragmentTransaction.commitAllowingStateLoss();
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
        if (this.listener != null)
            this.listener.onTabSelected(0);
    }

    public final FragmentTransaction newTransaction(int paramInt)
    {
        return this.activity.getSupportFragmentManager().beginTransaction();
    }

    public OnTabSelectedListener listener;
    public void showTab(int paramInt)
    {
        // Failures such as an out-of-range index are printed and dropped.
        try
        {
            Fragment localFragment = this.fragments.get(paramInt);
            FragmentTransaction localFragmentTransaction = newTransaction(paramInt);
            // Hiding runs no lifecycle callbacks, so pause and resume are called directly.
            getCurrentFragment().onPause();
            if (localFragment.isAdded())
                localFragment.onResume();
            else
                localFragmentTransaction.add(this.containerId, localFragment);
            updateVisibility(paramInt);
            localFragmentTransaction.commitAllowingStateLoss();

            if (this.listener != null)
                this.listener.onTabSelected(paramInt);
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }

    public final void updateVisibility(int paramInt) {
        // One transaction per fragment; only the chosen index is shown.
        for (int i = 0; i < this.fragments.size(); i++) {
            Fragment localFragment = this.fragments.get(i);
            FragmentTransaction localFragmentTransaction = newTransaction(paramInt);
            if (paramInt == i)
                localFragmentTransaction.show(localFragment);
            else
                localFragmentTransaction.hide(localFragment);
            localFragmentTransaction.commitAllowingStateLoss();
        }
        this.currentIndex = paramInt;
    }

    public Fragment getCurrentFragment() {
        return this.fragments.get(this.currentIndex);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener paramOnTabSelectedListener) {
        this.listener = paramOnTabSelectedListener;
    }

    public static abstract interface OnTabSelectedListener
    {
        public abstract void onTabSelected(int paramInt);
    }
}
