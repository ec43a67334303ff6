/*
 * Options passed to a network's ad request. They are built through the nested Builder, whose
 * branding flag starts as false.
 */
package de.cyreno.android.common.ads.interstitial;

public class AdRequestOptions {
  public AdRequestOptions(boolean showBranding){}
  public static class Builder {
    private boolean showBranding;
    public Builder showBranding(boolean showBranding) {
      this.showBranding = showBranding;
      return this;
    }
    public AdRequestOptions build() {
      return new AdRequestOptions(showBranding);
    }
  }
}
