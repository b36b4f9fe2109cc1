/*
 * Holds one lncc frame's header fields and body, for messages going out and coming in. The
 * outgoing constructors take a fresh sequence number from the shared static counter and set length
 * to 25 plus idLength plus the body byte count. They also stamp crc with the user's signature
 * time. The constructors for decoded frames copy the header values as they were read and leave crc
 * at 0. LnccEncoder builds the wire frame from the getters, and LnccDecoder creates
 * LnccResultMessage objects through those copy constructors.
 */
package app.calvotor.codec;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import app.config.UserInfo;
import app.command.CommandSender;
import app.util.LogUtil;

public class LnccMessage implements Packet{
    /**
     * Shared by every message in the process and advanced by nextSequence().
     */
    public static char sequenceCounter = 0;
    public int messageId;
    public char version;
    public char command;
    public int sequenceNumber;
    /**
     * Holds the signature time on outgoing messages; getTimestamp returns it, and the encoder
     * writes its low 32 bits.
     */
    public long crc;
    public int length;
    public char keyNum;
    public byte contentType;
    public byte active;
    public byte idLength;
    public String name;
    public byte[] data;
    public String text;
    /**
     * Set to true by markKeyed and markEncoded respectively.
     */
    public boolean keyed;
    public boolean encoded;

    /**
     * Convenience form that fills in the default frame id 1329808707 and version 12288.
     */
    public LnccMessage(int cmd, int keyNum, int contentType, int active, int idLength, byte[] data, String name) {
        this(1329808707, 12288, cmd, keyNum, contentType, active, idLength, data, name);
    }

    public LnccMessage(int cmd, int keyNum, int contentType, int active, int idLength, String content, String name) {
        this(1329808707, 12288, cmd, keyNum, contentType, active, idLength, content, name);
    }

    /**
     * The class-level lock stops concurrent constructors from getting the same number. Because of
     * the pre-increment, the first call returns 1. When the counter reaches 65535 it is reset, so
     * that call returns 0 and 65535 is never handed out.
     */
    public synchronized static char nextSequence() {
        if (++sequenceCounter == 65535) {
            sequenceCounter = 0;
        }

        return sequenceCounter;
    }

    public LnccMessage(int id, int version, int command, int keyNum,int contentType,int active, int idLength, byte[] data, String name) {
        this.messageId = id;
        this.version = (char) version;
        this.command = (char) command;
        this.keyNum = (char)keyNum;
        this.contentType = (byte)contentType;
        this.active =(byte) active;
        // Each outgoing message uses up a sequence number, even if it is never sent.
        this.sequenceNumber = nextSequence();
        // The cast keeps only the low 8 bits, so an idLength above 127 turns negative (200 becomes
        // -56), and length is then computed from that value.
        this.idLength = (byte) idLength;
        this.name = name;
        this.data = data;
        // Worked example: idLength 5 with 10 data bytes gives length 25 + 5 + 10 = 40; with null
        // data it is 30.
        if (null == this.data) {
            this.length = 25 + this.idLength;
        } else {
            this.length = 25 + this.idLength + this.data.length;
        }
        // This replaces the version argument, so every message built here carries 12288.
        this.version=(char) 12288;
        this.crc = UserInfo.getInstance().getSignatureTime();
        // The callback map size is only logged and does not affect the message.
        ConcurrentHashMap<?, ?> map = CommandSender.getInstance().getCallbacks();
        int mapCount = -1;
        if (map != null) {
            mapCount = map.size();
        }
        LogUtil.logInfo(LogUtil.callerTag(), "LNCCMessage-->lncc.getCommand()=" + this.command +"-->lncc.getCommand()="+command+ "-->mIdLength=" + this.idLength+"-->idLength=" + idLength +
                "-->lncc.getCrc()=" + this.crc + "-->lncc.getKeyNum()=" + keyNum + "-->lncc.getKeyNum2()=" + this.keyNum + "-->lncc.getData().length=" + this.length + "-->mapCount=" + mapCount);
    }

