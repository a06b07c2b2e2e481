/*
 * Shows one device contact and lets the user act on it: call, text, email, open a chat app, share
 * it as a vCard, edit, delete, star or unstar it, and block or unblock its numbers. onCreate first
 * resolves a contact ID from the launching intent, or onRequestPermissionsResult does so once both
 * contacts permissions are granted. It then calls initContact, which reads the name and photo,
 * wires every button and starts three cursor loaders. Those loaders feed onLoadFinished, which
 * builds the phone, email and account-source lists, and onResume restarts them so the lists are
 * read again each time the screen returns. The contactid field is the selection argument for every
 * query, so initContact and the loaders only run once it has been set.
 */
package com.welravia.dialerhidephoto.contact_detail

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.BlockedNumberContract
import android.provider.ContactsContract
import android.telephony.PhoneNumberUtils
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityCompat
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.contact_detail.adapter.EmailPhoneAdapter
import com.welravia.dialerhidephoto.contact_detail.adapter.SourceAdapter
import com.welravia.dialerhidephoto.contact_detail.model.ContactSource
import com.welravia.dialerhidephoto.contact_detail.model.EmailPhoneModel
import com.welravia.dialerhidephoto.contact_detail.model.MainType
import com.welravia.dialerhidephoto.databinding.ActivityContactDetailsBinding
import com.welravia.dialerhidephoto.databinding.LayoutAdNativeBinding
import com.welravia.dialerhidephoto.listeners.AppBarStateChangeListener
import com.welravia.dialerhidephoto.model.AdJson
import com.welravia.dialerhidephoto.utils.Constants
import com.welravia.dialerhidephoto.utils.FunctionHelper
import com.welravia.dialerhidephoto.utils.Preferences
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Implements three callbacks: taps on list rows, taps on the block label of phone rows, and the
 * cursor loader callbacks. The activity is passed to each EmailPhoneAdapter twice, once for each
 * of the first two roles.
 */
