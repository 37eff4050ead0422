/*
 * Integer codes for position-fixing device types. AISShip stores and parcels the raw int, so
 * values without a constant here pass through unchanged. Codes 11 to 14 have no constant.
 */
package com.talderix.xnapi.ais.model;

/**
 * AIS Position-fixing device type.<br>
 */

public class PositionFixingDeviceType {
    public static final int UNDEFINED = 0;
    public static final int GPS = 1;
    public static final int GLONASS = 2;
    public static final int GPS_GLONASS = 3;
    public static final int LORAN_C = 4;
    public static final int CHAYKA = 5;
    public static final int INTEGRATED_NAVIGATION_SYSTEM = 6;
    public static final int SURVEYED = 7;
    public static final int GALILEO = 8;
    public static final int BDS = 9;
    public static final int BDS_GPS = 10;
    public static final int INTERNAL_GNSS = 15;
}
