/*
 * Fills a native ad detail block from a NativeAdData. The constructor maps five slots: the
 * FrameLayout root, an image and two text views kept here, and the clickTarget Button handed to
 * the superclass. setData sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings swaps the
 * bits out under synchronized(this) and writes the image, title, description and call-to-action
 * text when either bit is set.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;

public class NativeAdEpgDetailBindingImpl extends NativeAdEpgDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // clickTarget has an id, not a binding tag, so this table sends it to slot 4, the index
        // the private constructor casts to Button.
        sViewsWithIds.put(R.id.clickTarget, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    private long mDirtyFlags = -1L;

    public NativeAdEpgDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: indexes 0 to 3 are tagged views, and slot 4 comes from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NativeAdEpgDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Starts the first pass, so the views are written once, with null values, even before
        // setData is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id returns false and leaves mData untouched; a value that is not a
        // NativeAdData fails the cast.
        if (BR.data == variableId) {
            setData((de.cyreno.android.common.ads.mobile.native_ads.NativeAdData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable de.cyreno.android.common.ads.mobile.native_ads.NativeAdData Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.cyreno.android.common.ads.mobile.native_ads.NativeAdData data = mData;
        // Mask 0x3 joins the data bit and the full-rebind bit. For example, after setData the
        // flags are 0x1, and 0x1 & 0x3 = 1 rewrites all four views, each with null when data is
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.loadImage(this.mboundView1, data != null ? data.getMainImageSrc() : null);
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.mboundView2, data != null ? data.getTitle() : null);
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.mboundView3, data != null ? data.getDescription() : null);
            // Unlike the EPG card, this binding puts the call-to-action text on the clickTarget
            // Button itself.
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.clickTarget, data != null ? data.getCta() : null);
        }
    }
}
