/*
 * Shows the device contacts that have a display name and a phone number, and lets the user search
 * them, jump to a letter section, add a contact or pick one. It supplies the query parts (URI,
 * selection, projection, sort order) to BaseFragment's loader and swaps each finished cursor into
 * ContactListAdapter. Each search edit stores the term and restarts the loader, which moves the
 * query to the contacts filter URI. Views and the loader are set up only once contacts permission
 * is held, either when the view is created or after the permission result. The "isForPick"
 * argument decides whether a tapped contact goes back to the caller or opens
 * ContactDetailsActivity.
 */
package com.welravia.dialerhidephoto.dialer.fragments.contacts

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.base.BaseFragment
import com.welravia.dialerhidephoto.contact_detail.ContactDetailsActivity
import com.welravia.dialerhidephoto.databinding.FragmentContactsBinding
import com.welravia.dialerhidephoto.dialer.fragments.contacts.adapter.ContactListAdapter
import com.welravia.dialerhidephoto.utils.FunctionHelper
import com.welravia.dialerhidephoto.utils.RecyclerSectionItemDecoration
import com.welravia.dialerhidephoto.view.sidebar.SideBar
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Contacts tab fragment. When opened with `isForPick`, a tapped contact is returned to the
 * calling activity instead of opening its details.
 */
class ContactsFragment : BaseFragment(), TextWatcher, ContactListAdapter.OnContactClickListener {

  /**
   * A null or empty term means an unfiltered list, and getContentUri reads it on each load.
   */
  private var mSearchTerm: String? = null
  private var mContactAdapter: ContactListAdapter? = null

  lateinit var binding: FragmentContactsBinding

  override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

  override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

  /**
   * Each edit restarts the loader, so results follow every keystroke, and the clear button shows
   * only while the term is non-empty.
   */
  override fun afterTextChanged(editable: Editable) {
    mSearchTerm = editable.toString()
    restartLoader()
    if (mSearchTerm?.isNotEmpty() == true) binding.btnClearSearch.visibility = View.VISIBLE
    else binding.btnClearSearch.visibility = View.GONE
  }

