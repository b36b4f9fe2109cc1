/*
 * Switches one container between the fragments of a fixed list, as tabs. The constructor adds only
 * the first fragment; showTab adds any other on first use, then updateVisibility shows that
 * fragment and hides all the others, one transaction each, and records it as current. After a
 * successful switch the listener gets the new index.
 */
package app.ui.tabs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public class FragmentSwitcher
{
    public FragmentActivity activity;
    public int containerId;
    /**
     * Starts at 0, matching the fragment the constructor adds; getCurrentFragment reads it.
     */
    public int currentIndex;
    public List<Fragment> fragments;

    public FragmentSwitcher(FragmentActivity activity, List<Fragment> fragments, int containerId) {
        this.fragments = fragments;
        this.activity = activity;
        this.containerId = containerId;
        // The list must not be empty: get(0) throws otherwise.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(containerId, fragments.get(0));
        try
        {
            // commitAllowingStateLoss lets the commit go through even after the activity has saved
            // its state; an exception here is only printed.
            transaction.commitAllowingStateLoss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (this.listener != null)
            this.listener.onTabSelected(0);
    }

    /**
     * The index is not used; every call just starts a new transaction.
     */
    public final FragmentTransaction newTransaction(int index)
    {
        return this.activity.getSupportFragmentManager().beginTransaction();
    }

    public OnTabSelectedListener listener;
    public void showTab(int index)
    {
        try
        {
            Fragment fragment = this.fragments.get(index);
            FragmentTransaction transaction = newTransaction(index);
            // Lifecycle calls are made directly: onPause on the outgoing fragment and onResume on
            // an incoming one that was already added.
            getCurrentFragment().onPause();
            if (fragment.isAdded())
                fragment.onResume();
            else
                transaction.add(this.containerId, fragment);
            updateVisibility(index);
            transaction.commitAllowingStateLoss();

            if (this.listener != null)
                this.listener.onTabSelected(index);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Three fragments and index 1 give three commits: hide 0, show 1, hide 2. currentIndex is set
     * only after all of them.
     */
    public final void updateVisibility(int index) {
        for (int i = 0; i < this.fragments.size(); i++) {
            Fragment fragment = this.fragments.get(i);
            FragmentTransaction transaction = newTransaction(index);
            if (index == i)
                transaction.show(fragment);
            else
                transaction.hide(fragment);
            transaction.commitAllowingStateLoss();
        }
        this.currentIndex = index;
    }

    public Fragment getCurrentFragment() {
        return this.fragments.get(this.currentIndex);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Called with the index of the tab that was just shown.
     */
    public static abstract interface OnTabSelectedListener
    {
        public abstract void onTabSelected(int index);
    }
}
