/*
 * Holds only a nested ProgressListener interface, which declares no methods.
 */
package app.service.support;

public interface ServiceCallback {
    public interface ProgressListener {
    }
}
