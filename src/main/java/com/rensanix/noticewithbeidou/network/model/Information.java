/*
 * Carries one notice between Android components as a Parcelable, and also serves as a plain bean
 * through its getters and setters. The parcel holds no field names: writeToParcel writes all 23
 * fields, 6 ints and 17 strings, in a fixed order, and the Parcel constructor reads them back in
 * exactly that order with the same types, so the two must change together. CREATOR is what the
 * platform calls to rebuild an instance, singly or as an array.
 */
package com.rensanix.noticewithbeidou.network.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One notice as the server sends it and as the Information table stores it; unread is 1 until it is read.
 */
public class Information implements Parcelable {
    private int id;
    private String tittle;
    private String infoType;
    /**
     * infoTypeId is an int while policeLevelId and the address ids are strings; each field's read
     * must use the same type as its write, or every field after it is misread.
     */
    private int infoTypeId;
    private String policeLevel;
    private String policeLevelId;
    private String addressId;
    private String towAddressId;
    private String threeAddressId;
    private String regionId;
    /**
     * Both times stay as the strings they were set to; nothing here parses or checks their format.
     */
    private String createTime;
    private String publishTime;
    private int state;
    private String dataFrom;
    private String attachmentName;
    private String attachmentRoute;
    private String comment;
    private int reptilesId;
    private String shipType;
    private String shipTypeName;
    private String addressName;
    private int num;
    /**
     * unread travels in the parcel like every other field, so a notice passed to another component
     * keeps its read state.
     */
    private int unread;

    /**
     * Leaves the ints at 0 and the strings null; writeString and readString carry null through, so
     * a partly filled notice still round-trips.
     */
    public Information() {
    }

    /**
     * Reads in the order writeToParcel writes, field for field.
     */
    public Information(Parcel in) {
        // A read of the wrong type or in the wrong place shifts every later field, so this list
        // must stay in step with writeToParcel.
        id = in.readInt();
        tittle = in.readString();
        infoType = in.readString();
        infoTypeId = in.readInt();
        policeLevel = in.readString();
        policeLevelId = in.readString();
        addressId = in.readString();
        towAddressId = in.readString();
        threeAddressId = in.readString();
        regionId = in.readString();
        createTime = in.readString();
        publishTime = in.readString();
        state = in.readInt();
        dataFrom = in.readString();
        attachmentName = in.readString();
        attachmentRoute = in.readString();
        comment = in.readString();
        reptilesId = in.readInt();
        shipType = in.readString();
        shipTypeName = in.readString();
        addressName = in.readString();
        num = in.readInt();
        unread = in.readInt();
    }

    /**
     * The platform looks up this field by the name CREATOR when it unparcels an Information, so it
     * must stay public, static and final.
     */
    public static final Creator<Information> CREATOR = new Creator<Information>() {
        @Override
        public Information createFromParcel(Parcel in) {
            return new Information(in);
        }

        @Override
        public Information[] newArray(int size) {
            // The returned array's slots all start as null.
            return new Information[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here is the read order in the Parcel constructor: id, tittle, infoType,
        // infoTypeId and so on down to unread.
        dest.writeInt(id);
        dest.writeString(tittle);
        dest.writeString(infoType);
        dest.writeInt(infoTypeId);
        dest.writeString(policeLevel);
        dest.writeString(policeLevelId);
        dest.writeString(addressId);
        dest.writeString(towAddressId);
        dest.writeString(threeAddressId);
        dest.writeString(regionId);
        dest.writeString(createTime);
        dest.writeString(publishTime);
        dest.writeInt(state);
        dest.writeString(dataFrom);
        dest.writeString(attachmentName);
        dest.writeString(attachmentRoute);
        dest.writeString(comment);
        dest.writeInt(reptilesId);
        dest.writeString(shipType);
        dest.writeString(shipTypeName);
        dest.writeString(addressName);
        dest.writeInt(num);
        // unread is the last value; a new field can be appended after it here and after the
        // matching read in the constructor.
        dest.writeInt(unread);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTittle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public int getInfoTypeId() {
        return infoTypeId;
    }

    public void setInfoTypeId(int infoTypeId) {
        this.infoTypeId = infoTypeId;
    }

    public String getPoliceLevel() {
        return policeLevel;
    }

    public void setPoliceLevel(String policeLevel) {
        this.policeLevel = policeLevel;
    }

    public String getPoliceLevelId() {
        return policeLevelId;
    }

    public void setPoliceLevelId(String policeLevelId) {
        this.policeLevelId = policeLevelId;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getTowAddressId() {
        return towAddressId;
    }

    public void setTowAddressId(String towAddressId) {
        this.towAddressId = towAddressId;
    }

    public String getThreeAddressId() {
        return threeAddressId;
    }

    public void setThreeAddressId(String threeAddressId) {
        this.threeAddressId = threeAddressId;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDataFrom() {
        return dataFrom;
    }

    public void setDataFrom(String dataFrom) {
        this.dataFrom = dataFrom;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public String getAttachmentRoute() {
        return attachmentRoute;
    }

    public void setAttachmentRoute(String attachmentRoute) {
        this.attachmentRoute = attachmentRoute;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getReptilesId() {
        return reptilesId;
    }

    public void setReptilesId(int reptilesId) {
        this.reptilesId = reptilesId;
    }

    public String getShipType() {
        return shipType;
    }

    public void setShipType(String shipType) {
        this.shipType = shipType;
    }

    public String getShipTypeName() {
        return shipTypeName;
    }

    public void setShipTypeName(String shipTypeName) {
        this.shipTypeName = shipTypeName;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
