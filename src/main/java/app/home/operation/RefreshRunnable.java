/*
 * Task posted by RefreshListener that reloads the operation fragment's data through its listener's
 * owner.
 */
package app.home.operation;

/**
 * 刷新任务
 */
public class RefreshRunnable implements Runnable {

    public final RefreshListener owner;

    public RefreshRunnable(final RefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        OperationFragment.reloadData(owner.owner);
    }
}
