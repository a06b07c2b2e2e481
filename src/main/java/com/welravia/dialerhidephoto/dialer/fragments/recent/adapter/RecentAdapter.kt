/*
 * Binds call-log rows into RecyclerView items, showing each number's contact name, the relative
 * call time, account and number labels, a call-type colour and icon, and edit-mode controls.
 * onBindViewHolder hands off to bindData, which reads every column from the adapter's own cursor
 * rather than the cursor argument. Contact names come through the optional AsyncContactNameLoader,
 * and the name view's tag is used to drop stale results. Tapping the info icon runs the nested
 * QueryHandler, which looks the number up in contacts and then opens a detail screen or a
 * create-contact flow. Delete and row taps pass the item at the holder's position to the two
 * listener interfaces.
 */
package com.welravia.dialerhidephoto.dialer.fragments.recent.adapter

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.AsyncQueryHandler
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.provider.CallLog
import android.provider.ContactsContract
import android.telecom.PhoneAccountHandle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.contact_detail.ContactDetailsActivity
import com.welravia.dialerhidephoto.databinding.ItemRecentListBinding
import com.welravia.dialerhidephoto.dialer.fragments.recent.RecentFragment
import com.welravia.dialerhidephoto.utils.AsyncContactNameLoader
import com.welravia.dialerhidephoto.utils.Constants
import com.welravia.dialerhidephoto.utils.CursorRecyclerViewAdapter
import com.welravia.dialerhidephoto.utils.FunctionHelper

/**
 * The fragment is read on each bind for isInEditMode and its activity, so row layout and colours
 * follow the fragment's current state.
 */
