/*
 * Carries one AIS target's report data (identity, voyage, motion, position and relations to the
 * own ship) between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * are the only shown ways values get in and out. Both use one fixed field order: enums travel as
 * ordinals with -1 for null, and booleans travel as one byte. A default-constructed instance has
 * null enums and position, zeros elsewhere, and mIsAvailable true. Several fields travel through
 * the Parcel but have no getter.
 */
package com.talderix.xnapi.ais.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talderix.xnapi.common.model.Latlng;

/**
 * AIS船舶信息类.
 */

public class AISShip implements Parcelable {

    private ChannelType mChannelType;//频道
    private int         mType;//船型
    private float       mCourse;//航向
    private float       mDraught;//吃水深度
    private long        mEta;//预计到达日期
    private float       mHeading;//航首向
    private float       mSpeed;//船速
    private Latlng      mLatlng;//位置
    private int         mTurnRate;//转向率
    private AntennaPosition mAntennaPosition;//天线位置
    private String      mDestination;//目的地
    private short       mStatus;//状态
    private int         mIMO;//IMO号
    private int         mMMSI;//MMSI号
    private String      mName;//船名
    private String      mChnName;//中文船名
    private String      mCallSign;//呼号
    private DeviceClass mDeviceClass;//设备分类
    private long        mRecTime;//时间标签
    private float       mMeetTime;//会船时间
    private float       mMeetDstn;//会船距离
    private float       mDstnToOwn;//船间距离
    private float       mBearToOwn;//船间方位
    private int         mFleetId;//船队编号
    private int         mFleetPattern;//编队模式
    private boolean     mIsLost;//是否丢失
    /**
     * Starts true for default-constructed objects; the Parcel constructor replaces it with the
     * stored byte.
     */
    private boolean      mIsAvailable = true;//Enable/disable属性
    private LocatingDeviceType mLocatingDeviceType;//定位装置类型
    /**
     * Raw code compared against the PositionFixingDeviceType constants; any int is kept as it is,
     * even one with no matching constant.
     */
    private int         mPositionFixingDeviceType;//定位装置
    private int         mPositionAccuracy;//位置精度

    public AISShip() {

    }

    /**
     * Constructs a new {@link AISShip} instance.<br>
     */
    public AISShip(Parcel in) {
        // Replaced further down when mIsAvailable is read, so the parcelled value is what remains.
        mIsAvailable = true;
        // Every read must follow the exact order and types used in writeToParcel; inserting or
        // moving one field shifts every later read onto the wrong bytes.
        int tmpMChannelType = in.readInt();
        // A null channel was written as -1, so it comes back as UNKNOWN rather than null;
        // otherwise the ordinal indexes values(), e.g. 2 gives B. Reordering ChannelType changes
        // what stored ordinals mean.
        mChannelType = tmpMChannelType == -1 ? ChannelType.UNKNOWN : ChannelType.values()[tmpMChannelType];
        mType = in.readInt();
        mCourse = in.readFloat();
        mDraught = in.readFloat();
        mEta = in.readLong();
        mHeading = in.readFloat();
        mSpeed = in.readFloat();
        // Nested Parcelable read with Latlng's class loader so its CREATOR can be found; a null
        // written by writeParcelable reads back as null.
        mLatlng = in.readParcelable(Latlng.class.getClassLoader());
        mTurnRate = in.readInt();
        mAntennaPosition = in.readParcelable(AntennaPosition.class.getClassLoader());
        mDestination = in.readString();
        // Status is written as an int and narrowed back to short here.
        mStatus = (short) in.readInt();
        mIMO = in.readInt();
        mMMSI = in.readInt();
        mName = in.readString();
        mChnName = in.readString();
        mCallSign = in.readString();
        int tmpMDeviceClass = in.readInt();
        // Same -1 scheme as the channel: a null device class returns as Unknown.
        mDeviceClass = tmpMDeviceClass == -1 ? DeviceClass.Unknown : DeviceClass.values()[tmpMDeviceClass];
        mRecTime = in.readLong();
        mMeetTime = in.readFloat();
        mMeetDstn = in.readFloat();
        mDstnToOwn = in.readFloat();
        mBearToOwn = in.readFloat();
        mFleetId = in.readInt();
        mFleetPattern = in.readInt();
        // Booleans travel as one byte, and any nonzero value reads as true.
        mIsLost = in.readByte() != 0;
        mIsAvailable = in.readByte() != 0;
        int tmpMLocatingDeviceType = in.readInt();
        // Null maps to NONE here, so null and an explicit NONE look the same after a round trip.
        mLocatingDeviceType = tmpMLocatingDeviceType == -1 ? LocatingDeviceType.NONE : LocatingDeviceType.values()[tmpMLocatingDeviceType];
        mPositionFixingDeviceType = in.readInt();
        mPositionAccuracy = in.readInt();
    }

