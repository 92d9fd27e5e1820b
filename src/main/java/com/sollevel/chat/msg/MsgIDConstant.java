/*
 * String constants whose values equal their names, usable as message IDs.
 */
package com.sollevel.chat.msg;

public class MsgIDConstant {
    /**
     * 支付成功后更新
     */
    public static final String LOAD_PAY_SUCCESS = "LOAD_PAY_SUCCESS";
    /**
     * 加载消息详情
     */
    public static final String LOAD_MESSAGE_DETAIL = "LOAD_MESSAGE_DETAIL";
}
