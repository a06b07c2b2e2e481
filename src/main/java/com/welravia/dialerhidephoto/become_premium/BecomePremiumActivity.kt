/*
 * onCreate builds the billing client with this activity as the purchase listener. Once it
 * connects, querySubscriptions asks for the four ids, fills the SKU list and enables the purchase
 * button. SKUAdapter reports the chosen row through onSKUSelect into selectedSku, which the button
 * passes to the billing flow. Results return to onPurchasesUpdated, go through handlePurchase and
 * end in premiumGranted, which stores the payload that AlbumDetailActivity checks before loading
 * ads. Billing callbacks can arrive off the main thread, so UI work is posted with runOnUiThread.
 */
package com.welravia.dialerhidephoto.become_premium

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.core.net.toUri
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.base.BaseActivity
import com.welravia.dialerhidephoto.become_premium.adapter.PremiumFeaturesAdapter
import com.welravia.dialerhidephoto.become_premium.adapter.SKUAdapter
import com.welravia.dialerhidephoto.databinding.ActivityBecomePremiumBinding
import com.welravia.dialerhidephoto.utils.Constants
import com.welravia.dialerhidephoto.utils.Preferences

/**
 * Lists the premium features and the subscriptions Google Play offers, and buys the selected one.
 * Premium is granted only by a purchase Play reports as PURCHASED (then acknowledged), the same
 * way DialerActivity re-validates it; with no Play Store the list stays empty and nothing is paid.
 */
class BecomePremiumActivity : BaseActivity(), PurchasesUpdatedListener, SKUAdapter.OnSKUSelect {
    private lateinit var binding: ActivityBecomePremiumBinding
    /**
     * Set to null in onDestroy after endConnection, so later calls through it do nothing.
     */
    private var billingClient: BillingClient? = null
    /**
     * Stays null until SKUAdapter calls onSKUSelect; until then the enabled button launches
     * nothing.
     */
    private var selectedSku: SkuDetails? = null

    /**
     * This order is also the display order used when the query results are sorted.
     */
    private val subscriptionIds = listOf(
        Constants.SUBSCRIPTION_ID_MONTHLY,
        Constants.SUBSCRIPTION_ID_3_MONTHLY,
        Constants.SUBSCRIPTION_ID_6_MONTHLY,
        Constants.SUBSCRIPTION_ID_YEARLY
    )

    /**
     * This screen shows no ads, so the calls from BaseActivity do nothing.
     */
    override suspend fun initCall() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBecomePremiumBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setTitle(R.string.activity_become_premium)
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar?.setHomeButtonEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        }
        binding.recyclerviewPremiumFeatures.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerviewPremiumFeatures.adapter = PremiumFeaturesAdapter()
        binding.recyclerviewSkus.layoutManager = LinearLayoutManager(this)
        binding.shimmerLayout.startShimmer()
        // Kept disabled until subscription details arrive, so no flow can start without product
        // data.
        binding.buttonPurchase.isEnabled = false
        binding.buttonPurchase.setOnClickListener {
            selectedSku?.let {
                // launchBillingFlow only opens the purchase sheet; the outcome arrives later in
                // onPurchasesUpdated.
                billingClient?.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails(it).build())
            }
        }
        binding.textCancelSubscription.setOnClickListener {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, "https://play.google.com/store/account/subscriptions?package=$packageName".toUri()))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }

        // enablePendingPurchases lets the listener receive purchases that are still pending;
        // handlePurchase skips them until they are reported as purchased.
        billingClient = BillingClient.newBuilder(this)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    querySubscriptions()
                } else {
                    runOnUiThread { showBillingUnavailable() }
                }
            }

            // The connection is not retried after it drops; the screen keeps what it already
            // shows.
            override fun onBillingServiceDisconnected() {
            }
        })
    }

    private fun querySubscriptions() {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(subscriptionIds)
            .setType(BillingClient.SkuType.SUBS)
            .build()
        billingClient?.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            runOnUiThread {
                // A failed query and an empty list both lead to the unavailable state.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !skuDetailsList.isNullOrEmpty()) {
                    // Shortest period first, so the adapter's default (the last row) is the year.
                    val sorted = skuDetailsList.sortedBy { subscriptionIds.indexOf(it.sku) }
                    binding.recyclerviewSkus.adapter = SKUAdapter(sorted, this)
                    binding.shimmerLayout.stopShimmer()
                    binding.shimmerLayout.hideShimmer()
                    binding.buttonPurchase.isEnabled = true
                } else {
                    showBillingUnavailable()
                }
            }
        }
    }

    private fun showBillingUnavailable() {
        // Can be posted after the user has left, for example when setup finishes late, so it
        // returns before touching views.
        if (isDestroyed) return
        binding.shimmerLayout.stopShimmer()
        binding.shimmerLayout.hideShimmer()
        binding.buttonPurchase.isEnabled = false
        Toast.makeText(applicationContext, "Subscriptions are not available right now, please try again later", Toast.LENGTH_SHORT).show()
    }

    override fun onSKUSelect(skuDetails: SkuDetails) {
        selectedSku = skuDetails
    }

    /**
     * Cancelled or failed purchases, and a null list, change nothing; each reported purchase is
     * handled on its own.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        // Premium is granted only after the acknowledgement returns OK, or at once when the
        // purchase was already acknowledged.
        if (!purchase.isAcknowledged) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            billingClient?.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    premiumGranted(purchase)
                }
            }
        } else {
            premiumGranted(purchase)
        }
    }

    private fun premiumGranted(purchase: Purchase) {
        // Stored before the toast and finish, so the payload is in place by the time the previous
        // screen resumes.
        Preferences.setPayload(applicationContext, purchase.developerPayload)
        runOnUiThread {
            Toast.makeText(applicationContext, "You are now a premium user", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the service connection so the client does not outlive the activity.
        billingClient?.endConnection()
        billingClient = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
