/*
 * Shows a section headline inside a LinearLayout root: an ImageView gets the icon resource and a
 * TextView gets the headline string. Each setter stores its value, sets its own dirty bit
 * (headline 0x1, icon 0x2), notifies listeners and schedules a rebind, and invalidateAll sets 0x4.
 * executeBindings updates only the views whose bits, or the full-rebind bit, were pending, so
 * changing the headline does not reset the image.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.BR;

public class IapSectionHeadlineBindingImpl extends IapSectionHeadlineBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // dirty flags
    private long mDirtyFlags = -1L;

    public IapSectionHeadlineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IapSectionHeadlineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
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
        if (BR.headline == variableId) {
            setHeadline((java.lang.String) variable);
        }
        else if (BR.iconSrc == variableId) {
            // The value is cast to Integer and unboxed into setIconSrc's int parameter, so it must
            // be an Integer.
            setIconSrc((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeadline(@Nullable java.lang.String Headline) {
        this.mHeadline = Headline;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.headline);
        super.requestRebind();
    }
    @Override
    public void setIconSrc(int IconSrc) {
        this.mIconSrc = IconSrc;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.iconSrc);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        java.lang.String headline = mHeadline;
        // Both fields are read on every pass, but each is written to its view only under its own
        // mask.
        int iconSrc = mIconSrc;
        // Mask 0x6 is icon plus full rebind. After setIconSrc alone the flags are 0x2, and 0x2 &
        // 0x6 is nonzero, so the image is set. Since 0x2 & 0x5 is zero, the text stays as it was.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setImageResource(iconSrc);
        }
        // Mask 0x5 is headline plus full rebind. After setHeadline alone the flags are 0x1, so
        // only the text is set; after construction the flags are 0x4 and both views are written.
        if ((dirtyFlags & 0x5L) != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.mboundView2, headline);
        }
    }
    /* flag mapping
        flag 0 (0x1L): headline
        flag 1 (0x2L): iconSrc
        flag 2 (0x4L): null
    flag mapping end*/
}
