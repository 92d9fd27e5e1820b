/*
 * Callback that MsgMan invokes on the main thread for each delivered Msg.
 */
package com.sollevel.chat.msg;

public interface IMsgListener {
    void handleMsg(Msg msg);
}
