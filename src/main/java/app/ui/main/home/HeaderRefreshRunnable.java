/*
 * Pushes the fragment's current menu bean into its content adapter, reaching the fragment through
 * the UserHeaderReceiver it holds.
 */
package app.ui.main.home;

/**
 * Title: HeaderRefreshRunnable.java
 * <p>
 * Description:用菜单数据刷新列表适配器
 */
public class HeaderRefreshRunnable implements Runnable {
	public final UserHeaderReceiver holder;

	public HeaderRefreshRunnable(UserHeaderReceiver holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		// Does nothing if the adapter has not been built yet.
		if (UserFragment.getContentAdapter(holder.fragment) != null) {
			UserFragment.getContentAdapter(holder.fragment).setMenu(UserFragment.getMenuBean(holder.fragment));
		}
	}
}
