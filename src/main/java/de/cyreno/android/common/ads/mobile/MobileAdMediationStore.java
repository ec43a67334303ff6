/*
 * Caches the ordered ad tag list of each placement and hands it to registered accessors by
 * placement id. Lists arrive asynchronously from the API, either for all placements in a resource
 * array via loadMediations or for one placement when an accessor registers for an id not yet
 * cached. Each completed load stores the list and notifies every accessor whose id matches.
 */
package de.cyreno.android.common.ads.mobile;

import android.content.Context;

import de.cyreno.android.api.models.AdTag;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.debug.DebugAdTag;
import de.cyreno.android.common.api.connector.CFApi;
import de.cyreno.android.common.helper.debug_override.DebugOverrideUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class MobileAdMediationStore {

	/**
	 * Receives the tag list for the placement id it returns. getMediationId is read at
	 * registration and again on each notification, so it should stay stable.
	 */
	public interface MediationAccessor{
		String getMediationId();
		void onMediationLoaded(List<AdTag> tags);
	}

	CFApi api;

	DebugOverrideUtil overrideUtil;

	Context context;

	Set<MediationAccessor> mediationAccessors = new HashSet<>();
	ConcurrentMap<String, List<AdTag>> mediationStore = new ConcurrentHashMap<>();

	public void loadMediations(){
		final String[] tags = context.getResources().getStringArray(R.array.ad_mobile_placement_mediations);
		for(String tag : tags){
			loadMediation(tag);
		}
	}

	public void loadSingleMediation(String placementId){
		loadMediation(placementId);
	}

	protected void loadMediation(String placementId){
		api.methods().getPlacementTags(placementId).thenAccept(adTags -> {
			List<AdTag> list = adTags;
			// The debug tag goes at the front of a copy, leaving the API's list untouched; for
			// example, tags [A, B] become [Debug, A, B].
			if(overrideUtil.isDebugAdNetworkEnabled()){
				list = new ArrayList<>(adTags);
				list.add(0, new DebugAdTag());
			}
			// putIfAbsent keeps the first list stored for a placement; a later load for the same
			// id still notifies, but with that first list.
			mediationStore.putIfAbsent(placementId, list);
			notifyAccessors(placementId);
		});
	}

	protected void notifyAccessors(String placementId){
		for(MediationAccessor accessor : mediationAccessors){
			if(placementId.equals(accessor.getMediationId())){
				accessor.onMediationLoaded(mediationStore.get(placementId));
			}
		}
	}

	public void registerAccessor(MediationAccessor accessor){

		final String mediationId = accessor.getMediationId();

		mediationAccessors.add(accessor);

		// A cached placement is delivered right away within this call; otherwise delivery happens
		// later from loadMediation's completion.
		if(mediationStore.containsKey(mediationId)){
			accessor.onMediationLoaded(mediationStore.get(mediationId));
		}else{
			loadSingleMediation(accessor.getMediationId());
		}
	}

	/**
	 * Removal only stops later notifications; cached lists stay in the store.
	 */
	public void unregisterAccessor(MediationAccessor accessor){
		mediationAccessors.remove(accessor);
	}

}
