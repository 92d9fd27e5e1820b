/*
 * Builds the Google Play details link for the running app and opens a store page for it.
 * onAppMarket gets the web link from getDownloadUrl. It then targets the Play Store app when
 * isAppGooglePlay finds its package, and otherwise uses a market: URI. If no activity resolves
 * that intent, it falls back to the web link.
 */
package com.core.widget.dialog.rateus;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.core.base.BaseApplication;

public class AppMarketUtils {

    /**
     * 获取下载地址
     */
    public static String getDownloadUrl(Context context) {
        // A null context yields an empty string, which makes onAppMarket return without launching
        // anything.
        if (context == null)
            return "";

        String downloadUrl = "https://play.google.com/store/";
        String pkName = context.getApplicationInfo().packageName;   //APPid
        downloadUrl += "apps/details?id=";
        downloadUrl += pkName;
        return downloadUrl;
    }


    /**
     * 判断设备上是否安装了 Google Play
     */
    public static boolean isAppGooglePlay() {

        boolean result = false;

        PackageManager packageManager = BaseApplication.Companion.getInstance().getPackageManager();
        try {
            // This lookup throws NameNotFoundException when the store package is not installed,
            // which leaves result false.
            packageManager.getPackageInfo("com.android.vending", PackageManager.GET_CONFIGURATIONS);
            result = true;
        } catch (PackageManager.NameNotFoundException e) {
            result = false;
        }

        return result;
    }


    /**
     * 跳转到应用市场
     */
    public static void onAppMarket(Context context) {
        String url = getDownloadUrl(context);
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        if (isAppGooglePlay()) {
            //跳转到google play
            intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
            intent.setData(Uri.parse(url));
        } else {
            //其他市场

            intent.setData(Uri.parse("market://details?id="
                    + BaseApplication.Companion.getInstance().getApplicationContext().getPackageName()));
        }

        if (intent.resolveActivity(context.getPackageManager()) == null) {//无法处理时直接打开下载地址
            intent.setData(Uri.parse(url));
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
