/*
 * dispatchData passes its five arguments unchanged to the abstract handleData, so a subclass only
 * implements handleData.
 */
package app.service.support;

public abstract class DataHandler {

    public abstract void handleData(int connectChannel, int dataLen, int dataTypeIndex, byte[] dataBuffer, String retVal);

    public void dispatchData(final int connectChannel, final int dataLen, final int dataTypeIndex, byte[] dataBuffer, final String retVal) {
        handleData(connectChannel, dataLen, dataTypeIndex, dataBuffer, retVal);
    }
}
