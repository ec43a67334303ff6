package de.cyreno.android.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

import java8.util.Objects;

/**
 * Represents an inAppProduct for a certain inAppProduct Plan
 *
 */
public class IapProduct implements Parcelable {

    /**
     * The identifier of the product
     */
    @NonNull
    @JsonProperty
    private String id = "";

    /**
     * The identifier of the inAppProduct plan
     */
    @JsonProperty
    private String plan_id;

    /**
     * The duration of the calculated period in years
     * If 0 a modified term period should be expected
     */
    @JsonProperty
    private int duration;

    /**
     * The identifier used in the store
     */
    @JsonProperty
    private String external_id;

    /**
     * A number of days on which this product is only available
     */
    @JsonProperty
    private int trial_length;

    /**
     * The store type of this product. Represented by abbreviations
     *
     * @see IapStoreType
     */
    @IapStoreType
    @JsonProperty
    private String store_type;

    /**
     * The product type of this product. Represented by abbreviations
     *
     * @see IapProductType
     */
    @JsonProperty
    private String product_type;

    @JsonProperty
    @NonNull
    private String trial_period = "";

    public IapProduct() {
    }

    /**
     * Simple constructor for an {@link IapProduct} object
     *
     * @param id           The product id
     * @param duration     The duration in years
     * @param external_id  The product id to identify it in the store
     * @param trial_length The length of the trial
     * @param plan_id      The plan identifier
     * @param store_type   The store type in abbreviations
     * @param product_type The product type in abbreviations
     * @param trial_period ISO formatted time period
     */
    public IapProduct(@NonNull String id, int duration, String external_id, int trial_length,
                      String plan_id, @IapStoreType String store_type, String product_type,
                      @NonNull String trial_period) {

        this.id = id;
        this.duration = duration;
        this.external_id = external_id;
        this.trial_length = trial_length;
        this.plan_id = plan_id;
        this.store_type = store_type;
        this.product_type = product_type;
        this.trial_period = trial_period;
    }

    /**
     * Gets the inAppProduct's identifier
     *
     * @return The inAppProduct ID
     */
    @NonNull
    public String getId() {
        return id;
    }

    /**
     * Gets the inAppProduct's duration in years
     * If 0 a modified term period should be expected
     *
     * @return The duration in years
     * @see #getTrialPeriod()
     */
    public int getDuration() {
        return duration;
    }

    /**
     * The product identifier used in the store
     *
     * @return The product identifier in the store
     */
    public String getExternalId() {
        return external_id;
    }

    /**
     * Gets the abbreviation of the product type
     *
     * @return The abbreviation of the product type
     * @see IapProductType
     */
    public String getProductType() {
        return product_type;
    }

    /**
     * The number of days on which this product is only available
     *
     * @return Amount of days this product is available for
     */
    public int getTrialLength() {
        return trial_length;
    }

    /**
     * Represents the offset of a product in ISO
     * If the inAppProduct isn't a trial based, an empty string will be returned
     *
     * @return The ISO formatted time period
     */
    @NonNull
    public String getTrialPeriod() {
        return trial_period;
    }

    /**
     * Gets the inAppProduct plan's id this product is based on
     *
     * @return The inAppProduct plan's id this product is based on
     */
    public String getPlanId() {
        return plan_id;
    }

    /**
     * Gets the abbreviation of the store type this inAppProduct is based on
     *
     * @return The store type this inAppProduct is based on
     * @see IapStoreType
     */
    @IapStoreType
    public String getStore() {
        return store_type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || IapProduct.class != obj.getClass()) return false;
        IapProduct iapProduct = (IapProduct) obj;
        return Objects.equals(id, iapProduct.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.duration);
        dest.writeString(this.external_id);
        dest.writeInt(this.trial_length);
        dest.writeString(this.plan_id);
        dest.writeString(this.store_type);
        dest.writeString(this.product_type);
        dest.writeString(this.trial_period);
    }

    protected IapProduct(Parcel in) {
        // Null id and trial period fall back to "" to keep their @NonNull contracts; the other
        // strings may stay null.
        this.id = Objects.requireNonNullElse(in.readString(), "");
        this.duration = in.readInt();
        this.external_id = in.readString();
        this.trial_length = in.readInt();
        this.plan_id = in.readString();
        this.store_type = in.readString();
        this.product_type = in.readString();
        this.trial_period = Objects.requireNonNullElse(in.readString(), "");
    }

    public static final Parcelable.Creator<IapProduct> CREATOR = new Parcelable.Creator<IapProduct>() {
        @Override
        public IapProduct createFromParcel(Parcel source) {
            return new IapProduct(source);
        }

        @Override
        public IapProduct[] newArray(int size) {
            return new IapProduct[size];
        }
    };
}
