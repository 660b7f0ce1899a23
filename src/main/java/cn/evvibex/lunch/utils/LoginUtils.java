/*
 * Declares a utility class with no members.
 */
package cn.evvibex.lunch.utils;

public class LoginUtils {
}
