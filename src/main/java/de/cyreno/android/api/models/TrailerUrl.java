/*
 * Holds one trailer's url and title, filled from JSON through the annotated fields, and can be
 * written to a Parcel and rebuilt from one.
 */
package de.cyreno.android.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A trailer of a show: its {@code url} and {@code title}.
 */
@SuppressWarnings("unused")
public class TrailerUrl implements Parcelable {
    @JsonProperty
    private String url;
    @JsonProperty
    private String title;

    /**
     * Needed by the JSON mapper, which fills the private fields after construction.
     */
    public TrailerUrl() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Url goes first and title second; the Parcel constructor must read in the same order, or
        // the two values come back swapped.
        dest.writeString(this.url);
        dest.writeString(this.title);
    }

    protected TrailerUrl(Parcel in) {
        this.url = in.readString();
        this.title = in.readString();
    }

    public static final Parcelable.Creator<TrailerUrl> CREATOR = new Parcelable.Creator<TrailerUrl>() {
        @Override
        public TrailerUrl createFromParcel(Parcel source) {
            return new TrailerUrl(source);
        }

        @Override
        public TrailerUrl[] newArray(int size) {
            return new TrailerUrl[size];
        }
    };
}
