package de.cyreno.android.common.ui.recycler_view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

	public BaseViewHolder(@NonNull View itemView) {
		super(itemView);
	}

	/**
	 * Runs on every bind, recycled holders included, so it must set all shown state.
	 */
	public abstract void onBind(@NonNull RecyclerViewItem item);
}
