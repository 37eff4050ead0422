/*
 * AIS channels; AISShip parcels them by ordinal, so order matters.
 */
package com.talderix.xnapi.ais.model;

/**
 * AIS频道类型枚举.
 */

public enum ChannelType {
    UNKNOWN,//未知
    A,
    B
}
