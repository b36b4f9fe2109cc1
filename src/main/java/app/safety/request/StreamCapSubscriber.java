/*
 * Reads the device's stream capability for IVideoMonitorActivity, stores it in the static
 * connectionState, and emits it once before completing.
 */
package app.safety.request;

import com.company.NetSDK.CFG_DSPENCODECAP_INFO;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.SDKDEV_DSP_ENCODECAP_EX;
import com.nortavo.eva.ui.safety.IVideoMonitorActivity;

import device.config.CaptureConfig;
import device.config.ConfigFetcher;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class StreamCapSubscriber implements ObservableOnSubscribe<Integer> {
    public final IVideoMonitorActivity activity;

    public StreamCapSubscriber(IVideoMonitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        // Both holders are created up front because the fallback query fills the second one.
        SDKDEV_DSP_ENCODECAP_EX encodeCap = new SDKDEV_DSP_ENCODECAP_EX();
        CFG_DSPENCODECAP_INFO encodeCapInfo = new CFG_DSPENCODECAP_INFO();
        // Fall back to the config query when the device state query fails
        if (INetSDK.QueryDevState(IVideoMonitorActivity.loginHandle, 45, encodeCap, 3000)) {
            IVideoMonitorActivity.connectionState = encodeCap.dwStreamCap;
        } else if (ConfigFetcher.fetchConfig("DspEncodeCap", encodeCapInfo, IVideoMonitorActivity.loginHandle, CaptureConfig.mode, 71680)) {
            IVideoMonitorActivity.connectionState = encodeCapInfo.dwStreamCap;
        }

        // If both queries fail, connectionState is not reset, so the value left by an earlier run,
        // or the field's default, is emitted.
        emitter.onNext(IVideoMonitorActivity.connectionState);
        emitter.onComplete();
    }
}
