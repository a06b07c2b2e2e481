// Stand-in for Google Mobile Ads' LoadAdError: every load here fails with NO_FILL (3).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error every stand-in load reports: no ad SDK runs here, so there is no ad to show. */
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No ad to show (ads are not available here).", "com.google.android.gms.ads");
    }
}
