/*
 * Reads the body of a decoded lncc frame as an int result code. A binary body gives its first four
 * bytes, and a text body is parsed as JSON with a result member. readResult chooses the path from
 * contentType, and each path returns -1 when the body is absent.
 */
package app.calvotor.codec;

import android.text.TextUtils;

import com.google.gson.JsonParser;

import java.nio.ByteOrder;
import java.util.Arrays;

import app.util.LogUtil;

import org.apache.mina.core.buffer.IoBuffer;

/*******************************************
 * 功能说明: lncc解码中的网路应答数据
 *******************************************/
public class LnccResultMessage extends LnccMessage {
    public int readResult() {
        int nType = this.getContentType();
        if (nType != 1) {
            return readBinaryResult();

        } else {
            return readJsonResult();

        }
    }
    /**
     * 读二进制返回值
     */
    public final int readBinaryResult() {
        if (null == this.getData()) {
            return -1;
        }

        if (this.getKeyNum() == 1) {
            this.markKeyed();
        }
        int nResult;
        LogUtil.logInfo(LogUtil.callerTag(),"mData = " + Arrays.toString(this.getData()));
        // The body is copied into a big-endian buffer so that getInt reads its first four bytes
        // most significant first. For example, {0,0,0,2} gives 2. A body shorter than four bytes
        // cannot be read this way.
        IoBuffer bufferResult = IoBuffer.allocate(this.getData().length, false);
        bufferResult.order(ByteOrder.BIG_ENDIAN);
        bufferResult.put(this.getData());
        bufferResult.flip();
        nResult = bufferResult.getInt();
        LogUtil.logInfo(LogUtil.callerTag(),"result = " + nResult);
        return nResult;
    }

    /**
     * 读json返回值
     */
    public final int readJsonResult() {
        if (TextUtils.isEmpty(this.getText())) {
            return -1;
        }

        char cmd = this.getCommand();
        int nResult=-1;
        // For one command value the parse is skipped and -1 is returned; for any other command the
        // text must be a JSON object with a numeric result member.
        if (cmd != '\u057e') {
            nResult = JsonParser.parseString(this.getText()).getAsJsonObject().get("result").getAsInt();
        }


        LogUtil.logInfo(LogUtil.callerTag(),"result = " + nResult + "-->cmd=" + (int) cmd);
        return nResult;
    }

    /**
     * Takes contentType before active and passes them to LnccMessage in its own active,
     * contentType order, so each value lands in its matching field.
     */
    public LnccResultMessage(int id, char version, char command, int sequenceNumber, int length, char keyNum, byte contentType,byte active, byte idLength, byte[] data, String name) {
        super(id, version, command, sequenceNumber, length, keyNum, active, contentType, idLength, data, name);
    }

    public LnccResultMessage(int id, char version, char command, int sequenceNumber, int length, char keyNum, byte contentType,byte active, byte idLength, String content, String name) {
        super(id, version, command, sequenceNumber, length, keyNum, active, contentType, idLength, content, name);
    }
}
