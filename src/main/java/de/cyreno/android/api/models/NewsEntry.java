/*
 * Models one news item from JSON, with its source, text, image and a java.util.Date publish time,
 * and compares and hashes it by its integer id alone. The Parcelable members write and read twelve
 * fields in one fixed order. The date is turned into a long, with -1 standing for a missing date.
 */
package de.cyreno.android.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

import java8.util.Objects;

public class NewsEntry extends ApiModel implements Parcelable
{
    public static final String TYPE_TW_NEWS = "tw_news";
    public static final String TYPE_FB_NEWS = "fb_news";
    public static final String TYPE_YT_NEWS = "yt_news";
    public static final String TYPE_CF_NEWS = "cf_news";

    @JsonProperty
    private String relative_time;
    @JsonProperty
    private String show_id;
    @JsonProperty
    private String title;
    @JsonProperty
    private String text;
    @JsonProperty
    private String image;
    @JsonProperty
    private String santaclass;
    @JsonProperty
    private String source;
    @JsonProperty
    private Date published_at;
    @JsonProperty
    private String news_type;
    @JsonProperty
    private String external_id;
    @JsonProperty
    private int id;
    @JsonProperty
    private String absolute_url;

    public String getRelativeTime()
    {
        return relative_time;
    }

    public String getShowId()
    {
        return show_id;
    }

    public String getTitle()
    {
        return title;
    }

    public String getText()
    {
        return text;
    }

    public String getImage()
    {
        return image;
    }

    public String getSantaclass()
    {
        return santaclass;
    }

    public String getSource()
    {
        return source;
    }

    /**
     * Returns the stored Date itself, and Date is mutable, so a caller that changes it also
     * changes this entry.
     */
    public Date getPublishedAt()
    {
        return published_at;
    }

    public String getNewsType()
    {
        return news_type;
    }

    public String getExternalId()
    {
        return external_id;
    }

    public int getId()
    {
        return id;
    }

    public String getAbsoluteUrl()
    {
        return absolute_url;
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(final Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || NewsEntry.class != o.getClass())
        {
            return false;
        }
        final NewsEntry that = (NewsEntry) o;
        // Equality rests only on id, matching hashCode, which hashes the same boxed int.
        return id == that.id;
    }

    @Override
    public int hashCode()
    {
        return Objects.hashCode(id);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        dest.writeString(this.relative_time);
        dest.writeString(this.show_id);
        dest.writeString(this.title);
        dest.writeString(this.text);
        dest.writeString(this.image);
        dest.writeString(this.santaclass);
        dest.writeString(this.source);
        // A null date is written as -1 so the long slot is always filled. The constructor maps -1
        // back to null, and any other value becomes a Date again; for example, 0 becomes new
        // Date(0), the epoch.
        dest.writeLong(this.published_at != null ? this.published_at.getTime() : -1);
        dest.writeString(this.news_type);
        dest.writeString(this.external_id);
        dest.writeInt(this.id);
        dest.writeString(this.absolute_url);
    }

    public NewsEntry()
    {
    }

    protected NewsEntry(final Parcel in)
    {
        this.relative_time = in.readString();
        this.show_id = in.readString();
        this.title = in.readString();
        this.text = in.readString();
        this.image = in.readString();
        this.santaclass = in.readString();
        this.source = in.readString();
        // The long must be read at this exact position, right after source, to match the order in
        // which the fields were written.
        final long time = in.readLong();
        this.published_at = (time == -1) ? null : new Date(time);
        this.news_type = in.readString();
        this.external_id = in.readString();
        this.id = in.readInt();
        this.absolute_url = in.readString();
    }

    /**
     * Android uses this creator to rebuild entries through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<NewsEntry> CREATOR = new Parcelable.Creator<NewsEntry>()
    {
        @Override
        public NewsEntry createFromParcel(final Parcel source)
        {
            return new NewsEntry(source);
        }

        @Override
        public NewsEntry[] newArray(final int size)
        {
            return new NewsEntry[size];
        }
    };

}
