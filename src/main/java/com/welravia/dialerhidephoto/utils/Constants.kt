/*
 * Gathers app-wide fixed values in one singleton: theme mode codes, storage directory names, move
 * and share type codes, loader ids, request codes, dialog tags, subscription product ids, call-log
 * column positions, missed-call actions and extras, and intent keys. Most members are const vals,
 * which are inlined at every use site, so callers must be rebuilt after a change. The three
 * premium feature lists are ordinary properties holding mutable lists, and two of them can be
 * reassigned.
 */
package com.welravia.dialerhidephoto.utils

import com.welravia.dialerhidephoto.R

@Suppress("SpellCheckingInspection", "PrivatePropertyName")
object Constants {

    /**
     * Three distinct codes, so a stored mode can be matched to exactly one of dark, light or
     * system default.
     */
    const val MODE_TYPE_DARK = 111
    const val MODE_TYPE_LIGHT = 222
    const val MODE_TYPE_SYSTEM_DEFAULT = 333
    //Paths
    const val MAIN_DIRECTORY="WelraVia"
    const val IMAGE_DIRECTORY = "images"
    const val VIDEO_DIRECTORY = "video"
    const val AUDIO_DIRECTORY = "audio"
    const val FILE_DIRECTORY = "file"


    const val REAL_MAIN_DIRECTORY = "main"
    const val FAKE_MAIN_DIRECTORY = "main"
    const val SKU_COFFEE = "coffee"
    const val SKU_BEER = "beer"
    const val SKU_DINNER = "dinner"
    const val SKU_TOUR = "tour"

    const val QUREKA_LINK = "https://695.set.qureka.com"

    //DYNAMIC STORAGE
    const val ROOT_DIRECTORY="WelraVia"
    const val REAL_THUMB_DIRECTORY="real_thumb"
    const val REAL_ALBUM_DIRECTORY="real"
    const val REAL_NOTE_DIRECTORY="note"
    const val REAL_CONTACT_DIRECTORY="contact"
    const val FAKE_THUMB_DIRECTORY="fake_thumb"
    const val FAKE_ALBUM_DIRECTORY="fake"
    const val FAKE_CONTACT_DIRECTORY="contact"


    const val FAKE_IMAGE_DIRECTORY = "fakeimages"
    const val FAKE_VIDEO_DIRECTORY = "fakevideo"
    const val FAKE_AUDIO_DIRECTORY = "fakeaudio"
    const val FAKE_FILE_DIRECTORY = "fakefile"
    const val TRASH_DIRECTORY = "trash"

    const val REAL_TRASH_DIRECTORY = "trash"
    const val FAKE_TRASH_DIRECTORY = "trash"
    const val FAKE_TRASH_DIRECTORY_OLD = "faketrash"
    const val BREAK_IN_DIRECTORY = "breakin"
    const val MAIN_IMAGE_DIRECTORY = "image"
    const val MAIN_VIDEO_DIRECTORY = "video"
    const val MAIN_AUDIO_DIRECTORY = "audio"
    const val MAIN_FILE_DIRECTORY = "file"
    const val MAIN_PREFS="PREFS"

    // Move types
    const val MOVE_TYPE_IMAGES = 1
    /**
     * Move types run 1 to 6 and share-hide types run 1 to 4, so the same Int has a different
     * meaning depending on which set it is compared against.
     */
    const val MOVE_TYPE_VIDEOS = 2
    const val MOVE_TYPE_AUDIOS = 3
    const val MOVE_TYPE_FILES = 4
    const val MOVE_TYPE_TRASH = 5
    const val MOVE_TYPE_CONTACTS = 6

    const val SHARE_HIDE_TYPE_IMAGE = 1
    const val SHARE_HIDE_TYPE_VIDEO = 2
    const val SHARE_HIDE_TYPE_AUDIO = 3
    const val SHARE_HIDE_TYPE_FILE = 4

    /**
     * Three distinct ids, since a LoaderManager tells its loaders apart by id.
     */
    const val LOADER_CONTACT_NUMBER_ID = 111
    const val LOADER_CONTACT_EMAIL_ID = 222
    const val LOADER_CONTACT_SOURCE_ID = 333

    const val APP_UPDATE_REQUEST_CODE = 1991

    // Show Dialog
    const val DIALOG_UNHIDE_FILES = "unHideFiles"
    const val DIALOG_UNHIDE_FILES_V1 = "unHideFilesV1"
    const val DIALOG_HIDE_FILES = "hideFiles"
    const val DIALOG_MOVE_TO_TRASH_FILES = "moveToTrashFiles"


    const val TOUCH_POINT = "touchPoint"

    /**
     * This list and the two below each hold five entries, so any index from 0 to 4 is valid in all
     * three.
     */
    val premiumFeatureBackgrounds = arrayListOf(
        R.drawable.selecter1,
        R.drawable.selecter2,
        R.drawable.selecter3,
        R.drawable.selecter4,
        R.drawable.selecter5
    )

