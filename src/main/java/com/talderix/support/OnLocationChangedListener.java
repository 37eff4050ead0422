/*
 * Location callback; XnSupport forwards location updates pushed by the service.
 */
package com.talderix.support;

import com.talderix.xnapi.common.model.Location;

public interface OnLocationChangedListener {
    void onLocationChanged(Location location);
}
