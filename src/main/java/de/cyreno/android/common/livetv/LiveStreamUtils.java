/*
 * Turns a request to watch live TV, optionally for one channel, into a future Intent for the
 * caller to start, choosing by the configured live TV mode. Internal mode checks the server's
 * permission for the channel and yields a player, cast controller or purchase screen intent, or
 * shows a locked dialog. Deeplink mode targets an external app and, when no app handles the link,
 * asks the user and offers a store intent. Every refusal completes the future exceptionally rather
 * than returning null.
 */
package de.cyreno.android.common.livetv;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.R;
import de.cyreno.android.common.api.connector.CFApi;
import de.cyreno.android.common.cast.CastSessionManager;
import de.cyreno.android.common.cast.controller.CastControllerActivity_;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.iap.ui.info.IAPInfoSheetActivity_;
import de.cyreno.android.common.livetv.ui.livetv_player.LiveTvPlayerActivity_;
import de.cyreno.android.common.ui.IntendedCancelException;

import java8.util.concurrent.CompletableFuture;
import java8.util.stream.StreamSupport;

public class LiveStreamUtils {

    /**
     * A single instance is reused for every refusal below, so its stack trace shows where it was
     * created, not where it is thrown.
     */
    private final RuntimeException disabledResponse = new IllegalStateException("live tv disabled");

    /**
     * Supplies getLiveTvPermissions for the internal path and is assigned by the subclass
     * initializer before any request.
     */
    CFApi api;

    /**
     * Decides whether a playable channel goes to the cast device instead of the local player.
     */
    CastSessionManager castSessionManager;

    /**
     * Mode codes are read from integer resources and only compared for equality, so
     * app_feature_live_tv selects a mode by matching one of the other three.
     */
    int app_feature_live_tv;
    int app_feature_live_tv_disabled;
    int app_feature_live_tv_deeplink;
    int app_feature_live_tv_internal;

    /**
     * Any mode other than disabled counts as enabled, including a value that matches neither
     * deeplink nor internal, which then fails in requestPlayerIntent.
     */
    public boolean isLiveTvEnabled() {
        return app_feature_live_tv != app_feature_live_tv_disabled;
    }

    public boolean isInternalLiveTvEnabled() {
        return app_feature_live_tv == app_feature_live_tv_internal;
    }

    public CompletableFuture<Intent> requestPlayerIntent(Context context, @Nullable Channel channel) {
        // Passes forceDeeplink as false; the three-argument call dispatches to any override of it.
        return requestPlayerIntent(context, channel, false);
    }

    // If {@code forceDeeplink} is {@code true}, a deeplinking intent will be returned, even if an
    // internal player can be used.
    public CompletableFuture<Intent> requestPlayerIntent(Context context, @Nullable Channel channel, boolean forceDeeplink) {
        if (isLiveTvEnabled()) {
            // Example: in deeplink mode with both schemes equal this branch is skipped and, since
            // the mode is not internal, the failed future below is returned; in internal mode with
            // forceDeeplink true the deeplink is still used.
            if (forceDeeplink || (app_feature_live_tv == app_feature_live_tv_deeplink
                    && !context.getString(R.string.deeplink_scheme).equals(context.getString(R.string.livetv_deeplink_target_scheme)))) {
                return requestDeeplinkIntent(context, channel);
            } else if (app_feature_live_tv == app_feature_live_tv_internal) {
                return requestInternalIntent(context, channel);
            }
        }
        return CompletableFuture.failedFuture(disabledResponse);
    }

