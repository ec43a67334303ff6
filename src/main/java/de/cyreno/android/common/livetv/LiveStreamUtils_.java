/*
 * Builds a LiveStreamUtils with its mode codes read from integer resources and its API and cast
 * dependencies taken from their own getInstance_ factories. Both public request methods are
 * guarded by a main-thread check before they delegate. getInstance_ constructs a new object on
 * every call, holding the context it was given.
 */
package de.cyreno.android.common.livetv;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import androidx.annotation.Nullable;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.R;
import de.cyreno.android.common.api.connector.CFApi_;
import de.cyreno.android.common.cast.CastSessionManager_;
import de.cyreno.android.common.user.ActingUser_;

import java8.util.concurrent.CompletableFuture;

import org.androidannotations.api.BackgroundExecutor;

public final class LiveStreamUtils_ extends LiveStreamUtils {

  private Context context_;

  private LiveStreamUtils_(Context context) {
    context_ = context;
    init_();
  }

  public static LiveStreamUtils_ getInstance_(Context context) {
    return new LiveStreamUtils_(context);
  }

  private void init_() {
    Resources resources_ = context_.getResources();
    app_feature_live_tv = resources_.getInteger(R.integer.app_feature_live_tv);
    app_feature_live_tv_disabled = resources_.getInteger(R.integer.app_feature_live_tv_disabled);
    app_feature_live_tv_deeplink = resources_.getInteger(R.integer.app_feature_live_tv_deeplink);
    app_feature_live_tv_internal = resources_.getInteger(R.integer.app_feature_live_tv_internal);
    ActingUser_.getInstance_(context_);
    api = CFApi_.getInstance_(context_);
    castSessionManager = CastSessionManager_.getInstance_(context_);
  }

  @Override
  public CompletableFuture<Intent> requestPlayerIntent(final Context context,
      @Nullable final Channel channel) {
    // Rejects calls made off the main thread. The inherited two-argument method calls the
    // three-argument one, which dispatches back to the override below, so on this path the check
    // runs twice.
    BackgroundExecutor.checkUiThread();
    return super.requestPlayerIntent(context, channel);
  }

  @Override
  public CompletableFuture<Intent> requestPlayerIntent(final Context context,
      @Nullable final Channel channel, final boolean forceDeeplink) {
    BackgroundExecutor.checkUiThread();
    return super.requestPlayerIntent(context, channel, forceDeeplink);
  }
}
