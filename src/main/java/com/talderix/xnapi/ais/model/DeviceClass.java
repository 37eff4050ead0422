/*
 * AIS device classes, parcelled by ordinal in AISShip; order matters.
 */
package com.talderix.xnapi.ais.model;

/**
 * AIS设备分类.
 */

public enum DeviceClass {
    /**
     * 未知设备分类
     */
    Unknown,
    ClassA,
    ClassB,
    Base,
    AID,
    MobileBase,
    LOCATING_DEVICE,
}
