/*
 * Sends action 0x04 with the holder's menuItem3 view, matching the adapter, which attaches this
 * listener to menuItem3; it also passes the bind-time position and current menu, and does nothing
 * without a listener.
 */
package app.home.energy;

import android.view.View;

public class MenuActionListener4 implements View.OnClickListener {
    public final MenuAdapter adapter;
    public final MenuAdapter.MenuViewHolder holder;
    public final int position;

    public MenuActionListener4(MenuAdapter adapter, MenuAdapter.MenuViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (MenuAdapter.getListener(adapter) != null) {
            MenuAdapter.getListener(adapter).onItemAction(0x04, MenuAdapter.MenuViewHolder.getMenuItem3(holder), position, MenuAdapter.getMenu(adapter));
        }
    }
}
