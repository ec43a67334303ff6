/*
 * Holds a piece of text with the url it links to, filled from JSON through its two annotated
 * fields, and lets it travel inside a Parcel so it can be put into a Bundle or Intent.
 */
package de.cyreno.android.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A part of a text ({@code text}) that links to {@code url}.
 */
public class TextLink implements Parcelable {
    @JsonProperty
    private String text;
    @JsonProperty
    private String url;

    /**
     * No-argument constructor for the JSON mapper, which then sets the private fields directly.
     */
    public TextLink() {
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Text is written before url, and the Parcel constructor reads them back in this same
        // order, so both places must change together.
        dest.writeString(this.text);
        dest.writeString(this.url);
    }

    protected TextLink(Parcel in) {
        this.text = in.readString();
        this.url = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Parcelable.Creator<TextLink> CREATOR = new Parcelable.Creator<TextLink>() {
        @Override
        public TextLink createFromParcel(Parcel source) {
            return new TextLink(source);
        }

        @Override
        public TextLink[] newArray(int size) {
            return new TextLink[size];
        }
    };
}
