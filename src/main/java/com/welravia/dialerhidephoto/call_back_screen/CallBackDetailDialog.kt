/*
 * Shows a bottom-sheet card for one phone number, built by newInstance and put on screen by the
 * overridden show. onViewCreated drives everything: it uses the stored payload to decide whether
 * ads appear, reads the latest call's duration from the call log, looks up the contact name and
 * photo, and wires the close, call, message, block and chat buttons. showNativeAd loads a native
 * ad into the embedded ad layout and falls back to a banner image on failure, while
 * admobNativeAdView holds the loaded ad until onDestroy releases it. Screen orientation is locked
 * in onCreateView and restored in onDestroyView, and onDismiss notifies the OnCloseListener that
 * onResume takes from the host context.
 */
package com.welravia.dialerhidephoto.call_back_screen

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.BlockedNumberContract
import android.provider.BlockedNumberContract.BlockedNumbers
import android.provider.CallLog
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.bumptech.glide.Glide
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.databinding.DialogCallBackDetailBinding
import com.welravia.dialerhidephoto.databinding.LayoutAdNative1Binding
import com.welravia.dialerhidephoto.listeners.OnCloseListener
import com.welravia.dialerhidephoto.utils.FunctionHelper
import com.welravia.dialerhidephoto.utils.Preferences
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.io.IOException

/**
 * Bottom sheet whose only input is phoneNumber; every lookup and action keys on that value, and a
 * blank number skips the call-log read while the title falls back to the number itself.
 */
