/*
 * Adds live preview and snapshots on top of BasePlayer. startPlay maps the stream type and calls
 * prePlay. It then attaches a PlayDataCallback to the real-play handle and reports the handle, or
 * 0 on failure, on channel 1. snapPicture registers SnapRevCallback and asks the SDK for a
 * snapshot with the login handle, then reports only whether that request succeeded. The callback
 * later writes each received picture to a path from makeFilePath and asks the media scanner to
 * index it. frameCount is the counter PlayDataCallback advances.
 */
package app.safety.video.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.SurfaceView;
import android.widget.Toast;

import device.config.CaptureConfig;
import app.util.DateUtils;
import app.util.LogUtil;

import com.company.NetSDK.CB_fSnapRev;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.SNAP_PARAMS;

import com.nortavo.eva.R;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 播放器（播放和拍照）
 */
public class PreviewPlayer extends BasePlayer
{
    /**
     * The bitrate argument is -1 for a failed preview or non-video data; otherwise it is the
     * estimate computed in PlayDataCallback.
     */
    public interface PlayProgressListener
    {
        void onProgress(int channel, int bitrate);
    }

    /**
     * A playHandle of 0 means the preview did not start.
     */
    public interface PlayResultListener
    {
        public void onResult(int channel, long playHandle);
    }

    public interface SnapResultListener
    {
        /**
         * The success flag is the return value of the snapshot request, not a confirmation that a
         * file was written.
         */
        public void onSnap(boolean success);
    }

    /**
     * Public and mutable so that PlayDataCallback can advance it and reset it at 20.
     */
    public int frameCount = 0;

    public PreviewPlayer(Context context)
    {
        super(context);
    }

    public void startPlay(int channel, int streamType, SurfaceView surface,
                          PlayResultListener resultListener, PlayProgressListener listener)
    {
        // The mapped stream type is both logged and passed to prePlay.
        LogUtil.logInfo(LogUtil.callerTag(),"StreamTpye: "+streamTypeMap.get(streamType));
        if (prePlay(channel, streamTypeMap.get(streamType), surface))
        {
            // A realPlayHandle of 0 is treated as failure even when prePlay returns true.
            if (realPlayHandle != 0)
            {
                // A new callback is built on each start and held in realDataCallback, bound to
                // this player and the given progress listener.
                realDataCallback = new PlayDataCallback(this, listener);
                // 设置回调
                INetSDK.SetRealDataCallBackEx(realPlayHandle, realDataCallback, 0x00000001);
                // The reported channel is always 1, whatever channel argument was passed.
                if (resultListener != null) resultListener.onResult(1, realPlayHandle);
            }
            else
            {
                // 预览返回失败
                if (resultListener != null) resultListener.onResult(1, 0);
                // This branch also reports -1 to the progress listener, which the prePlay-false
                // branch does not do.
                if (listener != null) listener.onProgress(1, -1);
            }
        }
        else
        {
            // prePlay返回false的时候，回调onResult失败
            Toast.makeText(context, resources.getString(R.string.live_preview_failed), Toast.LENGTH_SHORT).show();
            LogUtil.logInfo(LogUtil.callerTag(),"prePlay returned false..");
            // Only the result listener is told of the failure here; the progress listener gets no
            // call.
            if (resultListener != null) resultListener.onResult(1, 0);
        }
    }



