package com.dream.billing.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * the constant of pay response code
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PayResponseCode {
    /**
     * Values are not in declaration order (2 and 3 swap), so compare by name.
     */
    int SUCCESS = 0;
    int FAIL = -1;//其他异常返回的错误码
    int CANCEL = 1;//用户取消支付
    int FEATURE_NOT_SUPPORTED = 3;//Google play 不可用
    int SERVICE_DISCONNECTED = 2;//Google play 连接断开
    int TO_LOGIN = 4;//返回用需要重新登录
    int ALREADY_OWNED = 5;//商品已经被购买
}
