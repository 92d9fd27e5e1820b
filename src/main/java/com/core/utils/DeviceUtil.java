/*
 * Reads device, OS, app-package and network facts from the Android platform through static
 * helpers. The version code, version name and Android ID are looked up once and kept in static
 * fields, so later calls return the stored value. The locale, memory and Android ID helpers reach
 * the system through BaseApplication's instance instead of a Context argument. The language
 * helpers prefer BaseApplication.lang when it is non-empty. CustomDialog uses isTabletDevice to
 * decide whether to halve dialog widths, and getOperatorInfo relies on isWifiConnected for its
 * network line.
 */
package com.core.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.core.base.BaseApplication;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 设备信息工具
 */

public class DeviceUtil {
    /**
     * 0 means not yet read, so an app whose version code really is 0 is looked up again on every
     * call.
     */
    private static int appVerCode = 0;
    /**
     * null means not yet read; it stays null if the lookup fails, so the next call tries again.
     */
    private static String appVerName = null;
    /**
     * Filled on the first getAndroidId call and reused afterward; a null result is fetched again
     * next time.
     */
    private static String androidId = null;

    /**
     * SDK版本
     * @return
     */
    public static int getOSVersionInt(){
        return Build.VERSION.SDK_INT;
    }

    /**
     * SDK版本
     * @return
     */
    public static String getOSVersionMapping(){
        // Maps the API level to a label; any level not listed, including anything above 30, 0 or a
        // negative value, falls to the default "Android 11.0+".
        int sdkVersion = getOSVersionInt();
        String osVersion = "";
        switch (sdkVersion) {
            case 30:
                osVersion = "Android 11.0 R";
                break;
            case 29:
                osVersion = "Android 10.0 Q";
                break;
            case 28:
                osVersion = "Android 9.0 Pie";
                break;

            case 27:
                osVersion = "Android 8.1 Oreo";
                break;
            case 26:
                osVersion = "Android 8.0 Oreo";
                break;
            case 25:
                osVersion = "Android 7.1.1 Nougat";
                break;
            case 24:
                osVersion = "Android 7.0 Nougat";
                break;
            case 23:
                osVersion = "Android 6.0 Marshmallow";
                break;
            case 22:
                osVersion = "Android 5.1 Lollipop";
                break;
            case 21:
                osVersion = "Android 5.0 Lollipop";
                break;

            case 20:
                osVersion = "Android 4.4W KitKat Wear";
                break;
            case 19:
                osVersion = "Android 4.4 KitKat";
                break;
            case 18:
                osVersion = "Android 4.3 Jelly Bean";
                break;
            case 17:
                osVersion = "Android 4.2 Jelly Bean";
                break;
            case 16:
                osVersion = "Android 4.1 Jelly Bean";
                break;
            case 15:
                osVersion = "Android 4.0.3 IceCreamSandwich";
                break;
            case 14:
                osVersion = "Android 4.0 IceCreamSandwich";
                break;
            case 13:
                osVersion = "Android 3.2 Honeycomb";
                break;
            case 12:
                osVersion = "Android 3.1 Honeycomb";
                break;
            case 11:
                osVersion = "Android 3.0 Honeycomb";
                break;
            case 10:
                osVersion = "Android 2.3.3 Gingerbread";
                break;
            case 9:
                osVersion = "Android 2.3 Gingerbread";
                break;
            case 8:
                osVersion = "Android 2.2 Froyo";
                break;
            case 7:
                osVersion = "Android 2.1 Eclair";
                break;
            case 6:
                osVersion = "Android 2.0.1 Eclair";
                break;
            case 5:
                osVersion = "Android 2.0 Eclair";
                break;
            case 4:
                osVersion = "Android 1.6 Donut";
                break;
            case 3:
                osVersion = "Android 1.5 Cupcake";
                break;
            case 2:
                osVersion = "Android 1.1 Petit Four";
                break;
            case 1:
                osVersion = "Android 1.0";
                break;
            default:
                osVersion = "Android 11.0+";
                break;
        }
        return osVersion;
    }