    //拍照回调
    private class SnapRevCallback implements CB_fSnapRev
    {
        /**
         * Handles picture data that the SDK delivers after a snapshot request.
         */
        @Override
        public void invoke(long lLoginID, byte[] pBuf, int RevLen,
                           int EncodeType, int CmdSerial)
        {
            String strFileName = "";
            // Only EncodeType 10, saved as a jpg path, and EncodeType 0, saved as mpeg4, get a
            // file name. Any other type keeps "" and returns without writing.
            if (10 == EncodeType)
            {
                strFileName = makeFilePath(EncodeType, "jpg");
            }
            else if (0 == EncodeType)
            {
                strFileName = makeFilePath(EncodeType, "mpeg4");
            }
            LogUtil.logInfo(LogUtil.callerTag(),"--抓拍测试--OntechTestfSnapRev-->strFileName=" + strFileName + "-->RevLen=" + RevLen + "-->EncodeType="
                    + EncodeType +  "-->pBuf=" + pBuf);
            LogUtil.logInfo(LogUtil.callerTag(), "FileName:"+strFileName);
            if (strFileName.equals(""))
            {
                return;
            }
            FileOutputStream fileStream = null;
            try
            {
                // The stream opens in append mode, so if the path already exists the RevLen bytes
                // are added to the end of that file.
                fileStream = new FileOutputStream(strFileName, true);
                LogUtil.logInfo(LogUtil.callerTag(), "fileStream");
                fileStream.write(pBuf, 0, RevLen);
                fileStream.flush();
                // 在相册显示抓拍的图片
                Intent intent = new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(new File(strFileName)));
                // The scan broadcast is sent only after the write and flush succeed; an
                // IOException skips it.
                context.sendBroadcast(intent);
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            finally
            {
                // The stream is closed even after a failed write. A failure while closing is only
                // printed.
                if (fileStream != null)
                {
                    try
                    {
                        fileStream.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    //拍照
    public void snapPicture(int channel, SnapResultListener listener)
    {
        // 保存拍摄图片的回调
        INetSDK.SetSnapRevCallBack(new SnapRevCallback());
        // 抓拍图片
        SNAP_PARAMS stuParam = new SNAP_PARAMS();
        // The channel comes from the caller, while the other fields are fixed values.
        stuParam.Channel = channel; // 通道
        stuParam.Quality = 3;
        // 图像质量
        stuParam.ImageSize = 1;
        stuParam.mode = 0;
        stuParam.InterSnap = 5;
        stuParam.CmdSerial = 100; // 请求序列号
        // The listener and toast reflect only this return value; the picture data arrives later
        // through SnapRevCallback.
        boolean snapFlag = INetSDK.SnapPictureEx(loginModule.getLoginHandle(), stuParam);
        // The media scan is sent by SnapRevCallback for each file it writes.
        if (listener != null)
        {
            listener.onSnap(snapFlag);
        }
        if (snapFlag)
        {
            Toast.makeText(context, "Snap picture " + resources.getString(R.string.info_success), Toast.LENGTH_SHORT).show();
        }
        else
        {
            Toast.makeText(context, "Snap picture " + resources.getString(R.string.info_failed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 生成图片完整路径
     *
     * @param encodeType 编码类型
     * @param fileFormat 文件扩展名
     * @return filePath
     */
    public final synchronized String makeFilePath(int encodeType, String fileFormat)
    {
        // The name starts from a compact timestamp in CaptureConfig.captureDir. For example,
        // encodeType 0 with "mpeg4" gives captureDir + timestamp + ".mpeg4". For encodeType 10 the
        // fileFormat argument is ignored, and the name becomes captureDir + timestamp + "_dh" +
        // remoteJpgSuffix. The method is synchronized, so concurrent calls on one player run one
        // at a time.
        String strFileName = "";
        String strDate = DateUtils.compactTimestamp();
        strFileName = CaptureConfig.captureDir + strDate + "." + fileFormat;
        if (encodeType == 10)
        {
            strFileName = CaptureConfig.captureDir + strDate + "_dh" + CaptureConfig.remoteJpgSuffix;
        }
        LogUtil.logInfo(LogUtil.callerTag(),"--抓拍测试--OntechTestfSnapRev-->strFileName--file=" + strFileName);
        return strFileName;
    }

    @Override
    public boolean sendCommand(int channel, int command, byte param)
    {
        // Passes the call to BasePlayer unchanged.
        return super.sendCommand(channel, command, param);
    }
}