    private CompletableFuture<Intent> requestInternalIntent(Context context, @Nullable Channel channel) {
        // Without a channel no permission check is made, and the player opens without a channel
        // extra.
        if (channel == null) {
            return CompletableFuture.completedFuture(
                    LiveTvPlayerActivity_
                            .intent(context)
                            // bring an existing player to the front, closing activities above it
                            .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .get()
            );
        }
        // Takes the first permission whose channel id equals this channel's id; a failed request
        // propagates as a failed future and skips the mapping below.
        return api.methods().getLiveTvPermissions()
                .thenApply(it -> StreamSupport.stream(it)
                        .filter(p -> p.getChannelId().equals(channel.getId()))
                        .findFirst().orElse(null))
                .thenApplyAsync(permission -> {
                    // A channel missing from the permission list counts as locked.
                    String state = permission == null ? null : permission.getState();
                    // The mapping runs through Futures::uiExecutor instead of on the thread that
                    // completed the request, because the branches start cast playback and build an
                    // AlertDialog from the given context.
                    if ("playable".equals(state)) {
                        // only open the player if the user isn't currently casting something
                        if (castSessionManager.isConnected()) {
                            // Playback starts on the cast device here, as a side effect, before
                            // the caller starts the returned controller intent.
                            castSessionManager.playChannel(channel);
                            return CastControllerActivity_.intent(context).get();
                        } else {
                            return LiveTvPlayerActivity_
                                    .intent(context)
                                    .channel(channel)
                                    // bring an existing player to the front, closing activities above it
                                    .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .get();
                        }
                    } else if ("purchasable".equals(state)) {
                        // Only the first required plan id is passed on, and an empty array gives a
                        // null iapType; the channel travels along as redirectChannel.
                        String[] requiredPlanIds = permission.getRequiredPlanIds();
                        return IAPInfoSheetActivity_.intent(context)
                                .iapType(requiredPlanIds.length > 0 ? requiredPlanIds[0] : null)
                                .redirectChannel(channel)
                                .get();
                    } else {
                        // Any other state, including null, shows the locked dialog and then fails
                        // the future; thenApplyAsync wraps the thrown exception in a
                        // CompletionException.
                        new AlertDialog.Builder(context)
                                .setTitle(R.string.iap_pro_tv_title)
                                .setMessage(R.string.iap_pro_tv_locked_dialog)
                                .setPositiveButton(R.string.generic_ok, null)
                                .show();
                        throw disabledResponse;
                    }
                }, Futures::uiExecutor);
    }

    /**
     * A channel is required because its id is the only payload of the deeplink, so a null channel
     * fails like a disabled request.
     */
    private CompletableFuture<Intent> requestDeeplinkIntent(Context context, @Nullable Channel channel) {
        if (channel == null) {
            return CompletableFuture.failedFuture(disabledResponse);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(String.format("%s://%s",
                            context.getString(R.string.livetv_deeplink_target_scheme),
                            context.getString(R.string.deeplink_target_live_stream))))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("selectedChannelId", channel.getId());
        // A non-null result means an installed activity handles this URI, so the intent completes
        // at once.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            return CompletableFuture.completedFuture(intent);
        } else {
            // Here the future stays pending until the user answers the dialog.
            CompletableFuture<Intent> openStoreIntentFuture = new CompletableFuture<>();

            new AlertDialog.Builder(context)
                    .setMessage(R.string.livetv_dialog_deeplink_store)
                    .setCancelable(true)
                    .setPositiveButton(R.string.generic_ok, (dialog, which) -> {
                        // The store intent is only returned, not started, so the caller must start
                        // it the same way as a player intent.
                        Intent openStoreIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(String.format("market://details?id=%s",
                                        context.getString(R.string.livetv_deeplink_target_package_name))));

                        openStoreIntentFuture.complete(openStoreIntent);
                    }).setNegativeButton(R.string.generic_abort, (dialog, which) -> {
                        // Abort and cancel, which setCancelable allows through back press, both
                        // fail with IntendedCancelException, which keeps a user's choice apart
                        // from disabledResponse.
                        openStoreIntentFuture.completeExceptionally(new IntendedCancelException());
                    }).setOnCancelListener(dialog -> {
                        openStoreIntentFuture.completeExceptionally(new IntendedCancelException());
                    })
                    .show();
            return openStoreIntentFuture;
        }
    }
}
