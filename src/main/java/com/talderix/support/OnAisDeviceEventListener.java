/*
 * Callback interface taking one int event code from an AIS device.
 */
package com.talderix.support;

public interface OnAisDeviceEventListener {
    void onEventReceived(int event);
}
