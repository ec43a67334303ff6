package de.cyreno.android.api.models;

import androidx.annotation.StringDef;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import java8.util.Objects;

/**
 * Represents an IAP advertising message model
 *
 */
public class IapAd {

    /**
     * The iap plan identifier
     */
    @JsonProperty
    private String plan_id;

    /**
     * The call for action text
     */
    @JsonProperty
    private String ui_calltoaction;

    /**
     * The mode
     *
     * @see UiMode
     */
    @JsonProperty
    private String ui_mode;

    /**
     * The advertising text
     */
    @JsonProperty
    private String ui_text;

    /**
     * Gets the plan's identifier
     *
     * @return Plan identifier
     */
    public String getPlanId() {
        return plan_id;
    }

    /**
     * Gets the call for action text
     *
     * @return The ad call for action
     */
    public String getUiCalltoaction() {
        return ui_calltoaction;
    }

    /**
     * Gets the ad mode
     *
     * @return The ad mode
     * @see UiMode
     */
    public String getUiMode() {
        return ui_mode;
    }

    /**
     * Gets the ad text
     *
     * @return The ad text
     */
    public String getUiText() {
        return ui_text;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || IapAd.class != obj.getClass()) return false;
        IapAd iapAd = (IapAd) obj;
        return Objects.equals(plan_id, iapAd.plan_id) &&
                Objects.equals(ui_calltoaction, iapAd.ui_calltoaction) &&
                Objects.equals(ui_mode, iapAd.ui_mode) &&
                Objects.equals(ui_text, iapAd.ui_text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(plan_id, ui_calltoaction, ui_mode, ui_text);
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({UiMode.CHANNELS, UiMode.TEXT})
    public @interface UiMode {
        String CHANNELS = "channels";
        String TEXT = "text";
    }
}
