/*
 * Keeps a data binding and exposes its root as the RecyclerView item view. It can be built from an
 * existing binding or by inflating a layout into the parent.
 */
package de.cyreno.android.common.ui.util.view_holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A view holder that keeps the binding of its item view.
 */
public class BoundViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
	public final B binding;

	public BoundViewHolder(@NonNull B binding) {
		super(binding.getRoot());
		this.binding = binding;
	}

	public BoundViewHolder(@NonNull ViewGroup parent, @LayoutRes int layoutId) {
		// attachToRoot is false because RecyclerView adds the item view itself; the parent is
		// passed only so the layout params are read.
		this(DataBindingUtil.<B>inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false));
	}

	public B getBinding() {
		return binding;
	}

	public View getRootView() {
		return itemView;
	}
}
