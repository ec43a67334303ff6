/*
 * Shows a NativeAdData in a banner: main image, CTA text, title, badge image and the badge's link
 * target. setData sets bit 0x1 and invalidateAll sets 0x2. executeBindings reads all five values
 * when either bit is set and pushes them through CustomBindingAdapter. Nothing is observed and no
 * click handling happens here; clickTarget is only exposed to the base class.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;

public class NativeAdBannerBindingImpl extends NativeAdBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // clickTarget has no expressions and is mapped only by id, into slot 5, the last of the 6
        // slots mapBindings fills.
        sViewsWithIds.put(R.id.clickTarget, 5);
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2. Every
     * access is guarded by synchronized(this).
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final ImageView mboundView4;

    public NativeAdBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NativeAdBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable slots, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit, which no setter uses. The mask 0x3 in
                // executeBindings includes it.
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
        // data is the only variable this layout declares. Any other id returns false.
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
        java.lang.String dataCta = null;
        java.lang.String dataTitle = null;
        java.lang.String dataBadgeActionUrl = null;
        // Both image sources are typed Object and passed to loadImage without conversion.
        java.lang.Object dataMainImageSrc = null;
        java.lang.Object dataBadgeImageSrc = null;

        // 0x3 covers both bits, so any pending change reads all five values. A null data leaves
        // all five null, and they are passed on as null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.cta
                    dataCta = data.getCta();
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.badgeActionUrl
                    dataBadgeActionUrl = data.getBadgeActionUrl();
                    // read data.mainImageSrc
                    dataMainImageSrc = data.getMainImageSrc();
                    // read data.badgeImageSrc
                    dataBadgeImageSrc = data.getBadgeImageSrc();
                }
        }
        // Uses the same mask as the read block, so values are never written without being read in
        // the same pass.
        if ((dirtyFlags & 0x3L) != 0) {

            de.cyreno.android.common.ui.binding.CustomBindingAdapter.loadImage(this.mboundView1, dataMainImageSrc);
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.mboundView2, dataCta);
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.mboundView3, dataTitle);
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.loadImage(this.mboundView4, dataBadgeImageSrc);
            // The badge view gets both its image and, through externalUrl, the badgeActionUrl from
            // the same data.
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.externalUrl(this.mboundView4, dataBadgeActionUrl);
        }
    }
}
