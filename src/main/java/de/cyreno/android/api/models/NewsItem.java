/*
 * Models a news item read from JSON, with an HTML body, images, Joda DateTime publish and update
 * times, and a list of video renditions held by the nested VideoSource type. Items are equal and
 * hash by integer id, while VideoSource compares all four of its fields. Both classes are
 * Parcelable. NewsItem writes its DateTimes as Serializable objects and its video sources as a
 * typed array, which the constructor rebuilds through VideoSource.CREATOR, so both sides must keep
 * the same field order.
 */
package de.cyreno.android.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

import java8.util.Objects;

import org.joda.time.DateTime;

public class NewsItem extends ApiModel implements Parcelable
{
    @JsonProperty
    private int id;
    @JsonProperty
    private String body_html;
    @JsonProperty
    private String external_id;
    @JsonProperty
    private String klass;
    @JsonProperty
    private String image_url;
    @JsonProperty
    private String image_small_url;
    @JsonProperty
    private DateTime published_at;
    @JsonProperty
    private String teaser;
    @JsonProperty
    private String title;
    @JsonProperty
    private DateTime updated_at;
    /**
     * Empty by default so getVideoSources does not return null when the JSON lacks the key.
     */
    @JsonProperty
    @NonNull
    private VideoSource[] video_sources = new VideoSource[] {};
    @JsonProperty
    private String title_short;

    public int getId()
    {
        return id;
    }

    public String getBodyHtml()
    {
        return body_html;
    }

    public String getExternalId()
    {
        return external_id;
    }

    public String getKlass()
    {
        return klass;
    }

    public String getImageUrl()
    {
        return image_url;
    }

    public String getImageSmallUrl()
    {
        return image_small_url;
    }

    public DateTime getPublishedAt()
    {
        return published_at;
    }

    public String getTeaser()
    {
        return teaser;
    }

    public String getTitle()
    {
        return title;
    }

    public DateTime getUpdatedAt()
    {
        return updated_at;
    }

    @NonNull
    public VideoSource[] getVideoSources()
    {
        return video_sources;
    }

    public String getTitleShort()
    {
        return title_short;
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || NewsItem.class != o.getClass())
        {
            return false;
        }
        NewsItem that = (NewsItem) o;
        // getId returns an int, so both sides are boxed to Integer before Objects.equals compares
        // them; hashCode hashes the same single value, which keeps the two in step.
        return Objects.equals(this.getId(), that.getId());
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(this.getId());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.id);
        dest.writeString(this.body_html);
        dest.writeString(this.external_id);
        dest.writeString(this.klass);
        dest.writeString(this.image_url);
        dest.writeString(this.image_small_url);
        // writeSerializable stores the whole DateTime object, so it is read back as the same kind
        // of object with the readSerializable cast in the constructor; the two dates must stay at
        // these positions on both sides.
        dest.writeSerializable(this.published_at);
        dest.writeString(this.teaser);
        dest.writeString(this.title);
        dest.writeSerializable(this.updated_at);
        // Each source is written through its own writeToParcel with the same flags, and the array
        // length goes first so createTypedArray can size the result.
        dest.writeTypedArray(this.video_sources, flags);
        dest.writeString(this.title_short);
    }

    public NewsItem()
    {
    }

    protected NewsItem(Parcel in)
    {
        this.id = in.readInt();
        this.body_html = in.readString();
        this.external_id = in.readString();
        this.klass = in.readString();
        this.image_url = in.readString();
        this.image_small_url = in.readString();
        this.published_at = (DateTime) in.readSerializable();
        this.teaser = in.readString();
        this.title = in.readString();
        this.updated_at = (DateTime) in.readSerializable();
        // createTypedArray builds each element with VideoSource.CREATOR and returns null if a null
        // array was written; that case falls back to an empty array.
        final VideoSource[] array = in.createTypedArray(VideoSource.CREATOR);
        this.video_sources = array == null ? new VideoSource[] {} : array;
        this.title_short = in.readString();
    }

    public static final Parcelable.Creator<NewsItem> CREATOR = new Parcelable.Creator<NewsItem>()
    {
        @Override
        public NewsItem createFromParcel(Parcel source)
        {
            return new NewsItem(source);
        }

        @Override
        public NewsItem[] newArray(int size)
        {
            return new NewsItem[size];
        }
    };

    /**
     * One video rendition: its bitrate, pixel height and width, and url, read from JSON and
     * parceled in that order.
     */
    public static class VideoSource implements Parcelable
    {
        @JsonProperty
        private int bitrate;
        @JsonProperty
        private int resolution_height;
        @JsonProperty
        private int resolution_width;
        @JsonProperty
        private String url;

        public int getBitrate()
        {
            return bitrate;
        }

        public int getResolutionHeight()
        {
            return resolution_height;
        }

        public int getResolutionWidth()
        {
            return resolution_width;
        }

        public String getUrl()
        {
            return url;
        }

        @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
        @Override
        public boolean equals(Object o)
        {
            if (this == o)
            {
                return true;
            }
            if (o == null || VideoSource.class != o.getClass())
            {
                return false;
            }
            VideoSource that = (VideoSource) o;
            // Mixes getters with direct field reads but compares the same four values that
            // hashCode hashes, so equal sources always share a hash.
            return this.getBitrate() == that.getBitrate() &&
                    this.resolution_height == that.resolution_height &&
                    this.resolution_width == that.resolution_width &&
                    Objects.equals(this.getUrl(), that.getUrl());
        }

        @Override
        public int hashCode()
        {
            return Objects.hash(this.getBitrate(), this.resolution_height, this.resolution_width, this.getUrl());
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeInt(this.bitrate);
            dest.writeInt(this.resolution_height);
            dest.writeInt(this.resolution_width);
            dest.writeString(this.url);
        }

        public VideoSource()
        {
        }

        /**
         * Reads bitrate, height, width and url in the order writeToParcel wrote them.
         */
        protected VideoSource(Parcel in)
        {
            this.bitrate = in.readInt();
            this.resolution_height = in.readInt();
            this.resolution_width = in.readInt();
            this.url = in.readString();
        }

        /**
         * Used by createTypedArray in the NewsItem constructor and by Android to rebuild single
         * sources.
         */
        public static final Parcelable.Creator<NewsItem.VideoSource> CREATOR = new Parcelable.Creator<NewsItem.VideoSource>()
        {
            @Override
            public NewsItem.VideoSource createFromParcel(Parcel source)
            {
                return new NewsItem.VideoSource(source);
            }

            @Override
            public NewsItem.VideoSource[] newArray(int size)
            {
                return new NewsItem.VideoSource[size];
            }
        };
    }
}
