/*
 * Creates view holders that inflate one fixed layout and hand each bound item of a given class to
 * a caller-supplied binding callback.
 */
package de.cyreno.android.common.ui.recycler_view;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import java8.util.function.BiConsumer;

public class BindingViewHolderFactory<B extends ViewDataBinding, I extends RecyclerViewItem>
		implements ViewHolderFactory<BindingBaseViewHolder<B>> {

	@LayoutRes
	private final int layoutId;
	@NonNull
	private final Class<I> itemClass;
	@NonNull
	private final BiConsumer<B, I> onBind;

	public BindingViewHolderFactory(@LayoutRes int layoutId,
									@NonNull Class<I> itemClass,
									@NonNull BiConsumer<B, I> onBind) {
		this.layoutId	= layoutId;
		this.itemClass	= itemClass;
		this.onBind		= onBind;
	}

	@Override
	public BindingBaseViewHolder<B> createViewHolder(ViewGroup viewGroup) {
		return new BindingBaseViewHolder<B>(viewGroup, this.layoutId) {
			@Override
			protected void applyBinding(B binding, RecyclerViewItem item) {
				// Items of any other type are skipped without binding; instances of subclasses of
				// itemClass pass and are cast.
				if (itemClass.isInstance(item)) {
					onBind.accept(binding, itemClass.cast(item));
				}
			}
		};
	}
}
