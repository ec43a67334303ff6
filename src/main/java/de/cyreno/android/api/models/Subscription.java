/*
 * Subscription record read from JSON by Jackson and passed between Android components as a
 * Parcelable. Timestamps go into the Parcel as epoch milliseconds and the two string arrays as
 * Parcel string arrays. The Parcel constructor reads them back in the order writeToParcel writes
 * them.
 */
package de.cyreno.android.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.joda.time.DateTime;

public class Subscription implements Parcelable {
	
	@JsonProperty private DateTime expires_at;
	@JsonProperty private DateTime purchased_at;
	@JsonProperty private DateTime updated_at;
	
	@JsonProperty private String plan_id = "";
	@JsonProperty @NonNull private String[] store_types = new String[0];
	
	@JsonProperty private String product_type;
	@JsonProperty @NonNull private String[] product_types = new String[0];
	
	public Subscription() {
	}
	
	/**
	 * An array that comes back null is replaced with an empty one so the NonNull fields hold; the
	 * same local is reused for both arrays. Timestamps are rebuilt from millis as DateTime in the
	 * default time zone.
	 */
	protected Subscription(Parcel in) {
		this.expires_at = new DateTime(in.readLong());
		this.purchased_at = new DateTime(in.readLong());
		this.updated_at = new DateTime(in.readLong());
		this.plan_id = in.readString();
		String[] stores;
		if ((stores = in.createStringArray()) == null) {
			stores = new String[0];
		}
		this.store_types = stores;
		this.product_type = in.readString();
		
		if ((stores = in.createStringArray()) == null) {
			stores = new String[0];
		}
		this.product_types = stores;
	}
	
	public Subscription(DateTime expires_at, DateTime purchased_at, DateTime updated_at, String plan_id,
	                    @NonNull String[] store_types, String product_type, @NonNull String[] product_types) {
		this.expires_at = expires_at;
		this.purchased_at = purchased_at;
		this.updated_at = updated_at;
		this.plan_id = plan_id;
		this.store_types = store_types;
		this.product_type = product_type;
		this.product_types = product_types;
	}
	
	public DateTime getExpiresAt() {
		return expires_at;
	}
	
	public DateTime getPurchasedAt() {
		return purchased_at;
	}
	
	public DateTime getUpdatedAt() {
		return updated_at;
	}
	
	public String getPlanId() {
		return plan_id;
	}
	
	@IapStoreType
	public String[] getStoreTypes() {
		return store_types;
	}
	
	public String getProductType() {
		return product_type;
	}
	
	@NonNull
	public String[] getProductTypes() {
		return product_types;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Precondition: all three timestamps must be set, since each is converted with getMillis. The
	 * writes must keep the order the Parcel constructor reads them in.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(expires_at.getMillis());
		dest.writeLong(purchased_at.getMillis());
		dest.writeLong(updated_at.getMillis());
		dest.writeString(plan_id);
		dest.writeStringArray(store_types);
		dest.writeString(product_type);
		dest.writeStringArray(product_types);
	}
	
	/**
	 * Android finds this static field by name to rebuild instances; createFromParcel hands off to
	 * the protected constructor.
	 */
	public static final Parcelable.Creator<Subscription> CREATOR = new Parcelable.Creator<Subscription>() {
		
		@Override
		public Subscription createFromParcel(Parcel source) {
			return new Subscription(source);
		}
		
		@Override
		public Subscription[] newArray(int size) {
			return new Subscription[size];
		}
	};
}
