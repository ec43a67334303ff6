/*
 * Shows how much of a broadcast has run as a determinate bar from 0 to 100. The value is
 * recomputed from the broadcast whenever the broadcast or the color mode changes. It is also
 * recomputed on every UITimeUpdateEvent from the application event bus, which the view subscribes
 * to only while attached to a window. The color mode, set by the cfUsePrimary attribute or data
 * binding, decides whether the value is drawn as secondary or primary progress.
 */
package de.cyreno.android.common.livetv.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.common.R;
import de.cyreno.android.common.app.BaseApplication;
import de.cyreno.android.common.ui.UITimeUpdateEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BroadcastProgressView extends ProgressBar {

    /**
     * Lets data binding layouts set cfUsePrimary; the bar is refreshed at once.
     */
    @BindingAdapter("cfUsePrimary")
    public static void bindUsePrimaryColor(@NonNull BroadcastProgressView view, boolean usePrimary) {
        view.setUsePrimaryColor(usePrimary);
    }

    private Broadcast broadcast;
    private boolean usePrimaryColor = false;

    public BroadcastProgressView(final Context context) {
        super(context);
        init();
    }

    public BroadcastProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.broadcastProgressViewStyle);
        readAttrs(context, attrs);
        init();
    }

    public BroadcastProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttrs(context, attrs);
        init();
    }

    private void readAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BroadcastProgressView, 0, 0);
        // Recycled in finally so the TypedArray is released even if reading fails.
        try {
            usePrimaryColor = typedArray.getBoolean(R.styleable.BroadcastProgressView_cfUsePrimary, false);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Sets up a determinate progress bar ranging from 0 to 100
     */
    protected void init() {
        setIndeterminate(false);
        setMax(100);
        if (isInEditMode()) {
            setProgress((int) (Math.random() * 100));
        }
    }

    public void setBroadcast(final Broadcast broadcast) {
        this.broadcast = broadcast;
        updateProgressUi();
    }

    private void updateProgressUi() {
        if (broadcast == null) {
            // No broadcast set, reset progress
            setProgress(0);
        } else {
            // ProgressBar clamps values outside 0 to max, so a percentage above 100 shows as full.
            setProgress(broadcast.getRunningBroadcastPercentage());
        }
    }

    public void setUsePrimaryColor(boolean usePrimaryColor) {
        this.usePrimaryColor = usePrimaryColor;
        updateProgressUi();
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(usePrimaryColor ? 0 : progress);
        super.setSecondaryProgress(!usePrimaryColor ? 0 : progress);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UITimeUpdateEvent event) {
        updateProgressUi();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Checked because attaching again must not register twice on the shared bus.
        if (!BaseApplication.EVENT_BUS.isRegistered(this)) {
            BaseApplication.EVENT_BUS.register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops time updates for views off screen and drops the static
        // bus's reference to this view.
        if (BaseApplication.EVENT_BUS.isRegistered(this)) {
            BaseApplication.EVENT_BUS.unregister(this);
        }

        super.onDetachedFromWindow();
    }

}
