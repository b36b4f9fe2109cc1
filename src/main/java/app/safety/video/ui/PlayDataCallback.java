/*
 * Receives real-time stream data from the NetSDK for a PreviewPlayer. Packets of dataType 0 go to
 * the player's decode port and are counted, and every 20th such packet reports a bitrate estimate.
 * Any other data type reports -1. The counter is PreviewPlayer's public frameCount, shared by
 * every callback built for that player.
 */
package app.safety.video.ui;

import app.util.LogUtil;

import com.company.NetSDK.CB_fRealDataCallBackEx;
import com.company.PlaySDK.IPlaySDK;

public class PlayDataCallback implements CB_fRealDataCallBackEx
{
    public final PreviewPlayer owner;
    public final PreviewPlayer.PlayProgressListener listener;

    public PlayDataCallback(PreviewPlayer player, PreviewPlayer.PlayProgressListener listener)
    {
        owner = player;
        this.listener = listener;
    }

    @Override
    public void invoke(long lRealHandle, int dataType, byte[] buffer, int iDataLen, int param)
    {
        LogUtil.logInfo(LogUtil.callerTag(), "dataType:" + dataType + "; bufSize:" + iDataLen + "; param:" + param);
        // 请求码流数据包判断，根据回调数据进行不同处理
        if (dataType == 0)
        {
            LogUtil.logInfo(LogUtil.callerTag(), "dataType == 0");
            // 调用IPlaySDK接口进行解码
            IPlaySDK.PLAYInputData(owner.playPort, buffer, buffer.length);
            owner.frameCount++;

            // The counter resets on reaching 20, so reports come on the 20th, 40th and later
            // packets. Without a listener, the counter still advances and resets.
            if (owner.frameCount >= 20)
            {
                owner.frameCount = 0;
                // 计算码流速率
                int bitrate = 0;
                if (listener != null)
                {
                    // The estimate uses only the current packet's length divided by 128, with
                    // integer truncation. For example, iDataLen 6400 gives 50, and 100 gives 0.
                    bitrate = iDataLen / (16 * 8);
                    listener.onProgress(1, bitrate);
                }
            }
        }
        else
        {
            // 其他数据
            if (listener != null)
            {
                // Any non-zero dataType reports -1 on channel 1, the same value startPlay uses to
                // report a failed preview.
                listener.onProgress(1, -1);
            }
        }
    }
}