class ContactDetailsActivity : AppCompatActivity(),
    EmailPhoneAdapter.OnEmailPhoneClick, LoaderManager.LoaderCallbacks<Cursor>,
    EmailPhoneAdapter.OnBlockUnBlockTextClick {

    /**
     * Inflated in onCreate before anything else touches a view; initContact, the loader results
     * and every listener reach their views through it.
     */
    private lateinit var binding: ActivityContactDetailsBinding
    /**
     * String ID of the contact, taken from the "contact_id" extra or read from a lookup URI in the
     * intent. It is the selection argument of every query and is parsed to a Long for the edit
     * URI. It stays null until resolved, and onResume uses that null to skip restarting the
     * loaders.
     */
    private var contactid: String? = null
    /**
     * Adapter of the phone list. It is replaced on every phone loader result and kept here so the
     * block and unblock actions can redraw the current rows.
     */
    private var emailPhoneAdapter: EmailPhoneAdapter? = null

    //Pinch Zoom
    private var width = 0
    /**
     * Width and height hold the photo's laid-out size as captured in initContact. The zoom
     * listener always multiplies these base values rather than the current size, so scrolling back
     * and forth never compounds the scaling.
     */
    private var height = 0
    /**
     * Captured in pixels, because TextView.textSize returns pixels, which is why the zoom listener
     * sets the size with COMPLEX_UNIT_PX.
     */
    private var textSize: Float = 0F
    /**
     * True when the activity was started with a quick-contact or view action, meaning the contact
     * arrives as the intent's data URI instead of as the extra.
     */
    private var isViewIntent: Boolean = false

    /**
     * Orientation request in force when the activity was created; onDestroy writes it back.
     */
    private var originalScreenOrientationFlag: Int? = 0
    /**
     * The native ad currently bound, kept so it can be destroyed when a newer one arrives and
     * again in onDestroy.
     */
    private var admobNativeAdView: NativeAd? = null

    /**
     * Reads the number column by name from the cursor's current row, so the cursor must already be
     * positioned on a row; the value comes back exactly as stored, with its formatting.
     */
    private fun getPhoneNumber(cursor: Cursor): String? {
        return cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
    }

    private fun getEmail(cursor: Cursor): String? {
        return cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
    }

    /**
     * The type column is returned as a string; the phone loader turns it into an Int with toInt
     * and skips rows where it is null.
     */
    private fun getPhoneType(cursor: Cursor): String? {
        return cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE))
    }

    /**
     * The email handlers use a null type to skip a row, so an address whose type is null never
     * reaches either email list.
     */
    private fun getEmailType(cursor: Cursor): String? {
        return cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE))
    }

    /**
     * PhoneNumberUtils.normalizeNumber drops formatting characters, so "555-0100" and "(555) 0100"
     * both become "5550100". That lets the button handlers and the phone list count those as one
     * number.
     */
    private fun normalizePhoneNumber(number: String): String? {
        return PhoneNumberUtils.normalizeNumber(number)
    }

    /**
     * Runs only after contactid holds a non-empty value. It loads the ad, reads the header name
     * and photo once, attaches every click and scroll listener, and then starts the loaders that
     * fill the three lists.
     */
    private fun initContact() {

        // The ad loads only when Preferences holds no payload and the stored ad configuration has
        // a unit ID for this screen. With a payload the ad area is hidden; with no configuration
        // or no unit ID it is left as laid out.
        if (Preferences.getPayload(this.applicationContext) == null) {
            val adJson: AdJson? = Preferences.getAdJson(this.applicationContext)
            if (adJson != null) {
                adJson.DV_NATIVE_CONTACT_DETAIL?.let {
                    showNativeAd(
                        this.applicationContext,
                        binding.adLayoutNative, it
                    )
                }
            }
        } else {
            binding.adLayoutNative.root.visibility = View.GONE

        }

        // Base sizes are read here, before any scroll has happened, so the zoom listener scales
        // from the full-size values.
        width = binding.imageContactDetailsContact.layoutParams.width
        height = binding.imageContactDetailsContact.layoutParams.height
        textSize = binding.textContactDetailsContactName.textSize

        // App Bar
        setSupportActionBar(binding.toolbar)
        // An empty title keeps the toolbar from drawing a label over the collapsing header, where
        // the name is shown in its own text view.
        if (supportActionBar != null) {
            supportActionBar?.title = ""
        }
        // The custom back control only finishes, without the slide animation that onBackPressed
        // and the home button add.
        binding.backLayout.setOnClickListener { finish() }

        //Query for contact data
        val cursor: Cursor?

        var name: String? = null
        var photoURI: String? = null
        var photoThumbURI: String? = null

        // The name and photo come from the first phone row of the contact, since each Phone row
        // also carries the contact's display name and thumbnail URI. A contact with no phone
        // number has no such row, so its name stays empty and the placeholder image is shown.
        cursor = contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            null,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
            arrayOf<String?>(this.contactid),
            null
        )

        // A null cursor and an empty cursor both end with an empty name rather than null.
        if (cursor?.moveToFirst() == true) {
            name =
                cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
            // Glide below loads photoURI, or photoThumbURI when photoURI is null. A null URI or a
            // failed load shows the error drawable, which is also the placeholder while loading,
            // and circleCrop draws the image as a circle.
            photoURI =
                cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI))
            photoThumbURI =
                cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI))
        } else if (cursor?.moveToFirst() == false) {
            name = ""
        } else if (cursor?.moveToFirst() == null) {
            name = ""
        }

        //Set ImageView and Name in CollapseToolbar
        Glide.with(applicationContext)
            .load(if (photoURI == null) photoThumbURI else photoURI)
            .apply(
                RequestOptions()
                    .error(R.drawable.ic_contact_unknown)
                    .circleCrop()
                    .placeholder(R.drawable.ic_contact_unknown)
            )
            .into(binding.imageContactDetailsContact)
        // Closed only after the name and URIs have been copied into locals, because a closed
        // cursor can no longer be read.
        cursor?.close()

        // AppBarStateChangeListener
        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            // Only the idle state does anything, clearing the toolbar title; the expanded state
            // and any other state leave it unchanged.
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
                when (state) {
                    State.EXPANDED -> {}
                    State.IDLE -> {
                        binding.toolbar.title = ""
                    }
                    else -> {}
                }
            }
        })

        // Zoom Animation
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val scale = ((((appBarLayout.y / appBarLayout.totalScrollRange) + 1) ))
            // Scale is appBarLayout.y / totalScrollRange + 1, with y moving from 0 toward
            // -totalScrollRange as the bar collapses. With a range of 400 and y at -100 the scale
            // is 0.75, so 60px text becomes 45px and a 200px photo becomes 150px. Once the scale
            // reaches 0.5 or less the updates stop, so both stay at about half size while
            // collapsed. With a range of 0 and y at 0 the division gives NaN, which fails the
            // check.
            if (scale > 0.5) {
                binding.textContactDetailsContactName.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, (textSize * scale)
                )
                // New sizes are written into the view's existing layout params object and
                // truncated to whole pixels by toInt.
                binding.imageContactDetailsContact.layoutParams.width = (width * scale).toInt()
                binding.imageContactDetailsContact.layoutParams.height = (height * scale).toInt()
            }
        })

        // IsFavourites?
        if (FunctionHelper.isFavourites(applicationContext, this.contactid)) {
            binding.textOptionAddFavourites.text = getString(R.string.remove_from_favourites)
        } else {
            binding.textOptionAddFavourites.text = getString(R.string.add_to_favourites)
        }

        // Message Button
        binding.icContactDetailsMessage.setOnClickListener(View.OnClickListener {
            //Phone Number MultiSelect Dialog
            val phoneNumberList: ArrayList<String?> = ArrayList()
            // Numbers are queried again at click time instead of reusing the loader's list, so the
            // choices match the database at the moment of the tap.
            val cursorPhoneNumber: Cursor? = contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                arrayOf<String?>(contactid),
                null
            )
            // Each number is normalized before the duplicate check, so differently formatted
            // copies of one number appear once; rows whose number is null are skipped.
            if (cursorPhoneNumber != null && cursorPhoneNumber.moveToFirst()) {
                do {
                    if (!phoneNumberList.contains(
                            getPhoneNumber(
                                cursorPhoneNumber
                            )?.let { normalizePhoneNumber(it) }
                        )
                    ) {
                        getPhoneNumber(cursorPhoneNumber)?.let { normalizePhoneNumber(it) }
                            ?.let { phoneNumberList.add(it) }
                    }
                } while (cursorPhoneNumber.moveToNext())
                cursorPhoneNumber.close()
            }
            // Two or more distinct numbers show a chooser and one number is used directly. With
            // none, phoneNumberList[0] throws IndexOutOfBoundsException, which the outer catch
            // below turns into the no-number toast.
            if (phoneNumberList.size > 1) {
                val phoneNumberDialogBuilder: MaterialAlertDialogBuilder =
                    MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                phoneNumberDialogBuilder.setTitle(getString(R.string.send_sms_dialog_title))
                // The chooser lists the normalized numbers, and the tapped index picks the same
                // entry from phoneNumberList.
                phoneNumberDialogBuilder.setItems(phoneNumberList.toTypedArray()) { _, which ->

                    try {
                        // An "sms" URI holding the number opens a messaging app.
                        // ActivityNotFoundException is caught so that a device without such an app
                        // shows a toast instead of crashing.
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.fromParts(
                                    "sms",
                                    phoneNumberList[which],
                                    null
                                )
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(
                            applicationContext,
                            "No SMS App found",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                }
                // Built from the builder and then shown; the empty cancel listener is set after
                // show, so a cancelled dialog simply closes.
                val dialog: AlertDialog = phoneNumberDialogBuilder.create()
                dialog.show()
                dialog.setOnCancelListener { }
            } else {
                // The outer try handles an empty list and the inner try handles a missing
                // messaging app, so each failure gets its own message.
                try {
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.fromParts(
                                    "sms",
                                    phoneNumberList[0],
                                    null
                                )
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(
                            applicationContext,
                            "No SMS App found",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } catch (e: IndexOutOfBoundsException) {
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.contact_have_not_number),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        })

        // Call Button
        binding.icContactDetailsCall.setOnClickListener(View.OnClickListener {
            //Phone Number MultiSelect Dialog
            val phoneNumberList: ArrayList<String?> = ArrayList()
            // Same at-click collection of distinct normalized numbers as the message button.
            val cursorPhoneNumber: Cursor? = contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                arrayOf<String?>(contactid),
                null
            )
            if (cursorPhoneNumber != null && cursorPhoneNumber.moveToFirst()) {
                do {
                    if (!phoneNumberList.contains(
                            getPhoneNumber(
                                cursorPhoneNumber
                            )?.let { normalizePhoneNumber(it) }
                        )
                    ) {
                        getPhoneNumber(cursorPhoneNumber)?.let { normalizePhoneNumber(it) }
                            ?.let { phoneNumberList.add(it) }
                    }
                } while (cursorPhoneNumber.moveToNext())
                cursorPhoneNumber.close()
            }
            // Both the chooser and the single-number path hand the number to
            // FunctionHelper.startPhoneAccountChooseActivity instead of starting a dial intent
            // here.
            if (phoneNumberList.size > 1) {
                val phoneNumberDialogBuilder: MaterialAlertDialogBuilder =
                    MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                phoneNumberDialogBuilder.setTitle(getString(R.string.dial_call_dialog_title))
                phoneNumberDialogBuilder.setItems(phoneNumberList.toTypedArray()) { _, which ->
                    FunctionHelper.startPhoneAccountChooseActivity(
                        this@ContactDetailsActivity,
                        phoneNumberList[which]
                    )
                }
                val dialog: AlertDialog = phoneNumberDialogBuilder.create()
                dialog.show()
                dialog.setOnCancelListener { }
            } else {
                // An empty list makes phoneNumberList[0] throw IndexOutOfBoundsException, which is
                // caught to show the no-number toast.
                try {
                    FunctionHelper.startPhoneAccountChooseActivity(
                        this@ContactDetailsActivity,
                        phoneNumberList[0]
                    )
                } catch (e: IndexOutOfBoundsException) {
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.contact_have_not_number),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        })

        // Whatsapp
        binding.icContactDetailsWhatsapp.setOnClickListener(View.OnClickListener {
            //Phone Number MultiSelect Dialog
            val phoneNumberList: ArrayList<String?> = ArrayList()
            // Collects numbers the same way as the other buttons; the chosen number is passed on
            // to openWhatsApp.
            val cursorPhoneNumber: Cursor? = contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                arrayOf<String?>(contactid),
                null
            )
            if (cursorPhoneNumber != null && cursorPhoneNumber.moveToFirst()) {
                do {
                    if (!phoneNumberList.contains(
                            getPhoneNumber(
                                cursorPhoneNumber
                            )?.let { normalizePhoneNumber(it) }
                        )
                    ) {
                        getPhoneNumber(cursorPhoneNumber)?.let { normalizePhoneNumber(it) }
                            ?.let { phoneNumberList.add(it) }
                    }
                } while (cursorPhoneNumber.moveToNext())
                cursorPhoneNumber.close()
            }
            if (phoneNumberList.size > 1) {
                val phoneNumberDialogBuilder: MaterialAlertDialogBuilder =
                    MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                phoneNumberDialogBuilder.setTitle(getString(R.string.open_whatsapp_dialog_title))
                phoneNumberDialogBuilder.setItems(phoneNumberList.toTypedArray()) { _, which ->
                    openWhatsApp(phoneNumberList[which]!!)
                    Unit.toString().replace(Regex("\\s"), "")
                }
                val dialog: AlertDialog = phoneNumberDialogBuilder.create()
                dialog.show()
                dialog.setOnCancelListener { }
            } else {
                try {
                    // The !! assertion holds because only non-null normalized numbers are ever
                    // added to the list; an empty list throws on the index and reaches the catch.
                    openWhatsApp(phoneNumberList[0]!!)
                    Unit.toString().replace(Regex("\\s"), "")
                } catch (e: IndexOutOfBoundsException) {
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.contact_have_not_number),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        })

        // Email Button
        binding.icContactDetailsEmail.setOnClickListener(View.OnClickListener {
            //Email MultiSelect Dialog
            val emailList: ArrayList<String?> = ArrayList()

            // Addresses are queried again at click time. Only rows with a non-null type are kept,
            // and duplicates are dropped by exact string match, with no normalization as there is
            // for numbers.
            val cursorEmail: Cursor? = contentResolver.query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?",
                arrayOf<String?>(contactid),
                null
            )
            if (cursorEmail != null) {
                if (cursorEmail.moveToFirst()) {
                    do {
                        val emailId = getEmail(cursorEmail)
                        if (getEmailType(cursorEmail) != null && !emailList.contains(emailId)) {
                            if (emailId != null) {
                                emailList.add(emailId)
                            }
                        }
                    } while (cursorEmail.moveToNext())
                } else {
                    // With no email rows, the icon switches to its disabled image and the button
                    // is disabled, so later taps do nothing. The email loader does the same when
                    // it finds no rows.
                    Glide.with(applicationContext)
                        .load(R.drawable.ic_call_details_email_no)
                        .into(binding.icContactDetailsEmail)
                    binding.icContactDetailsEmail.isEnabled = false
                }
                // Closed whether or not any row was found; a null cursor skips this block and
                // leaves the list empty.
                cursorEmail.close()
            }
            // More than one address shows a chooser and a single address is used directly. With
            // none, emailList[0] throws and the catch shows the no-email toast; on a first tap
            // that finds no rows, that toast appears even as the button is being disabled.
            if (emailList.size > 1) {
                val emailDialogBuilder: MaterialAlertDialogBuilder =
                    MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                emailDialogBuilder.setTitle(getString(R.string.send_email_dialog_title))
                emailDialogBuilder.setItems(emailList.toTypedArray()) { _, which ->
                    val emailIntent = Intent(Intent.ACTION_SEND)
                    // The "message/rfc822" type together with EXTRA_EMAIL given as an array fills
                    // in the recipient in an email app, and createChooser lets the user pick which
                    // app.
                    emailIntent.type = "message/rfc822"
                    emailIntent.putExtra(
                        Intent.EXTRA_EMAIL,
                        arrayOf(emailList[which])
                    )
                    startActivity(
                        Intent.createChooser(
                            emailIntent,
                            "Send Email"
                        )
                    )
                }
                val dialog: AlertDialog = emailDialogBuilder.create()
                dialog.show()
                dialog.setOnCancelListener { }
            } else {
                try {
                    val emailIntent = Intent(Intent.ACTION_SEND)
                    emailIntent.type = "message/rfc822"
                    emailIntent.putExtra(
                        Intent.EXTRA_EMAIL,
                        arrayOf(emailList[0])
                    )
                    startActivity(
                        Intent.createChooser(
                            emailIntent,
                            "Send Email"
                        )
                    )
                } catch (e: IndexOutOfBoundsException) {
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.contact_have_not_email),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        })

        // Message
        binding.textContactDetailsContactNumber.setOnClickListener(View.OnClickListener {
            //Phone Number MultiSelect Dialog
            val phoneNumberList: ArrayList<String?> = ArrayList()
            // Tapping the number text behaves like the message button, collecting distinct
            // normalized numbers at click time.
            val cursorPhoneNumber: Cursor? = contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                arrayOf<String?>(contactid),
                null
            )
            if (cursorPhoneNumber != null && cursorPhoneNumber.moveToFirst()) {
                do {
                    if (!phoneNumberList.contains(
                            getPhoneNumber(cursorPhoneNumber)
                                ?.let { normalizePhoneNumber(it) })) {
                        getPhoneNumber(cursorPhoneNumber)?.let { normalizePhoneNumber(it) }
                            ?.let { phoneNumberList.add(it) }
                    }
                } while (cursorPhoneNumber.moveToNext())
                cursorPhoneNumber.close()
            }
            if (phoneNumberList.size > 1) {
                val phoneNumberDialogBuilder: MaterialAlertDialogBuilder =
                    MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                phoneNumberDialogBuilder.setTitle(getString(R.string.send_sms_dialog_title))
                phoneNumberDialogBuilder.setItems(phoneNumberList.toTypedArray()) { _, which ->
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.fromParts(
                                    "sms",
                                    phoneNumberList[which],
                                    null
                                )
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(
                            applicationContext,
                            "No SMS App found",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                val dialog: AlertDialog = phoneNumberDialogBuilder.create()
                dialog.show()
                dialog.setOnCancelListener {}
            } else {
                // Unlike the message button, this path catches an empty list and a missing SMS
                // app in a single try.
                try {
                    // Here one try catches both the empty-list IndexOutOfBoundsException and
                    // ActivityNotFoundException, each with its own toast.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.fromParts(
                                "sms",
                                phoneNumberList[0], null
                            )
                        )
                    )
                } catch (e: IndexOutOfBoundsException) {
                    Toast.makeText(
                        applicationContext, getString(R.string.contact_have_not_number),
                        Toast.LENGTH_LONG
                    ).show()
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        applicationContext,
                        "No SMS App found",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })

        // Option ShareContact
        binding.textContactDetailsShareNumber.setOnClickListener(View.OnClickListener {
            // Reads the contact's lookup key from the Contacts table by _id. Appending that key to
            // CONTENT_VCARD_URI gives a URI whose content is the contact's vCard.
            val cursorVCard: Cursor? = contentResolver.query(
                ContactsContract.Contacts.CONTENT_URI,
                arrayOf<String?>(ContactsContract.Contacts.LOOKUP_KEY),
                "_id = ?",
                arrayOf<String?>(this.contactid),
                null
            )
            if (cursorVCard?.moveToFirst() == true) {
                val lookupKey =
                    cursorVCard.getString(cursorVCard.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY))
                val uri: Uri = Uri.withAppendedPath(
                    ContactsContract.Contacts.CONTENT_VCARD_URI,
                    lookupKey
                )
                // The vCard URI goes in EXTRA_STREAM, so the receiving app reads the card through
                // the content resolver rather than from text in the intent.
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/x-vcard"
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                // The subject is the display name read in initContact, which is empty when the
                // contact had no phone row.
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, name)
                startActivity(shareIntent)
            } else if (cursorVCard?.moveToFirst() == false) {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.contact_is_not_shareable),
                    Toast.LENGTH_LONG
                ).show()
            } else if (cursorVCard?.moveToFirst() == null) {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.contact_is_not_shareable),
                    Toast.LENGTH_LONG
                ).show()
            }
            // Closed on every path, including after the share intent has started.
            cursorVCard?.close()
        })

        //Option EditContact
        binding.textEditContact.setOnClickListener(View.OnClickListener {
            // For a non-numeric ID, contactid.toLong throws NumberFormatException, a subclass of
            // IllegalArgumentException, so the outer catch turns it into the cannot-edit toast.
            try {
                val contactUri: Uri? = contactid?.let {
                    ContentUris.withAppendedId(
                        ContactsContract.Contacts.CONTENT_URI,
                        it.toLong()
                    )
                }
                val editContactIntent = Intent(Intent.ACTION_EDIT)
                editContactIntent.setDataAndType(
                    contactUri,
                    ContactsContract.Contacts.CONTENT_ITEM_TYPE
                )
                // The "finishActivityOnSaveCompleted" extra asks the contacts editor to close
                // after saving, which returns the user here; onResume then restarts the loaders so
                // the edits appear.
                editContactIntent.putExtra("finishActivityOnSaveCompleted", true)
                editContactIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                try {
                    // When no app handles ACTION_EDIT for a contact item,
                    // ActivityNotFoundException is caught and a toast is shown.
                    startActivityForResult(editContactIntent, 1)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.no_apps_found_for_edit_contact),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            } catch (e: IllegalArgumentException) {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.can_not_edit_number),
                    Toast.LENGTH_SHORT
                ).show()
            }
        })

        //DeleteContact
        binding.textOptionDeleteContact.setOnClickListener(View.OnClickListener {
            // The title is the confirmation format string with the contact's name filled in
            // through String.format.
            val deleteContactDialogBuilder: MaterialAlertDialogBuilder =
                MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
            deleteContactDialogBuilder.setTitle(
                java.lang.String.format(
                    getString(R.string.delete_contact_confirm_dialog_title),
                    name
                )
            )

            val deleteContactDialog: AlertDialog = deleteContactDialogBuilder.create()
            // The positive button calls FunctionHelper.deleteContact. On true the dialog closes
            // and the activity finishes, since its contact is gone; on false a toast is shown and
            // the activity stays open.
            deleteContactDialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                getString(R.string.delete)
            ) { _, _ ->
                val deleteContact: Boolean = FunctionHelper.deleteContact(
                    applicationContext,
                    this.contactid
                )
                if (deleteContact) {
                    deleteContactDialog.cancel()
                    deleteContactDialog.dismiss()
                    finish()
                } else {
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.contact_can_not_delete),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }
            deleteContactDialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                getString(R.string.cancel)
            ) { _, _ ->
                deleteContactDialog.cancel()
                deleteContactDialog.dismiss()
            }
            deleteContactDialog.show()
            deleteContactDialog.setOnCancelListener { }
        })

        //AddFavourites
        binding.textOptionAddFavourites.setOnClickListener(View.OnClickListener {
            // Compares the label to add_to_favourites ignoring case. The label set in initContact
            // and after each toggle is the only record of whether the contact is starred.
            if (binding.textOptionAddFavourites.text.toString()
                    .equals(getString(R.string.add_to_favourites), true)
            ) {
                // Writes STARRED = 1 to the Contacts row whose _ID matches. The label flips right
                // after, without checking how many rows the update changed.
                val contentValues = ContentValues(1)
                contentValues.put(ContactsContract.CommonDataKinds.StructuredName.STARRED, 1)
                val selection: String = ContactsContract.Contacts._ID + "=?"
                contentResolver.update(
                    ContactsContract.Contacts.CONTENT_URI,
                    contentValues,
                    selection,
                    arrayOf<String?>(this.contactid)
                )
                binding.textOptionAddFavourites.text = getString(R.string.remove_from_favourites)
            } else {
                // Writing 0 unstars the contact, and the label goes back to the add text.
                val contentValues = ContentValues(1)
                contentValues.put(ContactsContract.CommonDataKinds.StructuredName.STARRED, 0)
                val selection: String = ContactsContract.Contacts._ID + "=?"
                contentResolver.update(
                    ContactsContract.Contacts.CONTENT_URI,
                    contentValues,
                    selection,
                    arrayOf<String?>(this.contactid)
                )
                binding.textOptionAddFavourites.text = getString(R.string.add_to_favourites)
            }
        })

        // Set after all listeners are attached; the name is empty when the contact had no phone
        // row.
        binding.textContactDetailsContactName.text = name
        // initLoader reuses an existing loader with the same ID instead of creating a new one, so
        // onResume's restartLoader calls are what force a fresh query each time the screen
        // returns.
        LoaderManager.getInstance(this).initLoader(Constants.LOADER_CONTACT_NUMBER_ID, null, this)
        LoaderManager.getInstance(this).initLoader(Constants.LOADER_CONTACT_EMAIL_ID, null, this)
        LoaderManager.getInstance(this).initLoader(Constants.LOADER_CONTACT_SOURCE_ID, null, this)

    }

    /**
     * Sends an ACTION_SENDTO intent with an "smsto:" URI, limited by setPackage to one package and
     * marked with a "chat" extra. If that package is not installed, startActivity throws
     * ActivityNotFoundException and a not-installed toast is shown.
     */
    private fun openWhatsApp(number: String) {
        try { //Check if package exists or not. If not then code
            //in catch block will be called
            val uri = Uri.parse("smsto:$number")
            val intent = Intent(Intent.ACTION_SENDTO, uri)
            intent.setPackage("com.whatsapp")
            intent.putExtra("chat", true)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                applicationContext,
                getString(R.string.whatsapp_is_not_installed),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Loads one native ad for adID into the given layout binding. A shimmer placeholder runs until
     * the ad arrives; on success each asset is bound and the ad view replaces the shimmer. On a
     * load failure or any exception, the shimmer and ad view are hidden and a banner image is
     * shown that opens a fixed web address in a Custom Tab when tapped.
     */
    private fun showNativeAd(
        mContext: Context,
        adLayoutNative: LayoutAdNativeBinding,
        adID: String) {
        try {
            /* Admob Ad Loader */
            adLayoutNative.shimmerLayoutNative.visibility = View.VISIBLE
            adLayoutNative.shimmerLayoutNative.startShimmer()
            // The ad view stays hidden until an ad has been bound, so an empty ad frame never
            // shows.
            adLayoutNative.admobNativeAdView.visibility = View.GONE

            val builder: AdLoader.Builder = AdLoader.Builder(mContext, adID)
            builder.forNativeAd { unifiedNativeAd ->
                try {
                    // The previous ad is destroyed before the new one is stored, so at most one is
                    // held at a time.
                    admobNativeAdView?.destroy()
                    admobNativeAdView = unifiedNativeAd
                    // Each asset view is registered with the ad view before setNativeAd is called,
                    // so the SDK can attach click handling and tracking to them.
                    adLayoutNative.admobNativeAdView.callToActionView = adLayoutNative.adCallToAction
                    adLayoutNative.admobNativeAdView.headlineView = adLayoutNative.adHeadline
                    adLayoutNative.admobNativeAdView.bodyView = adLayoutNative.adBody
                    adLayoutNative.admobNativeAdView.iconView = adLayoutNative.adAppIcon
                    adLayoutNative.admobNativeAdView.priceView = adLayoutNative.adPrice
                    adLayoutNative.admobNativeAdView.storeView = adLayoutNative.adStore
                    adLayoutNative.admobNativeAdView.starRatingView = adLayoutNative.adStars
                    adLayoutNative.admobNativeAdView.advertiserView = adLayoutNative.adAdvertiser
                    adLayoutNative.admobNativeAdView.mediaView = adLayoutNative.adMedia

                    // The headline is set without a null check, unlike the optional assets below.
                    adLayoutNative.adHeadline.text = admobNativeAdView?.headline

                    // Optional assets: a null body, call to action, price or store makes its view
                    // INVISIBLE, which keeps its space in the layout, while a null icon is GONE
                    // and gives its space up.
                    if (admobNativeAdView?.body == null) {
                        adLayoutNative.adBody.visibility = View.INVISIBLE
                    } else {
                        adLayoutNative.adBody.visibility = View.VISIBLE
                        adLayoutNative.adBody.text =
                            admobNativeAdView?.body
                    }
                    if (admobNativeAdView?.callToAction == null) {
                        adLayoutNative.adCallToAction.visibility = View.INVISIBLE
                    } else {
                        adLayoutNative.adCallToAction.visibility = View.VISIBLE
                        adLayoutNative.adCallToAction.text =
                            admobNativeAdView?.callToAction
                    }
                    if (admobNativeAdView?.icon == null) {
                        adLayoutNative.adAppIcon.visibility = View.GONE
                    } else {
                        // The icon's drawable is loaded through Glide into the icon view before
                        // that view is made visible.
                        Glide.with(mContext).load(admobNativeAdView?.icon?.drawable)
                            .into(adLayoutNative.adAppIcon)
                        adLayoutNative.adAppIcon.visibility = View.VISIBLE
                    }
                    if (admobNativeAdView?.price == null) {
                        adLayoutNative.adPrice.visibility = View.INVISIBLE
                    } else {
                        adLayoutNative.adPrice.visibility = View.VISIBLE
                        adLayoutNative.adPrice.text =
                            admobNativeAdView?.price
                    }
                    if (admobNativeAdView?.store == null) {
                        adLayoutNative.adStore.visibility = View.INVISIBLE
                    } else {
                        adLayoutNative.adStore.visibility = View.VISIBLE
                        adLayoutNative.adStore.text =
                            admobNativeAdView?.store
                    }
                    if (admobNativeAdView?.starRating == null) {
                        adLayoutNative.adStars.visibility = View.INVISIBLE
                    } else {
                        // A NaN rating is hidden in the same way as a missing one, so the rating
                        // bar only shows real values.
                        if (admobNativeAdView?.starRating?.isNaN() == true) {
                            adLayoutNative.adStars.visibility = View.INVISIBLE
                        } else {
                            adLayoutNative.adStars.rating =
                                (admobNativeAdView?.starRating
                                    ?: 5F.toDouble()).toFloat()
                            adLayoutNative.adStars.visibility = View.VISIBLE
                        }
                    }

                    if (admobNativeAdView?.advertiser == null) {
                        adLayoutNative.adAdvertiser.visibility = View.INVISIBLE
                    } else {
                        adLayoutNative.adAdvertiser.text =
                            admobNativeAdView?.advertiser
                        adLayoutNative.adAdvertiser.visibility = View.VISIBLE
                    }

                    // setNativeAd runs only after every asset view and its content are in place;
                    // after that the shimmer stops and the ad view becomes visible.
                    if (admobNativeAdView != null) {
                        adLayoutNative.admobNativeAdView.setNativeAd(
                            admobNativeAdView!!
                        )
                        adLayoutNative.shimmerLayoutNative.visibility = View.GONE
                        adLayoutNative.admobNativeAdView.visibility = View.VISIBLE
                        adLayoutNative.shimmerLayoutNative.stopShimmer()
                    }
                } catch (e: Exception) {
                    // Any exception while binding falls back to the banner image, the same as a
                    // failed load.
                    adLayoutNative.shimmerLayoutNative.stopShimmer()
                    adLayoutNative.shimmerLayoutNative.visibility = View.GONE
                    adLayoutNative.admobNativeAdView.visibility = View.GONE

                    adLayoutNative.imageQurekaAd.visibility = View.VISIBLE
                    Glide.with(mContext).load(R.drawable.qureka_big_banner)
                        .into(adLayoutNative.imageQurekaAd)
                    adLayoutNative.imageQurekaAd.setOnClickListener {
                        try {
                            val builder = CustomTabsIntent.Builder()
                            // Custom Tab settings: instant apps allowed, the URL bar hides while
                            // scrolling and the page title is shown. Exceptions from launching are
                            // only printed.
                            builder.setInstantAppsEnabled(true)
                            builder.setUrlBarHidingEnabled(true)
                            builder.setShowTitle(true)
                            val customTabsIntent: CustomTabsIntent = builder.build()
                            customTabsIntent.launchUrl(
                                mContext,
                                Uri.parse("https://695.set.qureka.com")
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            /* Native Ad : options */
            val videoOptions: VideoOptions =
                VideoOptions.Builder().setStartMuted(true).build()

            // Video ads start muted.
            val adOptions: NativeAdOptions =
                NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

            builder.withNativeAdOptions(adOptions)

            // The listener handles only load failure; a successful load goes through the
            // forNativeAd callback above.
            val adLoader: AdLoader = builder.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    adLayoutNative.shimmerLayoutNative.stopShimmer()
                    adLayoutNative.shimmerLayoutNative.visibility = View.GONE
                    adLayoutNative.admobNativeAdView.visibility = View.GONE

                    adLayoutNative.imageQurekaAd.visibility = View.VISIBLE
                    Glide.with(mContext).load(R.drawable.qureka_big_banner)
                        .into(adLayoutNative.imageQurekaAd)
                    adLayoutNative.imageQurekaAd.setOnClickListener {
                        try {
                            val builder = CustomTabsIntent.Builder()
                            builder.setInstantAppsEnabled(true)
                            builder.setUrlBarHidingEnabled(true)
                            builder.setShowTitle(true)
                            val customTabsIntent: CustomTabsIntent = builder.build()
                            customTabsIntent.launchUrl(
                                this@ContactDetailsActivity,
                                Uri.parse("https://695.set.qureka.com")
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }).build()
            // loadAd starts the request asynchronously, and the result arrives in the callbacks
            // registered above.
            adLoader.loadAd(AdRequest.Builder().build())

        } catch (e: Exception) {

            // An exception while setting up the loader leads to the same banner fallback as a
            // failed load.
            adLayoutNative.shimmerLayoutNative.stopShimmer()
            adLayoutNative.shimmerLayoutNative.visibility = View.GONE
            adLayoutNative.admobNativeAdView.visibility = View.GONE

            adLayoutNative.imageQurekaAd.visibility = View.VISIBLE
            Glide.with(mContext).load(R.drawable.qureka_big_banner)
                .into(adLayoutNative.imageQurekaAd)

            adLayoutNative.imageQurekaAd.setOnClickListener {
                try {
                    val builder = CustomTabsIntent.Builder()
                    builder.setInstantAppsEnabled(true)
                    builder.setUrlBarHidingEnabled(true)
                    builder.setShowTitle(true)
                    val customTabsIntent: CustomTabsIntent = builder.build()
                    customTabsIntent.launchUrl(
                        mContext,
                        Uri.parse("https://695.set.qureka.com")
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    /**
     * Adds a slide-out animation after the default back handling has finished the activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    /**
     * BlockedNumberContract requires API 24, hence the annotation. A number that is already
     * blocked gets a confirmation dialog to unblock it; any other number is blocked at once, with
     * no dialog. Both paths refresh the phone adapter so its block labels redraw.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onBlockUnBlockTextClick(number: String?) {
        if (BlockedNumberContract.isBlocked(applicationContext, number)) {
            val blockUnBlockDialogBuilder: MaterialAlertDialogBuilder =
                MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
            blockUnBlockDialogBuilder.setTitle(
                java.lang.String.format(
                    getString(R.string.unblock_user),
                    number
                )
            )
            val blockUnBlockDialog: AlertDialog = blockUnBlockDialogBuilder.create()
            blockUnBlockDialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                getString(R.string.unblock)
            ) { _, _ ->
                val contentValues = ContentValues()
                contentValues.put(
                    BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER,
                    number
                )
                // Unblocking inserts a row for the number and then deletes the row whose URI the
                // insert returned. When the insert returns null nothing is deleted, but the
                // adapter is still refreshed.
                val rowToUnBlock: Uri? =
                    contentResolver?.insert(
                        BlockedNumberContract.BlockedNumbers.CONTENT_URI,
                        contentValues
                    )
                if (rowToUnBlock != null) {
                    contentResolver.delete(rowToUnBlock, null, null)
                }
                emailPhoneAdapter?.notifyDataSetChanged()
            }
            blockUnBlockDialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                getString(R.string.cancel)
            ) { _, _ ->
                blockUnBlockDialog.cancel()
                blockUnBlockDialog.dismiss()
            }
            blockUnBlockDialog.show()
            blockUnBlockDialog.setOnCancelListener { }
        } else {
            // Blocking is a single insert into the blocked-numbers table, using the number exactly
            // as the adapter passed it.
            val contentValues = ContentValues()
            contentValues.put(
                BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER,
                number
            )
            contentResolver?.insert(
                BlockedNumberContract.BlockedNumbers.CONTENT_URI,
                contentValues
            )

            emailPhoneAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Order matters: the orientation is saved and the layout set before the contact ID is
     * resolved. initContact runs only with both contacts permissions and a non-empty ID; otherwise
     * the activity finishes or asks for the permissions.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        originalScreenOrientationFlag = this.requestedOrientation
        binding = ActivityContactDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (FunctionHelper.hasPermission(
                applicationContext,
                Manifest.permission.READ_CONTACTS
            ) &&
            FunctionHelper.hasPermission(
                applicationContext,
                Manifest.permission.WRITE_CONTACTS
            )
        ) {
            // A quick-contact or view action carries the contact as a data URI; any other launch
            // must supply the ID in the "contact_id" extra.
            isViewIntent =
                intent.action == ContactsContract.QuickContact.ACTION_QUICK_CONTACT || intent.action == Intent.ACTION_VIEW

            if (this.isViewIntent) {
                val data: Uri? = intent.data
                // Only a URI whose path contains "lookup" is queried, and only the _ID column is
                // read. A null data URI, a path without that segment, or a query returning no row
                // ends the activity.
                if (data != null && data.path?.contains("lookup") == true
                ) {
                    try {
                        val cursor = contentResolver.query(
                            data,
                            arrayOf(ContactsContract.Contacts._ID),
                            null,
                            null,
                            null
                        )
                        if (cursor?.moveToFirst() == true) {
                            contactid =
                                cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                        } else if (cursor?.moveToFirst() == false
                        ) {
                            finish()
                        } else if (cursor?.moveToFirst() == null
                        ) {
                            finish()
                        }
                        cursor?.close()
                    } catch (e: java.lang.IllegalArgumentException) {
                        finish()
                    }
                } else if (data?.path?.contains("lookup") == false
                ) {
                    finish()
                } else if (data?.path?.contains("lookup") == null
                ) {
                    finish()
                }
            } else {
                contactid = intent.getStringExtra("contact_id")
            }
            // finish() above does not return from onCreate, so this check still runs. A null or
            // empty ID finishes the activity; otherwise initContact sets up the screen.
            if (this.contactid == null || this.contactid!!.isEmpty()) finish() else initContact()

        } else {
            // Request code 10 is matched in onRequestPermissionsResult, which repeats the ID
            // resolution once both permissions are granted.
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_CONTACTS
                ), 10
            )
        }

    }

    /**
     * The three known IDs map to the phone, email and raw-contact queries, each filtered by
     * contactid; any other ID gets the phone query.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return when (id) {
            Constants.LOADER_CONTACT_NUMBER_ID -> {
                CursorLoader(
                    this,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                    arrayOf<String?>(this.contactid),
                    null
                )
            }
            Constants.LOADER_CONTACT_EMAIL_ID -> {
                CursorLoader(
                    this,
                    ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?",
                    arrayOf<String?>(this.contactid),
                    null
                )
            }
            Constants.LOADER_CONTACT_SOURCE_ID -> {
                // Source loader: raw contacts of this contact whose DELETED flag is "0", reading
                // only the ID, contact ID, account name and deleted columns.
                CursorLoader(
                    this,
                    ContactsContract.RawContacts.CONTENT_URI,
                    arrayOf(
                        ContactsContract.RawContacts._ID,
                        ContactsContract.RawContacts.CONTACT_ID,
                        ContactsContract.RawContacts.ACCOUNT_NAME,
                        ContactsContract.RawContacts.DELETED
                    ),
                        ContactsContract.RawContacts.CONTACT_ID + "=? AND " + ContactsContract.RawContacts.DELETED + "=?",
                    arrayOf(this.contactid, "0"), null
                )
            }
            else -> {
                CursorLoader(
                    this,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                    arrayOf<String?>(this.contactid),
                    null
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Puts back the orientation saved in onCreate, or 0 when that value is null.
        requestedOrientation = this.originalScreenOrientationFlag ?: 0
        // Destroying the ad releases its resources, and clearing the field stops it from being
        // destroyed twice.
        admobNativeAdView?.destroy()
        admobNativeAdView = null
    }

    /**
     * An email row opens an email app chooser with that address, and a phone row starts the dial
     * flow through FunctionHelper. A null model or any other type does nothing.
     */
    override fun onEmailPhoneClick(emailPhoneModel: EmailPhoneModel?) {
        if (emailPhoneModel?.mainType == MainType.EMAIL) {
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.type = "message/rfc822"
            emailIntent.putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf<String?>(emailPhoneModel.value)
            )
            startActivity(
                Intent.createChooser(
                    emailIntent,
                    "Send Email"
                )
            )

        } else if (emailPhoneModel?.mainType == MainType.PHONE) {
            FunctionHelper.startPhoneAccountChooseActivity(
                this,
                emailPhoneModel.value
            )
        }

    }

    /**
     * The toolbar home button finishes the activity with the same slide animation as back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            this.finish()
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only request code 10 is handled. With both permissions granted, the ID is resolved as in
     * onCreate; otherwise the activity finishes.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            10 -> when {
                FunctionHelper.hasPermission(
                    applicationContext,
                    Manifest.permission.READ_CONTACTS
                ) &&
                        FunctionHelper.hasPermission(
                            applicationContext,
                            Manifest.permission.WRITE_CONTACTS
                        ) ->
                    {
                    isViewIntent =
                        intent.action == ContactsContract.QuickContact.ACTION_QUICK_CONTACT || intent.action == Intent.ACTION_VIEW

                    if (this.isViewIntent) {
                        val data: Uri? = intent.data
                        if (data != null && data.path?.contains("lookup") == true
                            ) {
                            try {
                                val cursor = contentResolver.query(
                                    data,
                                    arrayOf(ContactsContract.Contacts._ID),
                                    null,
                                    null,
                                    null
                                )
                                if (cursor?.moveToFirst() == true) {
                                    contactid =
                                        cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                                } else if (cursor?.moveToFirst() == false
                                    ) {
                                    finish()
                                } else if (cursor?.moveToFirst() == null
                                    ) {
                                    finish()
                                }
                                cursor?.close()
                            } catch (e: java.lang.IllegalArgumentException) {
                                finish()
                            }
                        } else if (data?.path?.contains("lookup") == false
                            ) {
                            finish()
                        } else if (data?.path?.contains("lookup") == null
                            ) {
                            finish()
                        }
                    } else {
                        contactid = intent.getStringExtra("contact_id")
                    }
                    if (this.contactid == null || this.contactid!!.isEmpty()) finish() else initContact()

                }
                else -> {
                    finish()
                }
            }
        }
    }

    /**
     * restartLoader drops old results and runs the three queries again with the current contactid.
     * It is skipped while the ID is null or a permission is missing, as on the first resume after
     * a permission request.
     */
    override fun onResume() {
        super.onResume()
        if (FunctionHelper.hasPermission(
                applicationContext,
                Manifest.permission.READ_CONTACTS
            ) &&
            FunctionHelper.hasPermission(
                applicationContext,
                Manifest.permission.WRITE_CONTACTS
            ) && this.contactid != null
        ) {
            LoaderManager.getInstance(this).restartLoader(Constants.LOADER_CONTACT_NUMBER_ID, null, this)
            LoaderManager.getInstance(this).restartLoader(Constants.LOADER_CONTACT_EMAIL_ID, null, this)
            LoaderManager.getInstance(this).restartLoader(Constants.LOADER_CONTACT_SOURCE_ID, null, this)
        }
    }

    /**
     * Results are routed by loader ID. Each branch builds a fresh list and a fresh adapter, which
     * replaces the previous one.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        if (loader.id == Constants.LOADER_CONTACT_NUMBER_ID) {
            //PhoneNumbers
            val phoneList: ArrayList<EmailPhoneModel> = ArrayList()

            // moveToNext from the cursor's starting position walks every row. A row whose type is
            // null is skipped; otherwise its type string becomes an Int through toInt. Duplicates
            // are detected with EmailPhoneModel's equals, built from the normalized number, the
            // type and PHONE.
            if (data != null && data.count > 0) {
                while (data.moveToNext()) {
                    val number =
                        getPhoneNumber(data)?.let { normalizePhoneNumber(it) }
                    val type = getPhoneType(data)
                    if (type != null) {
                        if (!phoneList.contains(
                                EmailPhoneModel(
                                    number,
                                    type.toInt(),
                                    MainType.PHONE
                                )
                            )
                        ) {
                            phoneList.add(
                                EmailPhoneModel(
                                    number,
                                    type.toInt(),
                                    MainType.PHONE
                                )
                            )
                        }
                    }
                }
            }

            // Stored in the field as well as set on the list, so block and unblock can notify the
            // adapter currently on screen.
            emailPhoneAdapter = EmailPhoneAdapter(
                phoneList,
                this,
                this
            )
            binding.recyclerviewPhoneNumber.adapter = emailPhoneAdapter

        } else if (loader.id == Constants.LOADER_CONTACT_EMAIL_ID) {
            //Email addresses
            val emailList: ArrayList<EmailPhoneModel> = ArrayList()

            // When rows exist, the email list gets a new adapter. With no rows or null data, the
            // email icon is disabled as in the click handler, and the previous email adapter is
            // left in place.
            if (data != null) {
                if (data.count > 0) {
                    while (data.moveToNext()) {
                        val email = getEmail(data)
                        val type = getEmailType(data)

                        if (type != null) {
                            if (!emailList.contains(
                                    EmailPhoneModel(
                                        email,
                                        type.toInt(),
                                        MainType.EMAIL
                                    )
                                )
                            ) {
                                emailList.add(
                                    EmailPhoneModel(
                                        email,
                                        type.toInt(),
                                        MainType.EMAIL
                                    )
                                )
                            }
                        }
                    }
                    binding.recyclerviewEmail.adapter = EmailPhoneAdapter(
                        emailList,
                        this,
                        this
                    )
                } else {
                    Glide.with(applicationContext)
                        .load(R.drawable.ic_call_details_email_no)
                        .into(binding.icContactDetailsEmail)
                    binding.icContactDetailsEmail.isEnabled = false
                }
            } else {
                Glide.with(applicationContext)
                    .load(R.drawable.ic_call_details_email_no)
                    .into(binding.icContactDetailsEmail)
                binding.icContactDetailsEmail.isEnabled = false
            }

        } else if (loader.id == Constants.LOADER_CONTACT_SOURCE_ID) {
            //Sources
            val contactSourceList: ArrayList<ContactSource> = ArrayList()

            // Each raw contact triggers its own query of its data rows, so the number of queries
            // grows with the number of raw contacts.
            if (data != null && data.count > 0) {
                while (data.moveToNext()) {
                    val accountName =
                        data.getString(data.getColumnIndex(ContactsContract.RawContacts.ACCOUNT_NAME))
                    // The literal column "account_type_and_data_set" is read per row, and its
                    // value decides which data column supplies the label.
                    val cursorData: Cursor? = contentResolver.query(
                        ContactsContract.Data.CONTENT_URI,
                        arrayOf<String?>(
                            ContactsContract.Data._ID,
                            ContactsContract.Data.MIMETYPE,
                            "account_type_and_data_set",
                            ContactsContract.Data.DATA1,
                            ContactsContract.Data.DATA2,
                            ContactsContract.Data.DATA3,
                            ContactsContract.Data.DATA4,
                            ContactsContract.Data.DATA5
                        ),
                        ContactsContract.Data.RAW_CONTACT_ID + "=?",
                        arrayOf(data.getString(data.getColumnIndex(ContactsContract.RawContacts._ID))),
                        null
                    )

                    if (cursorData != null && cursorData.count > 0) {
                        while (cursorData.moveToNext()) {
                            // The data row ID is read as a string and parsed to Long for the
                            // ContactSource entry.
                            val dataId: Long =
                                cursorData.getString(cursorData.getColumnIndex(ContactsContract.Data._ID))
                                    .toLong()
                            val mimeType =
                                cursorData.getString(cursorData.getColumnIndex(ContactsContract.Data.MIMETYPE))

                            // Only MIME types that FunctionHelper.isValidMimeType accepts become
                            // entries; false and null results add nothing.
                            val isValidMimeType: Boolean? = FunctionHelper.isValidMimeType(mimeType)
                            if (isValidMimeType == true) {
                                val packageName =
                                    cursorData.getString(cursorData.getColumnIndex("account_type_and_data_set"))
                                var label: String? = null

                                // Two listed values read DATA3, a third reads DATA4 and a fourth
                                // reads DATA5. Any other non-empty value gets a label from
                                // FunctionHelper.getLabel over DATA1 to DATA5, and a null or empty
                                // value leaves the label null.
                                if (packageName != null && !packageName.isEmpty()) {
                                    when (packageName) {
                                        "com.whatsapp.w4b", "com.whatsapp" -> {
                                            label =
                                                cursorData.getString(cursorData.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.DATA3))
                                        }
                                        "com.skype.raider" -> {
                                            label =
                                                cursorData.getString(cursorData.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.DATA4))
                                        }
                                        "com.google.android.apps.tachyon" -> {
                                            label =
                                                cursorData.getString(cursorData.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.DATA5))
                                        }
                                        else -> {
                                            label =
                                                FunctionHelper.getLabel(arrayOf(

                                                    cursorData.getString(cursorData.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.DATA1)),
                                                    cursorData.getString(cursorData.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.DATA2)),
                                                    cursorData.getString(cursorData.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.DATA3)),
                                                    cursorData.getString(cursorData.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.DATA4)),
                                                    cursorData.getString(cursorData.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.DATA5))

                                                ))
                                        }
                                    }
                                }

                                // A non-empty label wins; otherwise the entry shows the raw
                                // contact's account name. A null label with account name
                                // "Personal", for example, shows "Personal".
                                var name: String? = accountName
                                if (label != null && !label.isEmpty()) name = label

                                contactSourceList.add(
                                    ContactSource(
                                        name,
                                        mimeType,
                                        dataId
                                    )
                                )
                            } else if (isValidMimeType == false) {

                            }
                        }
                    }
                    // Each raw contact's data cursor is closed before moving on to the next raw
                    // contact.
                    cursorData?.close()
                }
                // The source adapter is set only when at least one raw contact was found;
                // otherwise the previous list stays.
                binding.recyclerviewSource.adapter =
                    SourceAdapter(contactSourceList)
            }
        }
    }

    /**
     * onLoadFinished copies everything it needs into lists, and no adapter holds the loader's
     * cursor, so there is nothing to release here.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
        // no-op
    }

}
