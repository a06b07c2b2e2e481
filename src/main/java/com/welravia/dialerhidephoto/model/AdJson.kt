/*
 * Holds the string values read from a JSON object whose keys are the uppercase names below, one
 * nullable property per key. Gson creates an instance, then matches each JSON key to the property
 * whose @SerializedName carries exactly the same text, so keys are case-sensitive. Keys absent
 * from the JSON, or given as JSON null, leave the property at null. Keys with no matching property
 * are skipped. Callers must therefore null-check every value before use.
 */
package com.welravia.dialerhidephoto.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Kotlin gives this class an implicit no-argument constructor. Gson can use it, so the null
 * initialisers run before any JSON value is written.
 */
class AdJson {

    @SerializedName("DV_APP_OPEN")
    @Expose
    var DV_APP_OPEN: String? = null

    /**
     * The DV_BANNER_ group runs in alphabetical order down to DV_BANNER_VAULT. Order has no effect
     * on parsing, since Gson matches by key and not by position.
     */
    @SerializedName("DV_BANNER_ALBUM")
    @Expose
    var DV_BANNER_ALBUM: String? = null

    @SerializedName("DV_BANNER_ALBUM_DETAILS")
    @Expose
    var DV_BANNER_ALBUM_DETAILS: String? = null

    @SerializedName("DV_BANNER_BREAK_IN_ALERT")
    @Expose
    var DV_BANNER_BREAK_IN_ALERT: String? = null

    @SerializedName("DV_BANNER_CONTACT_PICK")
    @Expose
    var DV_BANNER_CONTACT_PICK: String? = null

    @SerializedName("DV_BANNER_CONTACT_VAULT")
    @Expose
    var DV_BANNER_CONTACT_VAULT: String? = null

    @SerializedName("DV_BANNER_DARK_MODE")
    @Expose
    var DV_BANNER_DARK_MODE: String? = null

    @SerializedName("DV_BANNER_FAKE_PIN")
    @Expose
    var DV_BANNER_FAKE_PIN: String? = null

    @SerializedName("DV_BANNER_FAQ")
    @Expose
    var DV_BANNER_FAQ: String? = null

    @SerializedName("DV_BANNER_HELP")
    @Expose
    var DV_BANNER_HELP: String? = null

    @SerializedName("DV_BANNER_HELP_TRANSLATION")
    @Expose
    var DV_BANNER_HELP_TRANSLATION: String? = null

    @SerializedName("DV_BANNER_LOCKSCREEN_SETTING")
    @Expose
    var DV_BANNER_LOCKSCREEN_SETTING: String? = null

    @SerializedName("DV_BANNER_NOTES")
    @Expose
    var DV_BANNER_NOTES: String? = null

    @SerializedName("DV_BANNER_SETTING")
    @Expose
    var DV_BANNER_SETTING: String? = null

    @SerializedName("DV_BANNER_TRASH")
    @Expose
    var DV_BANNER_TRASH: String? = null

    @SerializedName("DV_BANNER_UNINSTALL_PROTECTION")
    @Expose
    var DV_BANNER_UNINSTALL_PROTECTION: String? = null

    @SerializedName("DV_BANNER_VAULT")
    @Expose
    var DV_BANNER_VAULT: String? = null

    /**
     * A JSON object or array under a key like this one cannot be read as a String. Gson then
     * throws and the whole object fails to parse, not just this field.
     */
    @SerializedName("DV_INTERSTITIAL_ALBUM")
    @Expose
    var DV_INTERSTITIAL_ALBUM: String? = null

    @SerializedName("DV_INTERSTITIAL_ALBUM_DETAIL")
    @Expose
    var DV_INTERSTITIAL_ALBUM_DETAIL: String? = null

    @SerializedName("DV_INTERSTITIAL_DIALER")
    @Expose
    var DV_INTERSTITIAL_DIALER: String? = null

    @SerializedName("DV_INTERSTITIAL_HELP")
    @Expose
    var DV_INTERSTITIAL_HELP: String? = null

    @SerializedName("DV_INTERSTITIAL_INTRO")
    @Expose
    var DV_INTERSTITIAL_INTRO: String? = null

    @SerializedName("DV_INTERSTITIAL_MAIN")
    @Expose
    var DV_INTERSTITIAL_MAIN: String? = null

    @SerializedName("DV_INTERSTITIAL_SETTING")
    @Expose
    var DV_INTERSTITIAL_SETTING: String? = null

    @SerializedName("DV_INTERSTITIAL_SHARE_HIDE")
    @Expose
    var DV_INTERSTITIAL_SHARE_HIDE: String? = null

    @SerializedName("DV_INTERSTITIAL_SPLASH")
    @Expose
    var DV_INTERSTITIAL_SPLASH: String? = null

    @SerializedName("DV_INTERSTITIAL_TRASH")
    @Expose
    var DV_INTERSTITIAL_TRASH: String? = null

    @SerializedName("DV_INTERSTITIAL_VAULT")
    @Expose
    var DV_INTERSTITIAL_VAULT: String? = null

    /**
     * The DV_NATIVE_ group is the largest, and several entries repeat a base name with a numeric
     * suffix.
     */
    @SerializedName("DV_NATIVE_ABOUT")
    @Expose
    var DV_NATIVE_ABOUT: String? = null

