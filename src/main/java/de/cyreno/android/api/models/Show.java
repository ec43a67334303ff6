package de.cyreno.android.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

import java8.util.Objects;

/**
 * Defines API fields for shows
 */

@SuppressWarnings({"unused", "SameParameterValue"})
public class Show extends ApiModel implements Parcelable {
    @JsonProperty
    private String id;

    // Starts empty and is kept non-null: the Parcel constructor swaps a null array for an empty
    // one too.
    @JsonProperty
    @NonNull
    private String[] hashtags = {};

    @JsonProperty
    private String image;

    @JsonProperty
    private boolean is_favorite;

    @JsonProperty
    private String description;

    @JsonProperty
    private String slug;

    @JsonProperty
    private String title;

    @JsonProperty
    private int buzz;

    @JsonProperty
    private int comment_count;

    @JsonProperty
    private float avg_rating;

    @JsonProperty
    private int total_ratings;

    @JsonProperty
    private String country;

    @JsonProperty
    private String year;

    @JsonProperty
    private String homepage;

    @JsonProperty
    private String santaclass;

    @JsonProperty
    private String charakter;

    @JsonProperty
    private String category;

    @JsonProperty
    private String title_original;

    @JsonProperty
    private String facebook_account;

    @JsonProperty
    private String facebook_id;

    @JsonProperty
    private String facebook_url;

    @JsonProperty
    private String facebook_fan_url;

    @JsonProperty
    private String facebook_fan_id;

    @JsonProperty
    private String twitter_account;

    @JsonProperty
    private String imdb_url;

    @JsonProperty
    private String wikipedia_url;

    @JsonProperty
    private int total_classifieds;

    @JsonProperty
    private int total_paid_content;

    @JsonProperty
    private int total_product_placements;

    @JsonProperty
    private int total_news;

    /**
     * Trailer URLs of the show
     */
    @NonNull
    @JsonProperty
    private TrailerUrl[] trailer_urls = {};

    public Show() {
    }

    /**
     * @return The show's identifier.
     */
    public String getId() {
        return id;
    }

    @NonNull
    public String[] getHashtags() {
        return hashtags;
    }

    /**
     * @return The show image.
     */
    public String getImage() {
        return image;
    }

    /**
     * @return True if the user added the show to his favorites.
     */
    public boolean isIsFavorite() {
        return is_favorite;
    }

    /**
     * @return The show description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return The show slug.
     */
    public String getSlug() {
        return slug;
    }

    /**
     * @return The show title.
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return The buzz value of the show.
     */
    public int getBuzz() {
        return buzz;
    }

    /**
     * @return The number of user comments on this show.
     */
    public int getCommentCount() {
        return comment_count;
    }

    /**
     * @return The average user rating of the show.
     */
    public float getAvgRating() {
        return avg_rating;
    }

    /**
     * @return The total rating count of the show.
     */
    public int getTotalRatings() {
        return total_ratings;
    }

    /**
     * @return The country of the show.
     */
    public String getCountry() {
        return country;
    }

    /**
     * @return The release year of the show.
     */
    public String getYear() {
        return year;
    }

    /**
     * @return The show's homepage.
     */
    public String getHomepage() {
        return homepage;
    }

    /**
     * @return The show type.
     */
    public String getSantaclass() {
        return santaclass;
    }

    /**
     * @return The show genre.
     */
    public String getCharakter() {
        return charakter;
    }

    /**
     * @return The show category.
     */
    public String getCategory() {
        return category;
    }

    /**
     * @return The original title of the show.
     */
    public String getTitleOriginal() {
        return title_original;
    }

    /**
     * @return The show's facebook account identifier.
     */
    public String getFacebookAccount() {
        return facebook_account;
    }

    /**
     * @return The show's facebook identifier.
     */
    public String getFacebookId() {
        return facebook_id;
    }

    /**
     * @return The show's facebook URL.
     */
    public String getFacebookUrl() {
        return facebook_url;
    }

    /**
     * @return The show's facebook fan URL.
     */
    public String getFacebookFanUrl() {
        return facebook_fan_url;
    }

    /**
     * @return The show's facebook fan identifier.
     */
    public String getFacebookFanId() {
        return facebook_fan_id;
    }

    /**
     * @return The show's twitter account.
     */
    public String getTwitterAccount() {
        return twitter_account;
    }

    /**
     * @return The show's IMDB URL.
     */
    public String getImdbUrl() {
        return imdb_url;
    }

    /**
     * @return The show's wikipedia URL.
     */
    public String getWikipediaUrl() {
        return wikipedia_url;
    }

