/*
 * Identifies a user by id, numeric source and screen name. An instance can be deserialized by
 * Jackson, rebuilt from a Parcel, or converted from a CommentUser, whose string source code is
 * mapped to a number. Equality and hashing use id and source but not the screen name, so the same
 * id under two sources gives two different users.
 */
package de.cyreno.android.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

import java8.util.Objects;

/**
 * "Related" user object with the user's id, source and screen name.
 */

@SuppressWarnings({"SameParameterValue", "unused"})
public class RelatedUser extends ApiModel implements Parcelable {
    @JsonProperty
    private String id = "";

    // Defaults to 3, the same value getSourceFromString returns for "CC", so a JSON object without
    // a source counts as that source.
    @JsonProperty
    private int source = 3;

    @JsonProperty
    private String screen_name = "";

    public RelatedUser() {
    }

    /**
     * @return The user's unique ID.
     */
    public String getId() {
        return id;
    }

    /**
     * @return The user's source.
     */
    public int getSource() {
        return source;
    }

    /**
     * @return The user's screen name.
     */
    public String getScreenName() {
        return screen_name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || RelatedUser.class != o.getClass()) return false;
        RelatedUser that = (RelatedUser) o;
        // For example, id "42" with source 1 and id "42" with source 3 are not equal, whatever
        // their screen names.
        return getSource() == that.getSource() &&
                Objects.equals(getId(), that.getId());
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares.
        return Objects.hash(getId(), getSource());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, source, screen_name; the Parcel constructor must read them back in this same
        // order.
        dest.writeString(this.id);
        dest.writeInt(this.source);
        dest.writeString(this.screen_name);
    }

    protected RelatedUser(Parcel in) {
        this.id = in.readString();
        this.source = in.readInt();
        this.screen_name = in.readString();
    }

    /**
     * Maps a source code ("TW" = 1, "CC" = 3, anything else = 0) to its numeric value.
     */
    private static int getSourceFromString(String source) {
        // Calling equalsIgnoreCase on the literal makes a null source fall through to 0 instead of
        // throwing. "tw" and "TW" both give 1.
        if ("TW".equalsIgnoreCase(source)) {
            return 1;
        }

        if ("CC".equalsIgnoreCase(source)) {
            return 3;
        }

        return 0;
    }

    // Copies id and screen name directly and converts the source code, so "cc" becomes 3 while
    // "XY" or null becomes 0.
    public RelatedUser(@NonNull CommentUser author) {
        this.id = author.getUserId();
        this.source = getSourceFromString(author.getSource());
        this.screen_name = author.getScreenName();
    }

    // Android uses this CREATOR to rebuild RelatedUser objects from a Parcel and to allocate typed
    // arrays.
    public static final Parcelable.Creator<RelatedUser> CREATOR = new Parcelable.Creator<RelatedUser>() {
        @Override
        public RelatedUser createFromParcel(Parcel source) {
            return new RelatedUser(source);
        }

        @Override
        public RelatedUser[] newArray(int size) {
            return new RelatedUser[size];
        }
    };
}