class CallBackDetailDialog : BottomSheetDialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance(phoneNumber: String?): CallBackDetailDialog {
            return CallBackDetailDialog().apply { this.phoneNumber = phoneNumber }
        }
    }

    /**
     * Number shown and acted on; it may be null, and then textCallerName gets a null text when no
     * contact matches.
     */
    private var phoneNumber: String? = null
    lateinit var binding: DialogCallBackDetailBinding
    /**
     * Orientation the activity requested before the sheet opened; it is read in onCreateView and
     * written back in onDestroyView.
     */
    private var originalScreenOrientationFlag: Int? = 0
    /**
     * Currently loaded native ad; the ad callback destroys and replaces it, and onDestroy destroys
     * it at the end.
     */
    private var admobNativeAdView: NativeAd? = null
    /**
     * Set in onResume from the host context and called in onDismiss; it stays null if the sheet is
     * dismissed before its first onResume.
     */
    private var listener: OnCloseListener? = null
    /**
     * Formatted duration of the latest call to phoneNumber; it stays empty unless the call-log
     * read in onViewCreated succeeds, and whether it is empty picks the caption line.
     */
    private var callDuration: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the custom dialog theme with no title bar; this must run in onCreate, before the
        // dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog_Custom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Saves the current requested orientation before NOSENSOR is forced, so onDestroyView can
        // restore it. If the activity is null, the saved value is null.
        originalScreenOrientationFlag = activity?.requestedOrientation
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
        // binding is lateinit and first assigned here, so any use of it before onCreateView throws
        // UninitializedPropertyAccessException.
        binding = DialogCallBackDetailBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        // Releases the native ad's resources; clearing the field afterwards keeps a late reference
        // to a destroyed ad from being used.
        admobNativeAdView?.destroy()
        admobNativeAdView = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restores the orientation saved in onCreateView; if the activity was null then, the saved
        // value is null and 0 is written instead.
        activity?.requestedOrientation = originalScreenOrientationFlag ?: 0
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after super.onDismiss, so the host is told of every dismissal, whether from the
        // close button or from the sheet being cancelled.
        listener?.onDialogClose()
    }

    override fun onResume() {
        super.onResume()
        if (context != null)
            // The host context must implement OnCloseListener, or this cast throws
            // ClassCastException. Reassigning it on every resume keeps the listener tied to the
            // current context.
            listener = context as OnCloseListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // A null payload means ads are shown, both the animated GIF in imageQurekaAd and a native
        // ad. Any stored payload hides both ad views.
        if (Preferences.getPayload(activity) == null) {
            binding.imageQurekaAd.visibility = View.VISIBLE
            activity?.let { a ->
                val adJson = Preferences.getAdJson(a)
                // All three entries are the same unit id. If adJson is null, every entry is null,
                // randomOrNull then yields null, and no native ad is requested.
                val listUnitId = arrayListOf(
                    adJson?.DV_NATIVE_MAIN,
                    adJson?.DV_NATIVE_MAIN,
                    adJson?.DV_NATIVE_MAIN
                )
                // showNativeAd fills binding.adLayoutNative asynchronously; the GIF below loads
                // independently of it.
                listUnitId.randomOrNull()?.let { innerAdId ->
                    showNativeAd(a, binding.adLayoutNative, innerAdId)
                }
                // Loads the raw GIF resource with Glide bound to the activity, so the request
                // follows the activity's lifecycle.
                Glide.with(a)
                    .asGif()
                    .load(R.raw.qureka_round_ad)
                    .into(binding.imageQurekaAd)
            }
            binding.imageQurekaAd.setOnClickListener {
                // isAdded drops taps that arrive after the fragment is detached, when activity is
                // null.
                if (isAdded) {
                    try {
                        activity?.let {
                            // Builds a Custom Tab with instant apps enabled, the URL bar hiding on
                            // scroll and the page title shown, then opens the fixed URL. Any
                            // exception, such as no app able to handle it, is swallowed.
                            val builder = CustomTabsIntent.Builder()
                            builder.setInstantAppsEnabled(true)
                            builder.setUrlBarHidingEnabled(true)
                            builder.setShowTitle(true)
                            val customTabsIntent = builder.build()
                            customTabsIntent.launchUrl(it, Uri.parse("https://892.win.qureka.com"))
                        }
                    } catch (e: Exception) {

                    }
                }
            }
        } else {
            // With a payload present, the GIF and the whole native ad layout are both removed from
            // the layout.
            binding.imageQurekaAd.visibility = View.GONE
            binding.adLayoutNative.root.visibility = View.GONE
        }

        // The call duration is read only when all four contact and call-log permissions are held.
        // Otherwise callDuration stays empty and the caption falls back to the name-only or hidden
        // case.
        if (FunctionHelper.hasPermission(activity, Manifest.permission.READ_CONTACTS) && FunctionHelper.hasPermission(
                activity,
                Manifest.permission.WRITE_CONTACTS
            ) &&
            FunctionHelper.hasPermission(
                activity,
                Manifest.permission.READ_CALL_LOG
            ) && FunctionHelper.hasPermission(
                activity,
                Manifest.permission.WRITE_CALL_LOG
            )
        ) {
            // Requires a non-blank number; the blank check on its own already rules out null and
            // empty.
            if (phoneNumber.isNullOrEmpty().not() && phoneNumber.isNullOrBlank().not()) {

                try {
                    // Both sort orders put the newest date first and cap the result at one row, so
                    // the cursor holds at most the latest call.
                    val sortOrder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        CallLog.Calls.DATE + " DESC LIMIT 1 OFFSET 0"
                    } else {
                        CallLog.Calls.DATE + " DESC LIMIT 1"
                    }

                    val callCursor = try {
                        // Matches CallLog NUMBER exactly against the number with spaces removed,
                        // so a number stored in any other form finds no row. A query that throws
                        // becomes a null cursor, and the duration step is skipped.
                        activity?.contentResolver?.query(
                            CallLog.Calls.CONTENT_URI,
                            arrayOf(CallLog.Calls.DURATION),
                            CallLog.Calls.NUMBER + "= ?",
                            arrayOf(phoneNumber.orEmpty().replace(" ", "")),
                            sortOrder
                        )
                    } catch (e: Exception) {
                        null
                    }

                    callCursor?.let { cursor ->
                        if (cursor.count > 0) {
                            // With one row at most, the loop runs at most once; if more rows came
                            // back, the last one would set callDuration.
                            while (cursor.moveToNext()) {
                                val callDuration = try {
                                    // The DURATION column is stored in seconds and
                                    // convertTimeToText turns it into display text. Any failure in
                                    // reading or formatting leaves the duration empty.
                                    val durationSeconds = cursor.getLong(
                                        cursor.getColumnIndex(
                                            CallLog.Calls.DURATION
                                        )
                                    )
                                    FunctionHelper.convertTimeToText(activity, durationSeconds)
                                } catch (e: Exception) {
                                    ""
                                }
                                // Qualified assignment to the field, because the local val of the
                                // same name shadows it.
                                this@CallBackDetailDialog.callDuration = callDuration
                            }
                        }
                        // Closed after the loop, on the path where the query returned a cursor.
                        cursor.close()
                    }
                } catch (e: Exception) {

                }
            }
        }
        // set profile value
        val contactName = FunctionHelper.getContactNameEmptyIfNotAvailable(
            activity?.applicationContext,
            phoneNumber
        )
        // An empty or null contactName makes the title fall back to phoneNumber.
        binding.textCallerName.text =
            if (contactName.isNullOrEmpty()) phoneNumber else contactName
        // Caption rules, traced by case. A name and a duration give the number, the center_dot
        // string and the duration. A duration with no name gives only the duration, because the
        // number is already the title. A name with no duration gives the name. With neither, the
        // caption is hidden.
        when {
            (contactName.isNullOrEmpty().not() && callDuration.isNullOrEmpty().not()) -> {
                binding.textCallerNumber.visibility = View.VISIBLE
                binding.textCallerNumber.text =
                    "$phoneNumber ${getString(R.string.center_dot)} $callDuration"
            }
            (contactName.isNullOrEmpty() && callDuration.isNullOrEmpty().not()) -> {
                binding.textCallerNumber.visibility = View.VISIBLE
                binding.textCallerNumber.text =
                    "$callDuration"
            }
            (contactName.isNullOrEmpty().not() && callDuration.isNullOrEmpty()) -> {
                binding.textCallerNumber.visibility = View.VISIBLE
                binding.textCallerNumber.text =
                    contactName
            }

            else -> {
                binding.textCallerNumber.visibility = View.GONE
            }
        }

        // Runs after the name is set and fills imageCaller with the contact photo or the
        // unknown-caller drawable.
        retrieveContactPhoto()

        // Each button below checks isAdded and catches IllegalStateException, so a tap that
        // arrives while the fragment is detaching does nothing instead of crashing.
        binding.imageCloseDialog.setOnClickListener {
            if (isAdded) {
                try {
                    // dismiss leads to onDismiss, which notifies the listener.
                    dismiss()
                } catch (e: IllegalStateException) {

                }
            }
        }

        binding.imageCallCaller.setOnClickListener {
            if (isAdded) {
                try {
                    // Passes phoneNumber unchanged, spaces included, to the helper.
                    FunctionHelper.startPhoneAccountChooseActivity(activity, phoneNumber)
                } catch (e: IllegalStateException) {

                }
            }
        }

        binding.imageMessageCaller.setOnClickListener {
            if (isAdded) {
                try {
                    FunctionHelper.sendSMS(activity, phoneNumber)
                } catch (e: IllegalStateException) {

                }
            }
        }

        binding.imageBlockCaller.setOnClickListener {
            if (isAdded) {
                try {
                    // Blocking needs this app to be the default dialer and API level N or higher,
                    // the level where BlockedNumberContract first exists. Every other case shows
                    // the can_not_block toast.
                    if (FunctionHelper.isDefaultDialer(activity)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // isBlocked sets which way the toggle goes, so the action follows the
                            // provider's current state rather than the label text.
                            if (BlockedNumberContract.isBlocked(activity, phoneNumber)) {
                                val value = ContentValues().apply {
                                    put(BlockedNumbers.COLUMN_ORIGINAL_NUMBER, phoneNumber)
                                }
                                // insert returns the URI of the blocked-number row for this
                                // number; if the resolver or the returned URI is null, the delete
                                // is skipped.
                                val uri =
                                    activity?.contentResolver?.insert(
                                        BlockedNumbers.CONTENT_URI,
                                        value
                                    )
                                // unblock by deleting the entry at the URI returned from insert
                                uri?.let { u ->
                                    activity?.contentResolver?.delete(u, null, null)
                                }

                                Toast.makeText(
                                    activity,
                                    getString(R.string.number_unblock_successfully),
                                    Toast.LENGTH_SHORT
                                ).show()

                                // After an unblock, the label offers blocking again.
                                binding.textBlockCaller.text = getString(R.string.block)

                            } else {
                                val value = ContentValues().apply {
                                    put(BlockedNumbers.COLUMN_ORIGINAL_NUMBER, phoneNumber)
                                }
                                // Adds the number to the platform blocked list; the returned URI
                                // is not needed on this path.
                                activity?.contentResolver?.insert(
                                    BlockedNumbers.CONTENT_URI,
                                    value
                                )

                                Toast.makeText(
                                    activity,
                                    getString(R.string.number_block_successfully),
                                    Toast.LENGTH_SHORT
                                ).show()

                                // After a block, the label offers unblocking.
                                binding.textBlockCaller.text = getString(R.string.unblock)

                            }
                        } else {
                            Toast.makeText(
                                activity,
                                getString(R.string.can_not_block),
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    } else {
                        Toast.makeText(
                            activity,
                            getString(R.string.can_not_block),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                } catch (e: IllegalArgumentException) {
                    // A rejected number, a database failure, a detached fragment or missing rights
                    // all end in the same can_not_block toast.
                    Toast.makeText(
                        activity,
                        getString(R.string.can_not_block),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: SQLiteException) {
                    Toast.makeText(
                        activity,
                        getString(R.string.can_not_block),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: IllegalStateException) {
                    Toast.makeText(
                        activity,
                        getString(R.string.can_not_block),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: SecurityException) {
                    Toast.makeText(
                        activity,
                        getString(R.string.can_not_block),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        binding.imageWhatsappCaller.setOnClickListener {
            if (isAdded) {
                try {
                    // Strips every whitespace character, not only spaces, before the chat intent
                    // is built.
                    this.openWhatsApp(phoneNumber?.replace("\\s".toRegex(), ""))
                } catch (e: IllegalStateException) {
                }
            }
        }
        // Sets the first block label from the provider's current state. The whole block group is
        // hidden when this app is not the default dialer, when the API level is below N, or when
        // the check throws one of the caught exceptions.
        try {
            if (FunctionHelper.isDefaultDialer(activity)) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    if (BlockedNumberContract.isBlocked(activity, phoneNumber)) {
                        binding.textBlockCaller.text = getString(R.string.unblock)
                    } else {
                        binding.textBlockCaller.text = getString(R.string.block)
                    }
                } else {
                    binding.groupBlockCaller.visibility = View.GONE
                }
            } else {
                binding.groupBlockCaller.visibility = View.GONE
            }
        } catch (e: IllegalArgumentException) {
            binding.groupBlockCaller.visibility = View.GONE
        } catch (e: SQLiteException) {
            binding.groupBlockCaller.visibility = View.GONE
        } catch (e: SecurityException) {
            binding.groupBlockCaller.visibility = View.GONE
        }
    }

    /**
     * Builds the display-photo URI under the contact's entry and loads it circle-cropped into
     * imageCaller, with the unknown-caller drawable as placeholder and as the error image. An id
     * that is not numeric throws NumberFormatException in toLong and loads that drawable directly.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun openDisplayPhoto(contactId: String) {
        try {
            val contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId.toLong())
            val photoUri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.DISPLAY_PHOTO)
            activity?.let {
                // Glide starts only while the fragment is added, so no load is queued for a
                // detached sheet.
                if (isAdded)
                    Glide.with(it)
                        .load(photoUri)
                        .placeholder(R.drawable.ic_callscreen_unknown)
                        .error(R.drawable.ic_callscreen_unknown)
                        .circleCrop()
                        .into(binding.imageCaller)
            }
        } catch (e: NumberFormatException) {
            activity?.let {
                // Loads the drawable through the image view's own context; the activity check
                // still gates the load.
                Glide.with(binding.imageCaller.context).load(R.drawable.ic_callscreen_unknown)
                    .circleCrop().into(binding.imageCaller)
            }
            return
        }
    }

    /**
     * Sends an ACTION_SENDTO smsto intent limited to the package set below, with a chat extra. If
     * no activity can handle it, startActivity throws ActivityNotFoundException and a toast
     * reports it.
     */
    private fun openWhatsApp(smsNumber: String?) {
        try {
            val sendIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$smsNumber"))
            sendIntent.`package` = "com.whatsapp"
            sendIntent.putExtra("chat", true)
            startActivity(sendIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                activity,
                getString(R.string.whatsapp_is_not_installed),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Finds the contact id for phoneNumber through PhoneLookup and hands it to openDisplayPhoto.
     * Without READ_CONTACTS, or on any caught lookup error, the unknown-caller drawable is shown
     * instead.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun retrieveContactPhoto() {
        if (FunctionHelper.hasPermission(activity, Manifest.permission.READ_CONTACTS)) {
            try {
                // It stays empty when no contact matches, and openDisplayPhoto turns that into the
                // placeholder.
                var contactId = ""
                // The number is URI-encoded so that characters such as plus signs and spaces stay
                // inside one path segment of the filter URI.
                val uri = Uri.withAppendedPath(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(phoneNumber)
                )
                if (uri != null) {
                    // Asks only for the name and _ID columns; the _ID of the first matching row is
                    // used.
                    val cursor: Cursor? = if (activity?.contentResolver != null)
                        activity?.contentResolver?.query(
                            uri, arrayOf(
                                ContactsContract.PhoneLookup.DISPLAY_NAME,
                                ContactsContract.PhoneLookup._ID
                            ),
                            null,
                            null,
                            null
                        )
                    else null
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            cursor.moveToFirst()
                            contactId =
                                cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup._ID))
                            cursor.close()
                        }
                    }
                    // Called whether a row matched or not, so every path that builds a lookup URI
                    // ends with some image in imageCaller.
                    openDisplayPhoto(contactId)
                }
            } catch (e: IOException) {
                Glide.with(binding.imageCaller.context).load(R.drawable.ic_callscreen_unknown)
                    .circleCrop().into(binding.imageCaller)
                return
            } catch (e: IllegalArgumentException) {
                Glide.with(binding.imageCaller.context).load(R.drawable.ic_callscreen_unknown)
                    .circleCrop().into(binding.imageCaller)
            } catch (e: SecurityException) {
                Glide.with(binding.imageCaller.context).load(R.drawable.ic_callscreen_unknown)
                    .circleCrop().into(binding.imageCaller)
            } catch (e: NullPointerException) {
                Glide.with(binding.imageCaller.context).load(R.drawable.ic_callscreen_unknown)
                    .circleCrop().into(binding.imageCaller)
            } catch (e: SQLiteException) {
                Glide.with(binding.imageCaller.context).load(R.drawable.ic_callscreen_unknown)
                    .circleCrop().into(binding.imageCaller)
            }

        } else {
            // READ_CONTACTS is not held, so the placeholder is loaded without a lookup.
            Glide.with(binding.imageCaller.context).load(R.drawable.ic_callscreen_unknown)
                .circleCrop().into(binding.imageCaller)
        }
    }

    /**
     * Requests one native ad for adID and shows a shimmer until it arrives. On success the ad
     * fills adBinding.admobNativeAdView. On a load failure, a binding error or a builder
     * exception, the shimmer is replaced by a banner image in adBinding.imageQurekaAd that opens
     * the fixed URL in a Custom Tab.
     */
    private fun showNativeAd(hostActivity: Activity, adBinding: LayoutAdNative1Binding, adID: String) {
        try {
            // The shimmer stands in while the request runs; the ad view stays gone until an ad is
            // bound.
            adBinding.shimmerLayoutNative.visibility = ShimmerFrameLayout.VISIBLE
            adBinding.shimmerLayoutNative.startShimmer()
            adBinding.admobNativeAdView.visibility = NativeAdView.GONE
            val builder = AdLoader.Builder(
                hostActivity,
                adID
            )
            // Runs when an ad arrives, which can be after the sheet closed; the ad is bound only
            // while the fragment is still added.
            builder.forNativeAd {
                if (this@CallBackDetailDialog.isAdded) {
                    try {
                        // A destroyed host cannot show the views, so the new ad is released at
                        // once.
                        if (hostActivity.isDestroyed) {
                            it.destroy()
                            return@forNativeAd
                        }
                        // Destroys any ad already held before storing the new one, so at most one
                        // ad is kept in the field.
                        admobNativeAdView?.destroy()
                        admobNativeAdView = it
                        // Each asset view is registered with the NativeAdView before setNativeAd
                        // below, so the ads SDK can attach clicks and impressions to them.
                        adBinding.admobNativeAdView.callToActionView = adBinding.adCallToAction
                        adBinding.admobNativeAdView.headlineView = adBinding.adHeadline
                        adBinding.admobNativeAdView.bodyView = adBinding.adBody
                        adBinding.admobNativeAdView.iconView = adBinding.adAppIcon
                        adBinding.admobNativeAdView.priceView = adBinding.adPrice
                        adBinding.admobNativeAdView.storeView = adBinding.adStore
                        adBinding.admobNativeAdView.starRatingView = adBinding.adStars
                        adBinding.admobNativeAdView.advertiserView = adBinding.adAdvertiser
                        adBinding.admobNativeAdView.mediaView = adBinding.adMedia


                        // The headline is set with no null check; the other text assets are
                        // checked one by one.
                        adBinding.adHeadline.text = admobNativeAdView?.headline

                        // A missing optional asset becomes INVISIBLE, which keeps its space so the
                        // layout does not shift; only the icon uses GONE.
                        if (admobNativeAdView?.body == null) {
                            adBinding.adBody.visibility = NativeAdView.INVISIBLE
                        } else {
                            adBinding.adBody.visibility = NativeAdView.VISIBLE
                            adBinding.adBody.text = admobNativeAdView?.body
                        }

                        if (admobNativeAdView?.callToAction == null) {
                            adBinding.adCallToAction.visibility = NativeAdView.INVISIBLE
                        } else {
                            adBinding.adCallToAction.visibility = NativeAdView.VISIBLE
                            adBinding.adCallToAction.text = admobNativeAdView?.callToAction
                        }

                        // The media view crops images to fill its bounds.
                        adBinding.adMedia.imageScaleType = ImageView.ScaleType.CENTER_CROP


                        if (admobNativeAdView?.icon == null) {
                            adBinding.adAppIcon.visibility = NativeAdView.GONE
                        } else {
                            if (this@CallBackDetailDialog.isAdded) {
                                // Loads the icon drawable through Glide, bound to hostActivity.
                                Glide.with(hostActivity).load(admobNativeAdView?.icon?.drawable)
                                    .into(adBinding.adAppIcon)
                            }
                            adBinding.adAppIcon.visibility = NativeAdView.VISIBLE
                        }

                        if (admobNativeAdView?.price == null) {
                            adBinding.adPrice.visibility = NativeAdView.INVISIBLE
                        } else {
                            adBinding.adPrice.visibility = NativeAdView.VISIBLE
                            adBinding.adPrice.text = admobNativeAdView?.price
                        }

                        if (admobNativeAdView?.store == null) {
                            adBinding.adStore.visibility = NativeAdView.INVISIBLE
                        } else {
                            adBinding.adStore.visibility = NativeAdView.VISIBLE
                            adBinding.adStore.text = admobNativeAdView?.store
                        }

                        // A NaN rating counts as missing, so the rating bar never gets NaN.
                        if (admobNativeAdView?.starRating == null || admobNativeAdView?.starRating?.isNaN() == true) {
                            adBinding.adStars.visibility = NativeAdView.INVISIBLE
                        } else {
                            adBinding.adStars.rating = (admobNativeAdView?.starRating?.toFloat() ?: 5.0f)
                            adBinding.adStars.visibility = NativeAdView.VISIBLE
                        }

                        if (admobNativeAdView?.advertiser == null) {
                            adBinding.adAdvertiser.visibility = NativeAdView.INVISIBLE
                        } else {
                            adBinding.adAdvertiser.text = admobNativeAdView?.advertiser
                            adBinding.adAdvertiser.visibility = TextView.VISIBLE
                        }
                        // setNativeAd runs after every asset is filled, and then the shimmer is
                        // swapped for the ad view.
                        admobNativeAdView?.let {
                            adBinding.admobNativeAdView.setNativeAd(it)
                            adBinding.shimmerLayoutNative.visibility = ShimmerFrameLayout.GONE
                            adBinding.admobNativeAdView.visibility = NativeAdView.VISIBLE
                            adBinding.shimmerLayoutNative.stopShimmer()
                        }
                    } catch (e: java.lang.Exception) {
                        // Any exception while binding falls back to the banner: the shimmer is
                        // stopped and hidden, the ad view is hidden and the banner is shown.
                        adBinding.shimmerLayoutNative.stopShimmer()
                        adBinding.shimmerLayoutNative.visibility = ShimmerFrameLayout.GONE
                        adBinding.admobNativeAdView.visibility = NativeAdView.GONE

                        adBinding.imageQurekaAd.visibility = View.VISIBLE
                        if (!hostActivity.isDestroyed)
                            // Glide is skipped for a destroyed host, because Glide rejects loads
                            // for a destroyed activity.
                            Glide.with(hostActivity)
                                .load(R.drawable.qureka_big_banner)
                                .into(adBinding.imageQurekaAd)

                        // A banner tap opens the same fixed URL as the GIF in a Custom Tab,
                        // launched from hostActivity; failures are swallowed.
                        adBinding.imageQurekaAd.setOnClickListener {
                            try {
                                val builder = CustomTabsIntent.Builder()
                                builder.setInstantAppsEnabled(true)
                                builder.setUrlBarHidingEnabled(true)
                                builder.setShowTitle(true)
                                val customTabsIntent = builder.build()
                                customTabsIntent.launchUrl(hostActivity, Uri.parse("https://892.win.qureka.com"))
                            } catch (e: Exception) {

                            }
                        }
                    }
                }
            }
            // Video ads start muted.
            val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
            val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
            builder.withNativeAdOptions(adOptions)
            val adLoader = builder.withAdListener(object : AdListener() {
                // A load failure gets the same banner fallback as a binding error, applied only
                // while the fragment is added.
                override fun onAdFailedToLoad(error: LoadAdError) {
                    if (this@CallBackDetailDialog.isAdded) {
                        adBinding.shimmerLayoutNative.stopShimmer()
                        adBinding.shimmerLayoutNative.visibility = ShimmerFrameLayout.GONE
                        adBinding.admobNativeAdView.visibility = NativeAdView.GONE

                        adBinding.imageQurekaAd.visibility = View.VISIBLE
                        if (!hostActivity.isDestroyed)
                            Glide.with(hostActivity)
                                .load(R.drawable.qureka_big_banner)
                                .into(adBinding.imageQurekaAd)

                        adBinding.imageQurekaAd.setOnClickListener {
                            try {
                                val builder = CustomTabsIntent.Builder()
                                builder.setInstantAppsEnabled(true)
                                builder.setUrlBarHidingEnabled(true)
                                builder.setShowTitle(true)
                                val customTabsIntent = builder.build()
                                customTabsIntent.launchUrl(hostActivity, Uri.parse("https://892.win.qureka.com"))
                            } catch (e: Exception) {

                            }
                        }
                    }
                }
            }).build()
            // Starts the asynchronous load; the result comes back through forNativeAd or
            // onAdFailedToLoad.
            adLoader.loadAd(AdRequest.Builder().build())

        } catch (e: Exception) {
            // Reached when building or starting the loader throws; shows the banner fallback at
            // once.
            adBinding.shimmerLayoutNative.stopShimmer()
            adBinding.shimmerLayoutNative.visibility = ShimmerFrameLayout.GONE
            adBinding.admobNativeAdView.visibility = NativeAdView.GONE

            adBinding.imageQurekaAd.visibility = View.VISIBLE
            if (!hostActivity.isDestroyed)
                Glide.with(hostActivity)
                    .load(R.drawable.qureka_big_banner)
                    .into(adBinding.imageQurekaAd)

            adBinding.imageQurekaAd.setOnClickListener {
                try {
                    val builder = CustomTabsIntent.Builder()
                    builder.setInstantAppsEnabled(true)
                    builder.setUrlBarHidingEnabled(true)
                    builder.setShowTitle(true)
                    val customTabsIntent = builder.build()
                    customTabsIntent.launchUrl(hostActivity, Uri.parse("https://892.win.qureka.com"))
                } catch (e: Exception) {

                }
            }
        }
    }

    /**
     * Saves nothing into outState.
     */
    override fun onSaveInstanceState(outState: Bundle) {

    }

    /**
     * Adds the sheet with commitAllowingStateLoss, so showing it after the host has saved its
     * state does not throw. An IllegalStateException from the transaction is swallowed, and the
     * sheet then does not appear.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {

        }
    }
}
