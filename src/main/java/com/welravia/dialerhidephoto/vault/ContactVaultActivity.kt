/*
 * Lets the user move contacts from the system address book into an app-owned vault and browse them
 * there. The floating button opens the system contact picker. onActivityResult copies the chosen
 * contact's name and distinct phone numbers through ContactViewModel, then deletes that contact
 * from the system provider. A "FakePasscode" flag from the launching intent picks tag 1 or 0; that
 * tag is used both for new entries and for the list query, so each mode sees only its own
 * contacts. Tapping a row opens a ContactSheetFragment, whose delete callback reaches
 * onDeleteEvent. A small native ad slot is filled when initCall runs, and a static banner is shown
 * when no ad unit is configured or loading fails.
 */
package com.welravia.dialerhidephoto.vault

import android.content.ActivityNotFoundException
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.base.BaseActivity
import com.welravia.dialerhidephoto.database.ContactViewModel
import com.welravia.dialerhidephoto.database.entity.Contact
import com.welravia.dialerhidephoto.database.entity.ContactDetail
import com.welravia.dialerhidephoto.databinding.ActivityContactVaultBinding
import com.welravia.dialerhidephoto.utils.DividerItemDecoration
import com.welravia.dialerhidephoto.utils.Preferences
import com.welravia.dialerhidephoto.vault.adapter.ContactsAdapter
import com.welravia.dialerhidephoto.vault.fragments.ContactSheetFragment
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implements OnDeleteContactEventListener so a ContactSheetFragment shown from this activity can
 * ask it to remove a vault contact.
 */
class ContactVaultActivity : BaseActivity(), ContactSheetFragment.OnDeleteContactEventListener {
    /**
     * Set once in onCreate. It picks the tag written on new contacts and the tag the list is
     * filtered by, and it is forwarded to the contact sheet.
     */
    private var fakePassCode: Boolean = false
    private var mAdapter: ContactsAdapter? = null
    private var viewModel: ContactViewModel? = null
    /**
     * Caches the last loaded ad so initCall can show it again without a new request. It is
     * destroyed and cleared in onDestroy.
     */
    private var admobNativeAdView: NativeAd? = null
    /**
     * Assigned in onCreate; initCall checks isInitialized before touching any view through it.
     */
    private lateinit var binding: ActivityContactVaultBinding