    /**
     * cpu核心数
     * @return
     */
    public static int getNumCores() {
        try {
            class CpuFilter implements FileFilter {
                @Override
                public boolean accept(File pathname) {
                    // Only names made of cpu and a single digit match, so at most ten entries,
                    // cpu0 to cpu9, can be counted.
                    if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                        return true;
                    }
                    return false;
                }
            }

            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new CpuFilter());
            // listFiles returns null when the directory cannot be listed, which gives 0 cores; an
            // exception gives 1 instead.
            if(files!=null){
                return files.length;
            }else{
                return 0;
            }

        } catch (Exception e) {
            return 1;
        }
    }


    /**
     * 版本号
     * @param context
     * @return
     */
    public static int getCurAppVerCode(Context context){
        if(appVerCode==0){
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                appVerCode = packageInfo.versionCode;

            } catch (PackageManager.NameNotFoundException e) {

                e.printStackTrace();
            }
        }
        return appVerCode;
    }

    /**
     * 版本名称
     * @param context
     * @return
     */
    public static String getCurAppVerName(Context context){
        if(appVerName==null){
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                appVerName = packageInfo.versionName;

            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        return appVerName;
    }


    /**
     * 设备品牌
     * @return
     */
    public static String getDeviceInfo(){
        // Brand and hardware are joined with no separator.
        return  Build.BRAND + Build.HARDWARE;
    }

    /**
     * 设备型号
     * @return
     */
    public static String getModel(){
        return Build.MODEL;
    }


    /**
     * 包名
     * @param context
     * @return
     */
    public static String getPackageName(Context context){
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is rethrown unchecked, so callers get a RuntimeException instead
            // of a null name.
            throw new RuntimeException(e);
        }
        return packageInfo.packageName;
    }

    /**
     * 系统语言 （en-us）
     * @return
     */
    public static String getLanguage(){
        // A non-empty BaseApplication.lang is returned as is; otherwise the locale supplies
        // language and country, so en and US yield "en-US".
        if (TextUtils.isEmpty(BaseApplication.lang)){
            Locale l = BaseApplication.Companion.getInstance().getResources().getConfiguration().locale;
            return l.getLanguage() +"-" + l.getCountry();
        }
        return BaseApplication.lang;

    }

    /**
     * 系统语言（en_us）
     * @return
     */
    public static String getLanguageWithUnderline(){
        // Only the fallback uses an underscore; a set BaseApplication.lang is returned unchanged,
        // whatever separator it holds.
        if (TextUtils.isEmpty(BaseApplication.lang)){
            Locale l = BaseApplication.Companion.getInstance().getResources().getConfiguration().locale;
            return l.getLanguage() +"_" + l.getCountry();
        }
        return BaseApplication.lang;

    }


    /**
     * 内存
     * @return
     */
    public static long getAvailMemoryByte(){
        ActivityManager am =
                (ActivityManager) BaseApplication.Companion.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills memoryInfo in place, and availMem is in bytes.
        am.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    /**
     * 网络
     * @param context
     * @return
     */
    public static String getOperatorInfo(Context context){
        // A null context gives an empty string instead of the three lines.
        if(context == null){
            return "";
        }
        // Builds three lines, each ending in a newline: operator name, network type and phone
        // type.
        StringBuilder sb = new StringBuilder();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm.getNetworkOperatorName();
        // A null or empty operator name is reported as noSimCard.
        if(operator == null || operator.length() == 0){
            sb.append("opName:").append("noSimCard").append("\n");
        }else{
            sb.append("opName:").append(operator).append("\n");
        }

        // Only wifi is detected; for any other connection the network type value stays empty.
        String connectType = "";
        if(isWifiConnected(context)){
            connectType = "wifi";
        }
        sb.append("netWork type:").append(connectType).append("\n");

        int phoneType = tm.getPhoneType();
        // Phone types other than GSM and CDMA keep the label unknow.
        String phoneTypeStr = "unknow";
        switch (phoneType){
            case TelephonyManager.PHONE_TYPE_GSM:
                phoneTypeStr = "GSM";
                break;
            case TelephonyManager.PHONE_TYPE_CDMA:
                phoneTypeStr = "CDMA";
                break;
        }
        sb.append("phone type:").append(phoneTypeStr).append("\n");
        return sb.toString();
    }

    public static boolean isTabletDevice(Context activityContext) {

        // A device counts as a tablet only when all three conditions hold: a screen size class of
        // at least large, a width of at least 600 dp, and phone type NONE.
        boolean isLargeScreen =  (activityContext.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;

        TelephonyManager tm =
                (TelephonyManager) activityContext.getSystemService(Context.TELEPHONY_SERVICE);
        DisplayMetrics dm = activityContext.getResources().getDisplayMetrics();
        float density = dm.density;
        // Pixels divided by density give dp; 1200 px at density 2.0 is 600 dp, which passes the
        // check.
        float screeWidth = (dm.widthPixels) / density;
        return (isLargeScreen && (screeWidth >= 600) && tm.getPhoneType()
                == TelephonyManager.PHONE_TYPE_NONE);
    }
    public static boolean isWifiConnected(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                // Returns true on the first network whose type name is WIFI and which is
                // connected; a null context, service or list gives false.
                android.net.NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
                if (allNetworkInfo != null) {
                    for (NetworkInfo networkInfo : allNetworkInfo) {
                        if (networkInfo.getTypeName().equals("WIFI")
                                && networkInfo.isConnected()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public static String getPhoneProduct(){
        return Build.PRODUCT;
    }

    public static String getAndroidId() {
        if( androidId == null ) {
            // The ANDROID_ID key is read through Settings.System using the application's content
            // resolver.
            androidId = Settings.System.getString(BaseApplication.Companion.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return androidId;
    }
}