    /**
     * @return The number of classifieds related to the show.
     */
    public int getTotalClassifieds() {
        return total_classifieds;
    }

    /**
     * @return The number of paid content items related to the show.
     */
    public int getTotalPaidContent() {
        return total_paid_content;
    }

    /**
     * @return The number of product placement items related to the show.
     */
    public int getTotalProductPlacements() {
        return total_product_placements;
    }

    /**
     * @return The number of news items related to the show.
     */
    public int getTotalNews() {
        return total_news;
    }

    @NonNull
    public TrailerUrl[] getTrailerUrls() {
        return trailer_urls;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Show.class != o.getClass()) return false;
        Show show = (Show) o;
        // Shows are equal by id alone; all other fields, including counts and favorite state, are
        // ignored.
        return Objects.equals(id, show.id);
    }

    @Override
    public int hashCode() {
        // Hashes only id, matching equals.
        return Objects.hashCode(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field is written in a fixed order that the Parcel constructor mirrors read for
        // read. Adding, removing or reordering a field here without the same change there
        // misaligns every later read.
        dest.writeString(this.id);
        // writeStringArray writes a length before the elements, and createStringArray reads that
        // length back; a null array is written as a marker that reads back as null.
        dest.writeStringArray(this.hashtags);
        dest.writeString(this.image);
        // The boolean is stored as a byte, 1 for true and 0 for false.
        dest.writeByte(this.is_favorite ? (byte) 1 : (byte) 0);
        dest.writeString(this.description);
        dest.writeString(this.slug);
        dest.writeString(this.title);
        dest.writeInt(this.buzz);
        dest.writeInt(this.comment_count);
        dest.writeFloat(this.avg_rating);
        dest.writeInt(this.total_ratings);
        dest.writeString(this.country);
        dest.writeString(this.year);
        dest.writeString(this.homepage);
        dest.writeString(this.santaclass);
        dest.writeString(this.charakter);
        dest.writeString(this.category);
        dest.writeString(this.title_original);
        dest.writeString(this.facebook_account);
        dest.writeString(this.facebook_id);
        dest.writeString(this.facebook_url);
        dest.writeString(this.facebook_fan_url);
        dest.writeString(this.facebook_fan_id);
        dest.writeString(this.twitter_account);
        dest.writeString(this.imdb_url);
        dest.writeString(this.wikipedia_url);
        dest.writeInt(this.total_classifieds);
        dest.writeInt(this.total_paid_content);
        dest.writeInt(this.total_product_placements);
        dest.writeInt(this.total_news);
        // Must stay the last write, since the constructor reads the trailer array last with
        // TrailerUrl.CREATOR.
        dest.writeTypedArray(this.trailer_urls, flags);
    }

    protected Show(Parcel in) {
        this.id = in.readString();
        // A null hashtags array read back from the parcel is replaced by an empty one to keep the
        // @NonNull promise.
        this.hashtags = in.createStringArray();
        if (this.hashtags == null) {
            this.hashtags = new String[0];
        }
        this.image = in.readString();
        // Any non-zero byte counts as true, mirroring the 1/0 written in writeToParcel.
        this.is_favorite = in.readByte() != 0;
        this.description = in.readString();
        this.slug = in.readString();
        this.title = in.readString();
        this.buzz = in.readInt();
        this.comment_count = in.readInt();
        this.avg_rating = in.readFloat();
        this.total_ratings = in.readInt();
        this.country = in.readString();
        this.year = in.readString();
        this.homepage = in.readString();
        this.santaclass = in.readString();
        this.charakter = in.readString();
        this.category = in.readString();
        this.title_original = in.readString();
        this.facebook_account = in.readString();
        this.facebook_id = in.readString();
        this.facebook_url = in.readString();
        this.facebook_fan_url = in.readString();
        this.facebook_fan_id = in.readString();
        this.twitter_account = in.readString();
        this.imdb_url = in.readString();
        this.wikipedia_url = in.readString();
        this.total_classifieds = in.readInt();
        this.total_paid_content = in.readInt();
        this.total_product_placements = in.readInt();
        this.total_news = in.readInt();
        // The typed array is rebuilt with TrailerUrl.CREATOR, and a null result becomes an empty
        // array so getTrailerUrls never returns null.
        TrailerUrl[] urls = in.createTypedArray(TrailerUrl.CREATOR);
        this.trailer_urls = urls != null ? urls : new TrailerUrl[0];
    }

    public static final Parcelable.Creator<Show> CREATOR = new Parcelable.Creator<Show>() {
        @Override
        public Show createFromParcel(Parcel source) {
            return new Show(source);
        }

        @Override
        public Show[] newArray(int size) {
            return new Show[size];
        }
    };
}
