/*
 * Subclass that assigns the FacebookLoginDelegate before onCreate runs, binds the toolbar and
 * three buttons each time a content view is set, and provides an intent builder. Each
 * setContentView overload notifies this activity's notifier, which calls onViewChanged. That
 * method looks up the views, attaches click listeners that call the parent's open and login
 * methods, and finally runs setupViews. AuthActivity.onCreate calls setContentView, so the binding
 * happens inside super.onCreate while this activity's notifier is current. IntentBuilder_ starts
 * the activity from a Context or from a Fragment.
 */
package de.cyreno.android.common.user.ui.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import de.cyreno.android.common.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("ALL")
public final class AuthActivity_
    extends AuthActivity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is made current for init_ and super.onCreate, so listener registrations
        // made during them go to onViewChangedNotifier_. The previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the current notifier, which at this point is onViewChangedNotifier_, so
        // layout changes reach onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        facebookLoginDelegate = FacebookLoginDelegate_.getInstance_(this);
        registerLifecycleCallbacks();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is attached, so onViewChanged can find its views.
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

    public static AuthActivity_.IntentBuilder_ intent(Context context) {
        return new AuthActivity_.IntentBuilder_(context);
    }

    public static AuthActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AuthActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(R.id.toolbar);
        // Buttons that the layout lacks come back null and get no listener; toolbar is assigned
        // even when null.
        View view_btnRegister = hasViews.internalFindViewById(R.id.btnRegister);
        View view_btnLogin = hasViews.internalFindViewById(R.id.btnLogin);
        View view_btnFacebook = hasViews.internalFindViewById(R.id.btnFacebook);
        if (view_btnRegister != null) {
            view_btnRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AuthActivity_.this.openRegistrationActivity();
                }
            });
        }
        if (view_btnLogin != null) {
            view_btnLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AuthActivity_.this.openLoginActivity();
                }
            });
        }
        if (view_btnFacebook != null) {
            view_btnFacebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AuthActivity_.this.loginViaFacebook();
                }
            });
        }
        // Runs last, so toolbar is already assigned when the parent's setupViews installs it.
        setupViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AuthActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AuthActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), AuthActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment starts the activity itself so the result returns to it. An Activity
            // context uses ActivityCompat with the stored options. Any other context falls back to
            // startActivity, which cannot deliver a result, so requestCode goes unused.
            if (fragmentSupport_!= null) {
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

    }

}
