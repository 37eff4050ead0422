/*
 * Holds one position fix: coordinates, speed, true and magnetic course, altitude, fixed flag,
 * three dilution-of-precision values, a timestamp and three integer status or mode codes. Setters
 * fill it in, and the Parcel constructor and writeToParcel carry it across components in one
 * shared field order. The coordinates are a shared Latlng reference rather than a copy.
 */
package com.talderix.xnapi.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Location类.
 */

public class Location implements Parcelable {
    /**
     * Consecutive codes 0 to 8; no field in this class checks its value against them.
     */
    public static final int MODE_A = 0;
    public static final int MODE_D = 1;
    public static final int MODE_E = 2;
    public static final int MODE_F = 3;
    public static final int MODE_M = 4;
    public static final int MODE_N = 5;
    public static final int MODE_P = 6;
    public static final int MODE_R = 7;
    public static final int MODE_S = 8;

    /**
     * Null until setLatlng is called; writeParcelable accepts null, and readParcelable returns it
     * as null.
     */
    private Latlng latlng;     // 经纬度
    private float speed;//真地速
    private float trueCourse;//真航向
    private float magneticCourse;//磁航向
    private float altitude;
    /**
     * Parcelled as a single byte, 1 for true and 0 for false.
     */
    private boolean fixed;//是否定位
    private float hdop;//水平精度因子
    private float vdop;//垂直精度因子
    private float pdop;//位置精度因子
    private long  date;//日期、时间
    private int   fixStatus;//GPS定位方式
    private int   fixMode;//GPS定位模式
    private int   operateMode;//GPS工作模式

    /**
     * Leaves every number at zero, fixed false and latlng null until the setters run.
     */
    public Location() {

    }

    /**
     * Reads must match the order and types in writeToParcel exactly; a change in one method needs
     * the same change in the other.
     */
    public Location(Parcel in) {
        // Uses Latlng's class loader so the nested CREATOR can be resolved.
        latlng = in.readParcelable(Latlng.class.getClassLoader());
        speed = in.readFloat();
        trueCourse = in.readFloat();
        magneticCourse = in.readFloat();
        altitude = in.readFloat();
        fixed = in.readByte() != 0;
        hdop = in.readFloat();
        vdop = in.readFloat();
        pdop = in.readFloat();
        date = in.readLong();
        fixStatus = in.readInt();
        fixMode = in.readInt();
        operateMode = in.readInt();
    }

    /**
     * Android looks up this static field to rebuild Location objects and arrays from a Parcel.
     */
    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshalled by the Parcelable.
     */
    @Override
    public int describeContents() {
        // No file descriptors are contained, so no flag bits are set.
        return 0;
    }

    public float getAltitude() {
        return altitude;
    }

    public long getDate() {
        return date;
    }

    public int getFixMode() {
        return fixMode;
    }

    public int getFixStatus() {
        return fixStatus;
    }

    public float getHdop() {
        return hdop;
    }

    /**
     * Returns the stored object itself, so calling Latlng.set on the result changes this Location
     * too.
     */
    public Latlng getLatlng() {
        return latlng;
    }

    public float getMagneticCourse() {
        return magneticCourse;
    }

    public int getOperateMode() {
        return operateMode;
    }

    public float getPdop() {
        return pdop;
    }

    public float getSpeed() {
        return speed;
    }

    public float getTrueCourse() {
        return trueCourse;
    }

    public float getVdop() {
        return vdop;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setAltitude(float altitude) {
        this.altitude = altitude;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setFixMode(int fixMode) {
        this.fixMode = fixMode;
    }

    public void setFixStatus(int fixStatus) {
        this.fixStatus = fixStatus;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public void setHdop(float hdop) {
        this.hdop = hdop;
    }

    /**
     * Keeps the given reference; later changes to that Latlng show up here.
     */
    public void setLatlng(Latlng latlng) {
        this.latlng = latlng;
    }

    public void setMagneticCourse(float magneticCourse) {
        this.magneticCourse = magneticCourse;
    }

    /**
     * Takes a byte that is widened to int, so only values -128 to 127 can be set this way, while
     * the Parcel can carry any int.
     */
    public void setOperateMode(byte operateMode) {
        this.operateMode = operateMode;
    }

    public void setPdop(float pdop) {
        this.pdop = pdop;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setTrueCourse(float trueCourse) {
        this.trueCourse = trueCourse;
    }

    public void setVdop(float vdop) {
        this.vdop = vdop;
    }

    @Override
    public String toString() {
        return "Location{" +
                "latlng=" + latlng +
                ", speed=" + speed +
                ", trueCourse=" + trueCourse +
                ", magneticCourse=" + magneticCourse +
                ", altitude=" + altitude +
                ", fixed=" + fixed +
                ", hdop=" + hdop +
                ", vdop=" + vdop +
                ", pdop=" + pdop +
                ", date=" + date +
                ", fixStatus=" + fixStatus +
                ", fixMode=" + fixMode +
                ", operateMode=" + operateMode +
                '}';
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The latlng goes first, with a class-name header that the constructor's readParcelable
        // relies on.
        dest.writeParcelable(latlng, flags);
        dest.writeFloat(speed);
        dest.writeFloat(trueCourse);
        dest.writeFloat(magneticCourse);
        dest.writeFloat(altitude);
        dest.writeByte((byte) (fixed ? 1 : 0));
        dest.writeFloat(hdop);
        dest.writeFloat(vdop);
        dest.writeFloat(pdop);
        dest.writeLong(date);
        dest.writeInt(fixStatus);
        dest.writeInt(fixMode);
        dest.writeInt(operateMode);
    }

    /**
     * SOURCE retention means this annotation stays only in source and is dropped from the compiled
     * classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }
}
