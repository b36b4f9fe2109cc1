/*
 * Builds lists of VideoMonitorBean entries for video monitoring, kept in a lazily created shared
 * instance. buildMonitorList turns each URL suffix into a type 1 entry and stores them in the
 * shared monitorList, which getMonitorList returns. buildSingleMonitor returns a new one-entry
 * list of type 2, either copied from a given bean or built from a string resource. videoMonitors
 * is only created and returned here and never filled.
 */
package app.data.parse;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.VideoMonitorBean;

import java.util.ArrayList;
import java.util.List;

import app.util.DateUtils;
import app.util.ValueFormatter;

/**
 * 得到所有的视频监控信息列表
 */
public class VideoMonitorListHolder extends DataHolder {

    public static volatile VideoMonitorListHolder instance;

    public static VideoMonitorListHolder getInstance() {
        if (instance == null) {
            synchronized (VideoMonitorListHolder.class) {
                if (instance == null) {
                    instance = new VideoMonitorListHolder();
                }
            }
        }
        return instance;
    }

    /**
     * 单个项目下面的所有的设备信息列表
     */
    public ArrayList<VideoMonitorBean> videoMonitors;
    public ArrayList<VideoMonitorBean> monitorList;

    public VideoMonitorListHolder() {
        videoMonitors = new ArrayList<VideoMonitorBean>();
        monitorList = new ArrayList<VideoMonitorBean>();
    }

    public ArrayList<VideoMonitorBean> getVideoMonitors() {
        return videoMonitors;
    }

    public List<VideoMonitorBean> getMonitorList() {
        return monitorList;
    }


    /**
     * 创建监控列表
     */
    public List<VideoMonitorBean> buildMonitorList(Context ctx, String prefix, List<String> urls) {
        // A null url list swaps in a brand-new empty list, so lists handed out earlier keep their
        // old entries. Otherwise the existing list is cleared in place and refilled.
        if (null == urls) {
            monitorList = new ArrayList<VideoMonitorBean>();
            return monitorList;
        }

        if (null != monitorList && monitorList.size() > 0) {
            // 清空之前的
            monitorList.clear();
        }

        VideoMonitorBean bean = null;
        for (int i = 0; i < urls.size(); i++) {
            String text = urls.get(i);
            // The full URL is prefix plus the list entry; a null prefix becomes the text null
            // through string concatenation. The formatted URL fills both the user name and
            // password positions, and each entry gets its own timestamp.
            String url = String.valueOf(prefix + text);
            String timeFlag = DateUtils.compactTimestamp();
            bean = new VideoMonitorBean(1, text, url,
                    -1, ValueFormatter.getInstance(ctx).format(url),
                    ValueFormatter.getInstance(ctx).format(url), -1, timeFlag, false, -1,
                    "", -1, "");
            monitorList.add(bean);
        }

        return monitorList;
    }

    /**
     * 自定义单窗口
     */
    public List<VideoMonitorBean> buildSingleMonitor(Context ctx, VideoMonitorBean bean) {
        // This local list shadows the field, so this method never changes monitorList.
        List<VideoMonitorBean> monitorList = new ArrayList<>();
        if (null == ctx) {
            return monitorList;
        }
        if (null == bean) {
            String deviceName = ctx.getString(R.string.str_video_map);
            // Keeps only the text before the first exclamation mark, so A!B becomes A. A name of
            // just ! splits into an empty array, the length check skips it, and the name stays !.
            if (!TextUtils.isEmpty(deviceName) && deviceName.contains("!")) {
                String[] deviceNames = deviceName.split("!");
                if (deviceNames.length > 0) {
                    deviceName = deviceNames[0];
                }
            }
            String timeFlag = DateUtils.compactTimestamp();
            // The single name fills the device name, URL, user name and password positions, with
            // control set to 0.
            monitorList.add(new VideoMonitorBean(2, deviceName, deviceName, -1, deviceName, deviceName, -1, timeFlag, false, -1, "", 0, ""));
        } else {
            // Copies every field of the given bean except the type, which is set to 2.
            monitorList.add(new VideoMonitorBean(2, bean.getDeviceName(), bean.getConnectUrl(),
                    bean.getPort(), bean.getUserName(), bean.getPassword(), bean.getConnectType(), bean.getTimeFlag(),
                    bean.isSelected(), bean.getChannel(), bean.getComment(), bean.getControl(), bean.getVideoId()));
        }
        return monitorList;
    }
}
