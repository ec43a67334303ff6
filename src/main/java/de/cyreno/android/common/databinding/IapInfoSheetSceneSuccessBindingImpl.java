/*
 * Binds a purchase-success sheet to a login flag, a success message and an optional channel. Each
 * setter stores a value, sets one dirty bit and requests a rebind. executeBindings takes and
 * clears the bits under the lock and updates only the views tied to them. A present channel shows
 * the channel image group and loads its image, while a missing channel shows the standalone image
 * instead.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.R;

public class IapInfoSheetSceneSuccessBindingImpl extends IapInfoSheetSceneSuccessBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // btnPlay has an id but no binding expression, so mapBindings finds it by id and puts it
        // in slot 6 rather than locating it through a tag. That is why its tag is not reset below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnPlay, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    // dirty flags
    private long mDirtyFlags = -1L;

    public IapInfoSheetSceneSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6, one for each view referenced below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private IapInfoSheetSceneSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 becomes btnLogin, slot 6 btnPlay and slot 3 the channel image; these indices must
        // match the layout.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[3]
            );
        this.btnLogin.setTag(null);
        this.channelImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. The masks 0x9, 0xc and 0xa each include it, so a
                // full rebind refreshes every view.
                mDirtyFlags = 0x8L;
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
        if (de.cyreno.android.common.BR.showLogin == variableId) {
            // The Boolean is unboxed for setShowLogin, so passing null throws
            // NullPointerException.
            setShowLogin((java.lang.Boolean) variable);
        }
        else if (de.cyreno.android.common.BR.successMessage == variableId) {
            setSuccessMessage((java.lang.String) variable);
        }
        else if (de.cyreno.android.common.BR.channel == variableId) {
            setChannel((de.cyreno.android.api.models.Channel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowLogin(boolean ShowLogin) {
        this.mShowLogin = ShowLogin;
        synchronized(this) {
            // Bit layout: 0x1 showLogin, 0x2 successMessage, 0x4 channel; each bit selects the
            // matching block in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(de.cyreno.android.common.BR.showLogin);
        super.requestRebind();
    }
    @Override
    public void setSuccessMessage(@Nullable java.lang.String SuccessMessage) {
        this.mSuccessMessage = SuccessMessage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(de.cyreno.android.common.BR.successMessage);
        super.requestRebind();
    }
    @Override
    public void setChannel(@Nullable de.cyreno.android.api.models.Channel Channel) {
        this.mChannel = Channel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(de.cyreno.android.common.BR.channel);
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
            // Taking and clearing the flags together under the lock lets changes made during the
            // pass schedule a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showLogin = mShowLogin;
        java.lang.String successMessage = mSuccessMessage;
        de.cyreno.android.api.models.Channel channel = mChannel;
        int showLoginVisibility = 0;
        java.lang.String channelImageColoredLight = null;
        java.lang.String channelImageLarge = null;
        java.lang.Boolean channelNull = false;
        int channelMissingVisibility = 0;
        int channelPresentVisibility = 0;

        if ((dirtyFlags & 0x9L) != 0) {
            if((dirtyFlags & 0x9L) != 0) {
                // The branch bits set here and below (0x10 through 0x200) are not read again later
                // in this pass.
                if(showLogin) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Example: showLogin true gives VISIBLE and false gives GONE for btnLogin.
            showLoginVisibility = ((showLogin) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // read channel == null
                channelNull = (channel) == (null);
            if((dirtyFlags & 0xcL) != 0) {
                if(channelNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(channelNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read channel.getImageLarge()
                channelImageLarge = channel != null ? channel.getImageLarge() : null;
                // read channel.getImageColoredLight()
                channelImageColoredLight = channel != null ? channel.getImageColoredLight() : null;
            channelMissingVisibility = ((channelNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            channelPresentVisibility = ((channelNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            this.btnLogin.setVisibility(showLoginVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // loadImage is called even for a null channel, with both image values null; the
            // resolved primary-dark colour is passed alongside them.
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.loadImage(this.channelImage, channelImageColoredLight, 1, channelImageLarge, getColorFromResource(this.channelImage, R.color.colorPrimaryDark), 2);
            this.mboundView1.setVisibility(channelMissingVisibility);
            this.mboundView2.setVisibility(channelPresentVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // A null message is passed through as is to the custom setText adapter.
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.mboundView4, successMessage);
        }
    }
}
