/*
 * A hidden-vault keypad that looks like a phone dialer: key presses are spliced into a field that
 * has no soft keyboard, and the call button either runs a passcode create-and-confirm flow,
 * unlocks the vault, or dials what was typed. Text changes drive a contacts search in unlock mode,
 * using the content URI, projection, selection, argument and sort overrides, and the rows arrive
 * in onLoadFinishedComplete for the header labels. onViewCreated reads the stored passcodes and
 * host flags and then calls parseIntent, which may set shareHideType and mURIs; those decide
 * whether a successful unlock opens the album, the migration screen or the share-hide screen.
 * Long-pressing a digit stores speedDialSlot before a contact picker opens, and onActivityResult
 * later saves the picked number under that slot, so the two calls must happen in that order.
 */
package com.welravia.dialerhidephoto.dialer.fragments.keypad

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.ContactsContract
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.loader.content.Loader
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.album.AlbumActivity
import com.welravia.dialerhidephoto.base.BaseFragment
import com.welravia.dialerhidephoto.contact_picker.ContactPickActivity
import com.welravia.dialerhidephoto.data_migration.DataMigrationActivity
import com.welravia.dialerhidephoto.databinding.FragmentKeypadBinding
import com.welravia.dialerhidephoto.dialer.DialerActivity
import com.welravia.dialerhidephoto.forget_password.ForgetPasscodeActivity
import com.welravia.dialerhidephoto.listeners.OnPictureCapturedListener
import com.welravia.dialerhidephoto.services.PictureService
import com.welravia.dialerhidephoto.share_hide.ShareHideActivity
import com.welravia.dialerhidephoto.utils.Constants
import com.welravia.dialerhidephoto.utils.DatabaseHandler
import com.welravia.dialerhidephoto.utils.FolderUtils
import com.welravia.dialerhidephoto.utils.FunctionHelper
import com.welravia.dialerhidephoto.utils.Preferences
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog
import com.github.javiersantos.materialstyleddialogs.enums.Style
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.wooplr.spotlight.SpotlightView
import java.io.IOException
import java.util.TreeMap

/**
 * The fragment is its own click, long-click, text and capture listener, so every keypad view
 * shares one onClick and one onLongClick, which branch on the view id.
 */
