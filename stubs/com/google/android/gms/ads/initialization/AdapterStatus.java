// Stand-in for Google Mobile Ads' AdapterStatus (no adapters exist here).
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    /**
     * The SDK's AdapterStatus also has getInitializationState, which is absent here.
     */
    String getDescription();

    int getLatency();
}
