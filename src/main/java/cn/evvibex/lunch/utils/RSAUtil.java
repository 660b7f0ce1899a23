/*
 * Checks a Base64 SHA1withRSA signature over the UTF-8 bytes of a text against a built-in public
 * key. Any failure is reported as false instead of being thrown.
 */
package cn.evvibex.lunch.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * 银联支付结果的签名验证（SHA1withRSA）
 */
public class RSAUtil {

    /**
     * 银联验签公钥（Base64 的 X.509 公钥）。应用没有这个公钥，所以验签一律失败。
     */
    private static final String PUBLIC_KEY = null;

    /**
     * data 的 SHA1withRSA 签名 sign（Base64）用公钥验证，通过时返回 true。
     * mode 不参与验证。
     * 没有公钥、签名无法解析或不匹配时返回 false。
     */
    public static boolean verify(String data, String sign, String mode) {
        if (PUBLIC_KEY == null) {
            return false;
        }
        try {
            // The key text is Base64 of an X.509 SubjectPublicKeyInfo encoding and is parsed into
            // an RSA key on every call.
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(key);
            signature.update(data.getBytes("UTF-8"));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
