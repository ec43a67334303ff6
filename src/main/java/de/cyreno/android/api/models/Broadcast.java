package de.cyreno.android.api.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Comparator;

import java8.util.Objects;

import org.joda.time.DateTime;

/**
 * Model class for a broadcast: one airing of a show on a channel from starttime to endtime.
 */
@SuppressWarnings("unused")
public class Broadcast extends ApiModel implements Parcelable {

    /**
     * Throws NullPointerException if either broadcast has no starttime.
     */
    public static final Comparator<Broadcast> COMPARE_STARTTIME = (b1, b2) -> b1.getStarttime().compareTo(b2.getStarttime());

    @JsonProperty private String id;
    @JsonProperty private String show_id;
    @JsonProperty private String channel_id;
    @JsonProperty private String title;
    @JsonProperty private String subtitle;
    @JsonProperty private String show_image;
    @JsonProperty private String show_image_large;
    @JsonProperty private DateTime starttime;
    @JsonProperty private DateTime endtime;

    public Broadcast() {
    }

    public String getId() {
        return id;
    }

    public String getShowId() {
        return show_id;
    }

    public String getChannelId() {
        return channel_id;
    }

    public String getTitle() {
        return title;
    }

    public DateTime getStarttime() {
        return starttime;
    }

    public DateTime getEndtime() {
        return endtime;
    }

    /**
     * @return "title: subtitle", or the title alone when there is no subtitle.
     */
    @JsonIgnore
    public String getFullTitle() {
        return TextUtils.isEmpty(subtitle) ? title : title + ": " + subtitle;
    }

    /**
     * @return the large show image, else the normal one (null if neither is set).
     */
    @JsonIgnore
    public String getBestAvailableShowImage() {
        // Empty strings count as unset, so the result is never an empty string.
        return !TextUtils.isEmpty(show_image_large) ? show_image_large : TextUtils.isEmpty(show_image) ? null : show_image;
    }

    /**
     * @return true if the broadcast has started at the given time and not yet ended.
     */
    public boolean runsDuringTime(DateTime time) {
        // Half-open interval: true at exactly starttime, false at exactly endtime.
        return !time.isBefore(getStarttime()) && time.isBefore(getEndtime());
    }

    /**
     * @return how much of the broadcast has run by now, 0..100.
     */
    @JsonIgnore
    public int getRunningBroadcastPercentage() {
        long start = getStarttime().getMillis();
        long duration = getEndtime().getMillis() - start;
        // Avoids division by zero when endtime is not after starttime.
        if (duration <= 0) return 0;
        // Example: start 10:00, end 11:00, now 10:15 gives 15 * 100 / 60 = 25. Before the start
        // the negative value clamps to 0; after the end it clamps to 100.
        return (int) Math.max(0, Math.min(100, (DateTime.now().getMillis() - start) * 100 / duration));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Identity is the id alone. Broadcasts with equal ids are equal even if their times or
        // titles differ.
        return Objects.equals(id, ((Broadcast) o).id);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: all broadcasts without an id share one hash and compare equal.
        return Objects.hashCode(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Read back in the same order by the Parcel constructor.
        dest.writeString(this.id);
        dest.writeString(this.show_id);
        dest.writeString(this.channel_id);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.show_image);
        dest.writeString(this.show_image_large);
        // Joda DateTime is Serializable; null dates round-trip as null.
        dest.writeSerializable(this.starttime);
        dest.writeSerializable(this.endtime);
    }

    /**
     * Must read the fields in writeToParcel's order; a mismatch shifts every later field.
     */
    protected Broadcast(Parcel in) {
        this.id = in.readString();
        this.show_id = in.readString();
        this.channel_id = in.readString();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.show_image = in.readString();
        this.show_image_large = in.readString();
        this.starttime = (DateTime) in.readSerializable();
        this.endtime = (DateTime) in.readSerializable();
    }

    public static final Parcelable.Creator<Broadcast> CREATOR = new Parcelable.Creator<Broadcast>() {
        @Override
        public Broadcast createFromParcel(Parcel source) {
            return new Broadcast(source);
        }

        @Override
        public Broadcast[] newArray(int size) {
            return new Broadcast[size];
        }
    };
}
