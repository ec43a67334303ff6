/*
 * Binds a team and an ObservableBoolean selection flag to a push-setting item whose root is a
 * CheckableConstraintLayout. The team supplies the name text, the icon image and the icon's
 * content description, and the flag drives the root's checked state. Bits in mDirtyFlags mark what
 * changed (0x1 selection, 0x2 team, 0x4 everything). The flag is registered as observable field 0,
 * so flipping it later raises 0x1 through onFieldChange and refreshes the checked state without a
 * new setSelected call.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;

public class SoccerTeamPushItemBindingImpl extends SoccerTeamPushItemBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  /**
   * Null because no view has to be found by id; all three slots (root, icon, name) are located
   * through their tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final de.cyreno.android.common.ui.views.CheckableConstraintLayout mboundView0;

  public SoccerTeamPushItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private SoccerTeamPushItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The count of 1 reserves one observable slot, index 0, for the selection flag.
    super(bindingComponent, root, 1
        , (de.cyreno.android.common.ui.views.ShadowImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.icon.setTag(null);
    this.mboundView0 = (de.cyreno.android.common.ui.views.CheckableConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.name.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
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
    boolean variableSet = true;
    if (BR.selected == variableId) {
      setSelected((androidx.databinding.ObservableBoolean) variable);
    }
    else if (BR.team == variableId) {
      setTeam((de.cyreno.android.api.models.SoccerCompetitionTeam) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSelected(@Nullable androidx.databinding.ObservableBoolean Selected) {
    // Moves the change listener from the previous flag to this one before storing it; a null flag
    // only drops the old registration.
    updateRegistration(0, Selected);
    this.mSelected = Selected;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.selected);
    super.requestRebind();
  }

  @Override
  public void setTeam(@Nullable de.cyreno.android.api.models.SoccerCompetitionTeam Team) {
    this.mTeam = Team;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.team);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is the only registered observable, so any other id returns false and triggers no
    // rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeSelected((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSelected(androidx.databinding.ObservableBoolean Selected, int fieldId) {
    // Only a change reported for the whole object (BR._all) marks 0x1; returning true lets the
    // base class schedule the rebind.
    if (fieldId == BR._all) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // selected
    androidx.databinding.ObservableBoolean selected = mSelected;
    // team
    de.cyreno.android.api.models.SoccerCompetitionTeam team = mTeam;
    // selected != null ? selected.get() : false
    boolean selectedGetSelectedJavaLangObjectNullSelectedGetFalse = false;
    // icon.getResources().getString(R.string.cd_icon_of, team.Name)
    java.lang.String iconGetResourcesGetStringCdIconOfTeamNam = null;
    // team.ImageMediumPhone
    java.lang.String teamImageMediumPhone = null;
    // team.Name
    java.lang.String teamName = null;


    if ((dirtyFlags & 0x5L) != 0) {



            // A null flag leaves the item unchecked.
            if (selected != null) {
                // read selected != null ? selected.get() : false
                selectedGetSelectedJavaLangObjectNullSelectedGetFalse = selected.get();
            }
    }
    if ((dirtyFlags & 0x6L) != 0) {



            // With a null team, the name and image stay null and the content description is still
            // formatted with that null name.
            if (team != null) {
                // read team.Name
                teamName = team.getName();
                // read team.ImageMediumPhone
                teamImageMediumPhone = team.getImageMediumPhone();
            }
            // read icon.getResources().getString(R.string.cd_icon_of, team.Name)
            iconGetResourcesGetStringCdIconOfTeamNam = icon.getResources().getString(R.string.cd_icon_of, teamName);
    }
    // batch finished
    if ((dirtyFlags & 0x6L) != 0) {
        // api target 4

        if (getBuildSdkInt() >= 4) {
            this.icon.setContentDescription(iconGetResourcesGetStringCdIconOfTeamNam);
        }
        de.cyreno.android.common.ui.binding.CustomBindingAdapter.loadImage(this.icon, teamImageMediumPhone, 2);
        de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.name, teamName);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // Runs only on 0x1 or 0x4, so a team change never touches the checked state.
        this.mboundView0.setChecked(selectedGetSelectedJavaLangObjectNullSelectedGetFalse);
    }
  }
  //dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
