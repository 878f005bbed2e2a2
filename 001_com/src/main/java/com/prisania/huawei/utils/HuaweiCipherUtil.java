/*
 * Checks an RSA signature made with SHA-256 over a string, with the signature and the public key
 * given as Base64 text.
 */
package com.prisania.huawei.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public class HuaweiCipherUtil {

    private static final String TAG = "HMS_LOG_CipherUtil";

    private static final String SIGN_ALGORITHMS = "SHA256WithRSA";

    /**
     * The public key is decoded from Base64 into an X.509 key spec, and the UTF-8 bytes of content
     * are checked against the Base64-decoded sign. Returns true only when the signature matches;
     * an empty key or any of the caught checked exceptions is logged and gives false. Malformed
     * Base64 makes Base64.decode throw IllegalArgumentException, which is not caught here and
     * reaches the caller.
     */
    public static boolean doCheck(String content, String sign, String publicKey) {
        if (TextUtils.isEmpty(publicKey)) {
            HuaweiUnityLogger.LogE(TAG, "publicKey is null");
            return false;
        }
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] encodedKey = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));

            java.security.Signature signature = java.security.Signature.getInstance(SIGN_ALGORITHMS);

            signature.initVerify(pubKey);
            signature.update(content.getBytes("utf-8"));

            boolean bverify = signature.verify(Base64.decode(sign, Base64.DEFAULT));
            return bverify;

        } catch (NoSuchAlgorithmException e) {
            HuaweiUnityLogger.LogE(TAG, "doCheck NoSuchAlgorithmException" + e);
        } catch (InvalidKeySpecException e) {
            HuaweiUnityLogger.LogE(TAG, "doCheck InvalidKeySpecException" + e);
        } catch (InvalidKeyException e) {
            HuaweiUnityLogger.LogE(TAG, "doCheck InvalidKeyException" + e);
        } catch (SignatureException e) {
            HuaweiUnityLogger.LogE(TAG, "doCheck SignatureException" + e);
        } catch (UnsupportedEncodingException e) {
            HuaweiUnityLogger.LogE(TAG, "doCheck UnsupportedEncodingException" + e);
        }
        return false;
    }
}
