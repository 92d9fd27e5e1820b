/*
 * Holds shared string keys and integer restore-result codes as public constants, with no behaviour
 * of its own.
 */
package com.core.vip;

/**
 * 支持的特权ID
 */
public class PrivilegeId {

    public static final String CREDIT_GET = "credit_get";

    /**
     * 单个特权所用到的KEY
     */
    public static final String SINGLE_KEY = "single_key";

    public static final String TYPE_KEY = "type_key";


    public static final int RESTORE_RESULT_FAIL  = 0;
    public static final int RESTORE_RESULT_OVER  = 1;
}
