/*
 * Extends LiveStreamChannelsActivity to bind its toolbar and root views and to offer an intent
 * builder for starting it. During onCreate this activity's notifier is installed, and every
 * setContentView overload then notifies onViewChanged, which looks up the views and calls
 * setupToolbar.
 */
package de.cyreno.android.common.livetv.ui.overview;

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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveStreamChannelsActivity_ extends LiveStreamChannelsActivity
  implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped in only for the span of super.onCreate, so listeners registered
    // there attach to this activity; the previous notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    registerLifecycleCallbacks();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Until some setContentView call runs, toolbar and root stay unset; each call repeats the
    // lookup and setupToolbar.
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

  public static LiveStreamChannelsActivity_.IntentBuilder_ intent(Context context) {
    return new LiveStreamChannelsActivity_.IntentBuilder_(context);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // The casts assume the layout's toolbar and root ids are a Toolbar and a CoordinatorLayout; an
    // id absent from the layout yields null.
    toolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
    root = (CoordinatorLayout) hasViews.internalFindViewById(R.id.root);
    setupToolbar();
  }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<LiveStreamChannelsActivity_.IntentBuilder_> {

    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, LiveStreamChannelsActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A fragment set on the builder takes precedence; with a non-Activity context there is
      // nothing to return a result to, so the request code is dropped and the activity starts
      // plainly.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode,lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }
  }
}
