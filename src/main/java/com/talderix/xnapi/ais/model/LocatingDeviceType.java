package com.talderix.xnapi.ais.model;

/**
 * AIS定位设备类型.
 */

public enum LocatingDeviceType {
    /**
     * AISShip sends ordinals through parcels, so inserting or reordering constants changes how
     * existing data decodes.
     */
    SART_ACTIVE,//激活的SART
    SART_TEST,//测试的SART
    SART_TYPE_APPROVAL_TEST,//型号批准测试的SART
    MOB_ACTIVE,//激活的MOB
    MOB_TEST,//测试的MOB
    MOB_TYPE_APPROVAL_TEST,//型号批准测试的MOB
    EPIRB_ACTIVE,//激活的EPIRB
    EPIRB_TEST,//测试的EPIRB
    EPIRB_TYPE_APPROVAL_TEST,//型号批准测试的EPIRB
    NONE//无定位设备类型
}
