/*
 * Constant ad type keys, plus two lists built from them: SPLASH_ADS holds only AD_ADMOB_HIGH and
 * PROPRIVILEGE_ADS holds only AD_ADMOB_VIDEO.
 */
package com.miterix.ad.config;

public class AdConfig {
    public final static String AD_ADMOB_HIGH = "ADMOB_HIGH";
    public final static String AD_ADMOB_VIDEO = "ADMOB_VIDEO";
    public final static String AD_ADMOB_MID = "ADMOB_MID";
    public final static String AD_ADMOB_DEF = "ADMOB_DEF";
    public static final String[] SPLASH_ADS = {AD_ADMOB_HIGH};
    public static final String[] PROPRIVILEGE_ADS = {AD_ADMOB_VIDEO};
}
