/*
 * Wraps an item view in a data binding and fills it per item. The public constructor inflates the
 * layout into a binding and passes it to the private one, which keeps it. onBind asks the subclass
 * to fill the binding and then flushes it.
 */
package de.cyreno.android.common.ui.recycler_view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * A view holder over a binding layout; applyBinding fills the binding for each item.
 */
public abstract class BindingBaseViewHolder<B extends ViewDataBinding> extends BaseViewHolder {
	protected final B binding;

	public BindingBaseViewHolder(@NonNull ViewGroup parent, @LayoutRes int layoutId) {
		this(DataBindingUtil.<B>inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false));
	}

	private BindingBaseViewHolder(@NonNull B binding) {
		super(binding.getRoot());
		this.binding = binding;
	}

	@Override
	public void onBind(@NonNull RecyclerViewItem item) {
		applyBinding(binding, item);
		// Applies the set values now instead of at the next frame, so the view is measured and
		// drawn with the new item's content.
		binding.executePendingBindings();
	}

	protected abstract void applyBinding(B binding, RecyclerViewItem item);
}