    var premiumFeatureIcons = arrayListOf(
        R.drawable.ic_no_ads,
        R.drawable.ic_lock_outline_gray_24dp,
        R.drawable.ic_setting_back_in_alert_accent_24dp,
        R.drawable.ic_setting_fake_pin_accent_24dp,
        R.drawable.ic_setting_uninstall_protection_accent_24dp
    )

    var premiumFeatureName = arrayListOf(
        "Remove\nAds",
        "Facedown\nLock",
        "Break-In\nAlert",
        "Fake\nPin",
        "Uninstall\nProtection"
    )


    const val SUBSCRIPTION_ID_YEARLY = "premium_1_year"
    const val SUBSCRIPTION_ID_3_MONTHLY = "premium_3_month"
    const val SUBSCRIPTION_ID_6_MONTHLY = "premium_6_month"
    const val SUBSCRIPTION_ID_MONTHLY = "premium_1_month"
    /**
     * Being a const false, any check on it is settled at compile time.
     */
    const val ALLOW_OVERRIDE_VERSION = false

    //OPERATION
    const val OPERATION_TYPE = "operationType"
    const val AD_LIMIT_POST = 4
    const val AD_TYPE = 2

    /**
     * Positions 0 to 8, each used once; reading a cursor with them only works if its columns come
     * in this order: id 0, number 1, voicemail uri 2, presentation 3, account component 4, account
     * id 5, transcription 6, country iso 7, date 8.
     */
    const val TRANSCRIPTION_COLUMN_INDEX = 6
    const val COUNTRY_ISO_COLUMN_INDEX = 7
    const val DATE_COLUMN_INDEX = 8
    const val PHONE_ACCOUNT_ID_COLUMN_INDEX = 5
    const val PHONE_ACCOUNT_COMPONENT_NAME_COLUMN_INDEX = 4
    const val NUMBER_PRESENTATION_COLUMN_INDEX = 3
    const val NUMBER_COLUMN_INDEX = 1
    const val ID_COLUMN_INDEX = 0
    const val VOICEMAIL_URI_COLUMN_INDEX = 2

    const val TOKEN_CALL_CONTACT = 2

    const val TOKEN_SHOW_CONTACT_FOR_NUMBER = 3

    /**
     * A negative sentinel, so it can never equal a real count, which is zero or more.
     */
    const val UNKNOWN_MISSED_CALL_COUNT = -1
    const val EXTRA_MISSED_CALL_NUMBER = "MISSED_CALL_NUMBER"
    const val EXTRA_MISSED_CALL_COUNT = "MISSED_CALL_COUNT"

    // Secure Phone
    const val TELECOM_MANAGER_CLASS = "android.telecom.TelecomManager"
    /**
     * These two actions sit in the app's own namespace, unlike the platform telecom action below.
     */
    const val ACTION_UPDATE_MISSED_CALL_NOTIFICATIONS =
        "com.welravia.dialerhidephoto.services.UPDATE_MISSED_CALL_NOTIFICATIONS"
    const val ACTION_MARK_NEW_MISSED_CALLS_AS_OLD =
        "com.welravia.dialerhidephoto.services.ACTION_MARK_NEW_MISSED_CALLS_AS_OLD"
    /**
     * This value and the two extras below match the platform TelecomManager strings, so they must
     * stay exactly as written to be recognised.
     */
    const val ACTION_SHOW_MISSED_CALLS_NOTIFICATION =
        "android.telecom.action.SHOW_MISSED_CALLS_NOTIFICATION"

    const val MISSED_CALL_NOTIFICATION_ID = 1
    const val EXTRA_PHONE_NUMBER_DATA_ID = "phone_number_data_id"
    const val EXTRA_NOTIFICATION_PHONE_NUMBER =
        "android.telecom.extra.NOTIFICATION_PHONE_NUMBER"
    const val EXTRA_NOTIFICATION_COUNT = "android.telecom.extra.NOTIFICATION_COUNT"
    /**
     * A scheme prefix; appending a number gives a URI such as sms: followed by that number.
     */
    const val SMS_URI_PREFIX = "sms:"


    // Speed Dial
    const val SPEED_DIAL_SLOT = "sppeddial"
    const val REQUEST_CODE_PICK_CONTACT = 12345

    // Contact
    const val CONTACT_ID = "contact_id"
    /**
     * A Long sentinel below any real contact id, so it compares directly with Long ids.
     */
    const val NO_CONTACT_FOUND = -1L
    /**
     * Same string as the platform Intent.ACTION_CALL.
     */
    const val CALL_ACTION="android.intent.action.CALL"

    const val IMAGE_CACHE_INITIAL_CAPACITY = 256
}
