/*
 * Concrete activity that gets started, for example by CastButton. Before the base onCreate it
 * injects the session manager and stream settings and creates the view models. When a content view
 * is set, it looks up the toolbar and root views, sets up the toolbar and runs initBinding. The
 * nested builder starts it from a context or a fragment.
 */
package de.cyreno.android.common.cast.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import de.cyreno.android.common.R;
import de.cyreno.android.common.cast.CastSessionManager_;
import de.cyreno.android.common.livetv.settings.StreamSettingsPreferences_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CastControllerActivity_ extends CastControllerActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped in only for the span of onCreate, so that content set during
    // super.onCreate reports to this activity. The previous notifier is restored afterwards for
    // other users of the static slot.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  /**
   * This runs before super.onCreate, so the injected fields and view models exist by the time
   * setContentView leads to onViewChanged and initBinding.
   */
  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    castSessionManager = CastSessionManager_.getInstance_(this);
    streamSettingsPreferences = StreamSettingsPreferences_.getInstance_(this);
    registerLifecycleCallbacks();
    initViewModels();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every setContentView overload notifies, so onViewChanged fires whichever overload the base
    // class uses.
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

  public static CastControllerActivity_.IntentBuilder_ intent(Context context) {
    return new CastControllerActivity_.IntentBuilder_(context);
  }

  public static CastControllerActivity_.IntentBuilder_ intent(Fragment supportFragment) {
    return new CastControllerActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // toolbar and root are inherited fields. They are assigned here before setupToolbar and
    // initBinding run, and the session observer later sets the toolbar subtitle.
    toolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
    root = (CoordinatorLayout) hasViews.internalFindViewById(R.id.root);
    setupToolbar();
    initBinding();
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<CastControllerActivity_.IntentBuilder_> {

    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, CastControllerActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's activity serves as the context, while the fragment is kept so the result
      // goes back to the fragment.
      super(fragment.getActivity(), CastControllerActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A fragment or an activity context receives a result. A plain context falls back to
      // startActivity, which ignores the request code and delivers no result.
      if (fragmentSupport_ != null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
