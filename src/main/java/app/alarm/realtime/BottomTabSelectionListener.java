/*
 * Repaints the bottom navigation bar when a tab is chosen. It first resets all five tab labels to
 * the grey colour and all five icons to their normal drawables. When the position is below
 * tabIndex, it takes the fragment at that position in the activity's fragment list and highlights
 * the tab that matches the fragment's type. That list is filled by MenuResponseCallback, so its
 * order decides which tab a position stands for. It then notifies the activity's message listener
 * with one of two fixed argument pairs, chosen by whether the selected fragment is the safety
 * page.
 */
package app.alarm.realtime;

import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.main.home.MainFragment;
import app.ui.main.home.MainHomeFragment;
import app.ui.main.home.OperationFragment;
import app.ui.main.home.SafetyFragment;
import app.ui.main.home.UserFragment;
import app.ui.tabs.FragmentSwitcher;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.main.MainPageActivity;

public class BottomTabSelectionListener implements FragmentSwitcher.OnTabSelectedListener
{
    public final MainPageActivity activity;
    /**
     * Upper bound on the positions this listener acts on. For a position equal to or above it,
     * every tab keeps the normal state set by the reset below, and no listener is notified.
     */
    public final int tabIndex;

    public BottomTabSelectionListener(MainPageActivity activity, int tabIndex)
    {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onTabSelected(int position)
    {
        // Views are looked up again on each selection. They pair by id as follows: tabthree shows
        // the operation icon, tabtwo main, tabone home, tabfour safety and tabfive user.
        ImageView mImgview1 = activity.findViewById(R.id.img_current_tabthree);
        ImageView mImgview2 = activity.findViewById(R.id.img_current_tabtwo);
        ImageView mImgview3 = activity.findViewById(R.id.img_current_tabone);
        ImageView mImgview4 = activity.findViewById(R.id.img_current_tabfour);
        ImageView mImgview5 = activity.findViewById(R.id.img_current_tabfive);
        TextView mText1 = activity.findViewById(R.id.tv_current_tabthree);
        TextView mText2 = activity.findViewById(R.id.tv_current_tabtwo);
        TextView mText3 = activity.findViewById(R.id.tv_current_tabone);
        TextView mText4 = activity.findViewById(R.id.tv_current_tabfour);
        TextView mText5 = activity.findViewById(R.id.tv_current_tabfive);
        // Every label and icon is reset before the type check, so at most one tab ends up
        // highlighted after a selection.
        mText1.setTextColor(activity.getResources().getColor(mivania.libdialog.R.color.color_666666));
        mText2.setTextColor(activity.getResources().getColor(mivania.libdialog.R.color.color_666666));
        mText3.setTextColor(activity.getResources().getColor(mivania.libdialog.R.color.color_666666));
        mText4.setTextColor(activity.getResources().getColor(mivania.libdialog.R.color.color_666666));
        mText5.setTextColor(activity.getResources().getColor(mivania.libdialog.R.color.color_666666));
        mImgview1.setImageResource(R.drawable.ic_tab_operation_normal);
        mImgview2.setImageResource(R.drawable.ic_tab_main_normal);
        mImgview3.setImageResource(R.drawable.ic_tab_home_normal);
        mImgview4.setImageResource(R.drawable.ic_tab_safety_normal);
        mImgview5.setImageResource(R.drawable.ic_tab_user_normal);
        // For example, with tabIndex 5 and position 2 the fragment at index 2 is read; with
        // position 5 the whole block is skipped.
        if(tabIndex > position)
        {
            // The list is built as home, then the enabled pages among operation, main and safety,
            // then user. So position 1 is the operation page only when operation is enabled;
            // otherwise it may be main, safety or user.
            Fragment currentfragment = MainPageActivity.getFragments(activity).get(position);
            if(currentfragment instanceof OperationFragment)
            {
                mText1.setTextColor(activity.getResources().getColor(mivania.libdialog.R.color.color_4dac2a));
                mImgview1.setImageResource(R.drawable.ic_tab_operation_pressed);
            }
            else if(currentfragment instanceof MainFragment)
            {
                mText2.setTextColor(activity.getResources().getColor(mivania.libdialog.R.color.color_4dac2a));
                mImgview2.setImageResource(R.drawable.ic_tab_main_pressed);
            }
            else if(currentfragment instanceof MainHomeFragment)
            {
                mText3.setTextColor(activity.getResources().getColor(mivania.libdialog.R.color.color_4dac2a));
                mImgview3.setImageResource(R.drawable.ic_tab_home_normal);
            }
            else if(currentfragment instanceof SafetyFragment)
            {
                mText4.setTextColor(activity.getResources().getColor(mivania.libdialog.R.color.color_4dac2a));
                mImgview4.setImageResource(R.drawable.ic_tab_safety_pressed);
            }
            else if(currentfragment instanceof UserFragment)
            {
                mText5.setTextColor(activity.getResources().getColor(mivania.libdialog.R.color.color_4dac2a));
                mImgview5.setImageResource(R.drawable.ic_tab_user_pressed);

                // Only the user page forwards the selected position to the activity's event
                // listener, with null as the second argument.
                if(MainPageActivity.getEventListener(activity) != null)
                    MainPageActivity.getEventListenerAlt(activity).onEvent(position, null);
            }

            //根据不同的tab进行一些操作
            if(currentfragment instanceof SafetyFragment)
            {
                // Selecting the safety page sends onSwitch(-3, 3), and every other fragment type,
                // user included, sends onSwitch(-99, -99). Both calls happen only inside the
                // position check above.
                if(MainPageActivity.getMessageListenerAlt(activity) != null)
                    MainPageActivity.getMessageListener(activity).onSwitch(-3, 3);
            }
            else
            {
                if(MainPageActivity.getMessageListenerThird(activity) != null)
                    MainPageActivity.getMessageListener(activity).onSwitch(-99, -99);
            }
        }
    }
}
