/*
 * Produces SHA-1 digests of UTF-8 text as lowercase hex. toHex is package-visible so that MD5Util
 * formats its digest the same way.
 */
package cn.evvibex.lunch.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha1Util {

    /**
     * str 的 UTF-8 编码的 SHA-1，小写十六进制
     */
    public static String getSha1(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            return toHex(md.digest(str.getBytes("UTF-8")));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each byte gives two digits, high nibble first, and & 0xf drops the sign extension. Byte -1
     * becomes "ff" and 10 becomes "0a", keeping the leading zero, so a SHA-1 digest always comes
     * out as 40 chars.
     */
    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16));
            sb.append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
