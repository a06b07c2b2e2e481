/*
 * Places an outgoing call to the number passed in the intent and settles which calling account
 * carries it. onCreate reads the number and gathers the call-capable accounts when
 * READ_PHONE_STATE is granted. If there is at most one account, or a default outgoing account is
 * set, it calls placeCall at once without showing any layout. Otherwise it inflates a list whose
 * adapter binds one row per account, and tapping a row calls placeCall with that handle. placeCall
 * finishes the activity each time it runs.
 */
package com.welravia.dialerhidephoto.phone_account_choose

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welravia.dialerhidephoto.databinding.DialogPhoneAccountChooseBinding
import com.welravia.dialerhidephoto.databinding.ItemPhoneAccountListBinding
import com.welravia.dialerhidephoto.utils.FunctionHelper

/**
 * Places the call to the "contactNumber" extra. With a default outgoing account or a single
 * call-capable account the call goes out at once; otherwise the accounts are listed to choose from.
 */
class PhoneAccountChooseActivity : AppCompatActivity() {

    private lateinit var binding: DialogPhoneAccountChooseBinding
    /**
     * Set once in onCreate and read by placeCall; it is non-blank whenever placeCall runs, because
     * onCreate finishes early on a null or blank value.
     */
    private var number: String? = null

    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        number = intent.getStringExtra("contactNumber")
        if (number.isNullOrBlank()) {
            finish()
            return
        }
        // Without the permission or the service the list is empty, which takes the immediate-call
        // branch below with no handle.
        val telecomManager = getSystemService(Context.TELECOM_SERVICE) as TelecomManager?
        val accounts: List<PhoneAccountHandle> =
            if (FunctionHelper.hasPermission(this, Manifest.permission.READ_PHONE_STATE))
                telecomManager?.callCapablePhoneAccounts ?: emptyList() else emptyList()
        // The default is looked up only when there is a real choice; e.g. two accounts and no
        // default gives null and shows the chooser, while two accounts with a default call at once
        // through that default.
        val defaultAccount = if (accounts.size > 1)
            FunctionHelper.getDefaultOutgoingPhoneAccount(this, telecomManager, PhoneAccount.SCHEME_TEL) else null
        if (accounts.size <= 1 || defaultAccount != null) {
            // With no accounts, firstOrNull yields null and the intent carries no account extra.
            placeCall(defaultAccount ?: accounts.firstOrNull())
            return
        }
        // binding is initialised only on this path, so code reached after the early returns above
        // must not touch it.
        binding = DialogPhoneAccountChooseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Tapping outside the window finishes the activity without placing a call.
        setFinishOnTouchOutside(true)
        binding.recyclerviewPhoneAccounts.layoutManager = LinearLayoutManager(this)
        binding.recyclerviewPhoneAccounts.adapter = PhoneAccountAdapter(accounts)
    }

    /** Sends ACTION_CALL through FunctionHelper, which hands it to TelecomManager.placeCall. */
    private fun placeCall(handle: PhoneAccountHandle?) {
        // Uri.fromParts puts the number in the scheme-specific part, so characters such as '#' are
        // kept instead of being read as a fragment.
        val callIntent = Intent(Intent.ACTION_CALL, Uri.fromParts(PhoneAccount.SCHEME_TEL, number, null))
        if (handle != null) callIntent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, handle)
        FunctionHelper.startActivityWithErrorToast(this, callIntent)
        finish()
    }

    /**
     * Inner so that rows can reach the activity's placeCall and its number.
     */
    private inner class PhoneAccountAdapter(private val accounts: List<PhoneAccountHandle>) :
        RecyclerView.Adapter<PhoneAccountAdapter.ViewHolder>() {

        inner class ViewHolder(val binding: ItemPhoneAccountListBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
            ItemPhoneAccountListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        override fun getItemCount() = accounts.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val handle = accounts[position]
            val context = this@PhoneAccountChooseActivity
            // The icon is fetched from TelecomManager on each bind; when the account or its icon
            // is missing, setImageDrawable is not called.
            holder.binding.textPhoneAccount.text = FunctionHelper.getAccountLabel(context, handle)
            (getSystemService(Context.TELECOM_SERVICE) as TelecomManager?)?.getPhoneAccount(handle)
                ?.icon?.loadDrawable(context)?.let { holder.binding.imagePhoneAccount.setImageDrawable(it) }
            holder.binding.root.setOnClickListener { placeCall(handle) }
        }
    }
}
