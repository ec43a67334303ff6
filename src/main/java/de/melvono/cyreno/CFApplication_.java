/*
 * Concrete application class that fills every injected field before any startup logic runs.
 * onCreate first calls init_, which reads the debug flag from resources and then fetches the
 * shared instance of each collaborator, with this application as context. init_ ends with setup,
 * and only after that does the inherited onCreate run. Because the base onCreate comes last, it
 * finds every one of these fields already assigned.
 */
package de.melvono.cyreno;

import de.cyreno.android.common.ads.config.ActivePlanModifier_;
import de.cyreno.android.common.ads.config.AdConfig_;
import de.cyreno.android.common.ads.config.LocalTimeoutModifier_;
import de.cyreno.android.common.ads.mobile.MobileAdMediationStore_;
import de.cyreno.android.common.api.connector.CFApi_;
import de.cyreno.android.common.app.AppDataALC_;
import de.cyreno.android.common.app.AppSettings_;
import de.cyreno.android.common.app.AppStatistics_;
import de.cyreno.android.common.app.NavigationDelegate_;
import de.cyreno.android.common.app.UUIDManager_;
import de.cyreno.android.common.cast.CastSessionManager_;
import de.cyreno.android.common.iap.ui.reminder.IapReminderHelper_;
import de.cyreno.android.common.push.PushHandlerFactoryRegister_;
import de.cyreno.android.common.push.PushSubscriptionManager_;
import de.cyreno.android.common.push.token.DeviceTokenManager_;
import de.cyreno.android.common.reminder.NotificationChannelRegister_;
import de.cyreno.android.common.tracking.TrackingALC_;
import de.cyreno.android.common.tracking.TrackingHub_;
import de.cyreno.android.common.tracking.handler.cyreno.CyrenoTrackingHandler_;
import de.cyreno.android.common.ui.CurrentActivityALC_;
import de.cyreno.android.common.ui.UITimeUpdateALC_;
import de.cyreno.android.common.user.ActingUser_;
import de.cyreno.android.common.user.UserDataALC_;

public final class CFApplication_
    extends CFApplication
{

    @Override
    public void onCreate() {
        // Kept ahead of super.onCreate so that inherited startup code never sees these fields
        // still null.
        init_();
        super.onCreate();
    }

    private void init_() {
        // The debug flag is read from a boolean resource, so it can differ by resource
        // configuration without a code change.
        debug = getResources().getBoolean(R.bool.debug);
        appSettings = AppSettings_.getInstance_(this);
        appDataALC = AppDataALC_.getInstance_(this);
        userDataALC = UserDataALC_.getInstance_(this);
        activityALC = CurrentActivityALC_.getInstance_(this);
        trackingALC = TrackingALC_.getInstance_(this);
        uiTimeUpdateALC = UITimeUpdateALC_.getInstance_(this);
        actingUser = ActingUser_.getInstance_(this);
        // The returned instance is not stored in a field here; only the lookup itself takes place.
        CFApi_.getInstance_(this);
        trackingHub = TrackingHub_.getInstance_(this);
        appStatistics = AppStatistics_.getInstance_(this);
        uuidManager = UUIDManager_.getInstance_(this);
        tokenManager = DeviceTokenManager_.getInstance_(this);
        notificationChannelRegister = NotificationChannelRegister_.getInstance_(this);
        pushHandlerFactoryRegister = PushHandlerFactoryRegister_.getInstance_(this);
        pushSubscriptionManager = PushSubscriptionManager_.getInstance_(this);
        IapReminderHelper_.getInstance_(this);
        cyrenoTrackingHandler = CyrenoTrackingHandler_.getInstance_(this);
        CastSessionManager_.getInstance_(this);
        mediationStore = MobileAdMediationStore_.getInstance_(this);
        adConfig = AdConfig_.getInstance_(this);
        localTimeoutModifier = LocalTimeoutModifier_.getInstance_(this);
        activePlanModifier = ActivePlanModifier_.getInstance_(this);
        // Fills the field that getNavigationDelegate in CFApplication returns.
        navigationDelegate = NavigationDelegate_.getInstance_(this);
        // Runs after every assignment above, so it sees the full set of collaborators.
        setup();
    }

}
