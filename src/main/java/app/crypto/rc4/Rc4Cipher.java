/*
 * Implements RC4: createKeyBox runs the key schedule, and process XORs each input byte with the
 * keystream, so the same process call both encrypts and decrypts. The hex and charset wrappers
 * convert between text, bytes and hex around it. decryptHex and encryptHex return null when the
 * message or key is null or when they catch an exception.
 */
package app.crypto.rc4;

import java.io.UnsupportedEncodingException;

public class Rc4Cipher {

	public static String decryptHex(String encryptMsg, String key, String charsetName) {
		if (null == encryptMsg || null == key) {
			return null;
		}
		String result = null;
		try {
			byte[] result2 = process(fromHex(encryptMsg), key);
			// A null or empty charsetName falls back to the platform default charset.
			result = (null == charsetName || charsetName.isEmpty()) ? new String(result2) : new String(result2, charsetName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	//获得RC4加密字节
	public static byte[] encryptBytes(String msg, String key, String charsetName)
			throws UnsupportedEncodingException {
		if (null == msg || null == key) {
			return null;
		}
		if (null == charsetName || charsetName.isEmpty()) {
            return process(msg.getBytes(), key);
		}
		return process(msg.getBytes(charsetName), key);
	}

	public static String encryptHex(String msg, String key, String charsetName) {
		if (null == msg || null == key) {
			return null;
		}
		String result = null;
		try {
            byte[] encryptedBytes = encryptBytes(msg, key, charsetName);
			result = toHex(encryptedBytes);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

    public static byte[] fromHex(String hex) {
        int len = hex.length();
        byte[] bs;
        // An odd-length string gets a leading zero, so abc is read as 0abc and gives the bytes
        // 0x0a and 0xbc; the loop still bounds on the original length, which reaches the last pair
        // of the padded string.
        if (len % 2 == 1) {
            bs = new byte[(len + 1) / 2];
            hex = "0" + hex;
        } else {
            bs = new byte[len / 2];
        }
        int byteIndex = 0;
        for (int i = 0; i < len; i += 2) {
            int tmpVal = Integer.parseInt(hex.substring(i, i + 2), 16);
            bs[byteIndex] = (byte) tmpVal;
            byteIndex++;
        }

        return bs;
    }

    public static byte[] process(byte[] msg, String key) {
        // A fresh state box is built on every call, so separate calls share no keystream state.
        byte[] keyBox = createKeyBox(key);
        byte[] result = new byte[msg.length];

        int i = 0, j = 0;
        for (int k = 0; k < msg.length; k++) {
            i++;
            i &= 0xff;

            j += keyBox[i] & 0xff;
            j &= 0xff;

            byte tmp = keyBox[i];
            keyBox[i] = keyBox[j];
            keyBox[j] = tmp;

            int t = (keyBox[i] & 0xff) + (keyBox[j] & 0xff);
            t &= 0xff;

            result[k] = (byte) (keyBox[t] ^ msg[k]);
        }

        return result;
    }

    //RC4 密钥调度，生成状态盒
	public static byte[] createKeyBox(String key) {
		// Key bytes come from the platform default charset.
		byte[] keys = key.getBytes();

		byte[] keyBox = new byte[256];  //做成256容量的 盒子

		//赋值 Box
		for (int i = 0; i < 256; i++) {
			keyBox[i] = (byte) i;
		}

		// With no key bytes there is nothing to mix in, so null is returned instead of a box.
		if (keys.length == 0) {
			return null;
		}

		int j = 0, byteIndex = 0;
		for (int i = 0; i < 256; i++) {
			// Each step mixes in one key byte, cycling through the key; for key A (65), the first
			// step sets j to 65 and swaps entries 0 and 65.
			j += (keys[byteIndex] & 0xFF) + (keyBox[i] & 0xFF); //int 比较，0xFF（255）只保留8个二进制位
			j &= 0xFF;
			byte tmp = keyBox[i];
			keyBox[i] = keyBox[j];
			keyBox[j] = tmp;

			byteIndex++;
			byteIndex %= keys.length;
		}

		return keyBox;
	}

	public static String toHex(byte[] buf) {

		StringBuffer result = new StringBuffer();

		for (int i = 0; i < buf.length; i++) {

			String hv = Integer.toHexString(buf[i] & 0xFF);

			if (hv.length() < 2) {

				result.append(0);

			}

			result.append(hv);
		}

		return result.toString();
	}

}
