/*
 * For any received broadcast, without reading the Intent, the receiver dispatches a
 * network-state-changed command through the located router and then flushes it. It does nothing if
 * no router is registered.
 */
package com.weldario.play.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.util.event.CommandRouter;
import com.util.event.ServiceLocator;

/**
 * 网络状态广播接收器。
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        CommandRouter dispatcher = ServiceLocator.getInstance().get(CommandRouter.class);
        if(dispatcher != null) {
            dispatcher.dispatch("gamecity://command?cmd=network_state_changed");
            dispatcher.flush();
        }
    }
}
