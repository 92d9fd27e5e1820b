/*
 * Wraps android.util.Log: the one-argument methods log under a fixed tag, while the two-argument d
 * uses the caller's tag.
 */
package com.core.utils;

import android.util.Log;

public class MyLog {

    public static void d(String msg){
        Log.d("111", msg);
    }

    public static void w(String msg){
        Log.w("111", msg);
    }

    public static void e(String msg){
        Log.e("111", msg);
    }

    public static void i(String msg){
        Log.i("111", msg);
    }

    public static void d(String tag, String msg){
        Log.d(tag, msg);
    }

}
