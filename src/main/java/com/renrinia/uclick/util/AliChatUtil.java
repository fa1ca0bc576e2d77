/*
 * Declares an empty public class with no fields or methods.
 */
package com.renrinia.uclick.util;

public class AliChatUtil {

}
