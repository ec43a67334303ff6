/*
 * Persists a Channel as a row of the ORMLite table "channels" and converts between the two forms.
 * The Channel constructor copies each getter into a public column field, and toChannel hands the
 * same fields back to Channel's constructor. A channel written through this class and read back
 * therefore keeps every value that the two methods carry. ORMLite creates instances through the
 * no-argument constructor and fills the public fields itself.
 */
package de.cyreno.android.common.epg.data.db;

import androidx.annotation.NonNull;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import de.cyreno.android.api.models.Channel;

@DatabaseTable(tableName = "channels")
public class DBChannel {

	/**
	 * Primary key taken from the API channel id, so ids must be unique across rows.
	 */
	@DatabaseField(id = true, index = true)
	public String id;

	/**
	 * Indexed so that queries filtering on whether a channel appears in the EPG can use the index.
	 */
	@DatabaseField(index = true)
	public boolean in_epg;

	@DatabaseField
	public String image;

	@DatabaseField
	public String image_medium;

	@DatabaseField
	public String image_colored;

	@DatabaseField
	public String image_colored_medium;

	@DatabaseField
	public String image_colored_light;

	@DatabaseField
	public String image_large;

	@DatabaseField
	public String image_xlarge;

	@DatabaseField
	public String[] hashtags;

	@DatabaseField
	public String facebook_fan_id;

	@DatabaseField
	public String facebook_fan_url;

	@DatabaseField
	public String facebook_id;

	@DatabaseField
	public String facebook_url;

	@DatabaseField
	public String name;

	@DatabaseField
	public String slug;

	@DatabaseField
	public String twitter_account;

	@DatabaseField
	public String homepage;

	@DatabaseField
	public String zattoo_id;

	@DatabaseField
	public String zattoo_url;

	@DatabaseField
	public boolean has_live_stream;

	@DatabaseField
	public int channel_number;

	@SuppressWarnings("unused")
	@DatabaseField
	public String[] live_pro_stream_types;
	@SuppressWarnings("unused")
	@DatabaseField
	public String[] live_stream_types;

    @SuppressWarnings("unused")
    @DatabaseField
    public String[] is_default_apps;

	@DatabaseField
	public boolean live_has_drm;


	/**
	 * Must stay public and take no arguments; the fields hold null, false or 0 until ORMLite fills
	 * them.
	 */
	public DBChannel() {
		// needed by ormlite
	}

	public DBChannel(@NonNull Channel channel) {
		this.id = channel.getId();
		this.in_epg = channel.isInEpg();
		this.image = channel.getImage();
		this.image_medium = channel.getImageMedium();
		this.image_colored = channel.getImageColored();
		this.image_colored_medium = channel.getImageColoredMedium();
		this.image_colored_light = channel.getImageColoredLight();
		this.image_large = channel.getImageLarge();
		this.image_xlarge = channel.getImageXlarge();
		this.hashtags = channel.getHashtags();
		this.facebook_fan_id = channel.getFacebookFanId();
		this.facebook_fan_url = channel.getFacebookFanUrl();
		this.facebook_id = channel.getFacebookId();
		this.facebook_url = channel.getFacebookUrl();
		this.name = channel.getName();
		this.slug = channel.getSlug();
		this.twitter_account = channel.getTwitterAccount();
		this.homepage = channel.getHomepage();
		this.zattoo_id = channel.getZattooId();
		this.zattoo_url = channel.getZattooUrl();
		// The column is named has_live_stream but is filled from isLiveTv; toChannel passes it
		// back in the same position.
		this.has_live_stream = channel.isLiveTv();
		this.channel_number = channel.getChannelNumber();
		this.live_pro_stream_types = channel.getLiveProStreamTypes();
		this.live_stream_types = channel.getLiveStreamTypes();
		this.is_default_apps = channel.getIsDefaultApps();
		this.live_has_drm = channel.isLiveHasDrm();
	}


	/**
	 * Arguments are positional and must follow the order of Channel's constructor. Most of them
	 * are Strings, so swapping two still compiles and silently exchanges their values. A new
	 * column has to be added both here and in the copying constructor.
	 */
	public Channel toChannel() {
		return new Channel(
			this.id,
			this.in_epg,
			this.image,
			this.image_medium,
			this.image_colored,
			this.image_colored_medium,
			this.image_colored_light,
			this.image_large,
			this.image_xlarge,
			this.hashtags,
			this.facebook_fan_id,
			this.facebook_fan_url,
			this.facebook_id,
			this.facebook_url,
			this.name,
			this.slug,
			this.twitter_account,
			this.homepage,
			this.zattoo_id,
			this.zattoo_url,
			this.has_live_stream,
			this.channel_number,
			this.live_pro_stream_types,
			this.live_stream_types,
			this.is_default_apps,
			this.live_has_drm
		);
	}

}
