/*
 * Builds a lowercase sort key from a name, one output char per input char. ASCII chars are
 * lowercased. Other chars go through initial, which encodes them in GB2312, combines the two bytes
 * into one number and finds which CODES range that number falls in. getInstance hands out one
 * shared instance, which holds no state.
 */
package cn.evvibex.lunch.utils;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音，用于按名称排序：GB2312 一级汉字（按拼音排列）取拼音首字母，
 * 英文字母转小写，其他字符原样保留。例如 "红烧肉" 得到 "hsr"。
 */
public class CharacterParser {

    /**
     * GB2312 一级汉字中各拼音首字母的起始编码（区位码换算后的 GB2312 码），最后一个是一级汉字的结束位置
     */
    private static final int[] CODES = {
            45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119, 49062,
            49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698,
            52980, 53689, 54481, 55290};
    /**
     * LETTERS[i] belongs to the range from CODES[i] up to CODES[i+1]. CODES has one more entry
     * than LETTERS, so the upper bound always exists.
     */
    private static final char[] LETTERS = {
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k',
            'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w',
            'x', 'y', 'z'};

    private static CharacterParser characterParser = new CharacterParser();

    public static CharacterParser getInstance() {
        return characterParser;
    }

    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            // Chars below 128 are ASCII; digits and punctuation pass through toLowerCase
            // unchanged. A null chs throws NullPointerException at length().
            if (c < 128) {
                buffer.append(Character.toLowerCase(c));
            } else {
                buffer.append(initial(c));
            }
        }
        return buffer.toString();
    }

    /**
     * 一级汉字返回拼音首字母，其他字符原样返回
     */
    private char initial(char c) {
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return c;
        }
        // A char that GB2312 cannot represent is encoded as one replacement byte, so it is
        // returned unchanged here.
        if (bytes.length != 2) {
            return c;
        }
        // & 0xff undoes Java's signed bytes, so bytes 0xB0 0xA1 give 176*256+161 = 45217 rather
        // than a negative number.
        int code = (bytes[0] & 0xff) * 256 + (bytes[1] & 0xff);
        for (int i = 0; i < LETTERS.length; i++) {
            if (code >= CODES[i] && code < CODES[i + 1]) {
                return LETTERS[i];
            }
        }
        // Codes below the first entry, or at or above the last one, match no range, and the char
        // is kept as is.
        return c;
    }
}
