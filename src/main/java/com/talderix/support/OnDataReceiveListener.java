/*
 * Serial-port data callback; XnSupport dispatches to it by port number.
 */
package com.talderix.support;

public interface OnDataReceiveListener {
    void onDataReceived(int port, byte[] data, int length);
}
