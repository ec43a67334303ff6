/*
 * RecyclerView adapter base that inflates every row through data binding from the single layout
 * returned by getLayoutResourceId and wraps the binding in a BoundViewHolder. Subclasses fill the
 * binding's variables in onBindVariables for each bind.
 */
package de.cyreno.android.common.ui.util.view_holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BoundItemAdapter<Binding extends ViewDataBinding> extends RecyclerView.Adapter<BoundViewHolder<Binding>> {

    @Override
    public BoundViewHolder<Binding> onCreateViewHolder(ViewGroup parent, int viewType) {
        final Binding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                getLayoutResourceId(), parent, false);
        return new BoundViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(BoundViewHolder<Binding> holder, int position) {
        final Binding binding = holder.binding;
        // Passes getAdapterPosition() instead of the position argument. executePendingBindings
        // then applies the variables at once, so the row shows current data instead of waiting for
        // the next frame.
        onBindVariables(binding, holder.getAdapterPosition());
        binding.executePendingBindings();
    }

    @LayoutRes
    protected abstract int getLayoutResourceId();

    protected abstract void onBindVariables(Binding binding, int position);
}