  /**
   * For the term "ann" the query runs against CONTENT_FILTER_URI with "ann" appended, and
   * Uri.encode keeps spaces or slashes in a term inside a single path segment.
   */
  override fun getContentUri(): Uri = if (mSearchTerm.isNullOrEmpty()) {
    ContactsContract.Contacts.CONTENT_URI
  } else {
    Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI, Uri.encode(mSearchTerm))
  }

  /**
   * Leaves out rows that lack a display name or have no phone number.
   */
  override fun getSelection(): String =
    "${ContactsContract.Data.DISPLAY_NAME}  IS NOT NULL AND ${ContactsContract.Data.HAS_PHONE_NUMBER}=1"

  override fun getSelectionArgs(): Array<String>? = null

  override fun getSortOrder(): String = "${ContactsContract.Data.DISPLAY_NAME} ASC"

  override fun getProjection(): Array<String> = arrayOf(
    ContactsContract.CommonDataKinds.Phone._ID,
    ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY,
    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
    ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
    ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI,
  )

  /**
   * Reads the _id column of the cursor's current row, which the projection supplies. A null cursor
   * gives a null extra, and a missing argument is handled like false.
   */
  override fun onContactClicked(cursor: Cursor?) {
    val isForPick = arguments?.getBoolean("isForPick")
    if (isForPick == true) {
      val intent = Intent()
      intent.putExtra("contact_id", cursor?.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID)))
      activity?.setResult(Activity.RESULT_OK, intent)
      activity?.finish()
      // Called after finish so the closing activity leaves with this slide animation.
      activity?.overridePendingTransition(R.anim.slide_from_down, R.anim.slide_to_up)
    } else if (isForPick == false || isForPick == null) {
      val intent = Intent(activity, ContactDetailsActivity::class.java)
      intent.putExtra("contact_id", cursor?.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID)))
      startActivity(intent)
      activity?.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    binding = FragmentContactsBinding.inflate(inflater, container, false)
    return binding.root
  }

  /**
   * Reached from onViewCreated or onRequestPermissionsResult once permission checks pass, and it
   * hides the permission prompt before the loader starts.
   */
  private fun initViews() {
    binding.layoutPermission.visibility = View.GONE

    initLoader()

    // The small title and bottom line appear only when the bar is fully collapsed. With a total
    // scroll range of 200, an offset of -200 shows them, while -100 or 0 hides them.
    binding.appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
      if (abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
        binding.toolbarTitle.visibility = View.VISIBLE
        binding.viewBottomLine.visibility = View.VISIBLE
      } else if (verticalOffset == 0) {
        binding.toolbarTitle.visibility = View.GONE
        binding.viewBottomLine.visibility = View.GONE
      } else {
        binding.toolbarTitle.visibility = View.GONE
        binding.viewBottomLine.visibility = View.GONE
      }
    })

    // A missing argument gives the same titles and add button as false.
    val isForPick = arguments?.getBoolean("isForPick")
    if (isForPick == true) {
      binding.toolbarTitle.text = getString(R.string.select_contacts)
      binding.toolbarBigTitle.text = getString(R.string.select_contacts)
      binding.imageContactAdd.visibility = View.GONE
    } else if (isForPick == false) {
      binding.toolbarTitle.text = getString(R.string.contacts)
      binding.toolbarBigTitle.text = getString(R.string.contacts)
      binding.imageContactAdd.visibility = View.VISIBLE
    } else if (isForPick == null) {
      binding.toolbarTitle.text = getString(R.string.contacts)
      binding.toolbarBigTitle.text = getString(R.string.contacts)
      binding.imageContactAdd.visibility = View.VISIBLE
    }

    binding.edittextSearch.addTextChangedListener(this)
    // Without an attached activity the layout manager and adapter stay null, and the later steps
    // fall through their null checks.
    binding.recyclerviewContacts.layoutManager = activity?.let { it1 -> LinearLayoutManager(it1) }
    mContactAdapter = activity?.let { ContactListAdapter(it, this) }
    binding.recyclerviewContacts.adapter = mContactAdapter

    // The section headers need the adapter, so the decoration is built only when the adapter
    // exists, and it is attached further down.
    val sectionItemDecoration = mContactAdapter?.let {
      RecyclerSectionItemDecoration(
        resources.getDimensionPixelSize(R.dimen.recycler_section_header_height),
        true,
        it,
      )
    }

    binding.imageContactAdd.setOnClickListener {
      try {
        // ACTION_INSERT on the contacts URI asks another app to open a new-contact editor. If no
        // app handles it, a toast is shown.
        val newContactIntent = Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI)
        startActivity(newContactIntent)
      } catch (e: ActivityNotFoundException) {
        Toast.makeText(
          activity,
          activity?.getString(R.string.add_contact_not_supported),
          Toast.LENGTH_SHORT,
        ).show()
      }
    }

    // Snaps the chosen section to the top of the list.
    val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(activity) {
      override fun getVerticalSnapPreference(): Int = SNAP_TO_START
    }

    binding.sideBar.setOnTouchingLetterChangedListener(object : SideBar.OnTouchingLetterChangedListener {
      override fun onTouchingLetterChanged(s: String?) {
        // Scroll to the first row of the touched letter's section, if it has one
        val pos = mContactAdapter?.getPositionForSection(s?.get(0).toString())
        // A value of -1 means the letter has no section, so no scroll starts.
        if (pos != -1) {
          pos?.let { smoothScroller.targetPosition = it }
          binding.recyclerviewContacts.layoutManager?.startSmoothScroll(smoothScroller)
        }
      }
    })
    if (sectionItemDecoration != null) {
      binding.recyclerviewContacts.addItemDecoration(sectionItemDecoration)
    }

    // listen for clicks on 'X' button on search bar, when clicked, clear the text
    binding.btnClearSearch.setOnClickListener {
      binding.edittextSearch.setText("")
      binding.btnClearSearch.visibility = View.GONE
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Here either READ_CONTACTS or WRITE_CONTACTS is enough to build the list.
    if (FunctionHelper.hasPermission(
        activity,
        Manifest.permission.READ_CONTACTS,
      ) || FunctionHelper.hasPermission(activity, Manifest.permission.WRITE_CONTACTS)
    ) {
      initViews()
    } else {
      binding.layoutPermission.visibility = View.VISIBLE
      binding.buttonGrantPermission.setOnClickListener {
        // Request code 1 is sent, and onRequestPermissionsResult checks permission state again
        // instead of reading the result arrays.
        requestPermissions(
          arrayOf(
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
          ),
          1,
        )
      }
    }
  }

  /**
   * The hint shows the row count, for example "42" formatted into contact_count. If formatting
   * throws, it falls back to the plain search hint.
   */
  override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
    mContactAdapter?.swapCursor(data)
    try {
      binding.edittextSearch.hint = String.format(
        getString(R.string.contact_count), data?.count.toString()
      )
    } catch (e: Exception) {
      binding.edittextSearch.hint = getString(R.string.search)
    }


  }

  override fun onLoadFinishedComplete(data: Cursor?) {
    mContactAdapter?.swapCursor(data)
  }

  /**
   * Passing null to the adapter drops its hold on the old cursor before the loader discards it.
   */
  override fun onLoaderReset(loader: Loader<Cursor>) {
    mContactAdapter?.swapCursor(null)
  }

  override fun onLoaderResetComplete(loader: Loader<Cursor>) {
    mContactAdapter?.swapCursor(null)
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray,
  ) {
    // Unlike the check in onViewCreated, both permissions must be granted before the views are
    // built.
    if (FunctionHelper.hasPermission(
        activity,
        Manifest.permission.READ_CONTACTS,
      ) && FunctionHelper.hasPermission(activity, Manifest.permission.WRITE_CONTACTS)
    ) {
      initViews()
    }
  }

  companion object {
    @JvmStatic
    fun newInstance(isForPick: Boolean): ContactsFragment = ContactsFragment().apply {
      arguments = Bundle().apply { putBoolean("isForPick", isForPick) }
    }
  }
}
