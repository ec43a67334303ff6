/*
 * Holds the display options for one ad view: which controls to show, their label templates, when
 * skipping is allowed and what a tap on the ad surface does. Instances are immutable from outside
 * and are made only through Builder, whose constructor sets the defaults. getDefault hands out one
 * lazily built instance with every Builder default. The presenter reads the package-private fields
 * directly when it renders, and calls isPrimaryClickable to decide whether the tap surface is
 * active.
 */
package com.zalnenor.android.core.view;

import com.zalnenor.proto.Messages.PrimaryClickAction;

public final class AdConfig2 {
    /**
     * Package-private flags and values, read directly by the presenter in the same package; only
     * the three text fields are public.
     */
    boolean showCountdown;
    boolean showLearnMore;
    public String learnMoreText;
    public String skipTemplate;
    public String countdownTemplate;
    boolean showMuteButton;
    boolean showSkip;
    long skipAfterMillis;
    boolean primaryClickable;
    PrimaryClickAction primaryClickAction;

    private AdConfig2(final boolean showCountdown,
                      final boolean showLearnMore,
                      final boolean showMuteButton,
                      final boolean showSkip,
                      final String learnMoreText,
                      final String countdownTemplate,
                      final String skipTemplate,
                      final long skipAfterMillis,
                      final boolean primaryClickable,
                      final PrimaryClickAction primaryClickAction) {
        this.showCountdown = showCountdown;
        this.showLearnMore = showLearnMore;
        this.showMuteButton = showMuteButton;
        this.showSkip = showSkip;
        this.learnMoreText = learnMoreText;
        this.countdownTemplate = countdownTemplate;
        this.skipTemplate = skipTemplate;
        this.skipAfterMillis = skipAfterMillis;
        this.primaryClickable = primaryClickable;
        this.primaryClickAction = primaryClickAction;
    }

    /**
     * Shared default instance; stays null until getDefault first runs.
     */
    private static AdConfig2 DEFAULT = null;

    /**
     * Builds the default once on first call and returns that same object on later calls.
     */
    public static AdConfig2 getDefault() {
        if (DEFAULT == null) {
            DEFAULT = new Builder().build();
        }
        return DEFAULT;
    }

    /**
     * Example: primaryClickable true, action ToggleAudibility and showLearnMore false gives false;
     * the same flags with the ClickThrough action give true. A false primaryClickable always gives
     * false.
     */
    public final boolean isPrimaryClickable() {
        // Click-through action is clickable on its own; other actions also need showLearnMore.
        return this.primaryClickable && (this.primaryClickAction == PrimaryClickAction.PrimaryClickActionClickThrough || this.showLearnMore);
    }

    /**
     * Mutable builder with public fields; set the fields directly, then call build. build can be
     * called more than once, and each call returns a new instance.
     */
    public static final class Builder {
        public boolean showCountdown;
        public boolean showLearnMore;
        public boolean showMuteButton;
        public boolean showSkip;
        public String learnMoreText;
        public String countdownTemplate;
        public String skipTemplate;
        public long skipAfterMillis;
        public boolean primaryClickable;
        public PrimaryClickAction primaryClickAction;

        public Builder() {
            this.showCountdown = false;
            this.showLearnMore = false;
            this.showMuteButton = false;
            this.showSkip = false;
            // The two templates below are formatted by TemplateFormatter.formatDuration in the
            // presenter, using a remaining-time value in milliseconds.
            this.learnMoreText = "Learn more";
            this.countdownTemplate = "Ad: [m]:[s]";
            this.skipTemplate = "Skip in [s]";
            // With -1, the presenter's check elapsedMillis >= skipAfterMillis passes at any
            // elapsed time of zero or more, so when showSkip is on the skip button shows at once
            // instead of a countdown.
            this.skipAfterMillis = -1;
            this.primaryClickable = false;
            this.primaryClickAction = PrimaryClickAction.PrimaryClickActionClickThrough;
        }

        public final AdConfig2 build() {
            return new AdConfig2(showCountdown,
                    showLearnMore,
                    showMuteButton,
                    showSkip,
                    learnMoreText,
                    countdownTemplate,
                    skipTemplate,
                    skipAfterMillis,
                    primaryClickable,
                    primaryClickAction);
        }
    }
}
