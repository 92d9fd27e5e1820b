/*
 * Value object pairing a message ID string with an arbitrary parameter; MsgMan builds one per
 * publish and passes the same instance to each listener.
 */
package com.sollevel.chat.msg;

public class Msg {
    /**
     * 消息ID
     */
    private String id;
    /**
     * 消息参数
     */
    private Object param;

    public Msg(String id, Object param) {
        this.id = id;
        setParam(param);
    }

    public String getId() {
        return id;
    }

    public Object getParam() {
        return param;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParam(Object param) {
        this.param = param;
    }
}
