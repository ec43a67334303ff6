/*
 * Declares how callers subscribe a callback to a collection of items and how they ask for an
 * immediate refresh.
 */
package de.cyreno.android.common.data.updater;

import java.util.Collection;

import java8.util.function.Consumer;

/**
 * An Interface for data-listeners.
 */
public interface DataUpdater<T> {
    Subscription subscribe(Collection<T> initialItems, Consumer<Collection<T>> callback);
    void triggerUpdate();
}
