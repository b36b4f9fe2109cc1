// Stand-in for Hikvision's JNA structures (com.hcnetsdk.jna.HCNetSDKByJNA): fields copied to their memory by write().
package com.hcnetsdk.jna;

public interface HCNetSDKByJNA {
    /** A structure and its memory: write() copies the fields there, the SDK reads the memory through getPointer(). */
    abstract class Structure {
        byte[][] memory;

        public Structure getPointer() {
            return this;
        }
    }

    class NET_DVR_USER_LOGIN_INFO extends Structure {
        public byte[] sDeviceAddress = new byte[129];
        public byte[] sUserName = new byte[64];
        public byte[] sPassword = new byte[64];
        public short wPort;

        public void write() {
            memory = new byte[][]{sDeviceAddress.clone(), sUserName.clone(), sPassword.clone(),
                    {(byte) (wPort >> 8), (byte) wPort}};
        }
    }

    class NET_DVR_DEVICEINFO_V40 extends Structure {
    }
}
