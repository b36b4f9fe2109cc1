/*
 * Read-only view of one protocol message, with accessors for header fields such as sequence,
 * command, version and length, and for payload fields such as data, text, id and name.
 * SessionChannel.write hands such a packet to the session. The interface also holds constant color
 * arrays built with Android's Color.
 */
package app.calvotor.codec;

import android.graphics.Color;

public interface Packet {

    /**
     * Interface fields are implicitly public static final, so these arrays are built once when the
     * interface is initialized, but their elements can still be changed.
     */
    public int[] rgbPalette = {Color.rgb(217, 69, 119), Color.rgb(251, 175, 87), Color.rgb(98, 87, 166), Color.rgb(8, 132, 184)};
    public int[] accentPalette = {Color.parseColor("#1ba9f1"), Color.parseColor("#fb5ba1")};
    public int[] greyPalette = {Color.parseColor("#d9d9d9")};
    public int[] pastelPalette = {Color.parseColor("#86cdd3"), Color.parseColor("#f0ae55"), Color.parseColor("#85a5d0"), Color.parseColor("#efacac"),
            Color.parseColor("#70c3af"), Color.parseColor("#f6f09a"), Color.parseColor("#83fdd3"), Color.parseColor("#f0da35"),
            Color.parseColor("#35ced0"), Color.parseColor("#cafeac"), Color.parseColor("#60e6af"), Color.parseColor("#f6f91a")};
    public int[] brightPalette = {Color.parseColor("#ff5050"), Color.parseColor("#ffa650"), Color.parseColor("#ffe050"), Color.parseColor("#50ffa6"),
            Color.parseColor("#50fdff"), Color.parseColor("#509eff"), Color.parseColor("#5058ff"), Color.parseColor("#ab50ff"),
            Color.parseColor("#ff50f1"), Color.parseColor("#ffafaf"), Color.parseColor("#fcca97"), Color.parseColor("#fde498"),
            Color.parseColor("#00ffcc"), Color.parseColor("#00cbcd"), Color.parseColor("#0072ff"), Color.parseColor("#1b2078"),
            Color.parseColor("#ae57c0"), Color.parseColor("#ff0083"),};

    /**
     * SessionChannel.write reads this getter, and only for its log lines.
     */
    public int getSequenceNumber();

    public char getCommand();

    public char getVersion();

    public int getLength();

    public byte getContentType();

    public char getKeyNum();

    public byte getIdLength();

    public byte getActive();

    public byte[] getData();

    public long getTimestamp();

    public String getText();

    public int getId();

    public String getName();
}