    /**
     * Android looks up this static field to rebuild AISShip objects and arrays from a Parcel.
     */
    public static final Creator<AISShip> CREATOR = new Creator<AISShip>() {
        @Override
        public AISShip createFromParcel(Parcel in) {
            return new AISShip(in);
        }

        @Override
        public AISShip[] newArray(int size) {
            return new AISShip[size];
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

    public AntennaPosition getAntennaPosition() {
        return mAntennaPosition;
    }

    public String getCallSign() {
        return mCallSign;
    }

    public ChannelType getChannelType() {
        return mChannelType;
    }

    public float getCourse() {
        return mCourse;
    }

    public String getDestination() {
        return mDestination;
    }

    public DeviceClass getDeviceClass() {
        return mDeviceClass;
    }

    public float getDraught() {
        return mDraught;
    }

    public long getEta() {
        return mEta;
    }

    public float getHeading() {
        return mHeading;
    }

    public int getIMO() {
        return mIMO;
    }

    public Latlng getLatlng() {
        return mLatlng;
    }

    public LocatingDeviceType getLocatingDeviceType() {
        return mLocatingDeviceType;
    }

    public int getMMSI() {
        return mMMSI;
    }

    public String getName() {
        return mName;
    }

    public int getPositionAccuracy() {
        return mPositionAccuracy;
    }

    /**
     * @see PositionFixingDeviceType
     */
    public int getPositionFixingDeviceType() {
        // Returns the raw code; compare it with the PositionFixingDeviceType constants.
        return mPositionFixingDeviceType;
    }

    public long getRecTime() {
        return mRecTime;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public short getStatus() {
        return mStatus;
    }

    public int getTurnRate() {
        return mTurnRate;
    }

    public int getType() {
        return mType;
    }

    @Override
    public String toString() {
        // Prints only some fields: the Chinese name, the own-ship relation values, the fleet
        // fields and the lost/available flags are not included.
        return "AISShip{" +
                "mChannelType=" + mChannelType +
                ", mType=" + mType +
                ", mCourse=" + mCourse +
                ", mDraught=" + mDraught +
                ", mEta=" + mEta +
                ", mHeading=" + mHeading +
                ", mSpeed=" + mSpeed +
                ", mLatlng=" + mLatlng +
                ", mTurnRate=" + mTurnRate +
                ", mAntennaPosition=" + mAntennaPosition +
                ", mDestination='" + mDestination + '\'' +
                ", mStatus=" + mStatus +
                ", mIMO=" + mIMO +
                ", mMMSI=" + mMMSI +
                ", mName='" + mName + '\'' +
                ", mCallSign='" + mCallSign + '\'' +
                ", mDeviceClass=" + mDeviceClass +
                ", mLocatingDeviceType=" + mLocatingDeviceType +
                ", mRecTime=" + mRecTime +
                ", mPositionFixingDeviceType=" + mPositionFixingDeviceType +
                ", mPositionAccuracy=" + mPositionAccuracy +
                '}';
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the Parcel layout that the constructor reads. Enums go as
        // their ordinal, or -1 for null; for example, ClassB writes 2.
        dest.writeInt(mChannelType == null ? -1 : mChannelType.ordinal());
        dest.writeInt(mType);
        dest.writeFloat(mCourse);
        dest.writeFloat(mDraught);
        dest.writeLong(mEta);
        dest.writeFloat(mHeading);
        dest.writeFloat(mSpeed);
        // Writes a class-name header before the Latlng data, which readParcelable uses to pick the
        // creator.
        dest.writeParcelable(mLatlng, flags);
        dest.writeInt(mTurnRate);
        dest.writeParcelable(mAntennaPosition, flags);
        dest.writeString(mDestination);
        // The short is widened to int to match readInt in the constructor.
        dest.writeInt(mStatus);
        dest.writeInt(mIMO);
        dest.writeInt(mMMSI);
        dest.writeString(mName);
        dest.writeString(mChnName);
        dest.writeString(mCallSign);
        dest.writeInt(mDeviceClass == null ? -1 : mDeviceClass.ordinal());
        dest.writeLong(mRecTime);
        dest.writeFloat(mMeetTime);
        dest.writeFloat(mMeetDstn);
        dest.writeFloat(mDstnToOwn);
        dest.writeFloat(mBearToOwn);
        dest.writeInt(mFleetId);
        dest.writeInt(mFleetPattern);
        dest.writeByte((byte) (mIsLost ? 1 : 0));
        dest.writeByte((byte) (mIsAvailable ? 1 : 0));
        // A null type is written as -1 and reads back as NONE.
        dest.writeInt(mLocatingDeviceType != null ? mLocatingDeviceType.ordinal() : -1);
        dest.writeInt(mPositionFixingDeviceType);
        dest.writeInt(mPositionAccuracy);
    }
}
