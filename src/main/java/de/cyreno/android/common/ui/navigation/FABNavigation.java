package de.cyreno.android.common.ui.navigation;

import android.app.Activity;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.cyreno.android.common.R;
import de.cyreno.android.common.ui.activities.NavigationComponent;
import de.cyreno.android.common.ui.rebound.SpringSystemProvider;

import org.androidannotations.api.UiThreadExecutor;

/**
 * Shows a floating action button for the current fragment when that fragment is a FABSetter. The
 * button's scale is driven by a spring, from 0 (hidden) to 1 (shown).
 */
public class FABNavigation extends DefaultNavigationComponent {
    private FloatingActionButton fab;
    /**
     * Set to null in onActivityDestroyed, after which no show or hide call may be made.
     */
    private Spring animation;

    private FABSetter currentFABSetter;
    /**
     * The action id of the setter last shown. A new setter with the same id keeps the button on
     * screen instead of cycling it.
     */
    private int currentFABActionId;

    /**
     * False until the current setter has actually appeared. If a hide finishes while this is
     * false, a show cycle starts for the pending setter.
     */
    private boolean visibleOnceForCurrentSetter;

    private AnimationState animationState;

    @Override
    public void onInitViews(final AppCompatActivity activity, final NavigationComponent.Callback callback) {
        fab = (FloatingActionButton) activity.findViewById(R.id.fab);
        if(fab == null) {
            throw new RuntimeException("There has to be a FloatingActionButton with the id <fab> inside the layout!");
        }

        animation = SpringSystemProvider.getSpringSystem().createSpring();

        animation.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(final Spring spring) {
                //apply new scale for every tick (animation frame)
                final float currentValue = (float) spring.getCurrentValue();
                fab.setScaleX(currentValue);
                fab.setScaleY(currentValue);
            }

            @Override
            public void onSpringAtRest(final Spring spring) {
                //if our target scale is reached
                if (spring.getEndValue() == 0.0) {
                    //we finished hiding, so set to visibility:gone
                    fab.setVisibility(View.GONE);

                    //signal, that we're HIDDEN
                    animationState = AnimationState.HIDDEN;

                    // Starts a show for a setter that arrived while the button was hiding and had
                    // a different action id.
                    if (currentFABSetter != null && !visibleOnceForCurrentSetter) {
                        //there was another FABSetter set while hiding our fab,
                        //so directly do a cycle for that new FABSetter
                        setNextFAB(currentFABSetter);
                    }
                } else {
                    //we finished showing, so signal, that we're VISIBLE, and that the current FABSetter was shown
                    animationState = AnimationState.VISIBLE;
                    visibleOnceForCurrentSetter = true;
                }
            }

            @Override
            public void onSpringActivate(final Spring spring) {
                //only set the visibility to VISIBLE when we animate towards showing,
                //after hiding the visibility is set to GONE inside onSpringAtRest
                if (spring.getEndValue() == 1.0) {
                    fab.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSpringEndStateChange(final Spring spring) {
                //if we currently hide, activate clamping of overshoot
                spring.setOvershootClampingEnabled(spring.getEndValue() == 0.0);

                //signal new animationState accordingly
                animationState = spring.getEndValue() == 0.0 ? AnimationState.HIDING : AnimationState.SHOWING;
            }
        });

        // Starts at scale 0 in the HIDDEN state, so the first setter goes through the HIDDEN case
        // and gets its icon set.
        animationState = AnimationState.HIDDEN;
        animation.setCurrentValue(0, true);
    }

    @Override
    public void onFragmentReplace(final Fragment fragment) {
        // A fragment that is not a FABSetter hides the button and removes both its listener and
        // its setter.
        if(fragment instanceof FABSetter) {
            setNextFAB((FABSetter) fragment);
        } else {
            hideFAB();
            fab.setOnClickListener(null);
            currentFABSetter = null;
        }
    }

    /**
     * Called during {@linkplain #onFragmentReplace(Fragment)},
     * when the fragment is a {@linkplain FABSetter}, and again after hiding
     * when the current setter was not visible yet.
     * @param fab the next FABSetter
     */
    private void setNextFAB(FABSetter fab) {
        //cancel a pending DelayedHideTask
        UiThreadExecutor.cancelAll("FABNavigation.DelayedHideTask");

        //remember the new setter, which was not visible yet
        currentFABSetter = fab;
        visibleOnceForCurrentSetter = false;

        //no matter if we'll be visible or not, signal FABSetter, that it's fab is getting shown
        if(currentFABSetter != null) {
            currentFABSetter.onFABShowing(this);
        }

        //resume FAB logic after handling animation state
        switch (animationState) {

            //nothing is visible, so set the icon and show the fab
            case HIDDEN:
                setFabIcon();
                showFab();
                break;

            // Deliberate fall-through. With a different action id, HIDING continues into VISIBLE
            // and SHOWING and ends in hideFAB. When that hide completes, onSpringAtRest shows the
            // new setter.
            case HIDING:
                //same action as the hiding fab, so show it again
                if (currentFABSetter.getFABActionId() == currentFABActionId) {
                    showFab();
                    break;
                }

            // Falls through into SHOWING.
            case VISIBLE:
                //the fab stays visible for the same action id, so mark the current setter as shown
                visibleOnceForCurrentSetter = currentFABSetter.getFABActionId() == currentFABActionId;

            case SHOWING:
                //if next visible fab has the same action id as the nextSetter,
                //animate it into the end position (changing attributes like onClickListener),
                //otherwise hide it
                if (currentFABSetter.getFABActionId() == currentFABActionId) {
                    showFab();
                } else {
                    hideFAB();
                }
                break;
        }
    }

    private void setFabListener() {
        if(currentFABSetter != null) {
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Re-read on every click, so the listener acts for whichever setter is current
                    // at click time.
                    if(currentFABSetter != null) {
                        currentFABSetter.onFABClicked();
                    }
                }
            });
        }
    }

    private void setFabIcon() {
        if(currentFABSetter != null) {
            fab.setImageResource(currentFABSetter.getFABImageResource());
        }
    }

    /**
     * Requires a non-null current setter. It records that setter's action id for the comparisons
     * in setNextFAB.
     */
    public void showFab() {
        setFabListener();
        currentFABActionId = currentFABSetter.getFABActionId();
        animation.setEndValue(1);
    }

    public void hideFAB() {
        // The listener is removed as soon as hiding starts, so a shrinking button cannot trigger
        // the old action.
        fab.setOnClickListener(null);
        animation.setEndValue(0.0);
    }

    @Override
    public void onActivityDestroyed(final Activity activity) {
        //dispose the spring
        animation.destroy();
        animation = null;
    }

    /**
     * There are no items, so selection has no effect.
     */
    @Override
    public void selectItem(final long identifier, final boolean fireListener) {

    }

    public interface FABSetter {
        /**
         * Called by the {@linkplain FABNavigation} when this setter becomes the current one,
         * before the FAB is shown or hidden.
         * <p/>
         * The FAB stays visible between two setters only if {@linkplain #getFABActionId()}
         * returns the same id for both.
         */
        void onFABShowing(FABNavigation fabNavigation);

        int getFABActionId();

        @DrawableRes
        int getFABImageResource();

        void onFABClicked();
    }

    private enum AnimationState {
        HIDDEN,
        HIDING,
        SHOWING,
        VISIBLE;
    }
}
