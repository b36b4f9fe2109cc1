package app.home.operation;

/**
 * Each run calls fetchData once for the owner fragment with the flag true.
 */
public class HeaderRefreshRunnable implements Runnable {

    private final IntelligentSecurityFragment owner;

    public HeaderRefreshRunnable(IntelligentSecurityFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fetchData(true);
    }
}
