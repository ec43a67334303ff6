/*
 * Holds one push subscription from the API: its id plus the id and type of the object it targets.
 * Jackson fills the fields from the matching JSON keys, and the class also travels between Android
 * components as a Parcelable. SingleWrapper and ListWrapper are the response envelopes for one
 * subscription and for many. Identity rests on the id alone, so two subscriptions with the same id
 * but different targets compare equal.
 */
package de.cyreno.android.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Locale;

import java8.util.Objects;

/**
 * Defines API results for push subscriptions
 */

public class PushSubscription implements Parcelable {
    @JsonProperty
    private String id;

    @JsonProperty
    private String target_id;

    @JsonProperty
    private String target_type;

    public String getId() {
        return id;
    }

    /**
     * @return The push subscription's target object identifier.
     */
    public String getTargetId() {
        return target_id;
    }

    /**
     * @return The push subscription's target object type.
     */
    public String getTargetType() {
        return target_type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes rather than using instanceof means an instance of a subclass
        // never equals a PushSubscription.
        if (o == null || PushSubscription.class != o.getClass()) return false;
        PushSubscription that = (PushSubscription) o;
        return Objects.equals(getId(), that.getId());
    }

    @Override
    public int hashCode() {
        // Hashes only the id, the same field equals compares, so equal objects get equal hash
        // codes.
        return Objects.hash(getId());
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "%s [target: %s] [type: %s]", id, target_id, target_type);
    }

    public static class SingleWrapper extends ApiModel {
        @JsonProperty
        private PushSubscription subscription;

        public PushSubscription getSubscription() {
            return subscription;
        }
    }

    public static class ListWrapper extends ApiModel {
        /**
         * Starts as an empty array, so getSubscriptions returns an empty array instead of null
         * when the response has no subscriptions key.
         */
        @JsonProperty
        private PushSubscription[] subscriptions = new PushSubscription[0];

        public PushSubscription[] getSubscriptions() {
            return subscriptions;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, target_id, target_type must match the read order in the Parcel
        // constructor, or the values come back in the wrong fields.
        dest.writeString(this.id);
        dest.writeString(this.target_id);
        dest.writeString(this.target_type);
    }

    /**
     * Lets Jackson create an empty instance before it sets the annotated fields.
     */
    public PushSubscription() {
    }

    protected PushSubscription(Parcel in) {
        this.id = in.readString();
        this.target_id = in.readString();
        this.target_type = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; newArray supplies
     * typed arrays of the requested size.
     */
    public static final Parcelable.Creator<PushSubscription> CREATOR = new Parcelable.Creator<PushSubscription>() {
        @Override
        public PushSubscription createFromParcel(Parcel source) {
            return new PushSubscription(source);
        }

        @Override
        public PushSubscription[] newArray(int size) {
            return new PushSubscription[size];
        }
    };
}
