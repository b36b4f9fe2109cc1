/*
 * Sends action 0x02 with the holder's menuItem2 view, the bind-time position and the menu current
 * at click time to MenuAdapter's listener, which is looked up when clicked; a null listener skips
 * the call.
 */
package app.home.energy;

import android.view.View;

public class MenuActionListener2 implements View.OnClickListener {
    public final MenuAdapter adapter;
    public final MenuAdapter.MenuViewHolder holder;
    public final int position;

    public MenuActionListener2(MenuAdapter adapter, MenuAdapter.MenuViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (MenuAdapter.getListener(adapter) != null) {
            MenuAdapter.getListener(adapter).onItemAction(0x02, MenuAdapter.MenuViewHolder.getMenuItem2(holder), position, MenuAdapter.getMenu(adapter));
        }
    }
}
