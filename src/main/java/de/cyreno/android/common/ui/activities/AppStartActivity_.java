/*
 * Creates the startup screen with its dependencies and intent extras in place: in onCreate, init_
 * fills the fields and calls setup() before super.onCreate, so they are ready before onStart.
 * After that the layout is inflated, and the view-changed notifier binds root, which the loading
 * snackbar needs. A new intent passed to setIntent re-reads the extras. IntentBuilder_ starts this
 * screen with a redirect id and a notification id under the extra keys that injectExtras_ reads.
 */
package de.cyreno.android.common.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.config.AdConfig_;
import de.cyreno.android.common.ads.interstitial.MediatedInterstitialAd_;
import de.cyreno.android.common.app.AppStatistics_;
import de.cyreno.android.common.data.preloader.DataPreloadHelper_;
import de.cyreno.android.common.helper.debug_override.DebugOverrideUtil_;
import de.cyreno.android.common.ui.CurrentActivityALC_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppStartActivity_ extends AppStartActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped so the listener registered in init_ attaches to this activity's
    // notifier; the previous one is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Goes through the override below, which notifies listeners, so onViewChanged sets root.
    setContentView(R.layout.activity_app_start);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  /**
   * setup() comes last, so overrides already see every injected field and extra.
   */
  private void init_(Bundle savedInstanceState) {
    Resources resources_ = this.getResources();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    debug = resources_.getBoolean(R.bool.debug);
    this.preloadHelper = DataPreloadHelper_.getInstance_(this);
    this.adConfig = AdConfig_.getInstance_(this);
    this.mediatedInterstitialAd = MediatedInterstitialAd_.getInstance_(this);
    this.appStatistics = AppStatistics_.getInstance_(this);
    this.currentActivityALC = CurrentActivityALC_.getInstance_(this);
    this.debugOverrideUtil = DebugOverrideUtil_.getInstance_(this);
    injectExtras_();
    registerLifecycleCallbacks();
    setup();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static AppStartActivity_.IntentBuilder_ intent(Context context) {
    return new AppStartActivity_.IntentBuilder_(context);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // root comes out null if the layout has no view with this id.
    root = ((View) hasViews.internalFindViewById(R.id.root));
  }

  /**
   * Only keys that are present overwrite fields; for example, without "notificationId" the field
   * keeps -1.
   */
  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey("redirect_activity")) {
        redirectActivityId = extras_.getString("redirect_activity");
      }
      if (extras_.containsKey("notificationId")) {
        notificationId = extras_.getInt("notificationId");
      }
      if (extras_.containsKey("startedAfterCrash")) {
        startedAfterCrash = extras_.getBoolean("startedAfterCrash");
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Keys missing from the new intent keep their previous values.
    injectExtras_();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<AppStartActivity_.IntentBuilder_> {

    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, AppStartActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport_ != null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public IntentBuilder_ redirectActivityId(String redirectActivityId) {
      // The key must match the one read in injectExtras_.
      return super.extra("redirect_activity", redirectActivityId);
    }

    public IntentBuilder_ notificationId(int notificationId) {
      return super.extra("notificationId", notificationId);
    }
  }
}
