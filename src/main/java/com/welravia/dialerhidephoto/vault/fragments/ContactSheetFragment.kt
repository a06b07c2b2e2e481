/*
 * Shows a bottom sheet for one hidden contact, where the user can call or text each stored number,
 * restore the contact to the device contacts, or delete it. setupDialog reads the id and name from
 * the arguments, observes the contact's numbers through ContactViewModel and turns each one into a
 * row with buildNumberRow. Restoring runs addContact, which writes a new raw contact in one batch
 * and sets contactRestored. Only then is the host activity's delete callback fired. The host must
 * implement OnDeleteContactEventListener, which onActivityCreated casts to.
 */
package com.welravia.dialerhidephoto.vault.fragments

import android.Manifest
import android.app.Dialog
import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.ContactsContract.RawContacts
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.database.ContactViewModel
import com.welravia.dialerhidephoto.database.entity.ContactDetail
import com.welravia.dialerhidephoto.databinding.ContactDetailsNumberRowBinding
import com.welravia.dialerhidephoto.databinding.FragmentContactSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

// create an action bottom sheet
class ContactSheetFragment : BottomSheetDialogFragment() {
    private lateinit var binding: FragmentContactSheetBinding
    /**
     * Becomes 0 when the "ContactID" argument is missing, or null when the fragment has no
     * arguments at all.
     */
    private var mContactID: Int? = 0
    private var mContactName: String? = null
    /**
     * Stays null until the observer first delivers data, so a restore tapped before then inserts a
     * contact with a name only.
     */
    private var contactNumbers: List<ContactDetail>? = null
    private var viewModel: ContactViewModel? = null
    /**
     * Set true only by addContact after applyBatch returns without throwing, and reset before each
     * restore so a failed batch never triggers the delete callback.
     */
    private var contactRestored = false

    // The container Activity must implement this interface so the frag can deliver messages
    interface OnDeleteContactEventListener {
        /**
         * Receives the id shown in the sheet, both after a successful restore and from the delete
         * button.
         */
        abstract fun onDeleteEvent(mContactID: Int?)
    }

    // Use this instance of the interface to deliver action events
    private var deleteContactEventListener: OnDeleteContactEventListener? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)



        // Verify that the host activity implements the callback interface
        deleteContactEventListener = try {
            // Cast the host activity to the listener so we can send events to it
            activity as OnDeleteContactEventListener?
        } catch (e: ClassCastException) {
            // The activity doesn't implement the interface, throw exception
            throw ClassCastException(
                "$activity must implement onSomeEventListener"
            )
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {

        val contentView = View.inflate(context, R.layout.fragment_contact_sheet, null)
        binding = FragmentContactSheetBinding.bind(contentView)

        viewModel = ViewModelProvider(this).get(ContactViewModel::class.java)

        val rowLayoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

        mContactID = arguments?.getInt("ContactID", 0)
        mContactName = arguments?.getString("ContactName")
        val fakePassCode = arguments?.getBoolean("FakePasscode", false)

        // Each non-null emission replaces contactNumbers, which addContact later reads, and adds
        // one row per ContactDetail to the number container.
        viewModel?.getContactDetailsFromContactID(mContactID)
            ?.observe(this) { contactDetails ->
                if (contactDetails != null) {
                    contactNumbers = contactDetails
                    for (i in contactDetails.indices) {
                        val numberRow = buildNumberRow(contactDetails[i].contact_number)
                        binding.loutContactDetailsNumber.addView(numberRow, rowLayoutParams)
                    }
                }
            }

        binding.apply {
            textContactNameDetails.text=mContactName

        }

        dialog.setContentView(contentView)
        // addContact runs synchronously on the click, so the flag is already final when it is
        // checked on the next line.
        binding.btnUnhideContact.setOnClickListener {
            contactRestored = false
            addContact(contactNumbers,mContactName)
            // The delete callback fires only after the insert batch has been applied.
            if (contactRestored) deleteContactEventListener?.onDeleteEvent(mContactID)
            dialog.dismiss()
        }
        // Deletes without writing anything to the device contacts.
        binding.btnDeleteContact.setOnClickListener {
            deleteContactEventListener?.onDeleteEvent(mContactID)
            dialog.dismiss()
        }


    }
    /**
     * Inflates a row showing the number, with call and message buttons bound to that same number.
     */
    private fun buildNumberRow(
        number: String?
    ): RelativeLayout {
        val rowBinding = ContactDetailsNumberRowBinding.inflate(LayoutInflater.from(activity))

        rowBinding.textContactNumberDetails.text=number

        rowBinding.imageContactNumberCall.setOnClickListener{
            if(activity ==null)return@setOnClickListener
            // Stops the call flow if the fragment has been detached or its activity is being torn
            // down, before requireActivity could throw.
            if(requireActivity().isDestroyed)return@setOnClickListener

            // Uri.encode escapes reserved characters, so "+1 555" becomes "tel:%2B1%20555" instead
            // of breaking the URI.
            var telUri="tel:"+Uri.encode(number)
            val callIntent = Intent(Intent.ACTION_CALL, Uri.parse(telUri))

            // Without CALL_PHONE it only requests the permission with request code 1 and places no
            // call, so the user has to tap again once it is granted.
            if (ContextCompat.checkSelfPermission(requireActivity(),
                    Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(requireActivity(),
                    arrayOf(Manifest.permission.CALL_PHONE), 1)
            } else {
                startActivity(callIntent)
            }
        }
        rowBinding.imageContactNumberMessage.setOnClickListener{
            // Opens an sms: URI for the number, leaving the choice of messaging app to the system.
            val smsIntent = Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", number, null))
            startActivity(smsIntent)
        }


        return rowBinding.root
    }
    /**
     * Builds one batch: a raw contact, its display name and one phone row per ContactDetail. For
     * two numbers that comes to four operations.
     */
    private fun addContact(contactDetails: List<ContactDetail>?, contactName: String?) {
        val ops = ArrayList<ContentProviderOperation>()
        // A null account type and name create a raw contact that is not bound to any sync account.
        ops.add(
            ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                .withValue(RawContacts.ACCOUNT_TYPE, null)
                .withValue(RawContacts.ACCOUNT_NAME, null).build())

        ops.add(
            ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(
                    ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
                    0,
                )
                .withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                )
                .withValue(
                    ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                    contactName
                ).build()
        )

        if(contactDetails !=null) {
            for (contactDetail in contactDetails){
                // Every number is written as TYPE_MOBILE, whatever kind it was before it was
                // hidden.
                ops.add(
                    ContentProviderOperation
                        .newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(
                            ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                            0,
                        )
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                        )
                        .withValue(
                            ContactsContract.CommonDataKinds.Phone.NUMBER,
                            contactDetail.contact_number
                        )
                        .withValue(
                            ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
                        ).build()
                )
            }
        }
        // Returns with contactRestored still false when the fragment is detached, so the caller
        // skips the delete.
        if(!isAdded)return
        try {
            val resolver: ContentResolver = activity?.contentResolver ?: return
            // Any exception, such as a missing WRITE_CONTACTS permission or a provider failure, is
            // caught and logged, which skips the flag assignment and keeps the hidden copy.
            resolver.applyBatch(ContactsContract.AUTHORITY, ops)
            contactRestored = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


}
