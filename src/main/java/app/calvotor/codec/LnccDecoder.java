/*
 * Splits the incoming MINA byte stream into lncc frames and passes each one on as an
 * LnccResultMessage. The shared static decodeState can instead switch every instance to passing
 * bytes through as they are. doDecode looks for the frame id 4 bytes at a time, then reads a
 * 25-byte big-endian header, a name of idLength bytes and a body of length - 25 - idLength bytes.
 * It then recurses for the next frame or returns. A reset() followed by false leaves a partial
 * frame in CumulativeProtocolDecoder's buffer until more bytes arrive.
 */
package app.calvotor.codec;

import com.nortavo.eva.EApplication;

import java.nio.ByteOrder;
import java.util.Arrays;

import app.util.LogUtil;
import app.util.SystemTools;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

/****************************************
 * 功能说明: lncc数据解码器
 ****************************************/
public class LnccDecoder extends CumulativeProtocolDecoder {
    /**
     * Static, so changing it affects every decoder instance at once, including sessions already
     * open; only 0 selects frame parsing.
     */
    public static int decodeState =0;//为0时按lncc协议解析，否则直接输出原始数据
    @Override
    public boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws InterruptedException{
        if(decodeState ==0){
            // 未找到协议头标识时每次跳过4个字节
            while (in.remaining() >= 4) {
                // Header fields are read most significant byte first, which matches the encoder's
                // BIG_ENDIAN buffer.
                in.order(ByteOrder.BIG_ENDIAN);
                // Taken before the id is read, so it includes the 4 id bytes and can be compared
                // directly with the full 25-byte header.
                int remaining = in.remaining();
                LogUtil.logError(LogUtil.callerTag(), "remaining1 = " + remaining);
                // Every reset() below rewinds to this mark, so an incomplete frame is read again
                // from its id on the next call.
                in.mark();
                int id = in.getInt();
                if (id == 1329808707) {
                    // 协议头长度为25字节
                    if (remaining < 25) {
                        // Rewinding and returning false makes the base class keep these bytes and
                        // call again once more data is appended.
                        in.reset();
                        LogUtil.logError(LogUtil.callerTag(), "The length of remaining less than lncc head length !remaining = " + remaining);
                        return false;
                    }

                    // After the 4-byte id come version 2, command 2, sequence 4, timestamp 4,
                    // length 4, keyNum 2, active 1, contentType 1 and idLength 1, which makes 25
                    // bytes.
                    char version = in.getChar();
                    char command = in.getChar();
                    int sequenceNumber = in.getInt();
                    int timestamp = in.getInt();
                    int length = in.getInt();
                    char keyNum = in.getChar();
                    byte active = in.get();
                    byte contentType = in.get();
                    byte idLength = in.get();
                    // A negative byte cannot size the name array, so the loop carries on from the
                    // current position, past the header bytes already read, without a reset.
                    if (idLength < 0) {
                        LogUtil.logError(LogUtil.callerTag(), "invalid lncc head idLength = " + idLength);
                        continue;
                    }
                    if (in.remaining() < idLength) {
                        in.reset();
                        LogUtil.logError(LogUtil.callerTag(), "The length of remaining less than idLength !remaining = " + in.remaining() + ",idLength = " + idLength);
                        return false;
                    }
                    byte[] byName = new byte[idLength];
                    in.get(byName);
                    String name = new String(byName);
                    int remaining1 = in.remaining();
                    // Worked example: length 40 and idLength 5 give a body of 40 - 25 - 5 = 10
                    // bytes.
                    int dataLength = length - 25 - idLength;
                    if (dataLength < 0) {
                        LogUtil.logError(LogUtil.callerTag(), "invalid lncc head length = " + length + ",idLength = " + idLength);
                        continue;
                    }
                    // A contentType of 1 means a text body; any other value is treated as binary.
                    if (contentType != 1) {
                        LogUtil.logError(LogUtil.callerTag(), "remaining2 = " + remaining1 + " ,length = " + length);
                        // If the body has not fully arrived, rewind to the frame start and wait;
                        // the 300 ms sleep blocks the calling thread before it returns.
                        if (remaining1 - dataLength < 0) {
                            in.reset();
                            LogUtil.logError(LogUtil.callerTag(), "data length is to small length = " + length + ",remaining = " + remaining1 + ",command = " + (int) command);
                            Thread.sleep(300);
                            return false;
                        }
                        byte[] data = null;
                        // A zero-length body leaves data null rather than an empty array.
                        if (dataLength != 0) {
                            data = new byte[dataLength];
                            in.get(data);
                        }
                        // The arguments go in the order keyNum, contentType, active, as
                        // LnccResultMessage declares them.
                        LnccMessage message = new LnccResultMessage(id, version, command, sequenceNumber, length, keyNum, contentType, active, idLength, data, name);
                        if (keyNum == 1) {
                            message.markKeyed();
                        }

                        out.write(message);
                        LogUtil.logInfo(LogUtil.callerTag(), "Id = 0x" + Integer.toHexString(id) + ",Version = " + (int) version + ",Command = " + (int) command + ",SequenceNumber = " + sequenceNumber + ",crc = " + timestamp + ",length = " + length + ",keyNum = " + (int) keyNum + ",contentType = " + contentType + ",isActive = " + active
                                + ",idLength = " + idLength + ",name = " + name + ",lCrc = " + message.getTimestamp() + ",dataLegth = " + (data == null ? 0 : data.length) + ",data = " + Arrays.toString(data));

                    } else {
                        LogUtil.logError(LogUtil.callerTag(), "remaining2 = " + remaining1 + " ,length = " + length);
                        if (remaining1 - dataLength < 0) {
                            in.reset();
                            LogUtil.logError(LogUtil.callerTag(), "data length is to small length = " + length + ",remaining = " + remaining1 + ",command = " + (int) command);
                            Thread.sleep(300);
                            return false;
                        }
                        String strText = null;
                        if (dataLength != 0) {
                            // Reading is handed to SystemTools with dataLength; the next frame is
                            // found by position, so this call has to leave in just past the body.
                            strText = SystemTools.getInstance(EApplication.getInstance().getApplicationContext()).readStringWithLength(in, dataLength);
                        }

                        LnccMessage message = new LnccResultMessage(id, version, command, sequenceNumber, length, keyNum, contentType, active, idLength, strText, name);
                        out.write(message);
                        LogUtil.logInfo(LogUtil.callerTag(), "Id = 0x" + Integer.toHexString(id) + ",Version = " + (int) version + ",Command = " + (int) command + ",SequenceNumber = " + sequenceNumber + ",crc = " + timestamp + ",length = " + length + ",keyNum = "
                                + (int) keyNum + ",contentType = " + contentType + ",isActive = " + active + ",idLength = " + idLength + ",name = " + name + ",lCrc = " + message.getTimestamp() + ",dataLegth = " + (strText == null ? 0 : strText.length()) + ",data = " + strText);
                    }

                    // Recurse while a full header could still be present. Otherwise true still
                    // makes CumulativeProtocolDecoder call doDecode again while any bytes remain,
                    // so a leftover fragment is scanned then.
                    int remaining2 = in.remaining();
                    if (in.remaining() >= 25) {
                        LogUtil.logError(LogUtil.callerTag(), "doDecode next !remaining = " + remaining2);
                        return doDecode(session, in, out);
                    } else {
                        LogUtil.logError(LogUtil.callerTag(), "doDecode finish1 remaining = " + remaining2);
                        return true;
                    }
                }
            }
            // Reached when fewer than 4 bytes are left after scanning; returning false keeps them
            // buffered for the next read.
            return false;
        }else{
            // In raw mode the remaining bytes are passed on as they are, with no lncc framing.
            byte[] raw = new byte[in.remaining()];
            in.get(raw);
            // In this mode downstream handlers receive a byte[] rather than an LnccMessage.
            out.write(raw);
        }

        return true;
    }
}
