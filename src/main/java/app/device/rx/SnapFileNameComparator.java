/*
 * Orders snapshot file names so that the largest number before the first underscore comes first. A
 * name that is empty or lacks CaptureConfig.remoteJpgSuffix compares as equal to anything, and
 * each comparison is logged.
 */
package app.device.rx;

import android.text.TextUtils;

import java.util.Comparator;

import device.config.CaptureConfig;
import app.util.LogUtil;

public class SnapFileNameComparator implements Comparator<String> {
    
    public final SdkRequestHandler owner;
    
    public SnapFileNameComparator(SdkRequestHandler owner) {
        this.owner = owner;
    }
    
    @Override
    public int compare(String img01, String img02) {
        LogUtil.logError(LogUtil.callerTag(), "---排序---onInvokeDHSnapPictureFileList--------o1=" + img01 + "--->o2=" + img02);
        
        if (!TextUtils.isEmpty(img01) && !TextUtils.isEmpty(img02) && img01.contains(CaptureConfig.remoteJpgSuffix) && img02.contains(CaptureConfig.remoteJpgSuffix)) {
            
            String timeStr01 = img01.split("_")[0];
            String timeStr02 = img02.split("_")[0];
            // The prefix must parse as a long. A name starting with letters makes Long.parseLong
            // throw and aborts the whole sort.
            long timeValue01 = Long.parseLong(timeStr01);
            long timeValue02 = Long.parseLong(timeStr02);
            // Example: prefixes 1650 and 1700 return 1 here, so the 1700 name sorts first.
            if (timeValue01 < timeValue02) {
                return 1;
            } else if (timeValue01 == timeValue02) {
                return 0;
            } else {
                return -1;
            }
        } else {
            return 0;
        }
    }
}
