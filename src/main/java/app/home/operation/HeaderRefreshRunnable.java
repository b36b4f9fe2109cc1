package app.home.operation;

/**
 * Each run calls RefreshableFragment.fetchData once for the owner's fragment with the flag true.
 */
public class HeaderRefreshRunnable implements Runnable {

    private final HeaderOwner owner;

    public HeaderRefreshRunnable(HeaderOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        RefreshableFragment.fetchData(owner.fragment, true);
    }
}
