/*
 * Encrypts and decrypts text with DES in ECB mode and PKCS7 padding, carrying ciphertext as
 * lowercase hex. encrypt and decrypt both get their Cipher from getCipher, then convert between
 * UTF-8 text and bytes, and between bytes and hex with toHex and fromHex; null or empty input
 * gives null.
 */
package app.crypto.des;

import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class DesHexCipher {

	static {
		// Registers BouncyCastle so that the PKCS7Padding transformation asked for in getCipher
		// can be resolved; Security.addProvider leaves the list unchanged if the provider is
		// already installed.
		Security.addProvider(new BouncyCastleProvider());
	}

	public static String decrypt(String encryptMsg, String key) {
		String des = null;
		if (null != encryptMsg) {
			if (encryptMsg.isEmpty()) {
				des = null;
			} else {
				try {
					byte[] encryptMsgBytes = fromHex(encryptMsg);
					Cipher cipher = getCipher(Cipher.DECRYPT_MODE, key);
					// getCipher returns null when it cannot build a cipher, for example for a
					// rejected key, so decrypt then returns null.
					if (null == cipher) {
						return des;
					}
					des = new String(cipher.doFinal(encryptMsgBytes), "UTF-8");
				} catch (Exception e) {
					e.printStackTrace();
					des = null;
				}
			}
		}
		return des;
	}

	public static String encrypt(String msg, String key) {
		String result = null;
		if (null != msg) {
			if (msg.isEmpty()) {
				result = null;
			} else {
				try {
					Cipher cipher = getCipher(Cipher.ENCRYPT_MODE, key);
					if (null == cipher) {
						return result;
					}
					byte[] msgBytes = msg.getBytes("UTF-8");
					byte[] doFinal = cipher.doFinal(msgBytes);
					result = toHex(doFinal);
				} catch (Exception e) {
					e.printStackTrace();
					result = msg;
				}
			}
		}
		return result;
	}

	public static Cipher getCipher(int mode, String key) {
		Cipher cipher = null;
		try {
			// The key string is encoded with the platform default charset; DESKeySpec needs at
			// least 8 bytes and uses only the first 8, so a shorter key throws and null is
			// returned.
			DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
			SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
			SecretKey secretKey = factory.generateSecret(desKeySpec);
			cipher = Cipher.getInstance("DES/ECB/PKCS7Padding");
			cipher.init(mode, secretKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cipher;
	}

	public static String toHex(byte[] buf) {
		StringBuffer result = new StringBuffer(buf.length);
		for (int i = 0; i < buf.length; i++) {
			// Masking with 0xFF maps negative bytes into 0..255, and a leading zero keeps two
			// digits per byte: byte -1 gives ff and byte 10 gives 0a.
			String str = Integer.toHexString(buf[i] & 0xFF);
			if (str.length() < 2)
				result.append(0);
			result.append(str.toLowerCase());
		}
		return result.toString();
	}

	public static byte[] fromHex(String hex) {
		// Each byte needs two digits, so an odd length is refused; a non-hex pair makes parseInt
		// throw NumberFormatException.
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
