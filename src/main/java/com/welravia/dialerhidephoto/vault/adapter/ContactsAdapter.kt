/*
 * Shows Contact rows in a RecyclerView and passes a tapped row's contact to the callback given to
 * the constructor. The adapter keeps its own copy of the contacts. updateFileList diffs that copy
 * against a new list, replaces the copy, then dispatches the diff so that only changed rows are
 * inserted, removed or rebound. Each bound row shows the contact name and a round icon holding its
 * first letter, colored at random.
 */
package com.welravia.dialerhidephoto.vault.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator
import com.welravia.dialerhidephoto.database.entity.Contact
import com.welravia.dialerhidephoto.databinding.ContactListRowBinding

class ContactsAdapter(private val onItemClick: (Contact) -> Unit) : RecyclerView.Adapter<ContactsAdapter.MyViewHolder>() {



    /**
     * Only updateFileList changes this list, so its contents always match the last diff dispatched
     * to the RecyclerView.
     */
    private val contactList = ArrayList<Contact>()


    override fun getItemCount(): Int {
        return contactList.size
    }

    /**
     * A null newList empties the adapter, because the diff then sees a new size of 0 and removes
     * every row.
     */
    fun updateFileList(newList: List<Contact>?) {
        val diffUtilCallBack = DiffUtilCallBack(contactList, newList)
        // The callback holds this same contactList object, so the diff must be computed before
        // clear(). After clearing, the callback would see an empty old list.
        val diffResult = DiffUtil.calculateDiff(diffUtilCallBack)
        contactList.clear()
        if (newList != null) {
            contactList.addAll(newList)
        }
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    override fun onBindViewHolder(holder: MyViewHolder, pos: Int) {

        holder.bind(contactList[pos])
    }

    inner class DiffUtilCallBack(
        private val oldFileList: List<Contact?>?,
        private val newFileList: List<Contact?>?,
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldFileList?.size ?: 0
        }

        override fun getNewListSize(): Int {
            return newFileList?.size ?: 0
        }

        /**
         * Two positions count as the same item only when id, contact_name and number_is_fake all
         * match. For example, old id 5 named "Ann" against new id 5 named "Anne" returns false, so
         * DiffUtil removes one row and inserts another instead of rebinding it.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

            // A missing old value never counts as the same item
            val oldId = oldFileList?.get(oldItemPosition)?.id ?: return false
            if (oldId != newFileList?.get(newItemPosition)?.id) {

                return false
            }
            val oldName = oldFileList?.get(oldItemPosition)?.contact_name ?: return false
            if (oldName != newFileList?.get(newItemPosition)?.contact_name) {

                return false
            }
            val oldFake = oldFileList?.get(oldItemPosition)?.number_is_fake ?: return false
            return oldFake == newFileList?.get(newItemPosition)?.number_is_fake

        }

        /**
         * Compares the whole Contact with its equals. Two null entries count as equal.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

            return oldFileList?.get(oldItemPosition) == newFileList?.get(newItemPosition)

        }
    }

    inner class MyViewHolder(val binding: ContactListRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: Contact?) {
            binding.textContactName.text = data?.contact_name
            val colorGenerator = ColorGenerator.MATERIAL // Generate color
            // A new color is drawn on every bind, so a row's icon color can change each time it
            // scrolls back into view.
            val color = colorGenerator.getRandomColor()

            // An empty name gives an empty letter, because take(1) returns at most one
            // character.
            val drawable: TextDrawable? = data?.contact_name?.let {
                TextDrawable.builder().buildRound(
                    it.take(1),
                    color
                )
            }

            // When the name is null, the image view keeps whatever drawable it held before.
            if (drawable != null) {
                binding.imageContact.setImageDrawable(drawable)
            }
            // The listener is set again on each bind so that it captures this row's contact. When
            // the contact is null, a tap does nothing.
            itemView.setOnClickListener {

                data?.let { onItemClick.invoke(it) }
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding =
            ContactListRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(binding)
    }




}
