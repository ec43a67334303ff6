/*
 * Team model that Jackson fills from JSON, that can be copied from a SoccerCompetitionTeam, and
 * that moves between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the fourteen fields in the same order and with matching types, because a Parcel is
 * read back by position. Identity rests on id alone.
 */
package de.cyreno.android.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java8.util.Objects;

import org.joda.time.DateTime;

public class SoccerTeam extends ApiModel implements Parcelable {
	
	@JsonProperty private String id;
	@JsonProperty private String name;
	@JsonProperty private String nickname;
	@JsonProperty private String shortname;
	@JsonProperty private String show_id;
	/**
	 * Kept as a primitive, so a count absent from the JSON stays 0.
	 */
	@JsonProperty private int fan_count;
	@JsonProperty private String image_medium_phone;
	@JsonProperty private String image_large_tablet;
	@JsonProperty private String image_medium_tablet;
	@JsonProperty private String image_small_tablet;
	@JsonProperty private String image_small_phone;
	@JsonProperty private String country;
	@JsonProperty private String image_large_phone;
	@JsonProperty private DateTime updated_at;
	
	public SoccerTeam(String id, String name, String nickname, String shortname, String show_id, int fan_count,
	                  String image_medium_phone, String image_large_tablet, String image_medium_tablet,
	                  String image_small_tablet, String image_small_phone, String country, String image_large_phone,
	                  DateTime updated_at) {
		this.id = id;
		this.name = name;
		this.nickname = nickname;
		this.shortname = shortname;
		this.show_id = show_id;
		this.fan_count = fan_count;
		this.image_medium_phone = image_medium_phone;
		this.image_large_tablet = image_large_tablet;
		this.image_medium_tablet = image_medium_tablet;
		this.image_small_tablet = image_small_tablet;
		this.image_small_phone = image_small_phone;
		this.country = country;
		this.image_large_phone = image_large_phone;
		this.updated_at = updated_at;
	}
	
	/**
	 * Copies every field from a competition team entry and takes its team id as this team's id, so
	 * equality with other SoccerTeam objects follows that team id.
	 */
	public SoccerTeam(SoccerCompetitionTeam team) {
		this(team.getTeamId(), team.getName(), team.getNickname(), team.getShortname(), team.getShowId(),
		     team.getFanCount(), team.getImageMediumPhone(), team.getImageLargeTablet(), team.getImageMediumTablet(),
		     team.getImageSmallTablet(), team.getImageSmallPhone(), team.getCountry(), team.getImageLargePhone(),
		     team.getUpdatedAt());
	}
	
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getNickname() {
		return nickname;
	}
	public String getShortname() {
		return shortname;
	}
	public String getShowId() {
		return show_id;
	}
	public int getFanCount() {
		return fan_count;
	}
	public String getImageMediumPhone() {
		return image_medium_phone;
	}
	public String getImageLargeTablet() {
		return image_large_tablet;
	}
	public String getImageMediumTablet() {
		return image_medium_tablet;
	}
	public String getImageSmallTablet() {
		return image_small_tablet;
	}
	public String getImageSmallPhone() {
		return image_small_phone;
	}
	public String getCountry() {
		return country;
	}
	public String getImageLargePhone() {
		return image_large_phone;
	}
	public DateTime getUpdatedAt() {
		return updated_at;
	}
	
	/**
	 * Only id is compared, so two teams with the same id but different names or fan counts are
	 * equal, and two teams with null ids are equal too. hashCode must stay tied to the same field.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null || getClass() != obj.getClass()) return false;
		SoccerTeam that = (SoccerTeam) obj;
		return Objects.equals(id, that.id);
	}
	
	@Override
	public int hashCode() {
		return Objects.hashCode(id);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * The order of these writes is the format the Parcel constructor expects. Adding, removing or
	 * reordering a field means changing both places the same way. updated_at goes through Java
	 * serialization, which works because Joda's DateTime is Serializable.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.name);
		dest.writeString(this.nickname);
		dest.writeString(this.shortname);
		dest.writeString(this.show_id);
		dest.writeInt(this.fan_count);
		dest.writeString(this.image_medium_phone);
		dest.writeString(this.image_large_tablet);
		dest.writeString(this.image_medium_tablet);
		dest.writeString(this.image_small_tablet);
		dest.writeString(this.image_small_phone);
		dest.writeString(this.country);
		dest.writeString(this.image_large_phone);
		dest.writeSerializable(this.updated_at);
	}
	
	/**
	 * Reads fields in exactly the order writeToParcel wrote them. One mismatch would shift every
	 * later value into the wrong field, or fail where an int and a string trade places.
	 */
	protected SoccerTeam(Parcel in) {
		this.id = in.readString();
		this.name = in.readString();
		this.nickname = in.readString();
		this.shortname = in.readString();
		this.show_id = in.readString();
		this.fan_count = in.readInt();
		this.image_medium_phone = in.readString();
		this.image_large_tablet = in.readString();
		this.image_medium_tablet = in.readString();
		this.image_small_tablet = in.readString();
		this.image_small_phone = in.readString();
		this.country = in.readString();
		this.image_large_phone = in.readString();
		this.updated_at = (DateTime) in.readSerializable();
	}
	
	/**
	 * Android finds this static field by name when rebuilding instances from a Parcel;
	 * createFromParcel hands off to the protected constructor.
	 */
	public static final Parcelable.Creator<SoccerTeam> CREATOR = new Parcelable.Creator<SoccerTeam>() {
		@Override
		public SoccerTeam createFromParcel(Parcel source) {
			return new SoccerTeam(source);
		}
		
		@Override
		public SoccerTeam[] newArray(int size) {
			return new SoccerTeam[size];
		}
	};
	
	/**
	 * The empty constructor lets Jackson create an instance and then set the annotated fields.
	 */
	public SoccerTeam() {}
	
}
