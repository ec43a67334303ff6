/*
 * Creates the view holder for one view type.
 */
package de.cyreno.android.common.ui.recycler_view;

import android.view.ViewGroup;

public interface ViewHolderFactory<VH extends BaseViewHolder> {

	VH createViewHolder(ViewGroup parent);
}