class RecentAdapter(
    private val fragment: RecentFragment,
    private val mAsyncContactNameLoader: AsyncContactNameLoader?,
    private val mContactDeleteClickListener: OnContactDeleteClickListener,
    private val mOnContactClickListener: OnContactClickListener
) : CursorRecyclerViewAdapter<RecyclerView.ViewHolder>() {


    /**
     * Receives the cursor that getItem returns for the tapped row's position when its delete icon
     * is pressed.
     */
    interface OnContactDeleteClickListener {
        fun onContactDeleteClicked(cursor: Cursor?)
    }


    /**
     * Receives the cursor for the tapped row, but only outside edit mode.
     */
    interface OnContactClickListener {
        fun onContactClicked(cursor: Cursor?)
    }


    /**
     * Inflates without attaching to the parent, because RecyclerView attaches the item view
     * itself. Every row uses this one holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemRecentListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RecentCallLogViewHolder(binding)
    }

    /**
     * The cursor parameter is not used: bindData reads the adapter's cursor property. Holders of
     * any other type are left unbound.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, cursor: Cursor?) {
        if (viewHolder is RecentCallLogViewHolder) {

            viewHolder.bindData()
        }

    }


    inner class RecentCallLogViewHolder(val binding: ItemRecentListBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {

        /**
         * Each column read below falls back to null when the adapter has no cursor, and the later
         * branches treat null like a missing value.
         */
        fun bindData() {

            val number: String?
            if (cursor != null) {
                number = cursor!!.getColumnIndex(CallLog.Calls.NUMBER).let {
                    cursor?.getString(it)
                }
            } else {
                number = null
            }

            val contactName: String?
            // Load asynchronously the contact name for the row
            binding.textCallLogContactNameNumber.tag = number

            // The returned name is shown at once. The callback may overwrite it later. Because
            // holders are recycled, the callback compares against the tag set above, so a result
            // for a number this row no longer shows is ignored.
            contactName = if (mAsyncContactNameLoader != null) {
                mAsyncContactNameLoader.loadDrawableForContact(
                    number,
                    object : AsyncContactNameLoader.ImageCallback {
                        override fun imageLoaded(contactName: String?, lookupKey: String?) {

                            // Only update the row if it still shows the number that was looked up
                            if (lookupKey == binding.textCallLogContactNameNumber.tag) {
                                binding.textCallLogContactNameNumber.setText(contactName)
                            }
                        }
                    })
            } else {
                null
            }

            // Runs even when the name is null, which clears any text a recycled holder still
            // showed from an earlier row.
            binding.textCallLogContactNameNumber.setText(contactName)
            // Set the date field as a relative time
            val date: Long?
            if (cursor != null) {
                date = cursor!!.getColumnIndex(CallLog.Calls.DATE).let {
                    cursor?.getLong(it)
                }
            } else {
                date = null
            }
            // A non-zero date becomes relative text. A date of exactly 0 shows "not contacted". A
            // null date goes through the let and sets null text.
            binding.textCallLogContactDate.setText(if (date == null || (date != 0L)) date?.let {
                DateUtils.getRelativeTimeSpanString(it)
            } else "not contacted")


            val componentName: String?
            if (cursor != null) {
                componentName = cursor!!.getColumnIndex("subscription_component_name").let {
                    cursor?.getString(it)
                }
            } else {
                componentName = null
            }
            val accountId: String?
            if (cursor != null) {
                accountId = cursor!!.getColumnIndex("subscription_id").let {
                    cursor?.getString(it)
                }
            } else {
                accountId = null
            }
            // When no handle can be built from these two columns, the branch further down uses
            // only the cached number label.
            val phoneAccount: PhoneAccountHandle? =
                FunctionHelper.composePhoneAccountHandle(componentName, accountId)
            val number_label: String?
            if (cursor != null) {
                number_label = cursor!!.getColumnIndex(CallLog.Calls.CACHED_NUMBER_LABEL).let {
                    cursor?.getString(it)
                }
            } else {
                number_label = null
            }

            if (phoneAccount != null) {

                val accountLabel: CharSequence? =
                    FunctionHelper.getAccountLabel(binding.textCallLogType.context, phoneAccount)
                val color: Int =
                    FunctionHelper.getAccountColor(binding.textCallLogType.context, phoneAccount)
                // Shows something only when the account label or the number label is non-empty.
                // For example, account "SIM 1" with label "Mobile" reaches the last branch: the
                // type view gets "SIM 1" in the account colour, and the second view gets the
                // center_dot separator followed by "Mobile".
                if ((!(accountLabel == null || accountLabel.length == 0)) || ((number_label != null) && (!(number_label.length == 0)))) {
                    // Only a number label: the type view is cleared and the label is shown without
                    // a separator.
                    if ((accountLabel == null || accountLabel.length == 0) && ((number_label != null) && (!(number_label.length == 0)))) {
                        binding.textCallLogType.setText("")
                        binding.textPhoneSim.setText(number_label)
                    } else {

                        if (accountLabel != null && accountLabel.length != 0 && (number_label == null || number_label.length == 0)) {

                            binding.textCallLogType.setText(accountLabel)
                            // An account colour of 0 is treated as having no colour, and blue is
                            // used instead.
                            if (color == 0) binding.textCallLogType.setTextColor(Color.BLUE) else binding.textCallLogType.setTextColor(
                                color
                            )
                            binding.textPhoneSim.setText("")
                        } else {

                            // Reached only when both labels are non-empty, so the separator is
                            // added before the number label.
                            binding.textCallLogType.setText(accountLabel)
                            if (color == 0) binding.textCallLogType.setTextColor(Color.BLUE) else binding.textCallLogType.setTextColor(
                                color
                            )

                            binding.textPhoneSim.setText(
                                " " + binding.textCallLogType.context.getString(R.string.center_dot) + " " + number_label
                            )

                        }
                    }
                } else {

                    // The handle exists but both labels are empty, so both views are cleared so
                    // that recycled text does not linger.
                    binding.textCallLogType.setText("")
                    binding.textPhoneSim.setText("")
                }
            } else {
                // No account handle: only the cached number label can be shown, and it is placed
                // in the SIM view.
                if (number_label == null || number_label.length == 0) {
                    binding.textCallLogType.setText("")
                    binding.textPhoneSim.setText("")
                } else {
                    binding.textCallLogType.setText("")

                    binding.textPhoneSim.setText(number_label)
                }
            }

            // In edit mode, the out-call and info icons are hidden and delete is shown. The date's
            // end is re-anchored to the parent because its usual anchor, the info icon, is gone.
            // The constraint is rebuilt on every bind because a recycled holder may carry the
            // other mode's layout.
            if (fragment.isInEditMode) {
                binding.imageCallLogOut.visibility = View.GONE
                binding.imageCallLogInfo.visibility = View.GONE
                binding.imageCallLogDelete.visibility = View.VISIBLE
                val set = ConstraintSet()
                set.clone(binding.rowFG)
                set.connect(binding.textCallLogContactDate.id, ConstraintSet.END, binding.rowFG.id, ConstraintSet.END)
                set.applyTo(binding.rowFG)

            } else {
                binding.imageCallLogOut.visibility = View.VISIBLE
                binding.imageCallLogInfo.visibility = View.VISIBLE
                binding.imageCallLogDelete.visibility = View.GONE
                // Outside edit mode, the date ends at the start of the info icon so the two do not
                // overlap.
                val set = ConstraintSet()
                set.clone(binding.rowFG)
                set.connect(
                    binding.textCallLogContactDate.id,
                    ConstraintSet.END,
                    binding.imageCallLogInfo.id,
                    ConstraintSet.START
                )
                set.applyTo(binding.rowFG)
            }


            // Set the click listener for the info button
            binding.imageCallLogInfo.setOnClickListener {

                // A new QueryHandler is made on each tap, bound to the fragment's current
                // activity. The number captured from this bind is looked up unless it is empty or
                // equal to "-1".
                val activity = fragment.activity
                if (activity != null) {
                    val queryHandler = QueryHandler(activity)
                    if ((!TextUtils.isEmpty(number)) && (!TextUtils.equals(
                            "-1",
                            number
                        ))
                    ) queryHandler.showContactForNumber(number)
                }
            }

            binding.imageCallLogDelete.setOnClickListener {
                try {
                    // adapterPosition is read at tap time, not at bind time. Any
                    // IllegalStateException from getItem is swallowed, so the tap then does
                    // nothing.
                    mContactDeleteClickListener.onContactDeleteClicked(getItem(adapterPosition))
                } catch (e: IllegalStateException) {
                }
            }

            binding.rowFG.setOnClickListener {


                // Row taps are ignored in edit mode, so only the delete icon acts there.
                if (!fragment.isInEditMode) {
                    try {
                        mOnContactClickListener.onContactClicked(getItem(adapterPosition))
                    } catch (e: IllegalStateException) {
                    }

                }
            }

            // Only the incoming, outgoing and missed types are handled below. Any other type
            // leaves the icon and the name colour untouched.
            val call_type: Int?
            if (cursor != null) {
                call_type = cursor!!.getColumnIndex(CallLog.Calls.TYPE).let {
                    cursor?.getInt(it)
                }
            } else {
                call_type = null
            }
            if ((call_type != null) && (call_type == CallLog.Calls.INCOMING_TYPE)) {
                // Incoming calls show no direction icon and use the normal text colour. The colour
                // is applied only while the fragment has an activity.
                binding.imageCallLogOut.setImageDrawable(null)
                if (fragment.getActivity() != null) {

                    val color = ContextCompat.getColor(fragment.getActivity()!!, R.color.text_color)

                    binding.textCallLogContactNameNumber.setTextColor(color)

                }
            } else if ((call_type != null) && (call_type == CallLog.Calls.OUTGOING_TYPE)) {
                // Glide loads the out_call drawable into the icon view for outgoing calls.
                Glide.with(binding.imageCallLogOut.context).load(R.drawable.out_call)
                    .into(binding.imageCallLogOut)
                if (fragment.getActivity() != null) {

                    val color = ContextCompat.getColor(fragment.getActivity()!!, R.color.text_color)
                    binding.textCallLogContactNameNumber.setTextColor(color)
                }
            } else if ((call_type != null) && (call_type == CallLog.Calls.MISSED_TYPE)) {

                if (fragment.getActivity() != null) {
                    // Missed calls colour the name red and clear the icon.
                    val color = ContextCompat.getColor(fragment.getActivity()!!, R.color.red)
                    binding.textCallLogContactNameNumber.setTextColor(color)
                }
                binding.imageCallLogOut.setImageDrawable(null)
            }

        }

    }

    /**
     * Runs the contact lookup started by showContactForNumber off the main thread. The result
     * comes back in onQueryComplete, where it opens either a contact screen or an add-contact flow
     * on the held activity.
     */
    class QueryHandler(private val mActivity: Activity) :
        AsyncQueryHandler(mActivity.contentResolver) {
        /**
         * Null cursors and other tokens are ignored. The cookie is the number that
         * showContactForNumber passed to startQuery.
         */
        override fun onQueryComplete(token: Int, cookie: Any?, cursor: Cursor?) {
            // Token 3 is the contact lookup started in showContactForNumber
            if ((cursor != null) && (token == Constants.TOKEN_SHOW_CONTACT_FOR_NUMBER)) {
                // An empty result means no contact matches, so the number is offered for adding
                // instead.
                if (!cursor.moveToFirst()) {
                    addPhoneNumber(cookie as String)
                    cursor.close()
                } else {
                    val intent = Intent(mActivity, ContactDetailsActivity::class.java)
                    // Opens details for the first matching row, passing its _id as a string under
                    // "contact_id". The cursor is not closed on this path.
                    intent.putExtra("contact_id", cursor.getString(cursor.getColumnIndex("_id")))
                    mActivity.startActivity(intent)
                    mActivity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
                }
            }
        }

        /**
         * Tries three steps in order: a show-or-create action on a tel: URI, then a generic insert
         * into Contacts with the number in the "phone" extra, then a toast if no activity handles
         * either intent.
         */
        private fun addPhoneNumber(number: String) {

            try {
                val createIntent = Intent(
                    ContactsContract.Intents.SHOW_OR_CREATE_CONTACT,
                    Uri.parse("tel:$number")
                )
                mActivity.startActivity(createIntent)
            } catch (e2: ActivityNotFoundException) {
                try {
                    val insertContactIntent =
                        Intent("android.intent.action.INSERT", ContactsContract.Contacts.CONTENT_URI)
                    insertContactIntent.putExtra("phone", number)
                    mActivity.startActivity(insertContactIntent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        mActivity,
                        mActivity.getString(R.string.add_contact_not_supported),
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }

        }

        /**
         * With READ_CONTACTS granted, it queries PhoneLookup's filter URI using the URI-encoded
         * number, asking only for _ID. The raw number goes along as the cookie so the add-contact
         * path can use it.
         */
        fun showContactForNumber(number: String?) {
            if (FunctionHelper.hasPermission(mActivity, Manifest.permission.READ_CONTACTS)) {
                startQuery(
                    Constants.TOKEN_SHOW_CONTACT_FOR_NUMBER, number, Uri.withAppendedPath(
                        ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                        Uri.encode(number)
                    ), arrayOf<String>(ContactsContract.PhoneLookup._ID), null, null, null
                )
            } else {
                // Without the permission, it only requests READ_CONTACTS with request code 1. No
                // lookup is queued, so the user has to tap again after granting.
                mActivity.requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), 1)
            }


        }

    }

}
