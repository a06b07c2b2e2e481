/*
 * Binds rows of favourite contacts from a cursor to item views. The base cursor adapter calls
 * onBindViewHolder, which hands off to ContactViewHolder.bindData. That method reads the row at
 * the holder's adapter position through getItem. The name column fills the text view, and Glide
 * loads the thumbnail column as a circle with a fallback drawable. Each of the two clickable areas
 * passes the current row's cursor to one of the two listeners given to the constructor.
 */
package com.welravia.dialerhidephoto.dialer.fragments.favourites.adapter

import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.databinding.ItemFavouriteListBinding
import com.welravia.dialerhidephoto.utils.CursorRecyclerViewAdapter

/**
 * Adapter for a list that shows favourite contacts with their photo and display name.
 */
class FavouriteListAdapter
    (private var context: Context, private val mContactClickListener: OnContactClickListener, private val mContactInfoClickListener: OnContactInfoClickListener)
    : CursorRecyclerViewAdapter<RecyclerView.ViewHolder>() {


    init {
        // Stable ids come from getItemId, which returns the position, so an id follows the slot
        // rather than the contact.
        setHasStableIds(true)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, cursor: Cursor?) {
        if (viewHolder is ContactViewHolder) {
            viewHolder.bindData()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ContactViewHolder(
            ItemFavouriteListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position makes every row its own view type, so the RecyclerView never
        // reuses a holder from one position at another.
        return position
    }

    inner class ContactViewHolder(val binding: ItemFavouriteListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData() {
            // The column is looked up by name and read only if getItem returns a cursor; a null or
            // empty name shows as blank text.
            val displayName = getItem(adapterPosition)?.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)?.let { getItem(adapterPosition)?.getString(it) }
            binding.textFavouriteContactName.text = if (displayName.isNullOrEmpty()) "" else displayName

            // Glide receives the thumbnail URI string or null; the placeholder shows while
            // loading, and the error drawable covers a failed or missing image.
            Glide.with(context)
                .load(getItem(adapterPosition)?.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI)?.let {
                    getItem(adapterPosition)?.getString(it)}?:getItem(adapterPosition)?.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI)?.let {
                        getItem(adapterPosition)?.getString(it)})
                .placeholder(R.drawable.ic_contact_unknown)
                .error(R.drawable.ic_contact_unknown)
                .circleCrop()
                .into(binding.favouriteImageContact)
            binding.imageCallFavInfo.setOnClickListener {
                // adapterPosition is read when the click happens, not at bind time, so the
                // listener gets whichever row the holder shows then.
                try {
                    mContactInfoClickListener.onContactInfoClicked(this@FavouriteListAdapter.getItem(adapterPosition))
                } catch (e: IllegalStateException) {
                    // The item is no longer available; ignore the click
                }
            }
            binding.rowFG.setOnClickListener {

                try {
                    mContactClickListener.onContactClicked(this@FavouriteListAdapter.getItem(adapterPosition))
                } catch (e: IllegalStateException) {
                    // The item is no longer available; ignore the click
                }
            }
        }
    }

    /**
     * Item click interface, whose implementations will define what should be done
     * on contact item clicked.
     */
    interface OnContactClickListener {
        fun onContactClicked(cursor: Cursor?)
    }

    interface OnContactInfoClickListener {
        fun onContactInfoClicked(cursor: Cursor?)
    }
}
