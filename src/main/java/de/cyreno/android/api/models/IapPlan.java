package de.cyreno.android.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

import java8.util.Objects;

/**
 * Represents an in-app-purchase plan
 *
 */
public class IapPlan implements Parcelable {

    /**
     * The product identifier
     */
    @NonNull
    @JsonProperty
    private String id = "";

    /**
     * The product name
     */
    @JsonProperty
    private String name;

    /**
     * The position in the plan list
     */
    @JsonProperty
    private int position;

    /**
     * The UI title of the upsell popup
     */
    @JsonProperty
    private String ui_popup_title;

    /**
     * Indicates if this plan can be purchased
     */
    @JsonProperty
    private boolean purchasable;

    /**
     * Flag if normal ads and teasers should be disabled for plan
     */
    @JsonProperty
    private boolean disable_normal_ads;

    /**
     * If {@code true} the plan needs to be bought in this app
     */
    @JsonProperty
    private boolean is_crossapp;

    /**
     * An array of channel short names, which this product includes
     * Uses {@link Channel#getShortname()} to fill this list
     */
    @NonNull
    @JsonProperty
    private String[] channels_included = new String[]{};

    /**
     * The UI mode of the upsell popup
     */
    @JsonProperty
    private String ui_popup_mode;

    /**
     * An array of disclaimers shown in the upsell popup
     */
    @NonNull
    @JsonProperty
    private Disclaimer[] ui_disclaimers = new Disclaimer[]{};

    /**
     * An array of bullet point features shown in the upsell popup
     */
    @NonNull
    @JsonProperty
    private Feature[] ui_features = new Feature[]{};

    public IapPlan() {
    }

    /**
     * Simple constructor for an {@link IapPlan} object
     *
     * @param id                  The plan identifier
     * @param name                The plan (non-localized) name
     * @param position            The position in the plan list
     * @param ui_popup_title      The UI title of the upsell popup
     * @param purchasable         Indicates if this plan can be purchased
     * @param disable_normal_ads  indicates if normal ads and teasers should be disabled for the plan
     * @param channels_included   an array of channel short names (@see {@link Channel#getShortname()}) which are included with this plan
     * @param ui_popup_mode       The ui popup mode
     * @param ui_disclaimers      An array of disclaimers for the ui
     * @param ui_features     An array of bullet point features for the ui
     * @param is_crossapp         Determines if this plan needs to be bought in this app
     */
    public IapPlan(@NonNull String id, String name, int position, String ui_popup_title,
                   boolean purchasable, boolean disable_normal_ads, @NonNull String[] channels_included,
                   String ui_popup_mode, @NonNull Disclaimer[] ui_disclaimers,
                   @NonNull Feature[] ui_features, boolean is_crossapp) {

        this.id = id;
        this.name = name;
        this.position = position;
        this.ui_popup_title = ui_popup_title;
        this.purchasable = purchasable;
        this.disable_normal_ads = disable_normal_ads;
        this.channels_included = channels_included;
        this.ui_popup_mode = ui_popup_mode;
        this.ui_disclaimers = ui_disclaimers;
        this.ui_features = ui_features;
        this.is_crossapp = is_crossapp;
    }

    /**
     * Gets the inAppProduct plan's identifier
     *
     * @return The inAppProduct plan's identifier
     */
    @NonNull
    public String getId() {
        return id;
    }

    /**
     * Gets the inAppProduct plan's (non-localized) name
     *
     * @return the inAppProduct plan's non-localized name
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the position in the inAppProduct plan list
     *
     * @return the position in the plan list
     */
    public int getPosition() {
        return position;
    }

    /**
     * Gets all disclaimers shown in the upsell popup
     *
     * @return all disclaimers shown in the upsell popup
     */
    @NonNull
    public Disclaimer[] getUiDisclaimers() {
        return ui_disclaimers;
    }

    /**
     * Gets the bullet point features
     *
     * @return the bullet point features
     */
    @NonNull
    public Feature[] getUiFeatures() {
        return ui_features;
    }

    /**
     * Gets an array of the channel short names, which are included by this product
     *
     * @return An array of the {@link Channel#getShortname()}
     */
    @NonNull
    public String[] getChannelsIncluded() {
        return channels_included;
    }

