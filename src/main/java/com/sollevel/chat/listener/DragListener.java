/*
 * Callback interface taking two separate boolean state notifications from its caller.
 */
package com.sollevel.chat.listener;

public interface DragListener {
    //拖拽状态
    void dragState(boolean isStart);
    //删除状态
    void deleteState(boolean isDelete);
}
