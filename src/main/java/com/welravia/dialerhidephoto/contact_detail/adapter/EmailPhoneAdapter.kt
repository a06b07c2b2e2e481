/*
 * Shows a contact's email addresses and phone numbers as RecyclerView rows from one shared list.
 * onCreateViewHolder inflates a row binding, and onBindViewHolder passes the model at that
 * position and both caller callbacks to the view holder's bindData. bindData turns the model's
 * type code into a label and sets the value text. The value text always reports taps through
 * OnEmailPhoneClick, and on phone rows the block text reports taps through
 * OnBlockUnBlockTextClick. The adapter keeps a reference to the caller's list rather than a copy,
 * so the owner must call a notify method after changing it.
 */
package com.welravia.dialerhidephoto.contact_detail.adapter

import android.os.Build
import android.provider.BlockedNumberContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.contact_detail.model.EmailPhoneModel
import com.welravia.dialerhidephoto.contact_detail.model.MainType
import com.welravia.dialerhidephoto.databinding.ItemContactDetailsNumberEmailBinding
import com.welravia.dialerhidephoto.utils.FunctionHelper
import java.util.ArrayList

class EmailPhoneAdapter(
    private val list: ArrayList<EmailPhoneModel>,
    private val onBlockUnBlockTextClick: OnBlockUnBlockTextClick,
    private val onEmailPhoneClick: OnEmailPhoneClick
) :
    RecyclerView.Adapter<EmailPhoneAdapter.EmailMobileViewHolder>() {
    /**
     * Callback for the block/unblock text on phone rows. It receives the row's value exactly as
     * stored in the model, and the receiver decides whether to block or unblock.
     */
    interface OnBlockUnBlockTextClick {
        fun onBlockUnBlockTextClick(number: String?)
    }

    /**
     * Called with the whole model when the value text is tapped, for both email and phone rows.
     */
    interface OnEmailPhoneClick {
        fun onEmailPhoneClick(emailPhoneModel: EmailPhoneModel?)
    }

    /**
     * The row count is read live from the list, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: EmailMobileViewHolder, position: Int) {
        holder.bindData(list[position], onBlockUnBlockTextClick, onEmailPhoneClick)
    }

    /**
     * attachToParent is false because RecyclerView adds the row view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmailMobileViewHolder {
        val itemBinding = ItemContactDetailsNumberEmailBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return EmailMobileViewHolder(itemBinding)
    }

    class EmailMobileViewHolder(val binding: ItemContactDetailsNumberEmailBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Binds one email or phone row. Only phone rows get the block/unblock text; email rows
         * clear textBlock's text and click listener.
         */
        fun bindData(
            emailPhoneModel: EmailPhoneModel,
            onBlockUnBlockTextClick: OnBlockUnBlockTextClick,
            onEmailPhoneClick: OnEmailPhoneClick
        ) {
            // The block text is cleared here because this holder may be recycled from a phone row
            // that set a label and a click listener on it.
            if (emailPhoneModel.mainType == MainType.EMAIL) {
                binding.textBlock.text = ""
                binding.textBlock.setOnClickListener(null)
                // Email.TYPE_* codes map to fixed English labels. Any other code gets an empty
                // label, so no stale label from a recycled row stays visible.
                when (emailPhoneModel.type) {
                    Email.TYPE_HOME -> {
                        binding.textContactDetailsContactType.text = "Home"
                    }
                    Email.TYPE_WORK -> {
                        binding.textContactDetailsContactType.text = "Work"
                    }
                    Email.TYPE_OTHER -> {
                        binding.textContactDetailsContactType.text = "Other"
                    }
                    Email.TYPE_MOBILE -> {
                        binding.textContactDetailsContactType.text = "Mobile"
                    }
                    Email.TYPE_CUSTOM -> {
                        binding.textContactDetailsContactType.text = "Custom"
                    }
                    else -> {
                        binding.textContactDetailsContactType.text = ""
                    }
                }
            } else if (emailPhoneModel.mainType == MainType.PHONE) {
                // Phone.TYPE_* codes map to fixed labels, so for example Phone.TYPE_FAX_WORK shows
                // "Work Fax". Any code not listed gets an empty label.
                when (emailPhoneModel.type) {
                    Phone.TYPE_HOME -> {
                        binding.textContactDetailsContactType.text = "Home"
                    }

                    Phone.TYPE_WORK -> {
                        binding.textContactDetailsContactType.text = "Work"
                    }

                    Phone.TYPE_MOBILE -> {
                        binding.textContactDetailsContactType.text = "Mobile"
                    }

                    Phone.TYPE_OTHER -> {
                        binding.textContactDetailsContactType.text = "Other"
                    }

                    Phone.TYPE_CUSTOM -> {
                        binding.textContactDetailsContactType.text = "Custom"
                    }

                    Phone.TYPE_FAX_HOME -> {
                        binding.textContactDetailsContactType.text = "Home Fax"
                    }

                    Phone.TYPE_FAX_WORK -> {
                        binding.textContactDetailsContactType.text = "Work Fax"
                    }

                    Phone.TYPE_PAGER -> {
                        binding.textContactDetailsContactType.text = "Pager"
                    }

                    Phone.TYPE_OTHER_FAX -> {
                        binding.textContactDetailsContactType.text = "Other Fax"
                    }

                    Phone.TYPE_COMPANY_MAIN -> {
                        binding.textContactDetailsContactType.text = "Company Main"
                    }

                    Phone.TYPE_CALLBACK -> {
                        binding.textContactDetailsContactType.text = "Callback"
                    }

                    Phone.TYPE_CAR -> {
                        binding.textContactDetailsContactType.text = "Car"
                    }

                    Phone.TYPE_MMS -> {
                        binding.textContactDetailsContactType.text = "MMS"
                    }

                    Phone.TYPE_ISDN -> {
                        binding.textContactDetailsContactType.text = "ISDN"
                    }

                    Phone.TYPE_MAIN -> {
                        binding.textContactDetailsContactType.text = "Main"
                    }

                    Phone.TYPE_RADIO -> {
                        binding.textContactDetailsContactType.text = "Radio"
                    }

                    Phone.TYPE_TELEX -> {
                        binding.textContactDetailsContactType.text = "Telex"
                    }

                    Phone.TYPE_TTY_TDD -> {
                        binding.textContactDetailsContactType.text = "TTY TDD"
                    }

                    Phone.TYPE_WORK_MOBILE -> {
                        binding.textContactDetailsContactType.text = "Work Mobile"
                    }

                    Phone.TYPE_WORK_PAGER -> {
                        binding.textContactDetailsContactType.text = "Work Pager"
                    }

                    Phone.TYPE_ASSISTANT -> {
                        binding.textContactDetailsContactType.text = "Assistant"
                    }

                    else -> {
                        binding.textContactDetailsContactType.text = ""
                    }
                }

                // If an IllegalArgumentException is thrown anywhere in this block, the block text
                // is hidden and the bind still finishes.
                try {
                    // BlockedNumberContract needs API 24 (N) or later, so on older releases the
                    // block text is hidden.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Only when FunctionHelper reports this app as the default dialer does the
                        // row show a block or unblock label. Otherwise the label is empty, but the
                        // click listener below is set either way.
                        if (FunctionHelper.isDefaultDialer(binding.textBlock.context)) {
                            // The label offers the opposite of the number's current state: a
                            // blocked number shows the unblock string, and any other number shows
                            // the block string.
                            if (BlockedNumberContract.isBlocked(
                                    binding.textBlock.context,
                                    emailPhoneModel.value
                                )
                            ) {
                                binding.textBlock.text =
                                    binding.textBlock.context.getString(R.string.unblock_this_number)
                            } else {
                                binding.textBlock.text =
                                    binding.textBlock.context.getString(R.string.block_this_number)
                            }
                        } else {
                            binding.textBlock.text = ""
                        }
                        // The listener is attached after the label is chosen and passes only the
                        // raw value to the callback.
                        binding.textBlock.setOnClickListener {
                            onBlockUnBlockTextClick.onBlockUnBlockTextClick(emailPhoneModel.value)
                        }
                    } else {
                        binding.textBlock.visibility = View.GONE
                    }
                } catch (e: IllegalArgumentException) {
                    binding.textBlock.visibility = View.GONE
                }
            }
            // The value text and its listener are set after the type branch, so they apply to both
            // row kinds. A mainType that is neither EMAIL nor PHONE leaves the label and block
            // text as a previous bind left them.
            binding.textContactDetailsContactNumber.text = emailPhoneModel.value
            // The listener is replaced on every bind so that it captures this row's model and not
            // one from a recycled row.
            binding.textContactDetailsContactNumber.setOnClickListener {
                onEmailPhoneClick.onEmailPhoneClick(emailPhoneModel)
            }
        }
    }
}
