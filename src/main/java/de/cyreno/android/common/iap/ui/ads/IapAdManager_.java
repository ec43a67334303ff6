/*
 * Builds a new IapAdManager on each getInstance_ call and injects both data beans from the given
 * context before running init, which needs them to build the ad source.
 */
package de.cyreno.android.common.iap.ui.ads;

import android.content.Context;

import de.cyreno.android.common.iap.v3.IapDataManager_;
import de.cyreno.android.common.livetv.data.LiveTvData_;

public final class IapAdManager_
    extends IapAdManager
{

    private Context context;

    private IapAdManager_(Context context) {
        this.context = context;
        init_();
    }

    public static IapAdManager_ getInstance_(Context context) {
        return new IapAdManager_(context);
    }

    private void init_() {
        iapDataManager = IapDataManager_.getInstance_(context);
        liveTvData = LiveTvData_.getInstance_(context);
        init();
    }

}
