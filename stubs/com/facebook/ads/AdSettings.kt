// Stand-in for Facebook Audience Network's AdSettings (the real SDK loads an embedded dex at run
// time, which a JVM host can't): keeps the test device ids.
package com.facebook.ads

object AdSettings {
    private val testDevices = mutableSetOf<String>()

    @JvmStatic
    fun addTestDevices(deviceIds: Collection<String>) {
        testDevices.addAll(deviceIds)
    }
}
