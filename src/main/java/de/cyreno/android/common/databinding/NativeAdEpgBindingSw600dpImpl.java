package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;

/**
 * Dirty bits: 0x1 data, 0x2 full rebind. Same slots as the phone layout.
 */
public class NativeAdEpgBindingSw600dpImpl extends NativeAdEpgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.placeholder, 5);
        sViewsWithIds.put(R.id.clickTarget, 6);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;

    public NativeAdEpgBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NativeAdEpgBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.Button) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
        java.lang.Object dataMainImageSrc = null;
        java.lang.String dataTitle = null;
        java.lang.String dataDescription = null;
        java.lang.String dataCta = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.mainImageSrc
                    dataMainImageSrc = data.getMainImageSrc();
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.description
                    dataDescription = data.getDescription();
                    // read data.cta
                    dataCta = data.getCta();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            de.cyreno.android.common.ui.binding.CustomBindingAdapter.loadImage(this.mboundView1, dataMainImageSrc);
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.mboundView2, dataTitle);
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.mboundView3, dataDescription);
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.mboundView4, dataCta);
        }
    }
}
