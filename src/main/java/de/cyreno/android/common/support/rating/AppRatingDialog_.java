/*
 * Supplies the rating dialog's collaborators and a typed wrapper over a private SharedPreferences
 * file. onCreate installs this instance's view notifier, injects pref, appStatistics and
 * stringUtil, runs the parent onCreate and then restores the previous notifier, so the fields are
 * ready before onCreateDialog. RatingPref_ reads each key with a default value. RatingPrefEditor_
 * returns fields that chain back to the editor, so several puts can share a single apply.
 */
package de.cyreno.android.common.support.rating;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.cyreno.android.common.app.AppStatistics_;
import de.cyreno.android.common.helper.StringUtil_;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppRatingDialog_
        extends AppRatingDialog
        implements HasViews {


    /**
     * This is made the current notifier only during onCreate. onViewCreated uses it to notify
     * listeners that views now exist.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * This holds the view from onCreateView. It is null before creation and after onDestroyView,
     * and internalFindViewById then returns null.
     */
    private View contentView_;

    public AppRatingDialog_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previous global notifier, and the call after super.onCreate
        // puts it back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null)?null:(T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        // getActivity must be non-null here, and the fragment is attached by the time onCreate
        // runs.
        pref = new RatingPref_(getActivity());
        appStatistics = AppStatistics_.getInstance_(getActivity());
        stringUtil = StringUtil_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static final class RatingPref_
            extends SharedPreferencesHelper {



        public RatingPref_(Context context) {
            // Every RatingPref_ opens the same "RatingPref" file, so shouldShow's instance and the
            // dialog's instance read and write the same values.
            super(context.getSharedPreferences("RatingPref", Context.MODE_PRIVATE));
        }

        public RatingPrefEditor_ edit() {
            return new RatingPrefEditor_(getSharedPreferences());
        }

        public BooleanPrefField ratingActionPerformed() {
            return booleanField("ratingActionPerformed", false);
        }

        public BooleanPrefField postPonedActionPerformed() {
            return booleanField("postPonedActionPerformed", false);
        }

        public BooleanPrefField dismissActionPerformed() {
            return booleanField("dismissActionPerformed", false);
        }

        public BooleanPrefField updatePerformed() {
            return booleanField("updatePerformed", false);
        }

        public IntPrefField usageDay() {
            // Until a postpone stores a day, the reference defaults to 0.
            return intField("usageDay", 0);
        }

        public IntPrefField lastKnownVersionCode() {
            // The -1 default marks "never stored", which shouldShow checks for on first run.
            return intField("lastKnownVersionCode", -1);
        }

        public static final class RatingPrefEditor_
                extends EditorHelper<RatingPrefEditor_> {



            /**
             * This is package-private and obtained through edit().
             */
            RatingPrefEditor_(SharedPreferences sharedPreferences) {
                super(sharedPreferences);
            }

            public BooleanPrefEditorField<RatingPrefEditor_> ratingActionPerformed() {
                // Each key string must match the reader's key exactly, otherwise reads return the
                // default.
                return booleanField("ratingActionPerformed");
            }

            public BooleanPrefEditorField<RatingPrefEditor_> postPonedActionPerformed() {
                return booleanField("postPonedActionPerformed");
            }

            public BooleanPrefEditorField<RatingPrefEditor_> dismissActionPerformed() {
                return booleanField("dismissActionPerformed");
            }

            public BooleanPrefEditorField<RatingPrefEditor_> updatePerformed() {
                return booleanField("updatePerformed");
            }

            public IntPrefEditorField<RatingPrefEditor_> usageDay() {
                return intField("usageDay");
            }

            public IntPrefEditorField<RatingPrefEditor_> lastKnownVersionCode() {
                return intField("lastKnownVersionCode");
            }

        }

    }
}
