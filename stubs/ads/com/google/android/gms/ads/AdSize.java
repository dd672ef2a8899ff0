// Stand-in for the ad service (not served here): it shows and loads nothing.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
}
