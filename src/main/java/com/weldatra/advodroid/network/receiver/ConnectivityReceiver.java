package com.weldatra.advodroid.network.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weldatra.advodroid.events.ConnectivityChangeEvent;

import org.greenrobot.eventbus.EventBus;

import app.programs.NetworkUtils;
import app.shared.core.network.state.ConnectionState;

/**
 * Listens to CONNECTIVITY_CHANGE and posts a ConnectivityChangeEvent whenever the device goes
 * from offline to online or back; repeated broadcasts with no change post nothing.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    private ConnectionState state;

    public ConnectivityReceiver(Context context) {
        state = currentState(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectionState newState = currentState(context);
        if (newState != state) {
            ConnectionState previous = state;
            state = newState;
            EventBus.getDefault().post(new ConnectivityChangeEvent(previous, newState));
        }
    }

    private static ConnectionState currentState(Context context) {
        return NetworkUtils.isNetworkAvailable(context) ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
    }
}
