/*
 * Declares an empty class with no fields or methods.
 */
package cn.evvibex.lunch.bean;

public class LocalCart {
}
