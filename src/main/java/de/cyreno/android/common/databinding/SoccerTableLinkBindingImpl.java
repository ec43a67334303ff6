/*
 * Binds a competition, its teams, a relegation strategy, a button text and a click listener to a
 * table-link card. Each setter raises its own bit in mDirtyFlags (0x1 relegation strategy, 0x2
 * button text, 0x4 teams, 0x8 competition, 0x10 listener) and requests a rebind, while
 * invalidateAll sets 0x20. executeBindings clears the bits under the lock and runs each output
 * block only when its own bit or 0x20 is set, so one changed value touches only the views that use
 * it. Teams, competition and relegation strategy go to the SoccerTableExcerptView in slot 3, and
 * the title shows the competition name.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;
import de.cyreno.android.common.soccer.util.RelegationStrategy;

import java.util.Collection;

public class SoccerTableLinkBindingImpl extends SoccerTableLinkBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The card has no binding expression and is placed by id in slot 4, the last of the five
    // slots.
    sViewsWithIds.put(R.id.card, 4);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final de.cyreno.android.common.soccer.views.SoccerTableExcerptView mboundView3;
  /**
   * Created on the first bind that has a listener and reused afterwards, so later binds only swap
   * the wrapped listener.
   */
  private OnClickListenerImpl mOnTableLinkClickListenerOnClickAndroidViewViewOnClickListener;

  public SoccerTableLinkBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private SoccerTableLinkBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 4 is the card, slot 2 the channel button and slot 1 the title; there are 0 local fields
    // because nothing here is observable.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.channelButton.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (de.cyreno.android.common.soccer.views.SoccerTableExcerptView) bindings[3];
    this.mboundView3.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 is in every mask in executeBindings (0x21, 0x22, 0x24, 0x28, 0x30), so this bit alone
      // refreshes all views.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for unknown ids; a value of the wrong type fails its cast.
    boolean variableSet = true;
    if (BR.relegationStrategy == variableId) {
      setRelegationStrategy((RelegationStrategy) variable);
    }
    else if (BR.buttonText == variableId) {
      setButtonText((String) variable);
    }
    else if (BR.teams == variableId) {
      setTeams((Collection<SoccerCompetitionTeam>) variable);
    }
    else if (BR.competition == variableId) {
      setCompetition((SoccerCompetition) variable);
    }
    else if (BR.onTableLinkClickListener == variableId) {
      setOnTableLinkClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRelegationStrategy(@Nullable RelegationStrategy relegationStrategy) {
    this.mRelegationStrategy = relegationStrategy;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.relegationStrategy);
    super.requestRebind();
  }

  @Override
  public void setButtonText(@Nullable String buttonText) {
    this.mButtonText = buttonText;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.buttonText);
    super.requestRebind();
  }

  @Override
  public void setTeams(@Nullable Collection<SoccerCompetitionTeam> teams) {
    this.mTeams = teams;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.teams);
    super.requestRebind();
  }

  @Override
  public void setCompetition(@Nullable SoccerCompetition competition) {
    this.mCompetition = competition;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.competition);
    super.requestRebind();
  }

  @Override
  public void setOnTableLinkClickListener(@Nullable android.view.View.OnClickListener OnTableLinkClickListener) {
    this.mOnTableLinkClickListener = OnTableLinkClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.onTableLinkClickListener);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads and zeroes the bits together, so bits raised by a setter during this pass remain for
      // the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RelegationStrategy relegationStrategy = mRelegationStrategy;
    java.lang.String buttonText = mButtonText;
    java.util.Collection<de.cyreno.android.api.models.SoccerCompetitionTeam> teams = mTeams;
    de.cyreno.android.api.models.SoccerCompetition competition = mCompetition;
    android.view.View.OnClickListener onTableLinkClickListener = mOnTableLinkClickListener;
    // localize variables for thread safety
    // competition.CompetitionName != null ? competition.CompetitionName : null
    java.lang.String competitionCompetitionNameJavaLangStringNull = null;
    // onTableLinkClickListener::onClick
    android.view.View.OnClickListener onTableLinkClickListenerOnClickAndroidViewViewOnClickListener = null;
    // competition.CompetitionName
    java.lang.String competitionCompetitionName = null;


    // Example: setCompetition alone leaves 0x8, so this block and the 0x28 output block run and
    // the title and excerpt get the new competition, while button text, listener and teams stay
    // untouched. A null competition gives a null title.
    if ((dirtyFlags & 0x28L) != 0) {



        if (competition != null) {
            // read competition.CompetitionName
            competitionCompetitionName = competition.getCompetitionName();
        }


        // read competition.CompetitionName != null ? competition.CompetitionName : null
        competitionCompetitionNameJavaLangStringNull = (competitionCompetitionName) != (null) ? competitionCompetitionName : null;
    }
    if ((dirtyFlags & 0x30L) != 0) {



        // A null listener skips the wrapper and leaves the local null, so channelButton's click
        // listener is cleared.
        if (onTableLinkClickListener != null) {
            // read onTableLinkClickListener::onClick
            onTableLinkClickListenerOnClickAndroidViewViewOnClickListener = (((mOnTableLinkClickListenerOnClickAndroidViewViewOnClickListener == null) ? (mOnTableLinkClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mOnTableLinkClickListenerOnClickAndroidViewViewOnClickListener).setValue(onTableLinkClickListener));
        }
    }
    // batch finished
    if ((dirtyFlags & 0x30L) != 0) {

        this.channelButton.setOnClickListener(onTableLinkClickListenerOnClickAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x22L) != 0) {

        de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.channelButton, buttonText);
    }
    // Each input of the excerpt view has its own mask, so e.g. setTeams (0x4) leads only to the
    // excerpt's setTeams call.
    if ((dirtyFlags & 0x21L) != 0) {

        this.mboundView3.setRelegationStrategy(relegationStrategy);
    }
    if ((dirtyFlags & 0x28L) != 0) {

        this.mboundView3.setCompetition(competition);
        de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.title, competitionCompetitionNameJavaLangStringNull);
    }
    if ((dirtyFlags & 0x24L) != 0) {

        this.mboundView3.setTeams(teams);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private android.view.View.OnClickListener value;
    /**
     * Returns null for a null value, so a wrapper around nothing is never handed to
     * setOnClickListener.
     */
    public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
      this.value = value;
      return value == null ? null : this;
    }
    /**
     * Forwards to the listener last passed to setValue; the button receives this instance only
     * after setValue was given a non-null value.
     */
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClick(arg0);
    }
  }
  //dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