class KeypadFragment : BaseFragment(), View.OnClickListener, TextWatcher, View.OnLongClickListener,
    OnPictureCapturedListener {

    /**
     * Set in onCreateView, so no method that touches views may run before then.
     */
    private lateinit var binding: FragmentKeypadBinding
    /**
     * A null value means the call button runs the create and confirm flow; it is also forced to
     * null when the host asks for a passcode change.
     */
    private var currentPassCode: String? = null
    private var fakePassCode: String? = null
    /**
     * Copied from the host DialerActivity; when true, a passcode already exists and is being
     * replaced.
     */
    private var needToChangePassCode = false
    /**
     * When combined with needToChangePassCode, the confirmed entry is saved as the fake passcode
     * rather than the main one.
     */
    private var fakePin = false
    private lateinit var databaseHandler: DatabaseHandler
    private var bottomSheetFragment: BottomSheetFragmentContacts? = null
    /**
     * Holds the first entry during creation, and null means the next call press is treated as that
     * first entry; it is not cleared after a mismatch.
     */
    private  var  confirmPassCode: String? = null
    /**
     * Stays null unless parseIntent saw a share intent; a non-null value sends a successful unlock
     * to ShareHideActivity with mURIs.
     */
    private var shareHideType: Int? = null
    /**
     * The slot of the most recent long press; onActivityResult builds its preference key from it,
     * so it must be set before the picker returns.
     */
    private var  speedDialSlot = 0
    /**
     * The last non-empty text typed in unlock mode; getSelectionArgs and the contacts bottom sheet
     * both read it.
     */
    private var mSearchTerm: String? = null
    /**
     * A single shared file is appended to this list, while a multiple share replaces the whole
     * list, which may then be null.
     */
    private var mURIs: ArrayList<Uri?>? = ArrayList()
    /**
     * The text length at which the call-button hint appears; it is 20 by default and 4 in the two
     * passcode creation modes.
     */
    private  var limit = 20
    companion object {
        @JvmStatic
        fun newInstance(): KeypadFragment {
            return KeypadFragment()
        }
    }
    /**
     * Tries the contacts app's show-or-create action with a tel: URI first; if nothing handles it,
     * falls back to a plain insert-contact screen with the number prefilled, and shows a toast if
     * neither resolves.
     */
    private fun addPhoneNumber(phoneNumber: String) {
        try {
            startActivity(
                Intent(
                    "com.android.contacts.action.SHOW_OR_CREATE_CONTACT",
                    Uri.parse("tel:$phoneNumber")
                )
            )
        } catch (exception: ActivityNotFoundException) {
            // This is the fallback path, reached only when the show-or-create action has no
            // handler.
            try {
                val intent = Intent(
                    Intent.ACTION_INSERT,
                    ContactsContract.Contacts.CONTENT_URI
                )
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber)
                startActivity(intent)
            } catch (ignored: ActivityNotFoundException) {
                Toast.makeText(
                    activity,
                    activity?.getString(R.string.add_contact_not_supported),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }


    /**
     * Each phone data row holds one number, so a contact with two numbers produces two rows and
     * counts twice in the match counter.
     */
    override fun getContentUri(): Uri
        = ContactsContract.CommonDataKinds.Phone.CONTENT_URI

    /**
     * Builds the two arguments for getSelection. For the term "2a", the first is t9lookup[2]
     * followed by "[aA]*", which is matched against the name, and the second is "%2a%", which is
     * matched against the number.
     */
    @SuppressLint("DefaultLocale")
    override fun getSelectionArgs(): Array<String>? {
        // Indexed by a digit's numeric value, so the array needs at least ten entries.
        val t9lookup = resources.getStringArray(R.array.t9lookup)
        val sb = StringBuilder()
        // Trimming with it <= ' ' removes spaces and control characters from both ends before both
        // patterns are built.
        val trimmedSearchTerm=mSearchTerm?.trim { it <= ' ' }
        for (i in 0 until (trimmedSearchTerm?.length ?: 0)) {
            // Digits become their T9 letter class, '+' is kept and
            // any other char matches in either case
            val c = trimmedSearchTerm!![i]
            // A digit is mapped to its class with c - '0', which gives 0 to 9 as the array index.
            if (c in '0' .. '9') {
                sb.append(t9lookup[c - '0'])
            }
            else if(c == '+') {
                sb.append(c)
            }
            else {
                // GLOB is case-sensitive, so each letter is turned into a two-letter class that
                // matches either case.
                sb.append("[" + c.lowercaseChar() + c.uppercaseChar() + "]")
            }
        }

        // The trailing wildcard makes the GLOB a prefix match: a name must start with the pattern,
        // and any characters may follow. An empty term yields only "*", which matches every name.
        sb.append('*')
        // The order must match the two placeholders in getSelection: the GLOB pattern first, then
        // the LIKE pattern.
        return arrayOf(
            sb.toString(),
            "%$trimmedSearchTerm%"
        )
    }

    /**
     * Rows come back ordered by display name with the database's default ascending order, so the
     * first row shown in the header is the alphabetically first match.
     */
    override fun getSortOrder(): String
        = StringBuilder().append(ContactsContract.Contacts.DISPLAY_NAME).toString()

    /**
     * The projection has no NUMBER column, which is why onLoadFinishedComplete runs a second query
     * to get the number.
     */
    override fun getProjection(): Array<String?>
        = arrayOf(
            ContactsContract.CommonDataKinds.Phone._ID,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
        )


    override fun getSelection(): String
        {

            // A row matches if the name starts with the T9 pattern or if the stored number
            // contains the typed text anywhere.
            return "(" + ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " GLOB ?)" + " OR " + "(" + ContactsContract.CommonDataKinds.Phone.NUMBER + " LIKE ?)"
        }

    /**
     * Shows the first matching row as a name and number header, and a counter for the remaining
     * matches; with no rows, it clears the header and offers the add-number link instead.
     */
    override fun onLoadFinishedComplete(data: Cursor?) {
        // Clears labels left over from the previous search before the new results are shown.
        if (mSearchTerm != null && mSearchTerm!!.isNotEmpty()) {
            binding.textDialContactName.text = ""
            binding.textDialContactNumber.text = ""
            binding.textAddNumber.visibility = View.GONE
        }

    // Only the first row is shown; the others are only counted.
    if (data != null && data.moveToFirst()) {
        val name =
            data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
        // This reads the phone row's own _ID, not CONTACT_ID, so the query below finds exactly
        // that phone row.
        val contactId =
            data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID))
        // The query runs synchronously on the calling thread and asks for all columns, just to
        // read NUMBER from the same row.
        val cursor = activity?.contentResolver?.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            null,
            ContactsContract.CommonDataKinds.Phone._ID + "=?",
            arrayOf(contactId),
            null
        )
        // A null cursor skips the number lookup, and the name is still filled in below.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val contactNumber =
                    cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                binding.textDialContactNumber.text = contactNumber
            } else {
                Toast.makeText(
                    activity,
                    activity?.getString(R.string.contact_have_not_number),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // The secondary cursor is closed here; the loader's cursor is left open.
        cursor?.close()
        if (name != null && name.isNotEmpty()) {
            binding.textDialContactName.text = name.trim { it <= ' ' }
        }
        // The counter is shown only while the input field holds text, so results that arrive after
        // the field was cleared do not bring it back.
        if (binding.editTextPhoneNumber.text?.toString() != "") {


            // Excludes the row already shown: five matching rows give count 4, and
            // plus_contact_more is formatted with "4". A single row gives 0 and hides the counter.
            val count = data.count - 1
            if (count >= 1) {
                binding.textContactCounter.text =
                    activity?.getString(R.string.plus_contact_more)?.let { String.format(it, count.toString()) }
                binding.textContactCounter.visibility = View.VISIBLE
            } else {
                binding.textContactCounter.text = ""
                binding.textContactCounter.visibility = View.GONE
            }

        }
        // A match was found, so the add-number link is hidden.
        binding.textAddNumber.visibility = View.GONE
    } else {
        // With no rows, the header is cleared and the add-number link is offered for the typed
        // number.
        binding.textDialContactName.text = ""
        binding.textDialContactNumber.text = ""
        binding.textContactCounter.text = ""
        binding.textContactCounter.visibility = View.GONE
        binding.textAddNumber.visibility = View.VISIBLE
    }
}

    /**
     * Nothing is held from the cursor, so there is nothing to release here.
     */
    override fun onLoaderResetComplete(loader: Loader<Cursor>) {

    }

    /**
     * DatabaseHandler is created here, before any unlock can read it through isAllThingMigrated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        databaseHandler = DatabaseHandler(activity)
        binding = FragmentKeypadBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment itself receives text changes, so every edit below, including those made by
        // code, passes through onTextChanged.
        binding.editTextPhoneNumber.addTextChangedListener(this)
        // Every key gets both listeners: a long press on 0 inserts '+', a long press on 1 to 9
        // opens speed dial, and a long press on * or # is not consumed.
        binding.layoutNumber0.setOnClickListener(this)
        binding.layoutNumber0.setOnLongClickListener(this)
        binding.layoutNumber1.setOnClickListener(this)
        binding.layoutNumber1.setOnLongClickListener(this)
        binding.layoutNumber2.setOnClickListener(this)
        binding.layoutNumber2.setOnLongClickListener(this)
        binding.layoutNumber3.setOnClickListener(this)
        binding.layoutNumber3.setOnLongClickListener(this)
        binding.layoutNumber4.setOnClickListener(this)
        binding.layoutNumber4.setOnLongClickListener(this)
        binding.layoutNumber5.setOnClickListener(this)
        binding.layoutNumber5.setOnLongClickListener(this)
        binding.layoutNumber6.setOnClickListener(this)
        binding.layoutNumber6.setOnLongClickListener(this)
        binding.layoutNumber7.setOnClickListener(this)
        binding.layoutNumber7.setOnLongClickListener(this)
        binding.layoutNumber8.setOnClickListener(this)
        binding.layoutNumber8.setOnLongClickListener(this)
        binding.layoutNumber9.setOnClickListener(this)
        binding.layoutNumber9.setOnLongClickListener(this)
        binding.layoutNumberStar.setOnClickListener(this)
        binding.layoutNumberStar.setOnLongClickListener(this)
        binding.layoutNumberHash.setOnClickListener(this)
        binding.layoutNumberHash.setOnLongClickListener(this)
        binding.btnCancel.setOnClickListener(this)
        binding.btnCancel.setOnLongClickListener(this)
        // The call button has no long-press action.
        binding.btnCall.setOnClickListener(this)
        binding.textAddNumber.setOnClickListener(this)
        binding.textDialContactName.setOnClickListener(this)
        binding.textContactCounter.setOnClickListener(this)
        // With TYPE_NULL no soft keyboard opens, so text only changes through the keypad handlers,
        // which splice at the current selection.
        binding.editTextPhoneNumber.inputType = InputType.TYPE_NULL
        binding.editTextPhoneNumber.requestFocus()
        binding.btnCancel.visibility = View.GONE
        // Both passcodes are read once here; the confirm flow below reads Preferences again
        // instead of trusting these copies.
        currentPassCode = Preferences.getPasscode(activity)
        fakePassCode = Preferences.getFakePasscode(activity)

        // Both flags come from the host activity and default to false when it is absent.
        needToChangePassCode = (activity as DialerActivity?)?.changePasscode ?: false
        fakePin = (activity as DialerActivity?)?.fakePin ?: false

        // The help icon is hidden only in plain unlock mode; it stays visible whenever a passcode
        // is being created or changed.
        if (currentPassCode != null && !needToChangePassCode && !fakePin) {
            binding.icCalcHelp.visibility = View.GONE
        } else {
            binding.icCalcHelp.visibility = View.VISIBLE
        }

        // First run: with no stored passcode, the entry is limited to a 4-digit hint threshold,
        // and an instruction dialog opens that can only be dismissed with its OK button.
        if (currentPassCode == null) {
            limit=4
            binding.textPasscodeText.visibility = View.VISIBLE
            binding.textPasscodeText.setText(R.string.create_passcode)
            MaterialStyledDialog.Builder(activity)
                .setTitle(getString(R.string.instruction))
                .setCancelable(false)
                .setDescription(getString(R.string.str_dialog_create_passcode))
                .setPositiveText(getString(R.string.ok))
                .setStyle(Style.HEADER_WITH_TITLE)
                .setHeaderColor(R.color.colorAccent)
                .onPositive { dialog: MaterialDialog?, _: DialogAction? -> dialog!!.dismiss() }
                .show()
        }

        // Clearing currentPassCode sends the call button into the create and confirm branch, even
        // though a passcode is stored.
        if (needToChangePassCode) {
            limit=4
            currentPassCode = null
            binding.textPasscodeText.visibility = View.VISIBLE
            binding.textPasscodeText.text = getString(R.string.create_passcode)
        }

        // The help icon reopens the same instruction dialog shown on first run.
        binding.icCalcHelp.setOnClickListener {
            MaterialStyledDialog.Builder(activity)
                .setTitle(getString(R.string.instruction))
                .setCancelable(false)
                .setDescription(getString(R.string.str_dialog_create_passcode))
                .setPositiveText(getString(R.string.ok))
                .setStyle(Style.HEADER_WITH_TITLE)
                .setHeaderColor(R.color.colorAccent)
                .onPositive { dialog: MaterialDialog?, _: DialogAction? -> dialog!!.dismiss() }
                .show()
        }
        // Runs after the text watcher is attached, so a number from a tel: link goes through
        // onTextChanged like typed input.
        parseIntent(activity?.intent)

    }

    /**
     * The digit keys and the * and # keys all go through onCharacterPressed; the call button holds
     * the passcode logic.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.layout_number0 -> {
                onCharacterPressed('0', view)
            }
            R.id.layout_number1 -> {
                onCharacterPressed('1', view)
            }
            R.id.layout_number2 -> {
                onCharacterPressed('2', view)
            }
            R.id.layout_number3 -> {
                onCharacterPressed('3', view)
            }
            R.id.layout_number4 -> {
                onCharacterPressed('4', view)
            }
            R.id.layout_number5 -> {
                onCharacterPressed('5', view)
            }
            R.id.layout_number6 -> {
                onCharacterPressed('6', view)
            }
            R.id.layout_number7 -> {
                onCharacterPressed('7', view)
            }
            R.id.layout_number8 -> {
                onCharacterPressed('8', view)
            }
            R.id.layout_number9 -> {
                onCharacterPressed('9', view)
            }
            R.id.layout_number_star -> {
                onCharacterPressed('*', view)
            }
            R.id.layout_number_hash -> {
                onCharacterPressed('#', view)
            }
            // The call button has three modes: create or confirm when currentPassCode is null,
            // unlock when the text matches a passcode, and otherwise treating the text as a number
            // to dial.
            R.id.btn_call -> {
                val typedText = binding.editTextPhoneNumber.text.toString()

                if (currentPassCode == null) {
                    // Both creation stages require exactly four characters, so a five-character
                    // entry is rejected before any comparison.
                    if (typedText.length != 4) {
                        Toast.makeText(activity, "Please enter 4 digit passcode", Toast.LENGTH_SHORT)
                            .show()
                        return
                    }


                    // First stage: the entry is kept in confirmPassCode and the field is cleared
                    // for the confirmation.
                    if (confirmPassCode == null) {
                        // When the main passcode is being changed, the new value must differ from
                        // the stored fake passcode.
                        if (needToChangePassCode && !fakePin) {
                            if (typedText == Preferences.getFakePasscode(activity)) {
                                Toast.makeText(
                                    activity,
                                    "Main password and fake passcode must not be same",
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                confirmPassCode = typedText
                                binding.textPasscodeText.setText(R.string.confirm_passcode)
                                binding.editTextPhoneNumber.setText("")
                            }
                        }else if (needToChangePassCode && fakePin) {

                            // When the fake passcode is being changed, the new value must differ
                            // from the stored main passcode.
                            if (typedText == Preferences.getPasscode(activity)) {
                                Toast.makeText(
                                    activity,
                                    "Main password and fake passcode must not be same",
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                confirmPassCode = typedText
                                binding.textPasscodeText.setText(R.string.confirm_passcode)
                                binding.editTextPhoneNumber.setText("")
                            }
                        }else {
                            // On first-time creation there is no other passcode to compare
                            // against, so the entry is accepted directly.
                            confirmPassCode = typedText
                            binding.textPasscodeText.setText(R.string.confirm_passcode)
                            binding.editTextPhoneNumber.setText("")
                        }

                    } else if (confirmPassCode.equals(typedText, true)) {

                        if (needToChangePassCode && !fakePin) {
                            // The clash check runs again at confirm time, against the value read
                            // from Preferences now.
                            if (confirmPassCode == Preferences.getFakePasscode(activity)) {
                                Toast.makeText(
                                    activity,
                                    "Main password and fake passcode must not be same",
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                // In change mode, saving the passcode and finishing the activity
                                // is the whole result; no other screen opens.
                                Preferences.setPasscode(activity, confirmPassCode)
                                activity?.finish()
                            }
                        }else if (needToChangePassCode && fakePin) {
                            if (confirmPassCode == Preferences.getPasscode(activity)) {
                                Toast.makeText(
                                    activity,
                                    "Main password and fake passcode must not be same",
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                Preferences.setFakePasscode(activity, confirmPassCode)
                                activity?.finish()
                            }
                        }else {
                            // First-time creation saves the passcode, then continues exactly like
                            // a successful unlock.
                            Preferences.setPasscode(activity, confirmPassCode)
                            if (shareHideType == null) {
                                // Migration opens only when the migrated flag is false and at
                                // least one vault folder or contact table still has content; if
                                // the flag is true, the folder scan is skipped.
                                if (Preferences.isDataMigrated(activity) == false && !isAllThingMigrated) {
                                    startActivity(Intent(activity, DataMigrationActivity::class.java))
                                    activity?.finish()
                                } else {
                                    // This local shadows the fragment's activity property for the
                                    // rest of the block.
                                    val activity = activity as DialerActivity?
                                    if (activity != null && !activity.isDestroyed) {
                                        // When the host was opened from recents, finishing it is
                                        // enough and no new album screen is started.
                                        if (activity.isFromRecent) {
                                            activity.finish()
                                        } else  {
                                            // Setting the flag means later unlocks skip the folder
                                            // and database scan in isAllThingMigrated.
                                            Preferences.setDataMigrated(activity, true)
                                            startActivity(Intent(activity, AlbumActivity::class.java))
                                            activity.finish()
                                            // The interstitial is requested after the album has
                                            // been started and the host has been told to finish.
                                            activity.showInterstitialAd()
                                        }
                                    }
                                }
                            } else {
                                // Share mode passes the file type and the collected URIs on, and
                                // skips both the album and the migration screens.
                                val intent = Intent(activity, ShareHideActivity::class.java)
                                if (shareHideType != null) intent.putExtra(
                                    "share_file_type",
                                    shareHideType!!
                                )
                                intent.putExtra("URIs", mURIs)
                                startActivity(intent)
                                activity?.finish()
                            }
                        }

                    } else {
                        // On a mismatch only the field is cleared; confirmPassCode keeps the first
                        // entry, so the user retries the confirmation, not the first entry.
                        Toast.makeText(
                            activity,
                            R.string.str_warn_passcode_not_match,
                            Toast.LENGTH_SHORT
                        ).show()
                        binding.editTextPhoneNumber.setText("")
                    }
                }
                else {
                        // An empty press is ignored, so pressing call on an empty field neither
                        // dials nor counts as a failed unlock.
                        if ((typedText.equals("", true))) {
                            return
                        } else if (typedText.equals(currentPassCode,true)|| (typedText.equals(
                                fakePassCode, true
                            ) && Preferences.isFakePinEnable(activity))
                        ) {
                            if (shareHideType == null) {
                                if (Preferences.isDataMigrated(activity) == false && !isAllThingMigrated) {
                                    val intent = Intent(activity, DataMigrationActivity::class.java)
                                    // The FakePasscode extra tells the next screen which vault to
                                    // open; the same test is repeated on each of the three routes.
                                    if (typedText.equals(fakePassCode, true) && Preferences.isFakePinEnable(
                                            activity
                                        )
                                    ) {
                                        intent.putExtra("FakePasscode", true)
                                    } else {
                                        intent.putExtra("FakePasscode", false)
                                    }
                                    startActivity(intent)
                                    activity?.finish()
                                } else {
                                    val activity = activity as DialerActivity?
                                    if (activity != null && !activity.isDestroyed) {
                                        if (activity.isFromRecent) {
                                            activity.finish()
                                        } else  {
                                            Preferences.setDataMigrated(activity, true)
                                            val intent = Intent(activity, AlbumActivity::class.java)
                                            if (typedText.equals(fakePassCode, true) && Preferences.isFakePinEnable(
                                                    activity
                                                )
                                            ) {
                                                intent.putExtra("FakePasscode", true)
                                            } else {
                                                intent.putExtra("FakePasscode", false)
                                            }
                                            startActivity(intent)
                                            activity.finish()
                                            activity.showInterstitialAd()
                                        }
                                    }
                                }
                            } else {
                                val intent = Intent(activity, ShareHideActivity::class.java)
                                if (shareHideType != null) intent.putExtra(
                                    "share_file_type",
                                    shareHideType!!
                                )
                                intent.putExtra("URIs", mURIs)
                                if (typedText.equals(
                                        fakePassCode,
                                        true
                                    ) && Preferences.isFakePinEnable(activity)
                                ) {
                                    intent.putExtra("FakePasscode", true)
                                } else {
                                    intent.putExtra("FakePasscode", false)
                                }
                                startActivity(intent)
                                activity?.finish()

                            }
                        } else if ((typedText.equals("123456789", true))) {
                            startActivity(Intent(activity, ForgetPasscodeActivity::class.java))
                            activity?.finish()
                        } else {
                            // Entries of four characters or fewer that match no passcode count as
                            // failed unlocks and start a break-in capture when that setting is on;
                            // longer entries are only dialed.
                            if (typedText.length <= 4) {
                                if (Preferences.isBreakInAlertEnable(activity)) {
                                    PictureService().startCapturing(activity, this)
                                }
                            }

                            if (!(binding.editTextPhoneNumber.text == null)) {
                                if (binding.editTextPhoneNumber.text!!.isNotEmpty()) {
                                        // After dialing, the text up to the selection end is
                                        // removed. With the cursor at the end of "5551234",
                                        // subSequence(7, 7) is empty, so all header labels are
                                        // reset too.
                                        callNumberAndFinish(binding.editTextPhoneNumber.text)

                                    val editString =
                                        binding.editTextPhoneNumber.text.toString()
                                    val edittedString = editString.subSequence(
                                        binding.editTextPhoneNumber.selectionEnd,
                                        editString.length
                                    )
                                    binding.editTextPhoneNumber.setText(edittedString)
                                    if (edittedString.isEmpty()) {
                                        binding.editTextPhoneNumber.isCursorVisible = false
                                        binding.textDialContactNumber.text = ""
                                        binding.textDialContactName.text = ""
                                        binding.textContactCounter.text = ""
                                        binding.textAddNumber.visibility = View.GONE
                                        binding.editTextPhoneNumber.setText(null)
                                    }

                                }
                            }
                        }


                }
            }
            // A single tap deletes one character or the selected range; a long press clears more,
            // in onLongClick.
            R.id.btn_cancel -> {
                onDeletePressed()
            }
            R.id.textAddNumber -> {
                // Only allowed in unlock mode, so a passcode being created is never handed to the
                // contacts app.
                if (currentPassCode != null && !needToChangePassCode) {
                    addPhoneNumber(binding.editTextPhoneNumber.text.toString())
                }
            }
            R.id.textDialContactName -> {
                // Tapping the matched name replaces the typed text with that contact's number and
                // puts the cursor after it.
                if (binding.textDialContactNumber.text.isNotEmpty()) {
                    val editString = binding.editTextPhoneNumber.text.toString()
                    val edittedString = editString.subSequence(
                        binding.editTextPhoneNumber.selectionEnd,
                        editString.length
                    )
                    binding.editTextPhoneNumber.setText(edittedString)
                    if (edittedString.isEmpty()) {
                        binding.editTextPhoneNumber.isCursorVisible = false
                    }
                    // The cursor is moved to 0 before the new text is set, so the trimmed text
                    // from above is overwritten entirely by the number.
                    binding.editTextPhoneNumber.setSelection(0)
                    binding.editTextPhoneNumber.setText(binding.textDialContactNumber.text.toString())
                    binding.editTextPhoneNumber.setSelection(binding.textDialContactNumber.text.length)
                    // Clearing the name leaves only the number shown until the search triggered by
                    // the new text fills the name in again.
                    binding.textDialContactName.text = ""
                }
            }
            R.id.edit_text_phone_number -> {
                binding.editTextPhoneNumber.isCursorVisible = true
            }
            R.id.textContactCounter -> {
                // Stops if the fragment is detached or the host is being destroyed, since the
                // sheet needs childFragmentManager.
                if (activity == null || requireActivity().isDestroyed) return
                // The sheet receives the same search term that produced the counter, so it can
                // list every match.
                bottomSheetFragment = BottomSheetFragmentContacts.newInstance(mSearchTerm)
                if (bottomSheetFragment != null) {
                    bottomSheetFragment?.show(
                        childFragmentManager,
                        bottomSheetFragment?.tag
                    )
                }
            }
        }
    }

    /**
     * A tel: URI prefills the keypad, while ACTION_SEND and ACTION_SEND_MULTIPLE collect files for
     * share-hide; text-only shares and shares without a MIME type close the host.
     */
    private fun parseIntent(intent: Intent?) {
        val data: Uri? = intent?.data
        if (data != null) {
            val scheme = data.scheme
            if (scheme == "tel") {
                // For tel:5551234 this yields 5551234, with any percent-escapes in the URI already
                // decoded.
                val number = intent.data?.schemeSpecificPart
                if (number != null) {
                    dialNumber(number)
                }
            }
        }
        val action = intent?.action
        val type: String? = intent?.type
        if (Intent.ACTION_SEND == action) {
            if (type == null || type.startsWith("text/")) {
                // The toast still uses the activity context, which stays non-null until the
                // fragment detaches.
                activity?.finish()
                Toast.makeText(activity, R.string.supports_only_files, Toast.LENGTH_LONG).show()
            } else {
                mURIs?.add(intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri)
                shareHideType = if (type.startsWith("image/")) {
                    Constants.SHARE_HIDE_TYPE_IMAGE
                } else if (type.startsWith("video/")) {
                    Constants.SHARE_HIDE_TYPE_VIDEO
                } else if (type.startsWith("audio/")) {
                    Constants.SHARE_HIDE_TYPE_AUDIO
                } else {
                    Constants.SHARE_HIDE_TYPE_FILE
                }

                // A share with no stream closes the host instead of asking for a passcode.
                if (mURIs == null || mURIs!!.isEmpty()) {
                    activity?.finish()
                    Toast.makeText(activity, R.string.not_support, Toast.LENGTH_LONG).show()
                }
            }
        } else if (Intent.ACTION_SEND_MULTIPLE == action) {
            if (type == null || type.startsWith("text/")) {
                activity?.finish()
                Toast.makeText(activity, R.string.supports_only_files, Toast.LENGTH_LONG).show()
            } else {
                // The whole list is replaced with the extra, which is null when the sender
                // attached none.
                mURIs = intent.getParcelableArrayListExtra<Uri?>(Intent.EXTRA_STREAM)
                shareHideType = if (type.startsWith("image/")) {
                    Constants.SHARE_HIDE_TYPE_IMAGE
                } else if (type.startsWith("video/")) {
                    Constants.SHARE_HIDE_TYPE_VIDEO
                } else if (type.startsWith("audio/")) {
                    Constants.SHARE_HIDE_TYPE_AUDIO
                } else {
                    Constants.SHARE_HIDE_TYPE_FILE
                }

                if (mURIs == null || mURIs!!.isEmpty()) {
                    activity?.finish()
                    Toast.makeText(activity, R.string.not_support, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
    /**
     * True only when all eight vault folders and both contact tables are empty; a folder whose
     * listFiles returns null (missing or not a directory) counts as empty. It stops at the first
     * non-empty source and rescans on every read.
     */
    private val isAllThingMigrated: Boolean
        get() {
            val imageFolder = FolderUtils.getImageFolder(activity)
            val images = imageFolder.listFiles()
            if (images != null && images.isNotEmpty()) {
                return false
            }
            val fakeImageFolder = FolderUtils.getFakeImageFolder(activity)
            val fakeImages = fakeImageFolder.listFiles()
            if (fakeImages != null && fakeImages.isNotEmpty()) {
                return false
            }
            val videoFolder = FolderUtils.getVideoFolder(activity)
            val videos = videoFolder.listFiles()
            if (videos != null && videos.isNotEmpty()) {
                return false
            }
            val videofakefolder = FolderUtils.getFakeVideoFolder(activity)
            val fakeVideos = videofakefolder.listFiles()
            if (fakeVideos != null && fakeVideos.isNotEmpty()) {
                return false
            }
            val audiofolder = FolderUtils.getAudioFolder(activity)
            val audios = audiofolder.listFiles()
            if (audios != null && audios.isNotEmpty()) {
                return false
            }
            val audiofakefolder = FolderUtils.getFakeAudioFolder(activity)
            val fakeAudios = audiofakefolder.listFiles()
            if (fakeAudios != null && fakeAudios.isNotEmpty()) {
                return false
            }
            val filefolder = FolderUtils.getFileFolder(activity)
            val files = filefolder.listFiles()
            if (files != null && files.isNotEmpty()) {
                return false
            }
            val filefakefolder = FolderUtils.getFakeFileFolder(activity)
            val fakeFiles = filefakefolder.listFiles()
            if (fakeFiles != null && fakeFiles.isNotEmpty()) {
                return false
            }
            // The contact tables are checked only after every folder turned out empty.
            val contacts = databaseHandler.allContacts
            if (contacts != null && contacts.isNotEmpty()) {
                return false
            }
            val fakeContacts = databaseHandler.allFakeContacts
            if (fakeContacts != null && fakeContacts.isNotEmpty()) {
                return false
            }
            return true
        }


    /**
     * The selection is read before the switch, because the '+' insertion needs the original cursor
     * position.
     */
    override fun onLongClick(view: View): Boolean {
        val currentText = binding.editTextPhoneNumber.text.toString()
        val selectionStart = binding.editTextPhoneNumber.selectionStart
        val selectionEnd = binding.editTextPhoneNumber.selectionEnd

        when (view.id) {
            R.id.btn_cancel -> {
                // A long press on cancel removes everything before the cursor and keeps the text
                // after the selection.
                clearDialerTexts()
                return true
            }
            R.id.layout_number0 -> {
                // Inserts '+' in place of any selection: "12|34" becomes "12+34" with the cursor
                // at 3. Returning true consumes the press, so no '0' is added when the key is
                // released.
                val textBeforeSelection = currentText.subSequence(0, selectionStart)
                val textAfterSelection = currentText.subSequence(selectionEnd, currentText.length)
                val newText = textBeforeSelection.toString() + "+" + textAfterSelection.toString()
                binding.editTextPhoneNumber.setText(newText)
                binding.editTextPhoneNumber.setSelection(selectionStart + 1)
                return true
            }
            R.id.layout_number1 -> {
                // The result of trySpeedDial is returned as-is; false means the press was not
                // consumed, so the digit is also typed when the key is released.
                return trySpeedDial(1)
            }
            R.id.layout_number2 -> {
                return trySpeedDial(2)
            }
            R.id.layout_number3 -> {
                return trySpeedDial(3)
            }
            R.id.layout_number4 -> {
                return trySpeedDial(4)
            }
            R.id.layout_number5 -> {
                return trySpeedDial(5)
            }
            R.id.layout_number6 -> {
                return trySpeedDial(6)
            }
            R.id.layout_number7 -> {
                return trySpeedDial(7)
            }
            R.id.layout_number8 -> {
                return trySpeedDial(8)
            }
            R.id.layout_number9 -> {
                return trySpeedDial(9)
            }
        }
        // Returning false for * and # lets the normal click run on release, so the symbol is
        // typed.
        return false
    }

    /*
    All speed dial codes
     */
    private fun trySpeedDial(speedDialSlot: Int): Boolean {
        // Stored before any dialog appears, because the picked contact only arrives later, in
        // onActivityResult.
        this.speedDialSlot = speedDialSlot
        // Mode 0 is private mode, and the key is built from the slot, for example "sppeddial3" for
        // key 3.
        val prefs = activity?.applicationContext?.getSharedPreferences("PREFS", 0)
        val speedDialPhoneNumber = prefs?.getString("sppeddial$speedDialSlot", null)
        // For an empty slot, offer to pick a contact and return false, so the long-pressed digit
        // is still typed.
        if (speedDialPhoneNumber == null) {
            val dialog = activity?.let { MaterialAlertDialogBuilder(it, R.style.AlertDialogTheme) }
            dialog?.setTitle(activity?.getString(R.string.speed_dial))
            dialog?.setMessage(activity?.getString(R.string.set_speed_dial_dialog_title))
             dialog?.setPositiveButton(activity?.getString(R.string.set)
            ) { _, _ ->
                 startActivityForResult(
                     Intent(
                         activity,
                         ContactPickActivity::class.java
                     ), Constants.REQUEST_CODE_PICK_CONTACT
                 )
                 // Both dialogs apply this slide animation when the picker opens.
                 activity?.overridePendingTransition(R.anim.slide_from_up, R.anim.slide_to_down)
             }

            dialog?.setNegativeButton(activity?.getString(R.string.cancel)
            ) { _, _ -> }
            dialog?.show()
        } else {
            // For a filled slot, the dialog offers Edit, which re-picks, and Call, which dials the
            // stored number; the press is consumed.
            val dialog = activity?.let { MaterialAlertDialogBuilder(it, R.style.AlertDialogTheme) }
            dialog?.setTitle(activity?.getString(R.string.speed_dial))
            dialog?.setMessage(
                activity?.getString(R.string.speed_dial_edit_number_dialog_title)?.let {
                    String.format(
                        it,
                        speedDialPhoneNumber
                    )
                }
            )
            dialog?.setNegativeButton(
                activity?.getString(R.string.edit)
            ) { _, _ ->
                startActivityForResult(
                    Intent(
                        activity,
                        ContactPickActivity::class.java
                    ), Constants.REQUEST_CODE_PICK_CONTACT
                )
                activity?.overridePendingTransition(R.anim.slide_from_up, R.anim.slide_to_down)
            }

            dialog?.setPositiveButton(activity?.getString(R.string.call)
            ) { _, _ ->
                FunctionHelper.startPhoneAccountChooseActivity(
                    activity,
                    speedDialPhoneNumber
                )
            }
            dialog?.show()
            return true
        }
        return false
    }

    /**
     * For a contact picked for speed dial, looks up its phone rows by CONTACT_ID and saves the
     * first number under the slot stored earlier. A cancelled pick leaves the slot unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constants.REQUEST_CODE_PICK_CONTACT && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // A missing contact_id still runs the query with a null argument and ends in the
                // no-number toast when no row matches.
                val id = data.getStringExtra("contact_id")
                val cursor = activity?.contentResolver?.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                    arrayOf(id),
                    null
                )
                if (cursor != null) {
                    // If the contact has several numbers, only the first row the provider returns
                    // is saved.
                    if (cursor.moveToFirst()) {
                        val phoneNumber =
                            cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        val prefs = activity?.getSharedPreferences("PREFS", 0)
                        val spSettings =  prefs?.edit()
                        spSettings?.putString("sppeddial$speedDialSlot", phoneNumber)
                        spSettings?.apply()
                    } else {
                        Toast.makeText(
                            activity,
                            activity?.getString(R.string.contact_have_not_number),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                cursor?.close()
            }
        }
        else if (requestCode == 1 && resultCode != Activity.RESULT_OK) {
            clearDialerTexts()
        }
    }

    /**
     * Puts the cursor at the end of the prefilled number so later key presses append to it.
     */
    private fun dialNumber(number: String) {
        binding.editTextPhoneNumber.setText(number)
        val spannable = binding.editTextPhoneNumber.text
        if (spannable != null) {
            binding.editTextPhoneNumber.setSelection(spannable.length)
        }
        binding.editTextPhoneNumber.isSelected = false

    }

    /**
     * Runs after every edit, including programmatic setText calls, so it drives both the passcode
     * hint and the contacts search.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Skips events that change nothing at all, such as setting empty text on an empty field.
        if (!(start == 0 && before == 0 && count == 0)) {
            // The hint appears once the entry reaches limit in create mode: four characters during
            // passcode creation, 20 otherwise.
            if (currentPassCode == null && s.length== limit) {
                SpotlightView.Builder(activity)
                    .introAnimationDuration(400)
                    .enableRevealAnimation(true)
                    .performClick(true)
                    .fadeinTextDuration(400)
                    .headingTvColor(Color.parseColor("#eb273f"))
                    .headingTvSize(32)
                    .headingTvText(getString(R.string.hint))
                    .subHeadingTvColor(Color.parseColor("#ffffff"))
                    .subHeadingTvSize(16)
                    .subHeadingTvText(getString(R.string.str_hint_call_to_continue))
                    .maskColor(Color.parseColor("#dc000000"))
                    .target(binding.btnCall)
                    .lineAnimDuration(400)
                    .lineAndArcColor(Color.parseColor("#eb273f"))
                    .dismissOnTouch(true)
                    .dismissOnBackPress(true)
                    .enableDismissAfterShown(true)
                    .usageId("1")
                    .show()
            }
            // Clearing the field hides the counter and cancel button and stops the contacts
            // search.
            if (s.isEmpty()) {
                binding.textContactCounter.text = ""
                binding.textContactCounter.visibility = View.GONE
                binding.textDialContactName.text = ""
                binding.btnCancel.visibility = View.GONE
                destroyLoader()
            } else {
                binding.btnCancel.visibility = View.VISIBLE
                // The search runs only in unlock mode, so digits typed during passcode creation
                // never reach the contacts provider, and it runs only once READ_CONTACTS is
                // granted.
                if (currentPassCode != null && !needToChangePassCode) {
                    mSearchTerm = s.toString()
                    if ((mSearchTerm!=("") )) {
                        if (FunctionHelper.hasPermission(activity, Manifest.permission.READ_CONTACTS)) {
                            restartLoader()
                        }
                    } else {
                        destroyLoader()
                    }

                }

            }
        }
    }


    /**
     * Only the per-picture callback is used; the batch result is ignored.
     */
    override fun onDoneCapturingAllPhotos(picturesTaken: TreeMap<String, ByteArray>?) {}

    /**
     * Each captured picture adds one to the stored break-in count; an IOException is logged and
     * the count is left unchanged.
     */
    override fun onCaptureDone(pictureUrl: String?, pictureData: ByteArray?) {
        try {
            val count = Preferences.getBreakInCount(activity)
            Preferences.setBreakInCount(activity, count + 1)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps only the text after the selection end: "1234|56" becomes "56", and when nothing is
     * left, the header labels and the add-number link are cleared.
     */
    private fun clearDialerTexts() {
        val editString = binding.editTextPhoneNumber.text.toString()
        val edittedString = editString.subSequence(binding.editTextPhoneNumber.selectionEnd, editString.length)
        binding.editTextPhoneNumber.setText(edittedString)
        if (edittedString.isEmpty()) {
            binding.editTextPhoneNumber.isCursorVisible = false
            binding.textDialContactNumber.text = ""
            binding.textDialContactName.text = ""
            binding.textAddNumber.visibility = View.GONE
        }
    }
    /**
     * Replaces the selection with the pressed character: with "12345" and 3 and 4 selected,
     * pressing 9 gives "1295" and puts the cursor at 3.
     */
    private fun onCharacterPressed(c: Char, view: View?) {
        try {
            val editString = binding.editTextPhoneNumber.text.toString()
            val selectionStart = binding.editTextPhoneNumber.selectionStart
            val selectionEnd = binding.editTextPhoneNumber.selectionEnd
            val length = editString.length
//         If there is no data in edit text then cursor is hidden
            if (editString.isEmpty()) {
                binding.editTextPhoneNumber.isCursorVisible = false
            }
            val textBeforeSelection = editString.subSequence(0, selectionStart)
            val textAfterSelection = editString.subSequence(selectionEnd, length)
            val newText = textBeforeSelection.toString() + c + textAfterSelection.toString()
            // Rebuilding the whole text triggers onTextChanged, which refreshes the search and the
            // cancel button.
            binding.editTextPhoneNumber.setText(newText)
            binding.editTextPhoneNumber.setSelection(selectionStart + 1)

            // Haptic feedback runs only when the text was updated; the catch below skips it along
            // with the edit.
            view?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

        } catch (exception: StringIndexOutOfBoundsException) {
        }
    }

    private fun onDeletePressed() {
        val editString = binding.editTextPhoneNumber.text.toString()

        val selectionStart = binding.editTextPhoneNumber.selectionStart
        val selectionEnd = binding.editTextPhoneNumber.selectionEnd

        // A collapsed cursor deletes one character before it, and a cursor at 0 does nothing:
        // "123|4" becomes "124" with the cursor at 2.
        if (selectionStart == selectionEnd) {
            // If there is no range selected
            if (selectionStart != 0) {
                // If there are characters before cursor
                val textBeforeSelection = editString.subSequence(0, selectionStart - 1)
                val textAfterSelection = editString.subSequence(selectionStart, editString.length)
                val newText = textBeforeSelection.toString() + textAfterSelection.toString()
                binding.editTextPhoneNumber.setText(newText)
                binding.editTextPhoneNumber.setSelection(selectionStart - 1)

                if (newText.isEmpty()) {
                    binding.textDialContactNumber.text = ""
                    binding.textDialContactName.text = ""
                    binding.editTextPhoneNumber.isCursorVisible = false
                }
            }
        } else {
            // If there is any selection of characters
            val textBeforeSelection = editString.subSequence(0, selectionStart)
            val textAfterSelection = editString.subSequence(selectionEnd, editString.length)
            val newText = textBeforeSelection.toString() + textAfterSelection.toString()
            binding.editTextPhoneNumber.setText(newText)
            // This works out to selectionStart, so after deleting a range the cursor sits where
            // the range began.
            binding.editTextPhoneNumber.setSelection(selectionEnd - (selectionEnd - selectionStart))
            if (newText.isEmpty()) {
                binding.textDialContactNumber.text = ""
                binding.textDialContactName.text = ""
                binding.editTextPhoneNumber.isCursorVisible = false
            }

        }
    }

    /**
     * Dials the given text through FunctionHelper. Without CALL_PHONE it shows a toast and asks
     * for the permission with request code 1, and does not dial.
     */
    @SuppressLint("MissingPermission")
    private fun callNumberAndFinish(name_or_number: Editable?) {
        // Empty or null text shows the no-number toast and dials nothing.
        if (name_or_number == null || name_or_number.isEmpty()) {
            Toast.makeText(
                activity,
                activity?.getString(R.string.contact_have_not_number),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            //Check call permission enabled or not
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.CALL_PHONE
                ) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                Toast.makeText(
                    activity,
                    activity?.getString(R.string.call_permission_is_not_granted),
                    Toast.LENGTH_SHORT
                ).show()
                //Request call permission if not given
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(Manifest.permission.CALL_PHONE),
                    1
                )
            } else {
                // If no activity can handle the call, the exception is logged and the keypad text
                // is left for the caller to clear.
                try{
                    FunctionHelper.startPhoneAccountChooseActivity(activity,name_or_number.toString())
                }
                catch (e: ActivityNotFoundException){
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Empty because TextWatcher requires it; all handling happens in onTextChanged.
     */
    override fun afterTextChanged(s: Editable?) {

    }

    /**
     * Also required by TextWatcher and left empty.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }



}
