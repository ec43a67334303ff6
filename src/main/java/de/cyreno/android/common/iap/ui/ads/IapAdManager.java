/*
 * Turns the ads and plans from IapDataManager into one LiveData that holds the ad to display, or
 * null when there is none, and forwards each value to a Callback. When an ad's UI mode is
 * "channels", the value is re-derived from LiveTvData so that it carries the plan's channels that
 * are not free tier. A private observer is attached only while both a callback and a lifecycle
 * owner are set. Each setter detaches the current observer before changing its field and then
 * attaches a new one. init must run before either setter, because both use the LiveData it builds.
 */
package de.cyreno.android.common.iap.ui.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.IapAd;
import de.cyreno.android.api.models.IapPlan;
import de.cyreno.android.common.helper.live_data.CombiningLiveData;
import de.cyreno.android.common.iap.v3.IapDataManager;
import de.cyreno.android.common.livetv.data.LiveTvChannels;
import de.cyreno.android.common.livetv.data.LiveTvData;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import java8.util.Sets;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * Evaluates Iap Ad data provided through {@link IapDataManager}.
 */
@EBean
public class IapAdManager {

    /**
     * Immutable pairing of an ad, its plan and the channels to show with it.
     */
    public static class IapAdData {
        @NonNull
        private final IapAd iapAd;
        @NonNull
        private final IapPlan iapPlan;
        @NonNull
        private final Collection<Channel> channels;

        /**
         * Used when no channel list applies; the channels are an empty set.
         */
        public IapAdData(@NonNull IapAd ad, @NonNull IapPlan plan) {
            this(ad, plan, Collections.emptySet());
        }

        public IapAdData(@NonNull IapAd iapAd, @NonNull IapPlan iapPlan, @NonNull Collection<Channel> channels) {
            this.iapAd = iapAd;
            this.iapPlan = iapPlan;
            this.channels = channels;
        }

        @NonNull
        public IapAd getIapAd() {
            return iapAd;
        }

        @NonNull
        public IapPlan getIapPlan() {
            return iapPlan;
        }

        @NonNull
        public Collection<Channel> getChannels() {
            return channels;
        }
    }

    /**
     * Receives createIapAd for each non-null ad value and removeIapAd when the value is null.
     */
    public interface Callback {
        void createIapAd(@NonNull IapAdData iapAdData);

        void removeIapAd();
    }

    @Bean
    IapDataManager iapDataManager;

    @Bean
    LiveTvData liveTvData;

    /**
     * Built in init; registerObserver and unregisterObserver dereference it.
     */
    private LiveData<IapAdData> adData;
    @Nullable
    private Callback callback;
    @Nullable
    private LifecycleOwner lifecycleOwner;
    @Nullable
    private AdDataObserver currentObserver;

    /**
     * Runs after both beans are injected, because the combined sources below are read from them.
     */
    @AfterInject
    void init() {
        // switchMap drops the inner source of the previous combined value whenever the ad or plan
        // data changes, so only the latest ad is followed.
        adData = Transformations.switchMap(
                new CombiningLiveData<>(
                        iapDataManager.getIapAds().getData(),
                        iapDataManager.getAllPlans().getData(),
                        (iapAdCollection, iapPlanCollection) -> {
                            // No ads yields null, which the observer turns into removeIapAd.
                            if(iapAdCollection.isEmpty())
                                return null;

                            // Only the first ad in the collection's iteration order is considered.
                            IapAd iapAd = iapAdCollection.iterator().next();
                            // Picks the plan whose id equals the ad's plan id; if none matches,
                            // the result is null, as if there were no ads.
                            IapPlan iapPlan = StreamSupport.stream(iapPlanCollection)
                                    .filter(plan -> plan.getId().equals(iapAd.getPlanId()))
                                    .findFirst()
                                    .orElse(null);
                            return iapPlan != null ? new IapAdData(iapAd, iapPlan) : null;
                        }
                ),
                iapAdData -> {
                    // No ad: a source holding null, so observers remove the ad.
                    if (iapAdData == null)
                        return new MutableLiveData<>(null);

                    // Any UI mode other than "channels" gets a fixed source holding the ad with an
                    // empty channel list.
                    if (!"channels".equals(iapAdData.getIapAd().getUiMode())) {
                        MutableLiveData<IapAdData> data = new MutableLiveData<>();
                        data.setValue(iapAdData);
                        return data;
                    }

                    // Channel mode follows the live TV data, so each channel update emits a
                    // rebuilt IapAdData.
                    return Transformations.map(liveTvData.getData(), channelContainers -> {
                        // Until channel data is available, the ad is shown with an empty channel
                        // list.
                        if (channelContainers == null)
                            return iapAdData;

                        final Set<String> adChannels = Sets.of(iapAdData.getIapPlan().getChannelsIncluded());
                        // Keeps the plan's channels that are not free tier, in live TV order. For
                        // example, plan channels {a, b} and live channels a (free tier), b and c
                        // yield [b].
                        List<Channel> channels = StreamSupport.stream(channelContainers)
                                .filter(container -> adChannels.contains(container.getChannel().getId()))
                                .filter(container -> !container.getPermission().isFreetier())
                                .map(LiveTvChannels.LiveTvChannel::getChannel)
                                .collect(Collectors.toList());
                        return new IapAdData(iapAdData.getIapAd(),
                                iapAdData.getIapPlan(),
                                channels);
                    });
                }
        );
    }

    /**
     * Detaching first keeps at most one observer registered by this manager; a null callback
     * leaves none attached.
     */
    public void setCallback(@Nullable Callback callback) {
        unregisterObserver();
        this.callback = callback;
        registerObserver();
    }

    /**
     * Uses the same detach-then-attach order as setCallback, so the new observer is bound to the
     * new owner's lifecycle.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        unregisterObserver();
        this.lifecycleOwner = owner;
        registerObserver();
    }

    /**
     * Needs both a callback and an owner. Each call creates a new observer and remembers it so it
     * can be removed later.
     */
    private void registerObserver() {
        if (callback != null && lifecycleOwner != null) {
            AdDataObserver observer = new AdDataObserver();
            adData.observe(lifecycleOwner, observer);
            currentObserver = observer;
        }
    }

    /**
     * Removes the remembered observer and forgets it; nothing happens while no callback is set.
     */
    private void unregisterObserver() {
        if (currentObserver != null && callback != null) {
            adData.removeObserver(currentObserver);
            currentObserver = null;
        }
    }

    /**
     * Reads the callback field at delivery time, so a callback that has been cleared is not
     * invoked even if this observer is still attached.
     */
    private class AdDataObserver implements Observer<IapAdData> {

        @Override
        public void onChanged(@Nullable IapAdData iapAdData) {
            if (callback == null)
                return;

            if (iapAdData == null)
                callback.removeIapAd();
            else
                callback.createIapAd(iapAdData);
        }
    }


}
