/*
 * AdData copy that also carries adTagUri and duration2, taking them over when the source is itself
 * a LinkedAdData.
 */
package com.zalnenor.android.vast;

import java.net.URI;

public final class LinkedAdData extends AdData {
    public URI adTagUri;
    public long duration2;


    public LinkedAdData(AdData ad) {
        super(ad);
        if (ad instanceof LinkedAdData) {
            LinkedAdData l = (LinkedAdData) ad;
            adTagUri = l.adTagUri;
            duration2 = l.duration2;
        }
    }
}
