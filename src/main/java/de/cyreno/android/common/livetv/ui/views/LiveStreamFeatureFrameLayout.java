package de.cyreno.android.common.livetv.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.livetv.LiveStreamUtils_;

/**
 * Shows its children only where live TV applies to the channel (live TV enabled and the channel
 * has it), or only where it does not when negated; a master visibility other than VISIBLE hides
 * it in any case.
 */
public class LiveStreamFeatureFrameLayout extends FrameLayout {

    private final boolean liveTvEnabled;
    @Nullable
    private Channel channel;
    private boolean negate;
    private int masterVisibility = VISIBLE;

    public LiveStreamFeatureFrameLayout(Context context) {
        this(context, null);
    }

    public LiveStreamFeatureFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Always enabled in the layout editor; read once, so later changes to the setting are not
        // seen.
        liveTvEnabled = isInEditMode() || LiveStreamUtils_.getInstance_(context).isLiveTvEnabled();
        updateVisibility();
    }

    public static void setMasterVisibility(LiveStreamFeatureFrameLayout view, int visibility) {
        view.masterVisibility = visibility;
        view.updateVisibility();
    }

    public void setChannel(@Nullable Channel channel) {
        this.channel = channel;
        updateVisibility();
    }

    public void setNegate(boolean negate) {
        this.negate = negate;
        updateVisibility();
    }

    private void updateVisibility() {
        final boolean liveTv = liveTvEnabled && channel != null && channel.isLiveTv();
        // Shown when live TV applies and negate is false, or when it does not and negate is true;
        // INVISIBLE as master also gives GONE.
        setVisibility(masterVisibility == VISIBLE && liveTv != negate ? VISIBLE : GONE);
    }
}
