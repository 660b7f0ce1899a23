/*
 * Hashes text with MD5 after encoding it in the named charset and returns 32 lowercase hex chars
 * through Sha1Util.toHex.
 */
package cn.evvibex.lunch.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /**
     * text 按 charsetname 编码后的 MD5，小写十六进制
     */
    public static String MD5Encode(String text, String charsetname) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return Sha1Util.toHex(md.digest(text.getBytes(charsetname)));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // An unknown charset name surfaces as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
