/*
 * Keeps one shared registry of callback slots for the whole process: code that wants to hear about
 * loads, updates, progress, success, errors or completion stores a listener here, and other code
 * reads that slot and calls it. The registry is created lazily on first getInstance and never
 * replaced, so every caller sees the same slots. Dismiss, data, cache and cancel listeners are
 * methodless interfaces with no getter, so their holders are read straight from the public fields.
 */
package app.common.text;

import app.adapter.ItemActionListener;

public final class ListenerRegistry {

    /**
     * Volatile so that the double-checked locking in getInstance cannot hand another thread a
     * reference to a registry whose construction is not yet visible.
     */
    public static volatile ListenerRegistry instance;

    public DismissListener dismissListener;
    public LoadListener loadListener;
    public UpdateListener updateListener;
    public DataListener dataListener;
    public CacheListener cacheListener;
    public CancelListener cancelListener;
    public SuccessListener successListener;
    public ErrorListener errorListener;
    public ProgressListener progressListener;
    public CompleteListener completeListener;
    public ItemActionListener accountCallback;

    /**
     * The first null check skips the lock once the registry exists; only the first callers race
     * into the synchronized block.
     */
    public static ListenerRegistry getInstance() {
        if (instance == null) {
            synchronized (ListenerRegistry.class) {
                // Re-checked under the lock because another thread may have created the registry
                // between the outer check and acquiring the monitor.
                if (instance == null) {
                    instance = new ListenerRegistry();
                }
            }
        }
        return instance;
    }

    public ItemActionListener getAccountCallback() {
        return accountCallback;
    }

    public CompleteListener getCompleteListener() {
        return completeListener;
    }

    public ErrorListener getErrorListener() {
        return errorListener;
    }

    public SuccessListener getSuccessListener() {
        return successListener;
    }

    public LoadListener getLoadListener() {
        return loadListener;
    }

    public UpdateListener getUpdateListener() {
        return updateListener;
    }

    public ProgressListener getProgressListener() {
        return progressListener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    /**
     * Overload resolution uses the argument's static type: passing an UpdateListener here fills
     * updateListener, not completeListener, and a CompleteListener argument picks the overload
     * below instead.
     */
    public void setCompleteListener(UpdateListener updateListener) { setUpdateListener(updateListener); }

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    public void setCacheListener(CacheListener cacheListener) {
        this.cacheListener = cacheListener;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setSuccessListener(SuccessListener successListener) {
        this.successListener = successListener;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    /**
     * Declares no methods, so a stored DismissListener can only be held or compared, not invoked.
     */
    public interface DismissListener {
    }

    /**
     * Each callback method is generic per call, so the type of data is fixed by whoever invokes
     * it, not by the listener implementation.
     */
    public interface LoadListener {
        <T> void onLoad(int action, int position, int subState, T data, int status, String message);
    }

    public interface UpdateListener {
        <T> void onUpdate(int action, int position, int subState, T data, int status, String message);
    }

    public interface DataListener {
    }

    public interface CacheListener {
    }

    public interface CancelListener {
    }

    /**
     * Unlike load, update and progress callbacks, success, error and complete carry no status code
     * or message, only the action, position, sub-state and payload.
     */
    public interface SuccessListener {
        <T> void onSuccess(int action, int position, int subState, T data);
    }

    public interface ErrorListener {
        <T> void onError(int action, int position, int subState, T data);
    }

    public interface ProgressListener {
        <T> void onProgress(int action, int position, int subState, T data, int status, String message);
    }

    public interface CompleteListener {
        <T> void onComplete(int action, int position, int subState, T data);
    }
}
