/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves.
 * Nothing needs initialising: initialize does nothing.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
