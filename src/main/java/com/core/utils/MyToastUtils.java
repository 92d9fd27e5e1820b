/*
 * Shows a normal Toasty toast using the application context.
 */
package com.core.utils;

import com.core.base.BaseApplication;

import es.dmoral.toasty.Toasty;

public class MyToastUtils {

    public static  void show(String str){
        Toasty.normal(BaseApplication.Companion.getInstance(), str).show();
    }

}
