/*
 * Holds one comment as Jackson reads it from JSON into the annotated snake_case fields, and lets
 * it pass between Android components as a Parcelable. Identity rests on id alone, so equals and
 * hashCode ignore text, votes and every other field. writeToParcel and the Parcel constructor are
 * a matched pair: a Parcel stores no field names, so both must handle fields in the same order
 * with matching read and write calls. Collections and the nested user start non-null, and the
 * Parcel constructor puts defaults back where a read yields null, which keeps the @NonNull getters
 * truthful.
 */
package de.cyreno.android.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.Objects;

import org.joda.time.DateTime;

public class Comment extends ApiModel implements Parcelable {
    @JsonProperty
    private String id;
    @JsonProperty
    @NonNull
    private Map<String, String> extra = new HashMap<>();
    @JsonProperty
    @NonNull
    private List<RelatedUser> relatedUsers = Collections.emptyList();
    @JsonProperty
    private String show_id;
    @JsonProperty
    private String id_tw;
    @JsonProperty
    private String in_reply_to_id;
    @JsonProperty
    private String text;
    @JsonProperty
    private DateTime created_at;
    @JsonProperty
    private DateTime updated_at;
    @JsonProperty
    private String santaclass;
    @JsonProperty
    private String subclass;
    @JsonProperty
    private String source;
    @JsonProperty
    private int downvotes;
    @JsonProperty
    private int reply_count;
    @JsonProperty
    @NonNull
    private CommentUser user = new CommentUser();
    @JsonProperty
    private String show_slug;
    @JsonProperty
    private String absolute_url;
    @JsonProperty
    private int upvotes;
    @JsonProperty
    private String app;
    @JsonProperty
    @NonNull
    private String[] posted_to = new String[]{};

    public Comment() {
    }

    public String getId() {
        return id;
    }

    @NonNull
    public Map<String, String> getExtra() {
        return extra;
    }

    @NonNull
    public List<RelatedUser> getRelatedUsers() {
        return relatedUsers;
    }

    public String getShowId() {
        return show_id;
    }

    public String getIdTw() {
        return id_tw;
    }

    public String getInReplyToId() {
        return in_reply_to_id;
    }

    public String getText() {
        return text;
    }

    public DateTime getCreatedAt() {
        return created_at;
    }

    public DateTime getUpdatedAt() {
        return updated_at;
    }

    public String getSantaclass() {
        return santaclass;
    }

    public String getSubclass() {
        return subclass;
    }

    public String getSource() {
        return source;
    }

    public int getDownvotes() {
        return downvotes;
    }

    public int getReplyCount() {
        return reply_count;
    }

    @NonNull
    public CommentUser getUser() {
        return user;
    }

    public String getShowSlug() {
        return show_slug;
    }

    public String getAbsoluteUrl() {
        return absolute_url;
    }

    public int getUpvotes() {
        return upvotes;
    }

    public String getApp() {
        return app;
    }

    @NonNull
    public String[] getPostedTo() {
        return posted_to;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Requires the exact class, so a subclass instance never equals a plain Comment; two
        // comments whose ids are both null compare equal.
        if (obj == null || Comment.class != obj.getClass()) return false;
        Comment comment = (Comment) obj;
        return Objects.equals(id, comment.id);
    }

    @Override
    public int hashCode() {
        // Hashes only id to stay consistent with equals.
        return Objects.hash(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // The map is written as a count followed by alternating key and value strings; the
        // constructor reads the count first to know how many pairs follow.
        dest.writeInt(this.extra.size());
        for (Map.Entry<String, String> entry : this.extra.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeTypedList(this.relatedUsers);
        dest.writeString(this.show_id);
        dest.writeString(this.id_tw);
        dest.writeString(this.in_reply_to_id);
        dest.writeString(this.text);
        // DateTime has no dedicated Parcel writer, so it goes through Java serialization; a null
        // timestamp round-trips as null.
        dest.writeSerializable(this.created_at);
        dest.writeSerializable(this.updated_at);
        dest.writeString(this.santaclass);
        dest.writeString(this.subclass);
        dest.writeString(this.source);
        dest.writeInt(this.downvotes);
        dest.writeInt(this.reply_count);
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.show_slug);
        dest.writeString(this.absolute_url);
        dest.writeInt(this.upvotes);
        dest.writeString(this.app);
        dest.writeStringArray(this.posted_to);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; adding or moving a field on only
     * one side shifts every later read onto the wrong data.
     */
    protected Comment(Parcel in) {
        this.id = in.readString();
        int extraSize = in.readInt();
        this.extra = new HashMap<>(extraSize);
        for (int i = 0; i < extraSize; i++) {
            String key = in.readString();
            String value = in.readString();
            // A pair with a null key or value is skipped, so a map written with three entries, one
            // of them holding a null value, comes back with two.
            if (key != null && value != null) {
                this.extra.put(key, value);
            }
        }
        List<RelatedUser> relatedUsers = in.createTypedArrayList(RelatedUser.CREATOR);
        // Falls back to a new empty list so getRelatedUsers stays non-null.
        this.relatedUsers = relatedUsers != null ? relatedUsers : new ArrayList<>();
        this.show_id = in.readString();
        this.id_tw = in.readString();
        this.in_reply_to_id = in.readString();
        this.text = in.readString();
        this.created_at = (DateTime) in.readSerializable();
        this.updated_at = (DateTime) in.readSerializable();
        this.santaclass = in.readString();
        this.subclass = in.readString();
        this.source = in.readString();
        this.downvotes = in.readInt();
        this.reply_count = in.readInt();
        // Passes the CommentUser class loader so the nested Parcelable's CREATOR can be resolved;
        // a null result is replaced by a blank user.
        CommentUser user = in.readParcelable(CommentUser.class.getClassLoader());
        this.user = user != null ? user : new CommentUser();
        this.show_slug = in.readString();
        this.absolute_url = in.readString();
        this.upvotes = in.readInt();
        this.app = in.readString();
        String[] postedTo = in.createStringArray();
        // Restores the empty-array default when a null array was written.
        this.posted_to = postedTo != null ? postedTo : new String[]{};
    }

    /**
     * Android looks up this static CREATOR to rebuild Comment objects from a Parcel; newArray
     * serves typed array reads.
     */
    public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
