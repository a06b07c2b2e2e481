/*
 * Lists the sources of a contact's data, one row per ContactSource with an icon and a name. Each
 * bind builds an ACTION_VIEW intent from the source's data ID and MIME type. That intent is used
 * to look up the row icon through FunctionHelper.getIcon, which Glide then loads. The same intent
 * becomes the row's click target. The adapter keeps a reference to the caller's list rather than a
 * copy.
 */
package com.welravia.dialerhidephoto.contact_detail.adapter

import android.content.ContentUris
import android.content.Intent
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.contact_detail.model.ContactSource
import com.welravia.dialerhidephoto.databinding.ItemContactDetailsSourceBinding
import com.welravia.dialerhidephoto.utils.FunctionHelper
import java.util.ArrayList

class SourceAdapter(
    private val list: ArrayList<ContactSource>
) :
    RecyclerView.Adapter<SourceAdapter.SourceViewHolder>() {
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: SourceViewHolder, position: Int) {
        holder.bindData(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SourceViewHolder {
        val itemBinding = ItemContactDetailsSourceBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SourceViewHolder(itemBinding)
    }
    class SourceViewHolder(val binding: ItemContactDetailsSourceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(contactSource: ContactSource) {
            // The intent is built once per bind and captured by the click listener below, so the
            // tap opens exactly the data row that was bound.
            val intent = Intent(Intent.ACTION_VIEW)
            // Appends contactDataID to Data.CONTENT_URI, so an ID of 42 gives that URI with "/42"
            // on the end. Together with the MIME type, this decides which activity can handle the
            // row.
            val uri = ContentUris.withAppendedId(
                ContactsContract.Data.CONTENT_URI,
                contactSource.contactDataID
            )
            intent.setDataAndType(uri, contactSource.mimeType)
            // FLAG_ACTIVITY_NEW_TASK allows the intent to be started from a context that is not an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // If Glide cannot load what getIcon returns, the row shows the launcher icon instead.
            Glide.with(binding.contactSourceIcon.context)
                .load(FunctionHelper.getIcon(binding.contactSourceIcon.context, contactSource.mimeType, intent))
                .error(R.mipmap.ic_launcher_round)
                .into(binding.contactSourceIcon)
            binding.textContactSource.text = contactSource.name
            // On tap, the row first checks through FunctionHelper that some activity handles the
            // intent. If none does, it shows the missing-app toast instead of starting anything.
            binding.root.setOnClickListener {
                if (intent != null) {
                    if (!FunctionHelper.isIntentRegistered(binding.root.context, intent)) {
                        Toast.makeText(binding.root.context, R.string.missing_app, Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        FunctionHelper.startActivityInAppIfPossible(binding.root.context, intent)
                    }
                }
            }
        }
    }
}