    /**
     * Gets the UI title of the upsell popup
     *
     * @return the UI title of the upsell popup
     */
    public String getUiPopupTitle() {
        return ui_popup_title;
    }

    /**
     * Gets a flag indicating if this plan can be bought
     *
     * @return {@code true} if the plan can be bought
     */
    public boolean isPurchasable() {
        return purchasable;
    }

    /**
     * Gets the UI mode of the upsell popup
     *
     * @return the UI mode of the upsell popup
     */
    public String getUiPopupMode() {
        return ui_popup_mode;
    }

    /**
     * Gets a flag indicating if normal ads and teasers should be disabled for this plan
     *
     * @return {@code true} if normal ads and teasers should be disabled
     */
    public boolean isDisableNormalAds() {
        return disable_normal_ads;
    }

    /**
     * Gets a flag indicating if this plan needs to be bought in this app
     *
     * @return {@code true} if the plan needs to be bought in this app
     */
    public boolean isCrossapp() {
        return is_crossapp;
    }

    @Override
    public boolean equals(Object obj) {
        // Plans compare by id only.
        if (this == obj) return true;
        if (obj == null || IapPlan.class != obj.getClass()) return false;
        IapPlan iapPlan = (IapPlan) obj;
        return Objects.equals(id, iapPlan.id);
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
        dest.writeString(this.name);
        dest.writeInt(this.position);
        dest.writeString(this.ui_popup_title);
        dest.writeByte(this.purchasable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.disable_normal_ads ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_crossapp ? (byte) 1 : (byte) 0);
        dest.writeStringArray(this.channels_included);
        dest.writeString(this.ui_popup_mode);
        dest.writeTypedArray(this.ui_disclaimers, flags);
        dest.writeTypedArray(this.ui_features, flags);
    }

    protected IapPlan(Parcel in) {
        // A null id is replaced with "" to keep the @NonNull field valid.
        this.id = Objects.requireNonNullElse(in.readString(), "");
        this.name = in.readString();
        this.position = in.readInt();
        this.ui_popup_title = in.readString();
        this.purchasable = in.readByte() != 0;
        this.disable_normal_ads = in.readByte() != 0;
        this.is_crossapp = in.readByte() != 0;
        // Null arrays become empty arrays so the @NonNull getters hold after unparcelling.
        this.channels_included = Objects.requireNonNullElseGet(in.createStringArray(), () -> new String[]{});
        this.ui_popup_mode = in.readString();
        this.ui_disclaimers = Objects.requireNonNullElseGet(in.createTypedArray(Disclaimer.CREATOR), () -> new Disclaimer[]{});
        this.ui_features = Objects.requireNonNullElseGet(in.createTypedArray(Feature.CREATOR), () -> new Feature[]{});
    }

    public static final Parcelable.Creator<IapPlan> CREATOR = new Parcelable.Creator<IapPlan>() {
        @Override
        public IapPlan createFromParcel(Parcel source) {
            return new IapPlan(source);
        }

        @Override
        public IapPlan[] newArray(int size) {
            return new IapPlan[size];
        }
    };

    /**
     * Represents a disclaimer shown inside the upsell popup. It contains a text and links to related urls and websites
     */
    public static class Disclaimer implements Parcelable {
        @JsonProperty
        private String id;
        @JsonProperty
        private String text;
        @JsonProperty
        private int position;
        @JsonProperty
        @NonNull
        private TextLink[] links = new TextLink[]{};
        @JsonProperty
        @NonNull
        private String[] product_types = new String[]{};

        public Disclaimer() {
        }

        /**
         * @param id The disclaimer's identifier
         * @param text The text of the disclaimer
         * @param position The position on the upsell popup window
         * @param links The list of links, to make {@link #text} clickable
         */
        public Disclaimer(String id, String text, int position, @NonNull TextLink[] links) {
            this.id = id;
            this.text = text;
            this.position = position;
            this.links = links;
        }

        /**
         * Gets the disclaimer identifier
         *
         * @return The disclaimer identifier
         */
        public String getId() {
            return id;
        }