    public LnccMessage(int id, int version, int command, int keyNum,int contentType,int active, int idLength, String content, String name) {
        this.messageId = id;
        this.version = (char) version;
        this.command = (char) command;
        this.keyNum = (char)keyNum;
        this.contentType = (byte)contentType;
        this.active =(byte) active;
        this.sequenceNumber = nextSequence();
        this.idLength = (byte) idLength;
        this.name = name;
        this.text = content;

        if (TextUtils.isEmpty(this.text)) {
            this.length = 25 + this.idLength;
        } else {
            // Counts encoded bytes, not chars, with the same no-argument getBytes() the encoder
            // uses, so both agree on the body size.
            this.length = 25 + this.idLength + this.text.getBytes().length;
        }

        this.version=(char) 12288;
        this.crc = UserInfo.getInstance().getSignatureTime();
        ConcurrentHashMap<?, ?> map = CommandSender.getInstance().getCallbacks();
        int mapCount = -1;
        if (map != null) {
            mapCount = map.size();
        }
        LogUtil.logInfo(LogUtil.callerTag(), "LNCCMessage-->lncc.getCommand()=" + this.command +"-->lncc.getCommand()="+command+
                "-->mVersion=" + version + "-->mIdLength=" + this.idLength+"-->idLength=" + idLength +
        "-->lncc.getCrc()=" + this.crc + "-->lncc.getKeyNum()=" + keyNum + "-->contentType=" + contentType + "-->mActive=" + this.active + "-->lncc.getData().length=" + this.length + "-->mapCount=" + mapCount);
    }

    /**
     * Used for decoded frames: no number is taken from the sequence counter and crc stays 0, so
     * getTimestamp returns 0.
     */
    public LnccMessage(int id, char version, char command, int sequenceNumber, int length, int keyNum, byte active, byte contentType, byte idLength, byte[] data, String name) {
        this.messageId = id;
        this.version = version;
        this.command = command;
        this.sequenceNumber = sequenceNumber;
        this.keyNum = (char) keyNum;
        this.contentType = contentType;
        this.active = active;
        this.idLength = idLength;
        this.name = name;
        this.data = data;
        this.length = length;
    }

    public LnccMessage(int id, char version, char command, int sequenceNumber, int length, char keyNum, byte active, byte contentType, byte idLength, String content, String name) {
        this.messageId = id;
        this.version = version;
        this.command = command;
        this.sequenceNumber = sequenceNumber;
        this.keyNum = keyNum;
        this.contentType = contentType;
        this.active = active;
        this.idLength = idLength;
        this.name = name;
        this.text = content;
        this.length = length;
    }

    @Override
    public char getKeyNum() {
        return this.keyNum;
    }
    @Override
    public byte getIdLength() {
        return this.idLength;
    }
    @Override
    public byte getActive() {
        return this.active;
    }
    @Override
    public byte getContentType() {
        return this.contentType;
    }
    @Override
    public byte[] getData() {
        return this.data;
    }
    @Override
    public int getId() {
        return this.messageId;
    }
    @Override
    public int getSequenceNumber() {
        return this.sequenceNumber;
    }
    @Override
    public String getText() {
        return this.text;
    }
    @Override
    public long getTimestamp() {
        return this.crc;
    }
    @Override
    public char getCommand() {
        return this.command;
    }
    @Override
    public int getLength() {
        return this.length;
    }
    @Override
    public String getName() {
        return this.name;
    }
    @Override
    public char getVersion() {
        return this.version;
    }

    /**
     * Sets the flag once; later calls change nothing.
     */
    public void markKeyed() {
        if (!this.keyed) {
            this.keyed = true;
        }
    }

    public void markEncoded() {
        if (!this.encoded) {
            this.encoded = true;
        }
    }
    @Override
    public String toString() {
        return "Id = 0x" + Integer.toHexString(this.messageId) +
                ",Version = " + (int) this.version +
                ",Command = " + (int) this.command +
                ",SequenceNumber = " + this.sequenceNumber +
                ",Crc = " + this.crc +
                ",Length = " + this.length;
    }
}
