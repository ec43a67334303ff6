package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The layout-sw600dp copy has the same slots as the phone layout.
 */
public class NativeAdEpgBindingSw600dpImpl extends NativeAdEpgBindingImpl {
    /**
     * Adds nothing of its own, so every slot and rebind rule for the large-screen layout is the
     * one NativeAdEpgBindingImpl applies.
     */
    public NativeAdEpgBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
