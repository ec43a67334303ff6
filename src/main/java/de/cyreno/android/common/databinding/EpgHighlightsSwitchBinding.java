/*
 * Holds the two radio buttons of the EPG highlights switch and the observable selection that
 * decides which of them is checked.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.common.epg.ui.highlights.HighlightsContentView;

public abstract class EpgHighlightsSwitchBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton radioTips;

  @NonNull
  public final RadioButton radioTop10;

  /**
   * Being an ObservableField, its value can change after binding; the subclass observes it so
   * those changes reach the buttons.
   */
  @Bindable
  protected ObservableField<HighlightsContentView> mSelection;

  protected EpgHighlightsSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup radio, RadioButton radioTips, RadioButton radioTop10) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioTips = radioTips;
    this.radioTop10 = radioTop10;
  }
}
