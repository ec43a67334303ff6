/*
 * The concrete LoginActivity that gets launched. It injects the API client and acting user, saves
 * and restores the form's text and state fields across recreation, and binds views and click
 * handlers once a content view is set. It also routes the progress and error UI calls onto the
 * main thread. View binding goes through an OnViewChangedNotifier: onCreate installs this
 * activity's notifier while super.onCreate runs, so any setContentView made there reaches
 * onViewChanged. intent() returns an IntentBuilder_ that targets this class.
 */
package de.cyreno.android.common.user.ui.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import de.cyreno.android.common.R;
import de.cyreno.android.common.api.connector.CFApi_;
import de.cyreno.android.common.user.ActingUser_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_ extends LoginActivity implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The own notifier is installed before init_ registers this listener and before
    // super.onCreate. The previous notifier is put back afterwards so that other components are
    // unaffected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Injection and state restore run before super.onCreate, so LoginActivity.onCreate already
    // sees api, actingUser and the restored fields.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    actingUser = ActingUser_.getInstance_(this);
    api = CFApi_.getInstance_(this);
    restoreSavedInstanceState_(savedInstanceState);
    registerLifecycleCallbacks();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each setContentView variant fires onViewChanged after the layout is set, so the id lookups
    // there can find the views.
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

  public static IntentBuilder_ intent(Context context) {
    return new IntentBuilder_(context);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    toolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
    root = (CoordinatorLayout) hasViews.internalFindViewById(R.id.root);
    inputName = (EditText) hasViews.internalFindViewById(R.id.inputName);
    inputEmail = (EditText) hasViews.internalFindViewById(R.id.inputEmail);
    inputPassword = (EditText) hasViews.internalFindViewById(R.id.inputPassword);
    View view_btnSubmit = hasViews.internalFindViewById(R.id.btnSubmit);
    View view_btnForgotPassword = hasViews.internalFindViewById(R.id.btnForgotPassword);
    // Both buttons are optional: a layout without one simply gets no listener for it.
    if (view_btnSubmit != null) {
      view_btnSubmit.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onFormSubmit();
        }
      });
    }
    if (view_btnForgotPassword != null) {
      view_btnForgotPassword.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onForgotPasswordClick();
        }
      });
    }
    // Runs last, after toolbar has been looked up.
    setupToolbar();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("inputStringName", inputStringName);
    outState.putString("inputStringEmail", inputStringEmail);
    outState.putString("inputStringPassword", inputStringPassword);
    // These keys must match the ones read in restoreSavedInstanceState_.
    outState.putInt("formStateIndex", formStateIndex);
  }

  private void restoreSavedInstanceState_(Bundle savedInstanceState) {
    // A first launch has no bundle, so the fields keep their defaults.
    if (savedInstanceState == null) {
      return;
    }
    inputStringName = savedInstanceState.getString("inputStringName");
    inputStringEmail = savedInstanceState.getString("inputStringEmail");
    inputStringPassword = savedInstanceState.getString("inputStringPassword");
    // getInt yields 0 when the key is absent.
    formStateIndex = savedInstanceState.getInt("formStateIndex");
  }

  @Override
  protected void showProgressDialog() {
    // Runs inline on the main thread; from other threads it is posted there with zero delay.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showProgressDialog();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          LoginActivity_.super.showProgressDialog();
        }
      }, 0L);
    }
  }

  @Override
  protected void hideProgressDialog() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideProgressDialog();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          LoginActivity_.super.hideProgressDialog();
        }
      }, 0L);
    }
  }

  @Override
  protected void showErrorMessage(final Throwable exception) {
    // Unlike the progress methods, this always posts, even from the main thread, so the error UI
    // runs only after the current callback returns.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        LoginActivity_.super.showErrorMessage(exception);
      }
    }, 0L);
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
    private Fragment fragmentSupport;

    public IntentBuilder_(Context context) {
      super(context, LoginActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport != null) {
        fragmentSupport.startActivityForResult(intent, requestCode);
      } else {
        // A non-Activity context cannot receive a result, so it falls back to a plain start
        // without the request code or options.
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
