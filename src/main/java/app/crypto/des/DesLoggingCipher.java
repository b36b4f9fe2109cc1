/*
 * Encrypts and decrypts text with DES in ECB mode and no cipher padding, logging the byte counts
 * and each byte along the way. encrypt pads the UTF-8 bytes with zeros itself and returns
 * lowercase hex. decrypt reverses this: it reads the hex, decrypts it, trims trailing zero bytes
 * and decodes the rest as UTF-8. Both methods take the key first and return null on any exception.
 */
package app.crypto.des;

import static app.util.LogUtil.callerTag;
import static app.util.LogUtil.logInfo;

import java.security.Security;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class DesLoggingCipher {

	static {
		// Installs BouncyCastle; if the provider is already registered, addProvider leaves the
		// provider list unchanged.
		Security.addProvider(new BouncyCastleProvider());
	}

	public static String decrypt(String key, String encryptMsg) {
		try {
			// The key is UTF-8 encoded; DESKeySpec throws for fewer than 8 bytes and ignores any
			// bytes past the eighth.
			byte[] bytesKey = key.getBytes("UTF-8");
			System.out.println("密钥字节长度：" + bytesKey.length);
			DESKeySpec desKeySpec = new DESKeySpec(bytesKey);
			SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
			SecretKey secretKey = factory.generateSecret(desKeySpec);
			Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);

			byte[] encryptMsgBytes = fromHex(encryptMsg);
			int len = null == encryptMsgBytes ? 0 : encryptMsgBytes.length;

			logInfo(callerTag(), "-->length=" + len);

			logInfo(callerTag(), "-->待解密的字节如下：");
			for (int i = 0; i < len; i++) {
				logInfo(callerTag(), "-->encryptMsgBytes[i]=" + encryptMsgBytes[i] + "\t");
			}
			byte[] doFinal = cipher.doFinal(encryptMsgBytes);

			int lenTmp = doFinal.length;
			// Walks back over the trailing zero bytes left by encrypt's padding. The loop stops
			// before index 0, so at least one byte is kept; for example, 16 decrypted bytes whose
			// last 8 are zero and whose byte 7 is not become 8.
			for (int i = doFinal.length - 1; i > 0; --i) {
				if (doFinal[i] == 0) {
					--lenTmp;
				} else {
					break;
				}
			}

			byte[] doFinal2 = Arrays.copyOf(doFinal, lenTmp);

			logInfo(callerTag(), "-->\n解密后的字节长度：" + doFinal2.length);
			String result = new String(doFinal2, "UTF-8");
			return result;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String encrypt(String key, String msg) {
		try {
			byte[] bytesKey = key.getBytes("UTF-8");
			System.out.println("密钥字节长度：" + bytesKey.length);
			DESKeySpec desKeySpec = new DESKeySpec(bytesKey);
			SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
			SecretKey secretKey = factory.generateSecret(desKeySpec);
			Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, secretKey);

			byte[] msgBytes = msg.getBytes("UTF-8");
			logInfo(callerTag(), "-->原数据字节长度：" + msgBytes.length);

			// NoPadding needs a multiple of 8 bytes, so zeros are appended up to the next
			// multiple, or a whole block of 8 zeros when the length already is one: 5 bytes become
			// 8, and 8 bytes become 16.
			int remainder = msgBytes.length % (8);
			byte[] doFinal = null;
			if (remainder != 0) {
				int originLength = msgBytes.length;
				doFinal = Arrays.copyOf(msgBytes, originLength + (8) - remainder);
				Arrays.fill(doFinal, originLength, doFinal.length, (byte) 0);
			} else {
				int originLength = msgBytes.length;
				doFinal = Arrays.copyOf(msgBytes, originLength + (8));
				Arrays.fill(doFinal, originLength, doFinal.length, (byte) 0);
			}

			byte[] doFinal2 = cipher.doFinal(doFinal);

			logInfo(callerTag(), "-->\n加密后的字节如下：");
			for (int i = 0; i < doFinal2.length; i++) {
				logInfo(callerTag(), "-->doFinal[i]=" + doFinal2[i] + "\t");
			}
			String result = toHex(doFinal2);
			return result;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String toHex(byte[] buf) {
		StringBuffer result = new StringBuffer(buf.length);
		for (int i = 0; i < buf.length; i++) {
			String str = Integer.toHexString(buf[i] & 0xFF);
			if (str.length() < 2)
				result.append(0);
			result.append(str.toLowerCase());
		}
		return result.toString();
	}

	public static byte[] fromHex(String hex) {
		if ((hex.length() % 2) != 0)
			throw new IllegalArgumentException("invalid hex string");

		char[] toCharArray = hex.toCharArray();
		byte[] result = new byte[hex.length() / 2];
		int tempValue;
		String tempStringValue;
		for (int i = 0, j = 0; i < hex.length(); i += 2, j++) {
			tempStringValue = "" + toCharArray[i] + toCharArray[i + 1];
			tempValue = Integer.parseInt(tempStringValue, 16) & 0xFF;
			result[j] = (new Integer(tempValue)).byteValue();
		}

		return result;
	}
}
