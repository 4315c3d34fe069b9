/*
 * Declares no members; it exists only as a type.
 */
package com.tpad.common.utils;

public class TextUtils {
}
