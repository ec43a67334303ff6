/*
 * Supplies each item's ID, compares an old and a new item's contents, and reloads one item
 * asynchronously by its ID.
 */
package de.cyreno.android.common.data.updater;

import androidx.annotation.NonNull;

import java8.util.concurrent.CompletableFuture;

public interface ItemAdapter<T, ID> {
	@NonNull
	ID getItemId(@NonNull T item);
	boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem);
	@NonNull CompletableFuture<T> updateItem(ID id);
}
