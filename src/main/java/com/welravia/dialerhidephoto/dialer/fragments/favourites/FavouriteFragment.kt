/*
 * A fragment listing the phone rows of starred contacts, loaded by a CursorLoader into
 * FavouriteListAdapter. Until READ_CONTACTS is granted, a permission panel shows in place of the
 * list. initViews wires the app bar, the add buttons and the list, then starts loader 0.
 * onLoadFinished swaps in each cursor and toggles the empty state, and a contact id returned from
 * the picker is starred by a direct provider update.
 */
package com.welravia.dialerhidephoto.dialer.fragments.favourites

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.contact_detail.ContactDetailsActivity
import com.welravia.dialerhidephoto.contact_picker.ContactPickActivity
import com.welravia.dialerhidephoto.databinding.FragmentFavouritsBinding
import com.welravia.dialerhidephoto.dialer.fragments.favourites.adapter.FavouriteListAdapter
import com.welravia.dialerhidephoto.utils.FunctionHelper
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Favourites tab: the starred numbers of the Contacts provider. A tap calls the number, the info
 * icon opens the contact, and "add" stars a contact picked with ContactPickActivity.
 */
class FavouriteFragment : Fragment(), LoaderManager.LoaderCallbacks<Cursor>,
    FavouriteListAdapter.OnContactClickListener, FavouriteListAdapter.OnContactInfoClickListener {

    lateinit var binding: FragmentFavouritsBinding
    private var mFavouriteAdapter: FavouriteListAdapter? = null

    /**
     * Registered as a property initializer so it exists before the fragment starts, as the
     * Activity Result API requires.
     */
    private val pickContact = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val contactId = result.data?.getStringExtra("contact_id")
        // Only a successful result that carries a "contact_id" extra stars a contact; a cancel or
        // a missing id does nothing.
        if (result.resultCode == Activity.RESULT_OK && contactId != null) {
            // Sets STARRED to 1 on the one Contacts row whose _ID matches, which brings its phone
            // rows into the STARRED=1 query below.
            val values = ContentValues(1).apply { put(ContactsContract.Contacts.STARRED, 1) }
            activity?.contentResolver?.update(
                ContactsContract.Contacts.CONTENT_URI, values, ContactsContract.Contacts._ID + "=?", arrayOf(contactId)
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFavouritsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without READ_CONTACTS the list is never set up, and the permission panel stays until a
        // request result arrives.
        if (FunctionHelper.hasPermission(activity, Manifest.permission.READ_CONTACTS)) {
            initViews()
        } else {
            binding.layoutPermission.visibility = View.VISIBLE
            binding.buttonGrantPermission.setOnClickListener {
                // WRITE_CONTACTS is requested along with READ; the provider update that stars a
                // picked contact needs it.
                requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS), 1)
            }
        }
    }

    private fun initViews() {
        binding.layoutPermission.visibility = View.GONE
        binding.appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val collapsed = abs(verticalOffset) - appBarLayout.totalScrollRange == 0
            binding.toolbarTitle.visibility = if (collapsed) View.VISIBLE else View.GONE
            binding.viewBottomLine.visibility = if (collapsed) View.VISIBLE else View.GONE
        })
        val openPicker = View.OnClickListener {
            pickContact.launch(Intent(activity, ContactPickActivity::class.java))
            activity?.overridePendingTransition(R.anim.slide_from_up, R.anim.slide_to_down)
        }
        binding.buttonAddFavourite.setOnClickListener(openPicker)
        binding.textAdd.setOnClickListener(openPicker)
        binding.recyclerviewFavourite.layoutManager = LinearLayoutManager(activity)
        mFavouriteAdapter = FavouriteListAdapter(requireActivity(), this, this)
        binding.recyclerviewFavourite.adapter = mFavouriteAdapter
        // initLoader reuses loader 0 if it already exists and delivers its latest cursor to
        // onLoadFinished.
        LoaderManager.getInstance(this).initLoader(0, null, this)
    }

    /**
     * Queries the phone-number table rather than Contacts, so a starred contact with several
     * numbers gives one row per number, sorted by display name.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> = CursorLoader(
        requireActivity(),
        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
        arrayOf(
            ContactsContract.CommonDataKinds.Phone._ID,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
        ),
        ContactsContract.CommonDataKinds.Phone.STARRED + "=1",
        null,
        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC"
    )

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        mFavouriteAdapter?.swapCursor(data)
        // A null cursor counts as empty, so the no-favourites panel shows instead of the list.
        val empty = (data?.count ?: 0) == 0
        binding.noFavouriteContactLayout.visibility = if (empty) View.VISIBLE else View.GONE
        binding.recyclerviewFavourite.visibility = if (empty) View.GONE else View.VISIBLE
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // Drops the adapter's reference to the cursor once the loader resets it.
        mFavouriteAdapter?.swapCursor(null)
    }

    override fun onContactClicked(cursor: Cursor?) {
        // Reads NUMBER from the cursor as given; a null cursor passes a null number on to the call
        // chooser.
        val number = cursor?.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))
        FunctionHelper.startPhoneAccountChooseActivity(activity, number)
    }

    override fun onContactInfoClicked(cursor: Cursor?) {
        val intent = Intent(activity, ContactDetailsActivity::class.java)
        intent.putExtra("contact_id", cursor?.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)))
        startActivity(intent)
        activity?.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Checks the permission itself instead of grantResults, so any result that leaves
        // READ_CONTACTS granted sets up the list.
        if (FunctionHelper.hasPermission(activity, Manifest.permission.READ_CONTACTS)) initViews()
    }

    companion object {
        @JvmStatic
        fun newInstance() = FavouriteFragment()
    }
}
