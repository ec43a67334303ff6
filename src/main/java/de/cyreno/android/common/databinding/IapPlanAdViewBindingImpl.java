/*
 * Binds an in-app-purchase ad to a layout holding a title, a channel icon list and a choose
 * button, and recomputes only the views whose inputs changed. Each setter stores the channels
 * collection or the ad, sets a dirty bit and requests a rebind. executeBindings later takes and
 * clears the bits under the object's lock and updates the views. The channel list is visible only
 * when the ad's uiMode equals "channels" and the channels collection is non-null and non-empty.
 * The ad's two texts go to the title and the button.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.IapAd;
import de.cyreno.android.common.BR;

import java.util.Collection;

public class IapPlanAdViewBindingImpl extends IapPlanAdViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public IapPlanAdViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's four views into an array indexed 0 to 3, which the
        // private constructor casts into the view fields; no included layouts or extra view ids
        // are used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IapPlanAdViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the number of observed fields, since neither variable is watched for changes
        // inside it; bindings[3] is the button, [2] the channel list and [1] the title.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (de.cyreno.android.common.epg.ui.views.ChannelIconList) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.btnChoose.setTag(null);
        this.channelsView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets every view even though no variable has
        // been given yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full refresh; it lies inside every mask tested in
                // executeBindings, so all views are rewritten.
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
        // Lets generic code set a variable by its BR id; ids this layout does not declare return
        // false, and a value of the wrong type fails at the cast.
        if (BR.channels == variableId) {
            setChannels((Collection<Channel>) variable);
        }
        else if (BR.ad == variableId) {
            setAd((IapAd) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChannels(@Nullable Collection<Channel> Channels) {
        this.mChannels = Channels;
        synchronized(this) {
            // Bit 0x1 marks channels; it affects the list's visibility and contents but not the
            // texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.channels);
        super.requestRebind();
    }
    @Override
    public void setAd(@Nullable IapAd Ad) {
        this.mAd = Ad;
        synchronized(this) {
            // Bit 0x2 marks the ad, which feeds both texts and the visibility rule.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.ad);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change notice from a watched object can dirty this binding.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the bits are copied and cleared together under the lock, a setter that runs
        // during this pass sets fresh bits that cause another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Collection<Channel> channels = mChannels;
        IapAd ad = mAd;
        java.lang.String uiCalltoaction = null;
        java.lang.String adUiMode = null;
        java.lang.String uiText = null;
        boolean channelsEmpty = false;
        boolean adUiModeEqualsChannels = false;
        boolean channelsNotNull = false;
        boolean adUiModeEqualsChannelsChannelsNotNull = false;
        boolean channelsNotEmpty = false;
        boolean channelsViewVisible = false;

        if ((dirtyFlags & 0x7L) != 0) {
                if (ad != null) {
                    // read ad.uiMode
                    adUiMode = ad.getUiMode();
                }

                // read "channels".equals(ad.uiMode)
                adUiModeEqualsChannels = "channels".equals(adUiMode);
            // The extra bits 0x40 and 0x20 record which branch was taken, so the channels null
            // check below runs only when the mode is "channels".
            if((dirtyFlags & 0x7L) != 0) {
                if(adUiModeEqualsChannels) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (ad != null) {
                    // read ad.uiText
                    uiText = ad.getUiText();
                    // read ad.uiCalltoaction
                    uiCalltoaction = ad.getUiCalltoaction();
                }
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
                // read channels != null
                channelsNotNull = (channels) != (null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // Example: uiMode "channels" with two channels gives true here and sets 0x10, then
                // isEmpty gives false, so channelsViewVisible becomes true; uiMode "text" gives
                // false, sets 0x8 and hides the list without reading channels.
                adUiModeEqualsChannelsChannelsNotNull = ((adUiModeEqualsChannels) ? (channelsNotNull) : (false));
            if((dirtyFlags & 0x7L) != 0) {
                if(adUiModeEqualsChannelsChannelsNotNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
                if (channels != null) {
                    // read channels.empty
                    channelsEmpty = channels.isEmpty();
                }

                // Reached only with channels non-null, so isEmpty alone decides the result here.
                channelsNotEmpty = !channelsEmpty;
        }
        if ((dirtyFlags & 0x7L) != 0) {
                channelsViewVisible = ((adUiModeEqualsChannelsChannelsNotNull) ? (channelsNotEmpty) : (false));
        }
        // The texts depend only on the ad, so a channels-only change (0x1) skips them; a null ad
        // writes null to both views.
        if ((dirtyFlags & 0x6L) != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.btnChoose, uiCalltoaction);
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.title, uiText);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setVisibility(this.channelsView, channelsViewVisible);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Mask 0x5 hands channels to the list on a channels change or a full refresh, even
            // when the list is hidden or channels is null.
            this.channelsView.setChannels(channels);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping

        flag 0 (0x1L): channels
        flag 1 (0x2L): ad
        flag 2 (0x4L): null
        flag 3 (0x8L): "channels".equals(ad.uiMode) && channels != null
        flag 4 (0x10L): "channels".equals(ad.uiMode) && channels != null
        flag 5 (0x20L): "channels".equals(ad.uiMode)
        flag 6 (0x40L): "channels".equals(ad.uiMode)
    flag mapping end*/
}
