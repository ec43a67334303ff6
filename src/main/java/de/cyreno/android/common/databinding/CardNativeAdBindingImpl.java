/*
 * Binds seven values of a native-ad card layout onto its views through CustomBindingAdapter: four
 * strings become text, and three image sources are loaded into image views. Each setter stores its
 * value, sets its own bit in mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose bit is set, or every view when the
 * full-refresh bit 0x80 is set. The public constructor must run mapBindings first, since every
 * view field is read out of the array it returns.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.BR;

public class CardNativeAdBindingImpl extends CardNativeAdBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // title_row is found by its id rather than through a bound value and lands in slot 8, the
        // last of the nine slots; it is passed to the base class as its LinearLayout.
        sViewsWithIds.put(de.cyreno.android.common.R.id.title_row, 8);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;

    public CardNativeAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: indices 0 to 7 are the root and the bound views, and index 8 is title_row.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CardNativeAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing here is observed, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Each mapped view's tag is cleared once the view is held in a field, and setRootTag then
        // tags the root with this binding.
        this.btnAction.setTag(null);
        this.mainImage.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Ends construction with a full refresh, so the first executeBindings pass writes every
        // view, even for values that are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x80 alone marks every view dirty, because each mask in
                // executeBindings includes it.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True once any setter or invalidateAll has set a bit, until executeBindings clears
            // them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a BR id to its typed setter; an id this layout does not use changes nothing and
        // returns false, and a value of the wrong class throws ClassCastException at its cast.
        if (BR.mainImageSrc == variableId) {
            setMainImageSrc((java.lang.Object) variable);
        }
        else if (BR.badgeImageSrc == variableId) {
            setBadgeImageSrc((java.lang.Object) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.actionIconSrc == variableId) {
            setActionIconSrc((java.lang.Object) variable);
        }
        else if (BR.cta == variableId) {
            setCta((java.lang.String) variable);
        }
        else if (BR.description == variableId) {
            setDescription((java.lang.String) variable);
        }
        else if (BR.subtitle == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainImageSrc(@Nullable java.lang.Object MainImageSrc) {
        // Every setter follows one order: store the value, set its bit under the lock, fire the
        // property change, then request a rebind; the views only change in the later
        // executeBindings pass.
        this.mMainImageSrc = MainImageSrc;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mainImageSrc);
        super.requestRebind();
    }
    @Override
    public void setBadgeImageSrc(@Nullable java.lang.Object BadgeImageSrc) {
        this.mBadgeImageSrc = BadgeImageSrc;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.badgeImageSrc);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setActionIconSrc(@Nullable java.lang.Object ActionIconSrc) {
        this.mActionIconSrc = ActionIconSrc;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.actionIconSrc);
        super.requestRebind();
    }
    @Override
    public void setCta(@Nullable java.lang.String Cta) {
        this.mCta = Cta;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.cta);
        super.requestRebind();
    }
    @Override
    public void setDescription(@Nullable java.lang.String Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every call reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset inside the lock, so a setter running during this pass
            // sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object mainImageSrc = mMainImageSrc;
        java.lang.Object badgeImageSrc = mBadgeImageSrc;
        java.lang.String title = mTitle;
        java.lang.Object actionIconSrc = mActionIconSrc;
        java.lang.String cta = mCta;
        java.lang.String description = mDescription;
        java.lang.String subtitle = mSubtitle;

        // Each mask pairs one value's bit with 0x80. Example: after setTitle alone, dirtyFlags is
        // 0x4; 0x84 & 0x4 is non-zero, so the title text is set, while 0x81 & 0x4 is 0, so the
        // main image is not reloaded.
        long dirtyFlags_0_0_inverse = dirtyFlags & 0x81L;
        long dirtyFlags_1_0_inverse = dirtyFlags & 0x82L;
        long dirtyFlags_2_0_inverse = dirtyFlags & 0x84L;
        long dirtyFlags_3_0_inverse = dirtyFlags & 0x88L;
        long dirtyFlags_5_0_inverse = dirtyFlags & 0xa0L;
        long dirtyFlags_6_0_inverse = dirtyFlags & 0xc0L;
        // cta goes to btnAction through mask 0x90, which is bit 4 plus the full-refresh bit.
        if ((dirtyFlags & 0x90L) != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.btnAction, cta);
        }
        if (dirtyFlags_0_0_inverse != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.loadImage(this.mainImage, mainImageSrc);
        }
        if (dirtyFlags_3_0_inverse != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.loadImage(this.mboundView2, actionIconSrc);
        }
        if (dirtyFlags_2_0_inverse != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.mboundView3, title);
        }
        if (dirtyFlags_6_0_inverse != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.mboundView4, subtitle);
        }
        if (dirtyFlags_5_0_inverse != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.mboundView6, description);
        }
        if (dirtyFlags_1_0_inverse != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.loadImage(this.mboundView7, badgeImageSrc);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x80.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mainImageSrc
        flag 1 (0x2L): badgeImageSrc
        flag 2 (0x4L): title
        flag 3 (0x8L): actionIconSrc
        flag 4 (0x10L): cta
        flag 5 (0x20L): description
        flag 6 (0x40L): subtitle
        flag 7 (0x80L): null
    flag mapping end*/
}