    /**
     * Delivers only the first value emitted after registration, then detaches. A later emission of
     * the same LiveData therefore cannot open a second sheet for one tap.
     */
    fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
        // An object expression is used so that `this` in removeObserver names the wrapper itself,
        // which is the observer actually registered.
        observe(lifecycleOwner, object : Observer<T> {
            override fun onChanged(value: T) {
                observer.onChanged(value)
                removeObserver(this)
            }
        })
    }

    /**
     * Submits the insert to a new single-thread executor and blocks on future.get until the new
     * row id comes back. The result is null if viewModel is null, the insert throws, or the wait
     * is interrupted; onActivityResult then neither copies numbers nor deletes the system contact.
     */
    private fun insertContact(contact: Contact): Long? {
        var insertedId: Long? = null
        val executor = Executors.newSingleThreadExecutor()
        val future = executor.submit<Long?> { viewModel?.insertContact(contact) }
        try {
            insertedId = future.get()
        } catch (e: InterruptedException) {
        } catch (e: ExecutionException) {
        }
        return insertedId
    }

    /**
     * Copies every phone number the system provider holds under this lookup key into vault detail
     * rows linked to contactId. Duplicates are dropped by exact string match. For example, rows
     * "555 1234", "555 1234" and "5551234" yield two detail rows, because the spacing differs.
     */
    private fun addPhoneNumbers(lookupKey: String, contactId: Long) {
        val phoneNumberList = ArrayList<String>()
        val cursor: Cursor? = contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            null,
            ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY + "=?",
            arrayOf(lookupKey),
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC"
        )
        if (cursor != null) {
            // Checking the count first keeps the do-while from reading a row on an empty cursor.
            if (cursor.count > 0) {
                cursor.moveToFirst()
                do {
                    val phoneNumber =
                        cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    // Linear lookup over the numbers already copied for this contact. It only
                    // spans one query, so numbers stored earlier for the same contact are not
                    // checked.
                    if (!phoneNumberList.contains(phoneNumber)) {
                        phoneNumberList.add(phoneNumber)
                        viewModel?.insertContactDetail(
                            ContactDetail(
                                null,
                                contactId.toInt(),
                                phoneNumber
                            )
                        )
                    }
                } while (cursor.moveToNext())
            }
            cursor.close()
        }
    }

    /**
     * Request code 1 matches the picker launched from the floating button; other codes and non-OK
     * results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                val contactUri = data?.data
                var cursor: Cursor? = null
                try {
                    if (contactUri != null) {
                        cursor = contentResolver.query(contactUri, null, null, null, null)
                        // No row means the picked URI resolved to nothing, so nothing is copied or
                        // deleted.
                        if (cursor != null && cursor.moveToFirst()) {
                            val hasNumber =
                                cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                            // HAS_PHONE_NUMBER comes back as the text "1" or "0". A contact
                            // without numbers only gets a warning toast and stays in the system
                            // provider.
                            if ("1".equals(hasNumber, ignoreCase = true)) {
                                val lookupKey =
                                    cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY))
                                val displayName =
                                    cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                                // Uses the same 1/0 tag as the list query in onCreate, so the new
                                // entry appears in the list of the current mode.
                                val contactId =
                                    insertContact(
                                        Contact(
                                            null,
                                            displayName,
                                            if (fakePassCode) 1 else 0
                                        )
                                    )
                                // The system contact is deleted only after the vault row exists.
                                // The phone numbers are copied before the delete because they are
                                // read from the provider by lookup key.
                                if (contactId != null) {
                                    addPhoneNumbers(lookupKey, contactId)
                                    val uri: Uri =
                                        Uri.withAppendedPath(
                                            ContactsContract.Contacts.CONTENT_LOOKUP_URI,
                                            lookupKey
                                        )
                                    // Runs only after the copy into the vault. The lookup URI addresses
                                    // the whole aggregated contact, so every raw contact sharing this
                                    // lookup key is removed from the system provider.
                                    contentResolver.delete(uri, null, null)
                                }
                            } else
                                Toast.makeText(
                                    applicationContext,
                                    getString(R.string.str_warn_no_number),
                                    Toast.LENGTH_SHORT
                                ).show()

                            cursor.close()
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * The binding is inflated and set first because every later view access, including initCall,
     * goes through it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactVaultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title = getString(R.string.activity_title_contact)
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar?.setHomeButtonEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        }
        viewModel = ViewModelProvider(this)[ContactViewModel::class.java]
        // When the extra is absent the flag stays false, so the vault works on tag-0 entries.
        if (intent.hasExtra("FakePasscode")) {
            fakePassCode = intent.getBooleanExtra("FakePasscode", false)
        }
        // On a row tap, the contact's detail rows are fetched and observed once, and then the
        // sheet opens. The sheet receives only the id, name and flag through its arguments; the
        // detail list only decides when it opens.
        mAdapter = ContactsAdapter { contact ->
            val contactsDetail: LiveData<List<ContactDetail>>? =
                viewModel?.getContactDetailsFromContactID(contact?.id)
            contactsDetail?.apply {
                observeOnce(this@ContactVaultActivity, { contactDetails ->
                    if (!isDestroyed) {
                        val contactSheet = ContactSheetFragment()
                        val contactBundle = Bundle()
                        // The id is narrowed to Int under "ContactID", matching the Int that
                        // onDeleteEvent later receives.
                        contact?.id?.let { contactBundle.putInt("ContactID", it.toInt()) }
                        contactBundle.putString("ContactName", contact?.contact_name)
                        contactBundle.putBoolean("FakePasscode", fakePassCode)
                        contactSheet.arguments = contactBundle
                        contactSheet.show(supportFragmentManager, contactSheet.tag)
                    }
                })
            }
        }
        // The list is filtered by the same tag used for inserts, which keeps the two modes
        // separate.
        val contactsLiveData: LiveData<List<Contact>>? =
            viewModel?.getContacts(if (fakePassCode) 1 else 0)
        if (contactsLiveData != null) {
            contactsLiveData.observe(
                this,
                { contacts: List<Contact>? ->
                    if (contacts != null && contacts.isEmpty()) {
                        binding.loutNoContacts.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                    } else {
                        binding.loutNoContacts.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                        // The adapter is attached on each non-empty emission, so the RecyclerView
                        // has no adapter until the first such emission arrives.
                        binding.recyclerView.adapter = mAdapter
                        mAdapter?.updateFileList(contacts)
                    }
                }
            )
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(applicationContext)
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL_LIST
            )
        )
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        // Opens the system contact picker with request code 1; the result is handled in
        // onActivityResult.
        binding.fab.setOnClickListener(View.OnClickListener {
            try {
                val intent: Intent = Intent(
                    Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI
                )
                startActivityForResult(intent, 1)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    applicationContext, getString(R.string.no_contact_pick_activity),
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * The Up arrow closes the activity; every item is still passed to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Caches the ad, registers the layout's asset views, fills each one and hides those the ad
     * lacks. Body and call-to-action become INVISIBLE, which keeps their space; a missing icon
     * becomes GONE, which collapses it.
     */
    private fun displayNativeAd(unifiedNativeAd: NativeAd) {
        admobNativeAdView = unifiedNativeAd

        binding.apply {
            adLayoutNativeSmall.apply {
                // Inside adLayoutNativeSmall.apply, a bare admobNativeAdView is the layout's ad
                // view, while the cached NativeAd is reached only through
                // this@ContactVaultActivity; the two share one name.
                admobNativeAdView.callToActionView = adCallToAction
                admobNativeAdView.headlineView = adHeadline
                admobNativeAdView.bodyView = adBody
                admobNativeAdView.iconView = adAppIcon

                adHeadline.text = this@ContactVaultActivity.admobNativeAdView?.headline

                if (this@ContactVaultActivity.admobNativeAdView?.body == null) {
                    adBody.visibility = View.INVISIBLE
                } else {
                    adBody.visibility = View.VISIBLE
                    adBody.text = this@ContactVaultActivity.admobNativeAdView?.body
                }

                if (this@ContactVaultActivity.admobNativeAdView?.callToAction == null) {
                    adCallToAction.visibility = View.INVISIBLE
                } else {
                    adCallToAction.visibility = View.VISIBLE

                    adCallToAction.text = this@ContactVaultActivity.admobNativeAdView?.callToAction
                }

                if (this@ContactVaultActivity.admobNativeAdView?.icon == null) {
                    adAppIcon.visibility = View.GONE
                } else {
                    // The icon drawable supplied by the ad is loaded into the image view through
                    // Glide.
                    Glide.with(applicationContext)
                        .load(this@ContactVaultActivity.admobNativeAdView?.icon?.drawable)
                        .into(adAppIcon)

                    adAppIcon.visibility = View.VISIBLE
                }

                // The ad is attached only after all asset views are registered and filled. Then
                // the loading shimmer gives way to the ad view.
                this@ContactVaultActivity.admobNativeAdView?.let { nativeAd ->
                    admobNativeAdView.setNativeAd(nativeAd)

                    shimmerLayoutNative.visibility = View.GONE
                    admobNativeAdView.visibility = View.VISIBLE
                    shimmerLayoutNative.stopShimmer()
                }
            }
        }
    }

    /**
     * A null id is ignored. Otherwise the contact row and its detail rows are deleted using the
     * same id.
     */
    override fun onDeleteEvent(mContactID: Int?) {
        mContactID?.let {
            viewModel?.deleteContact(mContactID)
            viewModel?.deleteContactDetail(mContactID)
        }
    }

    /**
     * Reads the ad unit id from the stored ad JSON. While the request runs, a shimmer placeholder
     * is shown and both the ad view and the banner are hidden. A successful load renders through
     * displayNativeAd. A missing unit id, a load failure, an exception while rendering or an
     * exception during setup all end in showQureka.
     */
    private fun loadNativeAd() {
        try {
            Preferences.getAdJson(applicationContext).let { adJson ->
                val adUnitId = adJson?.DV_NATIVE_CONTACT_VAULT
                if (adUnitId != null) {
                    binding.apply {
                        adLayoutNativeSmall.apply {
                            // Setup Shimmer Layout
                            shimmerLayoutNative.visibility = View.VISIBLE
                            shimmerLayoutNative.startShimmer()

                            admobNativeAdView.visibility = View.GONE
                            imageQurekaAd.visibility = View.GONE

                            val builder: AdLoader.Builder = AdLoader.Builder(applicationContext, adUnitId)

                            // Errors while binding the loaded ad are caught here, so a bad ad
                            // falls back to the banner instead of crashing.
                            builder.forNativeAd { unifiedNativeAd ->
                                try {
                                    displayNativeAd(unifiedNativeAd)
                                } catch (e: Exception) {
                                    showQureka()
                                }
                            }

                            val adLoader: AdLoader =
                                builder.withAdListener(object : AdListener() {
                                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                        showQureka()
                                    }
                                })
                                    .build()

                            adLoader.loadAd(AdRequest.Builder().build())
                        }
                    }

                } else
                    showQureka()
            }
        } catch (e: Exception) {
            showQureka()
        }
    }

    /**
     * Stops and hides the shimmer, hides the native ad view and shows a bundled banner image.
     * Tapping the banner opens a fixed web address in a Custom Tab; launch errors are only
     * printed.
     */
    private fun showQureka() {
        binding.apply {
            adLayoutNativeSmall.apply {
                shimmerLayoutNative.stopShimmer()
                shimmerLayoutNative.visibility = View.GONE

                admobNativeAdView.visibility = View.GONE
                imageQurekaAd.visibility = View.VISIBLE

                Glide.with(applicationContext)
                    .load(R.drawable.qureka_small_banner)
                    .into(imageQurekaAd)

                imageQurekaAd.setOnClickListener {
                    try {
                        val builder = CustomTabsIntent.Builder()
                        builder.setInstantAppsEnabled(true)
                        builder.setUrlBarHidingEnabled(true)
                        builder.setShowTitle(true)
                        val customTabsIntent = builder.build()
                        customTabsIntent.launchUrl(
                            this@ContactVaultActivity, Uri.parse(
                                "https://695.set.qureka.com"
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Switches to the main thread because it changes views, and does nothing until onCreate has
     * set the binding. With no payload stored, it reuses the cached ad when one exists and
     * otherwise starts a load. Any non-null payload hides the whole ad slot.
     */
    override suspend fun initCall() {
        withContext(Dispatchers.Main) {
            if (::binding.isInitialized) {
                when (Preferences.getPayload(applicationContext)) {
                    null -> {
                        admobNativeAdView?.let {
                            displayNativeAd(it)
                        } ?: kotlin.run {
                            loadNativeAd()
                        }
                    }
                    else -> {
                        binding.apply {
                            adLayoutNativeSmall.apply {
                                root.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Releases the native ad and clears the reference, so initCall cannot redisplay a destroyed
     * ad.
     */
    override fun onDestroy() {
        super.onDestroy()

        admobNativeAdView?.destroy()
        admobNativeAdView = null
    }

}
