package com.talderix.xnapi.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 位置类.
 */

public class Latlng implements Parcelable {
    /**
     * Stored as doubles with no range check; any value, including NaN, is kept as given.
     */
    private double mLatitude;   // 纬度
    private double mLongitude;  // 经度

    public Latlng(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    /**
     * Constructs a new {@link Latlng} instance.<br>
     */
    public Latlng(Parcel in) {
        // Latitude is read before longitude, matching the write order in writeToParcel.
        mLatitude = in.readDouble();
        mLongitude = in.readDouble();
    }

    public static final Creator<Latlng> CREATOR = new Creator<Latlng>() {
        @Override
        public Latlng createFromParcel(Parcel in) {
            return new Latlng(in);
        }

        @Override
        public Latlng[] newArray(int size) {
            return new Latlng[size];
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
        return 0;
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     * <p>
     * The {@code equals} method implements an equivalence relation
     * on non-null object references:
     * <ul>
     * <li>It is <i>reflexive</i>: for any non-null reference value
     * {@code x}, {@code x.equals(x)} should return
     * {@code true}.
     * <li>It is <i>symmetric</i>: for any non-null reference values
     * {@code x} and {@code y}, {@code x.equals(y)}
     * should return {@code true} if and only if
     * {@code y.equals(x)} returns {@code true}.
     * <li>It is <i>transitive</i>: for any non-null reference values
     * {@code x}, {@code y}, and {@code z}, if
     * {@code x.equals(y)} returns {@code true} and
     * {@code y.equals(z)} returns {@code true}, then
     * {@code x.equals(z)} should return {@code true}.
     * <li>It is <i>consistent</i>: for any non-null reference values
     * {@code x} and {@code y}, multiple invocations of
     * {@code x.equals(y)} consistently return {@code true}
     * or consistently return {@code false}, provided no
     * information used in {@code equals} comparisons on the
     * objects is modified.
     * <li>For any non-null reference value {@code x},
     * {@code x.equals(null)} should return {@code false}.
     * </ul>
     * <p>
     * The {@code equals} method for class {@code Object} implements
     * the most discriminating possible equivalence relation on objects;
     * that is, for any non-null reference values {@code x} and
     * {@code y}, this method returns {@code true} if and only
     * if {@code x} and {@code y} refer to the same object
     * ({@code x == y} has the value {@code true}).
     * <p>
     * Note that it is generally necessary to override the {@code hashCode}
     * method whenever this method is overridden, so as to maintain the
     * general contract for the {@code hashCode} method, which states
     * that equal objects must have equal hash codes.
     *
     * @param obj the reference object with which to compare.
     * @return {@code true} if this object is the same as the obj
     * argument; {@code false} otherwise.
     * @see #hashCode()
     */
    @Override
    public boolean equals(Object obj) {
        // Double.compare is used below instead of ==, so NaN equals NaN and 0.0 differs from -0.0.
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        Latlng latlng = (Latlng) obj;
        return Double.compare(latlng.mLatitude, mLatitude) == 0 &&
                Double.compare(latlng.mLongitude, mLongitude) == 0;
    }

    /**
     * Follows equals: Double.hashCode agrees with Double.compare, so equal positions hash alike.
     */
    @Override
    public int hashCode() {
        return 31 * Double.hashCode(mLatitude) + Double.hashCode(mLongitude);
    }

    /**
     * @return 纬度
     */
    public double getLatitude() {
        return mLatitude;
    }

    /**
     * @return 经度
     */
    public double getLongitude() {
        return mLongitude;
    }

    /**
     * 设置纬度/经度.<br>
     *
     * @param lat 纬度
     * @param lng 经度
     */
    public void set(double lat, double lng) {
        set(lat, lng, true);
    }

    /**
     * 设置纬度/经度.<br>
     *
     * @param lat 纬度
     * @param lng 经度
     */
    public void set(double lat, double lng, boolean b) {
        // The boolean argument is not used; both overloads just overwrite the two fields.
        mLatitude = lat;
        mLongitude = lng;
    }

    @Override
    public String toString() {
        return "Latlng{" +
                "mLatitude=" + mLatitude +
                ", mLongitude=" + mLongitude +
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
        // Two doubles, latitude then longitude; the Parcel constructor depends on this order.
        dest.writeDouble(mLatitude);
        dest.writeDouble(mLongitude);
    }
}
