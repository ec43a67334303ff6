/*
 * Ties a store connection to an activity's lifecycle: subclasses connect in bindStore on each
 * onStart and release it in unbindStore on each onStop. The outcome of each bind, a store or an
 * exception, is wrapped in Failable and published through getData. Since binding repeats on every
 * start, observers can receive a fresh store each time the activity returns.
 */
package de.cyreno.android.common.iap.v3.flow;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import de.cyreno.android.common.helper.live_data.Failable;
import de.cyreno.android.common.iap.v3.IapStore;

public abstract class IapActivityBoundStore {

    private final @NonNull MutableLiveData<Failable<IapStore>> storeData = new MutableLiveData<>();

    public <T extends Activity & LifecycleOwner> IapActivityBoundStore(final @NonNull T activity) {
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {

            @Override
            public void onStart(final @NonNull LifecycleOwner owner) {
                // postValue lets subclasses call either callback from any thread.
                bindStore(activity, store -> storeData.postValue(Failable.fromData(store)), e -> storeData.postValue(Failable.fromError(e)));
            }

            @Override
            public void onStop(final @NonNull LifecycleOwner owner) {
                // storeData is not cleared here, so it keeps the last store or error after
                // unbinding.
                unbindStore();
            }
        });
    }

    public @NonNull LiveData<Failable<IapStore>> getData() {
        return storeData;
    }

    protected abstract void bindStore(@NonNull Activity activity, @NonNull Consumer<IapStore> onStore, Consumer<Exception> onError);

    protected abstract void unbindStore();
}
