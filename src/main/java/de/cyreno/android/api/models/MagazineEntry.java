/*
 * Models one magazine article read from JSON, with ids, texts, an image, a ranking and a Joda
 * DateTime publish time. It also builds a preview text from the body with the title and subtitle
 * removed. Equality and hashing use the integer id only. writeToParcel and the Parcel constructor
 * move all nineteen fields in one fixed order, storing the date as epoch milliseconds and the
 * string array together with its length.
 */
package de.cyreno.android.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.regex.Pattern;

import java8.util.Objects;

import org.joda.time.DateTime;

public class MagazineEntry extends ApiModel implements Parcelable
{
    /**
     * Defaults to an empty array so getRelatedShowIds keeps its non-null promise when the JSON
     * omits the key.
     */
    @JsonProperty
    @NonNull
    private String[] related_show_ids = new String[] {};
    @JsonProperty
    private String relative_time;
    @JsonProperty
    private String show_id;
    @JsonProperty
    private String subtitle;
    @JsonProperty
    private String source;
    @JsonProperty
    private String absolute_url;
    @JsonProperty
    private String image;
    @JsonProperty
    private String santaclass;
    @JsonProperty
    private String slug;
    @JsonProperty
    private String edge_rank;
    @JsonProperty
    private DateTime published_at;
    @JsonProperty
    private String text;
    @JsonProperty
    private String title;
    @JsonProperty
    private String text_html;
    @JsonProperty
    private String publisher_id;
    @JsonProperty
    private String news_type;
    @JsonProperty
    private String entity;
    @JsonProperty
    private String external_id;
    @JsonProperty
    private int id;

    @NonNull
    public String[] getRelatedShowIds()
    {
        return related_show_ids;
    }

    public String getRelativeTime()
    {
        return relative_time;
    }

    public String getShowId()
    {
        return show_id;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public String getSource()
    {
        return source;
    }

    public String getAbsoluteUrl()
    {
        return absolute_url;
    }

    public String getImage()
    {
        return image;
    }

    public String getSantaclass()
    {
        return santaclass;
    }

    public String getSlug()
    {
        return slug;
    }

    public String getEdgeRank()
    {
        return edge_rank;
    }

    public DateTime getPublishedAt()
    {
        return published_at;
    }

    public String getText()
    {
        return text;
    }

    public String getTitle()
    {
        return title;
    }

    public String getTextHtml()
    {
        return text_html;
    }

    public String getPublisherId()
    {
        return publisher_id;
    }

    public String getNewsType()
    {
        return news_type;
    }

    public String getEntity()
    {
        return entity;
    }

    public String getExternalId()
    {
        return external_id;
    }

    public int getId()
    {
        return id;
    }

    /**
     * JsonIgnore keeps this out of JSON; without it Jackson would treat the getter as a property
     * named previewText. Pattern.quote makes the title and subtitle match literally, so characters
     * such as ? or ( are not read as regex syntax, and each is removed only at its first
     * occurrence. Example: for title T, subtitle S and text made of the lines T, S and '  Body',
     * removing T and S leaves two empty lines and '  Body'. The multiline step then matches from
     * the start across those line breaks and spaces, because \s includes newlines, and leaves just
     * 'Body'.
     */
    @JsonIgnore
    public String getPreviewText()
    {
        // Strip title and subtitle from text content, then leading whitespace of each line
        return text
                .replaceFirst(Pattern.quote(title), "")
                .replaceFirst(Pattern.quote(subtitle), "")
                .replaceAll("(?m)^\\s+", "");
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || MagazineEntry.class != o.getClass())
        {
            return false;
        }
        MagazineEntry that = (MagazineEntry) o;
        // Only the numeric id counts, and hashCode boxes the same id, so entries with equal ids
        // share a hash.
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
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeStringArray(this.related_show_ids);
        dest.writeString(this.relative_time);
        dest.writeString(this.show_id);
        dest.writeString(this.subtitle);
        dest.writeString(this.source);
        dest.writeString(this.absolute_url);
        dest.writeString(this.image);
        dest.writeString(this.santaclass);
        dest.writeString(this.slug);
        dest.writeString(this.edge_rank);
        // Only the instant is stored, as milliseconds since the epoch; the constructor rebuilds it
        // with new DateTime(long), which uses the default time zone rather than the zone the value
        // had before.
        dest.writeLong(this.published_at.getMillis());
        dest.writeString(this.text);
        dest.writeString(this.title);
        dest.writeString(this.text_html);
        dest.writeString(this.publisher_id);
        dest.writeString(this.news_type);
        dest.writeString(this.entity);
        dest.writeString(this.external_id);
        dest.writeInt(this.id);
    }

    public MagazineEntry()
    {
    }

    protected MagazineEntry(Parcel in)
    {
        // A null array read back becomes an empty one, which keeps the field non-null.
        final String[] array = in.createStringArray();
        this.related_show_ids = array == null ? new String[] {} : array;
        this.relative_time = in.readString();
        this.show_id = in.readString();
        this.subtitle = in.readString();
        this.source = in.readString();
        this.absolute_url = in.readString();
        this.image = in.readString();
        this.santaclass = in.readString();
        this.slug = in.readString();
        this.edge_rank = in.readString();
        this.published_at = new DateTime(in.readLong());
        this.text = in.readString();
        this.title = in.readString();
        this.text_html = in.readString();
        this.publisher_id = in.readString();
        this.news_type = in.readString();
        this.entity = in.readString();
        this.external_id = in.readString();
        this.id = in.readInt();
    }

    /**
     * Android uses this creator to rebuild entries through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<MagazineEntry> CREATOR = new Parcelable.Creator<MagazineEntry>()
    {
        @Override
        public MagazineEntry createFromParcel(Parcel source)
        {
            return new MagazineEntry(source);
        }

        @Override
        public MagazineEntry[] newArray(int size)
        {
            return new MagazineEntry[size];
        }
    };

}
