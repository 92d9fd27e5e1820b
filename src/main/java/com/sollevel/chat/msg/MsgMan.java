/*
 * Process-wide publish/subscribe bus keyed by string message IDs. Callers register IMsgListener
 * objects per ID; publish wraps the ID and parameter in a Msg and posts it to a Handler on the
 * main looper, which later calls each listener registered under that ID at delivery time. The
 * listener map is shared across threads and guarded by lock, while getInstance lazily creates the
 * single instance under the class lock. A publish to an ID with no listeners is dropped and
 * returns false.
 */
package com.sollevel.chat.msg;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgMan {
    /**
     * <消息ID, 消息监听对象列表>
     */
    private Map<String, List<IMsgListener>> mMsgsMap;
    /**
     * 主线程
     */
    private Handler mHandler;
    /**
     * The what code that tags bus messages; handleMessage ignores any other value.
     */
    private final int MSG_ID_TRANSMIT = 0;
    private static MsgMan instance;
    /**
     * Guards mMsgsMap and every listener list stored in it.
     */
    private final Object lock = new Object();

    private MsgMan() {
        mMsgsMap = new HashMap<>();
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_ID_TRANSMIT) {
                    Msg msgObj = Msg.class.cast(msg.obj);
                    String msgID = msgObj.getId();
                    // Listeners can be unregistered between publish and delivery. In that case
                    // this check drops the message. A copy taken under the lock is walked, so a
                    // listener may register or unregister from handleMsg.
                    List<IMsgListener> listeners = null;
                    synchronized (lock) {
                        if (mMsgsMap.containsKey(msgID)) listeners = new ArrayList<>(mMsgsMap.get(msgID));
                    }
                    if (listeners != null) {
                        for (IMsgListener listener: listeners) {
                            listener.handleMsg(msgObj);
                        }
                    }
                }
            }
        };
    }

    public static synchronized MsgMan getInstance() {
        if (instance == null) {
            instance = new MsgMan();
        }

        return instance;
    }

    /**
     * Returns true only if msgID had at least one listener at call time; delivery is queued on the
     * main thread, so publish returns before any listener runs. A null or empty ID returns false.
     */
    public boolean publish(String msgID, Object param) {
        if (msgID == null || msgID.length() <= 0) return false;
        synchronized (lock) {
            if (mMsgsMap.containsKey(msgID)) {
                //拼消息
                Message msg = new Message();
                Msg msgObj = new Msg(msgID, param);
                msg.what = MSG_ID_TRANSMIT;
                msg.obj = msgObj;
                mHandler.sendMessage(msg);

                return true;
            }
        }

        return false;
    }

    /**
     * Same as publish, but delivery waits at least delayMillis; for example 500 queues the message
     * about half a second ahead on the main looper.
     */
    public boolean publish(String msgID, Object param, long delayMillis) {
        if (msgID == null || msgID.length() <= 0) return false;
        synchronized (lock) {
            if (mMsgsMap.containsKey(msgID)) {
                //拼消息
                Message msg = new Message();
                Msg msgObj = new Msg(msgID, param);
                msg.what = MSG_ID_TRANSMIT;
                msg.obj = msgObj;
                mHandler.sendMessageDelayed(msg, delayMillis);

                return true;
            }
        }

        return false;
    }

    /**
     * Registering the same listener twice under one ID adds nothing and still returns true, since
     * contains compares with equals. A null or empty ID or a null listener returns false.
     */
    public boolean registerListener(String msgID, IMsgListener msgListener) {
        if (msgID == null || msgID.length() <= 0 || msgListener == null) return false;
        synchronized (lock) {
            List<IMsgListener> listeners = null;
            if (mMsgsMap.containsKey(msgID)) {
                listeners = mMsgsMap.get(msgID);
                if (listeners.contains(msgListener)) return true;
            } else {
                listeners = new ArrayList<>();
            }

            listeners.add(msgListener);
            // For an existing ID this stores the same list back; it only matters for a newly
            // created list.
            mMsgsMap.put(msgID, listeners);

            return true;
        }
    }

    /**
     * Drops every registration; messages already queued are then dropped on delivery because their
     * IDs are no longer in the map.
     */
    public void reset() {
        synchronized (lock) {
            mMsgsMap.clear();
        }
    }

    /**
     * Returns true whenever the ID is registered, even if this listener was not in its list.
     * Removing the last listener deletes the ID, so later publishes to it return false.
     */
    public boolean unRegisterListener(String msgID, IMsgListener msgListener) {
        if (msgID == null || msgID.length() <= 0) return false;
        synchronized (lock) {
            if (mMsgsMap.containsKey(msgID)) {
                mMsgsMap.get(msgID).remove(msgListener);
                if (mMsgsMap.get(msgID).size() == 0) {
                    mMsgsMap.remove(msgID);
                }

                return true;
            }
        }

        return false;
    }
}
