package com.fenberix.lib.util.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    public static String encrypt(String plainText)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        byte[] byteRe = plainText.getBytes();
        //根据密钥，对Cipher对象进行初始化，ENCRYPT_MODE表示加密模式
        SecretKeySpec skeySpec = new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        //加密
        byteRe = cipher.doFinal(byteRe);
        return toHex(byteRe);
    }

    // byte to toHex
    private static String toHex(byte[] buf) {
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            int temp1 = (buf[i] >> 4 & 0xF);
            int temp2 = buf[i] & 0xF;
            result.append(Integer.toString(temp1, 16) + Integer.toString(temp2, 16));
        }
        return result.toString();
    }

    /**
     * AES解密
     */
    public static String decrypt(String enString)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        byte[] byteRe = hexToBytes(enString);
        SecretKeySpec skeySpec = new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decryptedARRAY = cipher.doFinal(byteRe);
        return new String(decryptedARRAY);
    }

    // hex to byte
    private static byte[] hexToBytes(String str) {
        if (str.length() < 1) {
            return null;
        } else {
            byte[] result = new byte[str.length() / 2];
            for (int i = 0; i < str.length() / 2; i++) {
                int index = i * 2;
                int temp2 = Integer.parseInt(str.substring(index, index + 1), 16);
                int temp3 = Integer.parseInt(str.substring(index + 1, index + 2), 16);
                result[i] = ((byte) (temp2 * 16 + temp3));
            }
            return result;
        }
    }
}
