/*
 * Thread that, once started, calls UpdateDownloadService.triggerRestart with the service held by
 * the given binder, so the call runs off the thread that started it.
 */
package app.service.support;

import com.nortavo.eva.service.UpdateDownloadService;

public class ServiceCallbackThread extends Thread {

    public final UpdateDownloadService.UpdateDownloadBinder serviceCallback;

    public ServiceCallbackThread(UpdateDownloadService.UpdateDownloadBinder serviceCallback) {
        super();
        this.serviceCallback = serviceCallback;
    }

    @Override
    public void run() {
        UpdateDownloadService.triggerRestart(this.serviceCallback.service);
    }
}
