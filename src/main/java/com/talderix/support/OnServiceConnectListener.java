/*
 * Told when XnSupport gains or loses its service connection.
 */
package com.talderix.support;

public interface OnServiceConnectListener {
    void onConnected();
    void onDisconnected();
}
