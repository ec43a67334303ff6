package de.cyreno.android.common.ui.pagination;

import androidx.annotation.NonNull;

import java8.util.concurrent.CompletableFuture;
import java8.util.function.Supplier;

/**
 * Which ends of a list load more data, how close to an end a load starts, and the loaders.
 */
public class PaginationConfig {
	/**
	 * Package-private for Paginate to read; fixed once built.
	 */
	final boolean paginateStart;
	final boolean paginateEnd;
	final int startThreshold;
	final int endThreshold;
	final Supplier<CompletableFuture<?>> dataLoaderStart;
	final Supplier<CompletableFuture<?>> dataLoaderEnd;

	private PaginationConfig(Builder builder) {
		// A side is paginated only when its loader was given; its threshold otherwise stays 0 and
		// is unused.
		paginateStart = builder.dataLoaderStart != null;
		paginateEnd = builder.dataLoaderEnd != null;
		startThreshold = builder.startThreshold;
		endThreshold = builder.endThreshold;
		dataLoaderStart = builder.dataLoaderStart;
		dataLoaderEnd = builder.dataLoaderEnd;
	}

	public static class Builder {
		private int startThreshold;
		private int endThreshold;
		private Supplier<CompletableFuture<?>> dataLoaderStart;
		private Supplier<CompletableFuture<?>> dataLoaderEnd;

		/**
		 * @param threshold how many items before the first one the load starts
		 */
		public Builder enableStartPagination(int threshold, @NonNull Supplier<CompletableFuture<?>> dataLoader) {
			// A second call replaces the earlier threshold and loader.
			startThreshold = threshold;
			dataLoaderStart = dataLoader;
			return this;
		}

		/**
		 * @param threshold how many items before the last one the load starts
		 */
		public Builder enableEndPagination(int threshold, @NonNull Supplier<CompletableFuture<?>> dataLoader) {
			endThreshold = threshold;
			dataLoaderEnd = dataLoader;
			return this;
		}

		public PaginationConfig build() {
			return new PaginationConfig(this);
		}
	}
}
