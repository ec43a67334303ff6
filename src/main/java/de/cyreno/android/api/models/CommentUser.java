/*
 * Models the author of a comment, filled by Jackson from JSON and passed through Parcels inside
 * Comment. Its equality uses only the identifying fields, and its Parcel format is a fixed
 * sequence of five strings and one byte.
 */
package de.cyreno.android.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java8.util.Objects;

public class CommentUser implements Parcelable {
    /**
     * Every string field defaults to empty, so a user built by the no-arg constructor or missing
     * keys in JSON reports "" rather than null.
     */
    @JsonProperty
    private String user_id = "";
    @JsonProperty
    private String screen_name = "";
    @JsonProperty
    private String image = "";
    @JsonProperty
    private String source = "";
    @JsonProperty
    private boolean is_verified = false;
    @JsonProperty
    private String user_id_tw = "";

    public CommentUser() {
    }

    public String getUserId() {
        return user_id;
    }

    public String getScreenName() {
        return screen_name;
    }

    public String getImage() {
        return image;
    }

    public String getSource() {
        return source;
    }

    public boolean isVerified() {
        return is_verified;
    }

    public String getUserIdTw() {
        return user_id_tw;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || CommentUser.class != obj.getClass()) return false;
        CommentUser user = (CommentUser) obj;
        // Only user_id, source and user_id_tw are compared; two users that differ only in
        // screen_name, image or is_verified compare equal.
        return Objects.equals(user_id, user.user_id)
                && Objects.equals(getSource(), user.getSource())
                && Objects.equals(user_id_tw, user.user_id_tw);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, keeping the two consistent.
        return Objects.hash(user_id, getSource(), user_id_tw);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_id);
        dest.writeString(this.screen_name);
        dest.writeString(this.image);
        dest.writeString(this.source);
        // Parcel has no boolean writer used here, so the flag is stored as byte 1 or 0.
        dest.writeByte(this.is_verified ? (byte) 1 : (byte) 0);
        dest.writeString(this.user_id_tw);
    }

    /**
     * The field initializers are overwritten here, so each string holds exactly what the Parcel
     * returns, including null if null was written.
     */
    protected CommentUser(Parcel in) {
        this.user_id = in.readString();
        this.screen_name = in.readString();
        this.image = in.readString();
        this.source = in.readString();
        // Any nonzero byte reads as true.
        this.is_verified = in.readByte() != 0;
        this.user_id_tw = in.readString();
    }

    public static final Parcelable.Creator<CommentUser> CREATOR = new Parcelable.Creator<CommentUser>() {
        @Override
        public CommentUser createFromParcel(Parcel source) {
            return new CommentUser(source);
        }

        @Override
        public CommentUser[] newArray(int size) {
            return new CommentUser[size];
        }
    };
}
