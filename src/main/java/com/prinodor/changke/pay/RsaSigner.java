/*
 * Signs text with an RSA private key given as Base64-encoded PKCS#8 bytes, using SHA1withRSA over
 * the UTF-8 bytes, and returns the signature as Base64 text.
 */
package com.prinodor.changke.pay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {
    public static String sign(String content, String privateKey) {
        String ret = null;
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
                    Base64Codec.decode(privateKey));
            KeyFactory keyF = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyF.generatePrivate(priPKCS8);

            Signature signature = Signature.getInstance("SHA1WithRSA");

            signature.initSign(priKey);
            signature.update(content.getBytes("UTF-8"));

            byte[] signed = signature.sign();

            ret = Base64Codec.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
