/*
 * Signs a string with RSA over SHA-1: the private key arrives as Base64 PKCS#8 text, the UTF-8
 * bytes of the content are signed, and the signature is returned Base64-encoded.
 */
package com.dralelia.whatsvpn.security;

import com.dralelia.whatsvpn.http.Base64Utils;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {
    public static String sign(String content, String privateKey) {
        String res = null;
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64Utils.decodeBytes(privateKey));
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PrivateKey keyf = keyFactory.generatePrivate(keySpec);
            java.security.Signature signature = java.security.Signature.getInstance("SHA1WithRSA");
            signature.initSign(keyf);
            signature.update(content.getBytes("UTF-8"));

            byte[] signed = signature.sign();
            res = Base64Utils.encode(signed);
        } catch (Exception e) {
            // Any failure, such as a malformed key or an unsupported algorithm, is only printed,
            // and the method then returns null.
            e.printStackTrace();
        }
        return res;
    }
}
