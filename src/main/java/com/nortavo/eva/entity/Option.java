/*
 * Decodes a big-endian gateway configuration reply: first a 4-byte result code. Only when that
 * code is -10 do a 2-byte length, that many address bytes and 4 port bytes follow. For any other
 * code both arrays stay null.
 */
package com.nortavo.eva.entity;

import app.util.LogUtil;

import java.nio.ByteOrder;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * Gateway 配置结果
 */

public class Option {

    public int mResult;
    public byte []mRevIP;
    public byte []mRevPORT;
    public Option(byte[] result){
        IoBuffer data=IoBuffer.allocate(result.length,false);
        data.order(ByteOrder.BIG_ENDIAN);
        data.put(result);
        data.flip();
        mResult=data.getInt();
        LogUtil.logDebug("option_result",mResult+"");
        if(mResult==-10){
            // getChar reads the length as unsigned 16 bits, so bytes 00 04 mean 4 address bytes.
            char ipLen=data.getChar();
            mRevIP=new byte[ipLen];
            data.get(mRevIP);
            mRevPORT=new byte[4];
            data.get(mRevPORT);
        }

    }
    public int getResult() {
        return mResult;
    }

    public byte[] getmRevIP() {
        return mRevIP;
    }

    public byte[] getmRevPORT() {
        return mRevPORT;
    }

}
