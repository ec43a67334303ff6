/*
 * Fans out tracking events. sendEvent posts to a private static EventBus. Each hub that registered
 * in setup receives the event on an EventBus background thread and passes it to every registered
 * handler through the event's handleEvent.
 */
package de.cyreno.android.common.tracking;

import de.cyreno.android.common.helper.debug_override.DebugOverrideUtil;
import de.cyreno.android.common.tracking.events.TrackingEvent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrackingHub {

    /**
     * The bus is static and shared, so sendEvent reaches every registered hub without holding a
     * reference to one.
     */
    private static final EventBus EVENT_BUS = new EventBus();

    private Set<TrackingHandler> trackingHandlers;

    DebugOverrideUtil debugOverrideUtil;

    public static void sendEvent(TrackingEvent e) {
        EVENT_BUS.post(e);
    }

    protected void setup() {
        this.trackingHandlers = new HashSet<>();
        // If tracking is disabled at setup, this hub never subscribes and receives nothing later,
        // even if the override changes.
        if(!this.debugOverrideUtil.isTrackingDisabled()) {
            EVENT_BUS.register(this);
        }
    }

    public void registerTrackingHandlers(TrackingHandler ... handlers) {
        // setup must run first because it creates the set. The HashSet ignores a handler added
        // twice.
        Collections.addAll(this.trackingHandlers, handlers);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(TrackingEvent e) {
        if(!this.debugOverrideUtil.isTrackingDisabled()) {
            this.distributeEvent(e);
        }
    }

    protected void distributeEvent(TrackingEvent e) {
        for(TrackingHandler h : this.trackingHandlers) {
            // Exceptions from one handler are swallowed so the remaining handlers still receive
            // the event.
            try {
                e.handleEvent(h);
            } catch (Exception ex) {}
        }
    }

}
