/*
 * The Pattern.matches checks must match the whole string, while checkChinese needs only one
 * matching char anywhere. Nothing is trimmed, so " 12" fails isNumeric.
 */
package cn.evvibex.lunch.utils;

import com.app.util.Utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class RegexUtils {

    /**
     * 含有中文字符时返回 true
     */
    public static boolean checkChinese(String str) {
        return Pattern.compile("[\\u4e00-\\u9fa5]").matcher(str).find();
    }

    /**
     * 全部是数字（至少一位）时返回 true
     */
    public static boolean isNumeric(String str) {
        return Pattern.matches("[0-9]+", str);
    }

    /**
     * 邮箱格式，如 name@example.com
     */
    public static boolean checkEmail(String email) {
        return Pattern.matches("[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}", email);
    }

    /**
     * 整数字符（只含 0-9，至少一位）
     */
    public static boolean checkDigit(String digit) {
        return isNumeric(digit);
    }

    /**
     * 手机号码：1 开头的 11 位数字
     */
    public static boolean checkMobile(String mobile) {
        return Utils.isMobileNO(mobile);
    }

    /**
     * 数字，可带小数，如 30、20.0、.5
     */
    public static boolean checkNumber(String number) {
        // The first branch also accepts a trailing dot, so "30." passes, while "." alone fails
        // both branches.
        return Pattern.matches("\\d+\\.?\\d*|\\.\\d+", number);
    }

    /**
     * 邮政编码：6 位数字
     */
    public static boolean checkPostcode(String postcode) {
        return Pattern.matches("[0-9]{6}", postcode);
    }
}
