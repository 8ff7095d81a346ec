/*
 * Holds one distance as text and as meters and miles, filled by Gson from the JSON keys html,
 * meters and miles and passed between Android components as a Parcelable.
 */
package com.syteren.android.kiosk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PHKDistance implements Parcelable {

    @SerializedName("html")
    private String distanceString;

    @SerializedName("meters")
    private float distanceMeters;

    @SerializedName("miles")
    private float distanceMiles;


    public PHKDistance() {

    }

    public String getDistanceString() {
        return distanceString;
    }

    public void setDistanceString(String distanceString) {
        this.distanceString = distanceString;
    }

    public float getDistanceMeters() {
        return distanceMeters;
    }

    public void setDistanceMeters(float distanceMeters) {
        this.distanceMeters = distanceMeters;
    }

    public float getDistanceMiles() {
        return distanceMiles;
    }

    public void setDistanceMiles(float distanceMiles) {
        this.distanceMiles = distanceMiles;
    }


    /**
     * Reads the fields in the order writeToParcel writes them: the string, then meters, then
     * miles. Changing one order without the other mixes up the values.
     */
    protected PHKDistance(Parcel in) {
        distanceString = in.readString();
        distanceMeters = in.readFloat();
        distanceMiles = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(distanceString);
        dest.writeFloat(distanceMeters);
        dest.writeFloat(distanceMiles);
    }

    @Override
    public int describeContents() {
        // Zero because none of the fields is a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel and to create
     * typed arrays.
     */
    public static final Creator<PHKDistance> CREATOR = new Creator<PHKDistance>() {
        @Override
        public PHKDistance createFromParcel(Parcel in) {
            return new PHKDistance(in);
        }

        @Override
        public PHKDistance[] newArray(int size) {
            return new PHKDistance[size];
        }
    };

}
