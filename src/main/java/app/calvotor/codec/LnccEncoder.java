/*
 * Serializes a Packet into one big-endian frame made of the 25-byte header, the name bytes, and
 * then either the binary data or the text bytes. The buffer is sized from the packet's own
 * getLength(). Each call builds its own buffer, flips it and writes it once, and no state is kept
 * between calls.
 */
package app.calvotor.codec;

import android.text.TextUtils;
import android.util.Log;

import java.nio.ByteOrder;
import java.nio.charset.Charset;

import app.util.LogUtil;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

/****************************************
 * 功能说明: MINA 编码器
 ****************************************/
public class LnccEncoder implements ProtocolEncoder {
    public final Charset charset;

    public LnccEncoder() {
        this.charset = Charset.forName("UTF-8");
    }
    @Override
    public void encode(IoSession session, Object message, ProtocolEncoderOutput out) {
        // Any message that is not a Packet fails here with ClassCastException.
        Packet pack = (Packet) message;
        int nLength = pack.getLength();
        // The capacity comes from getLength(), so that value has to equal 25 plus the name and
        // body byte counts, as LnccMessage computes it.
        IoBuffer buffer = IoBuffer.allocate(nLength, false);
        buffer.order(ByteOrder.BIG_ENDIAN);
        buffer.putInt(pack.getId());
        buffer.putChar(pack.getVersion());
        buffer.putChar(pack.getCommand());
        buffer.putInt(pack.getSequenceNumber());
        // The long timestamp is narrowed to its low 32 bits to fit the 4-byte field.
        buffer.putInt((int) pack.getTimestamp());
        buffer.putInt(pack.getLength());
        // Header order after length is keyNum, active, contentType, idLength, which keeps this in
        // step with LnccDecoder.
        buffer.putChar(pack.getKeyNum());
        byte byContentType = pack.getContentType();
        buffer.put(pack.getActive());
        buffer.put(byContentType);
        buffer.put(pack.getIdLength());
        // These bytes must number exactly idLength (the value getIdLength writes), or the decoder
        // misplaces the body.
        buffer.put(pack.getName().getBytes());
        // Binary data is used only when contentType is not 1 and data is set; otherwise the body
        // is the text bytes, or nothing when the text is empty.
        if (byContentType != 1 && pack.getData() != null) {// 二进制
            buffer.put(pack.getData());
        } else {
            byte[] byData=new byte[0];
            if (!TextUtils.isEmpty(pack.getText())) {
                byData=pack.getText().getBytes();
            }
            buffer.put(byData);
        }
        // flip() sets the limit to the end of what was written and the position to 0, so exactly
        // the frame is sent.
        buffer.flip();
        Log.i("LNCCEncoder","lncc.getLength()="+pack.getLength());
        Log.i("LNCCEncoder","buffer="+buffer.toString());
        LogUtil.logInfo(LogUtil.callerTag(),
                "buffer=" + buffer.toString());
        out.write(buffer);
        Log.d("LNCCEncoder","write is OK");
        LogUtil.logInfo(LogUtil.callerTag(),"LNCCEncoder-->lncc.getCommand()="+pack.getCommand()+"-->lncc.getCrc()="+Integer.toHexString((int)pack.getTimestamp())+
                "-->lncc.getKeyNum()="+(int) pack.getKeyNum()+"-->byteContentType="+byContentType+"-->lncc.getData().length="
                +((pack.getData() != null) ? pack.getData().length : 0));
    }

    @Override
    public void dispose(IoSession ioSession) {

    }
}
