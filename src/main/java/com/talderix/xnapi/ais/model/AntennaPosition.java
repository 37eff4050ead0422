/*
 * Immutable value of four int distances that crosses process boundaries as a Parcelable, written
 * by writeToParcel and rebuilt through CREATOR.
 */
package com.talderix.xnapi.ais.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * AIS天线位置: distances in metres from the antenna to the bow, stern, port and starboard.
 */

public class AntennaPosition implements Parcelable {

    private int mToBow;//到船首
    private int mToStern;//到船尾
    private int mToPort;//到左舷
    private int mToStarboard;//到右舷

    /**
     * Values are stored as given; nothing checks their sign or range.
     */
    public AntennaPosition(int toBow, int toStern, int toPort, int toStarboard) {
        mToBow = toBow;
        mToStern = toStern;
        mToPort = toPort;
        mToStarboard = toStarboard;
    }

    /**
     * Reads in the order writeToParcel writes: bow, stern, port, starboard.
     */
    public AntennaPosition(Parcel in) {
        // Java evaluates arguments left to right, so the four reads land on bow, stern, port and
        // starboard in that order.
        this(in.readInt(), in.readInt(), in.readInt(), in.readInt());
    }

    public static final Creator<AntennaPosition> CREATOR = new Creator<AntennaPosition>() {
        @Override
        public AntennaPosition createFromParcel(Parcel in) {
            return new AntennaPosition(in);
        }

        @Override
        public AntennaPosition[] newArray(int size) {
            return new AntennaPosition[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the parcel holds only ints.
        return 0;
    }

    public int getToBow() {
        return mToBow;
    }

    public int getToStern() {
        return mToStern;
    }

    public int getToPort() {
        return mToPort;
    }

    public int getToStarboard() {
        return mToStarboard;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order means changing the reading constructor too, or the values land in
        // the wrong fields without any error.
        dest.writeInt(mToBow);
        dest.writeInt(mToStern);
        dest.writeInt(mToPort);
        dest.writeInt(mToStarboard);
    }
}