    @SerializedName("DV_NATIVE_ALBUM")
    @Expose
    var DV_NATIVE_ALBUM: String? = null

    @SerializedName("DV_NATIVE_ALBUM_1")
    @Expose
    var DV_NATIVE_ALBUM_1: String? = null

    @SerializedName("DV_NATIVE_ALBUM_2")
    @Expose
    var DV_NATIVE_ALBUM_2: String? = null

    @SerializedName("DV_NATIVE_ALBUM_3")
    @Expose
    var DV_NATIVE_ALBUM_3: String? = null

    @SerializedName("DV_NATIVE_ALBUM_4")
    @Expose
    var DV_NATIVE_ALBUM_4: String? = null

    @SerializedName("DV_NATIVE_ALBUM_5")
    @Expose
    var DV_NATIVE_ALBUM_5: String? = null

    @SerializedName("DV_NATIVE_ALBUM_6")
    @Expose
    var DV_NATIVE_ALBUM_6: String? = null

    @SerializedName("DV_NATIVE_ALBUM_7")
    @Expose
    var DV_NATIVE_ALBUM_7: String? = null

    @SerializedName("DV_NATIVE_ALBUM_8")
    @Expose
    var DV_NATIVE_ALBUM_8: String? = null

    @SerializedName("DV_NATIVE_ALBUM_DETAILS")
    @Expose
    var DV_NATIVE_ALBUM_DETAILS: String? = null

    @SerializedName("DV_NATIVE_BREAK_IN_ALERT")
    @Expose
    var DV_NATIVE_BREAK_IN_ALERT: String? = null

    @SerializedName("DV_NATIVE_CONTACT_DETAIL")
    @Expose
    var DV_NATIVE_CONTACT_DETAIL: String? = null

    @SerializedName("DV_NATIVE_CONTACT_PICK")
    @Expose
    var DV_NATIVE_CONTACT_PICK: String? = null

    @SerializedName("DV_NATIVE_CONTACT_VAULT")
    @Expose
    var DV_NATIVE_CONTACT_VAULT: String? = null

    @SerializedName("DV_NATIVE_DARK_MODE")
    @Expose
    var DV_NATIVE_DARK_MODE: String? = null

    /**
     * DV_NATIVE_DIALOG and DV_NATIVE_DIALOG_1 are distinct keys. The base name is not a shorthand
     * for the first numbered entry.
     */
    @SerializedName("DV_NATIVE_DIALOG")
    @Expose
    var DV_NATIVE_DIALOG: String? = null

    @SerializedName("DV_NATIVE_DIALOG_1")
    @Expose
    var DV_NATIVE_DIALOG_1: String? = null

    @SerializedName("DV_NATIVE_DIALOG_2")
    @Expose
    var DV_NATIVE_DIALOG_2: String? = null

    @SerializedName("DV_NATIVE_DIALOG_3")
    @Expose
    var DV_NATIVE_DIALOG_3: String? = null

    /**
     * The exit series starts at _1 and has no unsuffixed DV_NATIVE_EXIT property. A JSON key with
     * that exact name would therefore be skipped.
     */
    @SerializedName("DV_NATIVE_EXIT_1")
    @Expose
    var DV_NATIVE_EXIT_1: String? = null

    @SerializedName("DV_NATIVE_EXIT_2")
    @Expose
    var DV_NATIVE_EXIT_2: String? = null

    @SerializedName("DV_NATIVE_EXIT_3")
    @Expose
    var DV_NATIVE_EXIT_3: String? = null

    @SerializedName("DV_NATIVE_FAKE_PIN")
    @Expose
    var DV_NATIVE_FAKE_PIN: String? = null

    @SerializedName("DV_NATIVE_FAQ")
    @Expose
    var DV_NATIVE_FAQ: String? = null

    @SerializedName("DV_NATIVE_HELP")
    @Expose
    var DV_NATIVE_HELP: String? = null

    @SerializedName("DV_NATIVE_HELP_TRANSLATION")
    @Expose
    var DV_NATIVE_HELP_TRANSLATION: String? = null

    @SerializedName("DV_NATIVE_LOCKSCREEN_SETTING")
    @Expose
    var DV_NATIVE_LOCKSCREEN_SETTING: String? = null

    @SerializedName("DV_NATIVE_MAIN")
    @Expose
    var DV_NATIVE_MAIN: String? = null

    @SerializedName("DV_NATIVE_MORE")
    @Expose
    var DV_NATIVE_MORE: String? = null

    @SerializedName("DV_NATIVE_NOTES")
    @Expose
    var DV_NATIVE_NOTES: String? = null

    @SerializedName("DV_NATIVE_SETTING")
    @Expose
    var DV_NATIVE_SETTING: String? = null

    @SerializedName("DV_NATIVE_TRASH")
    @Expose
    var DV_NATIVE_TRASH: String? = null

    @SerializedName("DV_NATIVE_UNINSTALL_PROTECTION")
    @Expose
    var DV_NATIVE_UNINSTALL_PROTECTION: String? = null

    @SerializedName("DV_NATIVE_VAULT")
    @Expose
    var DV_NATIVE_VAULT: String? = null

    /**
     * The last field belongs to none of the banner, interstitial or native groups above. Like
     * every other field, it is null until the JSON supplies a string for it.
     */
    @SerializedName("DV_REWARD")
    @Expose
    var DV_REWARD: String? = null

}