        /**
         * Gets the text of the disclaimer
         *
         * @return The text shown
         */
        public String getText() {
            return text;
        }

        /**
         * Gets the position in the upsell popup window
         *
         * @return The Position
         */
        public int getPosition() {
            return position;
        }

        /**
         * Gets the list of links used in this object
         *
         * @return the list of links used in this object
         */
        @NonNull
        public TextLink[] getLinks() {
            return links;
        }

        /**
         * The abbreviations of the product types this disclaimer applies
         *
         * @see IapProductType
         */
        @NonNull
        public String[] getProductTypes() {
            return product_types;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || Disclaimer.class != obj.getClass()) return false;
            Disclaimer that = (Disclaimer) obj;
            return Objects.equals(id, that.id);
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
            dest.writeString(this.text);
            dest.writeInt(this.position);
            dest.writeTypedArray(this.links, flags);
            dest.writeStringArray(this.product_types);
        }

        protected Disclaimer(Parcel in) {
            this.id = in.readString();
            this.text = in.readString();
            this.position = in.readInt();
            // Null link or product type arrays become empty arrays.
            this.links = Objects.requireNonNullElseGet(in.createTypedArray(TextLink.CREATOR), () -> new TextLink[]{});
            this.product_types = Objects.requireNonNullElseGet(in.createStringArray(), () -> new String[]{});
        }

        public static final Parcelable.Creator<Disclaimer> CREATOR = new Parcelable.Creator<Disclaimer>() {
            @Override
            public Disclaimer createFromParcel(Parcel source) {
                return new Disclaimer(source);
            }

            @Override
            public Disclaimer[] newArray(int size) {
                return new Disclaimer[size];
            }
        };
    }

    /**
     * Represents a bullet point cell shown in the upsell popup
     */
    public static class Feature implements Parcelable {
        /**
         * The id of the card on which the feature should be displayed
         */
        @JsonProperty
        private String action_type;

        /**
         * An url which is used from the accompanying image of this cell
         */
        @JsonProperty
        private String action_url;

        /**
         * The text shown
         */
        @JsonProperty
        private String text;

        /**
         * The abbreviated filter name, on which base the "text" is rendered or hidden
         */
        @JsonProperty
        private String plan_state;

        public Feature() {
        }

        /**
         * @param action_type the id of the card on which the feature should be displayed
         * @param action_url an url which is used from the accompanying image of this cell
         * @param text the text shown
         */
        public Feature(String action_type, String action_url, String text) {
            this.action_type = action_type;
            this.action_url = action_url;
            this.text = text;
        }

        /**
         * The card on which the feature should be displayed
         *
         * @return The id of the card on which the feature should be displayed
         */
        public String getActionType() {
            return action_type;
        }

        /**
         * The image url for the accompanying image
         *
         * @return The image url for the accompanying image
         */
        public String getActionUrl() {
            return action_url;
        }

        /**
         * The text of the bullet point
         *
         * @return The text of the bullet point
         */
        public String getText() {
            return text;
        }

        /**
         * The abbreviated filter name, on which base the "text" is rendered or hidden
         */
        public String getPlanState() {
            return plan_state;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || Feature.class != obj.getClass()) return false;
            Feature feature = (Feature) obj;
            return Objects.equals(action_type, feature.action_type) &&
                    Objects.equals(action_url, feature.action_url) &&
                    Objects.equals(text, feature.text) &&
                    Objects.equals(plan_state, feature.plan_state);
        }

        @Override
        public int hashCode() {
            return Objects.hash(action_type, action_url, text, plan_state);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.action_type);
            dest.writeString(this.action_url);
            dest.writeString(this.text);
            dest.writeString(this.plan_state);
        }

        protected Feature(Parcel in) {
            this.action_type = in.readString();
            this.action_url = in.readString();
            this.text = in.readString();
            this.plan_state = in.readString();
        }

        public static final Parcelable.Creator<Feature> CREATOR = new Parcelable.Creator<Feature>() {
            @Override
            public Feature createFromParcel(Parcel source) {
                return new Feature(source);
            }

            @Override
            public Feature[] newArray(int size) {
                return new Feature[size];
            }
        };
    }
}
