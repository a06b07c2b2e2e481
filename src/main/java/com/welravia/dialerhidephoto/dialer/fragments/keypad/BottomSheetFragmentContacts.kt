/*
 * Shows a bottom sheet listing phone entries whose display name or number matches a keypad search
 * term passed in through newInstance. onCreateView copies the term from the arguments before
 * onViewCreated starts loader 0, so onCreateLoader builds its GLOB and LIKE arguments from that
 * term. Results arrive in onLoadFinished and are swapped into a ContactListAdapter. onCreateDialog
 * captures the sheet's behavior when the dialog is shown, which close depends on, and tapping a
 * contact opens its detail screen and dismisses the sheet.
 */
package com.welravia.dialerhidephoto.dialer.fragments.keypad

import android.app.Dialog
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.contact_detail.ContactDetailsActivity
import com.welravia.dialerhidephoto.databinding.FragmentBottomSheetContactsBinding
import com.welravia.dialerhidephoto.dialer.fragments.contacts.adapter.ContactListAdapter
import com.welravia.dialerhidephoto.utils.RecyclerSectionItemDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

// Bottom sheet listing the contacts that match the keypad search term
class BottomSheetFragmentContacts : BottomSheetDialogFragment(),
    LoaderManager.LoaderCallbacks<Cursor>,
    ContactListAdapter.OnContactClickListener {

    /**
     * Assigned only in the dialog's show listener, so anything that reads it, such as close, must
     * run after the sheet has been shown.
     */
    private lateinit var behavior: BottomSheetBehavior<View>

    lateinit var binding: FragmentBottomSheetContactsBinding

    private lateinit var dialog: BottomSheetDialog

    private var mContactsAdapter: ContactListAdapter? = null


    private var searchTerm = ""

    companion object {
        /**
         * The term travels in the arguments bundle under the key search_term, which onCreateView
         * reads back.
         */
        fun newInstance(search_term: String?) : BottomSheetFragmentContacts {
            val frag = BottomSheetFragmentContacts()
            val bundle = Bundle()
            bundle.putString("search_term", search_term)
            frag.arguments = bundle
            return frag
        }
    }


    /**
     * Returns two query arguments in order: a GLOB pattern for the display name and a LIKE pattern
     * for the number. After trimming, each digit becomes its t9lookup entry, '+' stays as it is,
     * and any other character becomes a bracket class of its two cases. For the term "a+" the
     * result is "[aA]+*" and "%a+%". The trailing star makes the name match as a prefix, while the
     * percent signs let the number match anywhere.
     */
    private fun getSelectionArgs(): Array<String> {
        val t9lookup = resources.getStringArray(R.array.t9lookup)
        var term = searchTerm

        val sb = StringBuilder()

        var start = 0
        var end = term.length - 1
        var foundStart = 0

        while (start <= end) {
            // Scans from the left to skip characters at or below space, then from the right; "  12
            // " leaves start=2, end=3, so the term becomes "12".
            val c = term[if (foundStart == 0) start else end]
            val isSpace = c <= ' '

            if (foundStart == 0) {
                if (!isSpace) foundStart = 1 else ++start
            } else {
                if (!isSpace) {
                    break
                } else {
                    --end
                }
            }
        }

        term = term.subSequence(start, end + 1).toString()

        for (element in term) {
            var c = element.code

            // Codes 48..57 are the digits 0 to 9; subtracting 48 gives the index into the t9lookup
            // array, so '5' reads t9lookup[5].
            if (c in 48..57) {
                c -= 48

                sb.append(t9lookup[c])
            } else if (c == '+'.code) {
                sb.append(c.toChar())
            } else {
                sb.append("[" + element.lowercaseChar() + "" + element.uppercaseChar() + "]")
            }
        }

        return arrayOf("$sb*", "%$term%")
    }

    /**
     * Sorts by display name alone with no direction, so SQL's default ascending order applies.
     */
    private fun getSortOrder() = StringBuilder().append(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME).toString()

    fun close() {
        MyHandler().onClose()
    }

    inner class MyHandler {
        fun onClose() {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            dialog.dismiss()
        }
    }

    override fun onContactClicked(cursor: Cursor?) {
        val intent = Intent(activity, ContactDetailsActivity::class.java)
        // The contact id is read from the CONTACT_ID column of the row the adapter passed; a null
        // cursor puts a null extra.
        intent.putExtra("contact_id", cursor?.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)))
        startActivity(intent)
        // The slide animation is set right after startActivity so it replaces the default
        // transition for that launch.
        activity?.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left)
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            val d = it as BottomSheetDialog
            val sheet = d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            behavior = BottomSheetBehavior.from(sheet)
            // Because the sheet is not hideable, dragging it down cannot hide it, so leaving takes
            // close, a contact tap or the dialog's own dismissal.
            behavior.isHideable = false
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        return dialog
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // This method only gets called when this loader has been initialized.
        val selection = "(${ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME} GLOB ?) OR " + "(${ContactsContract.CommonDataKinds.Phone.NUMBER} LIKE ?)"
        val projection = arrayOf(ContactsContract.CommonDataKinds.Phone._ID, ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
        return CursorLoader(
            requireActivity(),
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            projection,
            selection,
            getSelectionArgs(),
            getSortOrder()
        )
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This must run before onViewCreated starts the loader, since onCreateLoader reads
        // searchTerm.
        searchTerm = arguments?.getString("search_term").toString()
        binding = FragmentBottomSheetContactsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // On reset take away the reference to the Cursor by setting the adapter's value to null.
        mContactsAdapter?.swapCursor(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initialize the CursorLoader for this contact list.
        LoaderManager.getInstance(this).initLoader(0, null, this)

        // The adapter and its section decoration are built only when an activity is attached;
        // without one, the list gets neither.
        mContactsAdapter = activity?.let { ContactListAdapter(it, this) }
        binding.recyclerviewContacts.adapter = mContactsAdapter
        var dividerItem: RecyclerSectionItemDecoration? = null
        mContactsAdapter?.let { adapter ->
            dividerItem = RecyclerSectionItemDecoration(
                resources.getDimensionPixelSize(R.dimen.recycler_section_header_height),
                true,
                adapter)
        }
        dividerItem?.let {
            binding.recyclerviewContacts.addItemDecoration(it)
        }

        binding.imageClose.setOnClickListener {
            close()
        }
    }



    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // Each finished load replaces the adapter's cursor, so the list follows any later results
        // the loader delivers.
        mContactsAdapter?.swapCursor(data)
    }


}
