// Stand-in for the ad service (not served here): it shows and loads nothing.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** Called when a shown ad is closed; never happens here, as nothing is shown. */
    public void onAdClosed() {
    }
}
