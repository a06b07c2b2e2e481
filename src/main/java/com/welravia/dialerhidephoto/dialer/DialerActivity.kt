/*
 * Runs the dialer-style entry screen. It sends the user to the intro, security-question or
 * permission screen when one is still needed, checks stored billing state against Google Play,
 * pulls ad settings from Remote Config and drives a five-tab bottom bar that swaps fragments into
 * one container. onCreate does all of this in one pass, while onResume re-reads the launching
 * intent, prompts for a fingerprint again and resumes a pending Play update. selectedTab is the
 * state shared by every tab handler and parseIntent. The payload stored in Preferences is the
 * premium marker: billing callbacks write it, removePremiumAccess clears it, and the ad load and
 * splash launch happen only while it is null.
 */
package com.welravia.dialerhidephoto.dialer

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.album.AlbumActivity
import com.welravia.dialerhidephoto.databinding.ActivityDialerBinding
import com.welravia.dialerhidephoto.dialer.fragments.contacts.ContactsFragment
import com.welravia.dialerhidephoto.dialer.fragments.favourites.FavouriteFragment
import com.welravia.dialerhidephoto.dialer.fragments.keypad.KeypadFragment
import com.welravia.dialerhidephoto.dialer.fragments.more.MoreFragment
import com.welravia.dialerhidephoto.dialer.fragments.recent.RecentFragment
import com.welravia.dialerhidephoto.intro.AppIntroActivity
import com.welravia.dialerhidephoto.intro.AppPermissionActivity
import com.welravia.dialerhidephoto.listeners.OnCloseListener
import com.welravia.dialerhidephoto.security_question.SecurityQuestionActivity
import com.welravia.dialerhidephoto.splash.SplashActivity
import com.welravia.dialerhidephoto.utils.Constants
import com.welravia.dialerhidephoto.utils.FunctionHelper
import com.welravia.dialerhidephoto.utils.LiveSharedPreferences
import com.welravia.dialerhidephoto.utils.Preferences
import com.github.ajalt.reprint.core.AuthenticationFailureReason
import com.github.ajalt.reprint.core.AuthenticationListener
import com.github.ajalt.reprint.core.Reprint
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

/**
 * The activity implements OnCloseListener so that a dialog shown over it can close the whole
 * screen through onDialogClose.
 */
class DialerActivity : AppCompatActivity(), OnCloseListener {

    /**
     * Inflated in onCreate before any view is touched; parseIntent and the snackbar rely on it
     * already being set, which holds because onResume always follows onCreate.
     */
    private lateinit var binding: ActivityDialerBinding

    /**
     * Lazy, so the same listener object is registered in checkForAppUpdate and later unregistered
     * from inside itself. DOWNLOADED shows the restart snackbar, and INSTALLED removes the
     * listener so it stops receiving states.
     */
    private val appUpdatedListener by lazy {
        object : InstallStateUpdatedListener {
            override fun onStateUpdate(state: InstallState) {
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    popupSnackbarForCompleteUpdate()
                } else if (state.installStatus() == InstallStatus.INSTALLED) {
                    // Passing this works only because the lazy delegate handed out this exact
                    // instance to registerListener.
                    appUpdateManager?.unregisterListener(this)
                }
            }
        }
    }
    /**
     * Created on first access with this activity as context, and then shared by checkForAppUpdate,
     * onResume and the snackbar action.
     */
    internal val appUpdateManager: AppUpdateManager? by lazy {
        AppUpdateManagerFactory.create(this)
    }

    /**
     * Captured first thing in onCreate and written back in onDestroy; a null falls back to 0
     * there.
     */
    private var originalScreenOrientationFlag: Int? = 0
    /**
     * Read once in onCreate from Preferences; it decides whether Reprint prompts in both onCreate
     * and onResume.
     */
    private var useFingerPrint = false
    /**
     * Tab codes as used by the click handlers: 0 More, 1 Keypad, 2 Contacts, 3 Recent, 4
     * Favourite. It starts at 1 because onCreate first shows KeypadFragment.
     */
    private var selectedTab = 1
    /**
     * Set from the "isFromRecent" extra. When true, a successful fingerprint only finishes this
     * screen instead of opening AlbumActivity.
     */
    var isFromRecent: Boolean = false
        private set

    /**
     * Set from the "ChangePasscode" extra. When true, back behaves normally instead of going to
     * the home screen, and the bottom tabs are made unclickable.
     */
    var changePasscode: Boolean = false
        private set

    /**
     * Built only when a payload is already stored, so it stays null for users without one; every
     * use goes through ?. for that reason.
     */
    private var billingClient: BillingClient? = null

    /*Interstitial Ad*/
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Set from the "FakePin" extra and only exposed through its public getter here.
     */
    var fakePin: Boolean = false
        private set

    /**
     * Asks Play for update info and, when an update is available, picks FLEXIBLE if allowed, else
     * IMMEDIATE, else null. A flow is started only for FLEXIBLE, and its result returns to
     * onActivityResult under APP_UPDATE_REQUEST_CODE. Example: both types allowed gives FLEXIBLE
     * and starts a flow, while only IMMEDIATE allowed picks IMMEDIATE and starts nothing in this
     * method.
     */
    private fun checkForAppUpdate() {
        val appUpdateInfoTask: Task<AppUpdateInfo>? = appUpdateManager?.appUpdateInfo
        if (appUpdateInfoTask != null)
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo != null) {
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                        try {
                            val updateType = if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE))
                                AppUpdateType.FLEXIBLE
                            else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE))
                                AppUpdateType.IMMEDIATE
                            else
                                null
                            if (updateType != null && updateType == AppUpdateType.FLEXIBLE) {
                                // The listener is registered before the flow starts so the
                                // DOWNLOADED state is caught and the restart snackbar appears.
                                appUpdatedListener?.let { appUpdateManager?.registerListener(it) }
                                appUpdateManager?.startUpdateFlowForResult(
                                    appUpdateInfo,
                                    updateType,
                                    this,
                                    Constants.APP_UPDATE_REQUEST_CODE
                                )
                            }
                        } catch (e: Exception) {
                            // Any exception from starting the flow is printed and the update check
                            // simply ends for this launch.
                            e.printStackTrace()
                        }
                    }
                }
            }

    }

    /**
     * Restores premium state for one one-time purchase from the INAPP query. A PURCHASED item is
     * acknowledged if needed and its developer payload stored as the premium marker. A failed
     * acknowledgement or any other state, such as PENDING, calls removePremiumAccess. It is called
     * once per purchase in list order, so a later non-purchased item clears a marker an earlier
     * one wrote.
     */
    private fun handleItemAlreadyPurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                // The acknowledgement answer arrives asynchronously, and the payload is stored
                // only once Play reports OK.
                billingClient?.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        Preferences.setPayload(
                            applicationContext,
                            purchase.developerPayload
                        )
                    } else {
                        removePremiumAccess()
                    }
                }
            } else {
                // An already acknowledged purchase only needs its payload written again.
                Preferences.setPayload(
                    applicationContext,
                    purchase.developerPayload
                )
            }
        } else {
            removePremiumAccess()
        }
    }

    /**
     * Applies the same acknowledge-then-store rules as handleItemAlreadyPurchase, but to each
     * subscription returned by the SUBS query.
     */
    private fun handleItemAlreadySubscription(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                billingClient?.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        Preferences.setPayload(
                            applicationContext,
                            purchase.developerPayload
                        )
                    } else {
                        removePremiumAccess()
                    }
                }
            } else {
                Preferences.setPayload(
                    applicationContext,
                    purchase.developerPayload
                )
            }
        } else {
            removePremiumAccess()
        }
    }

    /**
     * Loads one interstitial only when all four conditions hold: ad JSON is stored, it has a
     * DV_INTERSTITIAL_DIALER id, no payload is stored, and no ad is cached yet. The JSON comes
     * from the Remote Config callback, which completes asynchronously, so on a first launch it may
     * not be stored yet when this runs at the end of onCreate. A load failure leaves the cached ad
     * null.
     */
    private fun loadInterstitialAd() {
        val dvAdJson = Preferences.getAdJson(applicationContext)
        dvAdJson?.let {
            val dvInterstitialId = it.DV_INTERSTITIAL_DIALER
            dvInterstitialId?.let {
                if (Preferences.getPayload(applicationContext) == null) {
                    if (mInterstitialAd == null) {
                        InterstitialAd.load(
                            applicationContext,
                            dvInterstitialId,
                            AdRequest.Builder().build(),
                            object : InterstitialAdLoadCallback() {
                                override fun onAdFailedToLoad(ad: LoadAdError) {
                                    mInterstitialAd = null
                                }

                                override fun onAdLoaded(ad: InterstitialAd) {
                                    mInterstitialAd = ad
                                    // The ad reference is cleared as soon as the ad shows, so each
                                    // loaded ad can be shown once. Nothing here loads a
                                    // replacement; a new load happens only when onCreate calls
                                    // loadInterstitialAd again.
                                    mInterstitialAd?.fullScreenContentCallback =
                                        object : FullScreenContentCallback() {
                                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                            }

                                            override fun onAdShowedFullScreenContent() {
                                                mInterstitialAd = null
                                            }

                                            override fun onAdDismissedFullScreenContent() {
                                            }
                                        }
                                }
                            })
                    }
                }
            }
        }
    }

    /**
     * Only the in-app update request is handled; any result other than RESULT_OK, such as the user
     * cancelling, shows the update-failed toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constants.APP_UPDATE_REQUEST_CODE) {
            if (resultCode != RESULT_OK) {

                Toast.makeText(
                    this,
                    getString(R.string.update_failed_description),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }

    /**
     * Outside passcode-change mode, back opens the home screen and finishes this activity, so it
     * never returns to whatever screen lies beneath. If starting the home intent throws, the
     * default back handling runs instead.
     */
    override fun onBackPressed() {
        if (!changePasscode) {
            try {
                val homeIntent = Intent(Intent.ACTION_MAIN)
                homeIntent.addCategory(Intent.CATEGORY_HOME)
                homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(homeIntent)
                finish()
            } catch (e: Exception) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Order matters here. The orientation is saved before anything else, the binding is set before
     * any view use, and the onboarding gates run before the tab wiring. The tab lock is applied
     * only after the click listeners exist, and the update check and ad load come last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        originalScreenOrientationFlag = requestedOrientation
        binding = ActivityDialerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (intent.hasExtra("isFromRecent")) isFromRecent = intent.getBooleanExtra("isFromRecent", false)
        // Comparing with true turns a null preference into false.
        useFingerPrint = Preferences.isFingerprintEnable(this) == true

        /*Init billing client*/
        val purchasesUpdatedListener =
            PurchasesUpdatedListener { _, _ -> }
        // A stored payload is what decides below whether Play is queried at all.
        val devPayload = Preferences.getPayload(applicationContext)
        val passcode = Preferences.getPasscode(this)

        // With a payload, the purchases are checked against Play; without one, premium-only
        // settings are switched off at once.
        if (devPayload != null) {
            billingClient = BillingClient.newBuilder(this)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build()
            // The connection opens asynchronously. Purchases are queried only when setup returns
            // OK; other codes leave the stored payload as it was.
            billingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // The BillingClient is ready. You can query purchases here.
                        billingClient?.queryPurchasesAsync(
                                BillingClient.SkuType.SUBS
                            ) { resultIAP, purchases ->
                                if (purchases.isNotEmpty()) {
                                    // Subscriptions take priority: when any exist, one-time
                                    // purchases are never queried. For example, a user with both a
                                    // subscription and a one-time purchase is checked only on the
                                    // subscription.
                                    for (purchase in purchases) {
                                        handleItemAlreadySubscription(purchase)
                                    }
                                } else {
                                    // Reached only when no subscriptions came back; the one-time
                                    // purchases are queried next.
                                    billingClient?.queryPurchasesAsync(
                                        BillingClient.SkuType.INAPP
                                    ) { resultIAP, purchases ->
                                        if (purchases.isNotEmpty()) {
                                            for (purchase in purchases) {
                                                handleItemAlreadyPurchase(purchase)
                                            }
                                        } else {
                                            // No subscription and no one-time purchase means the
                                            // stored premium marker is cleared.
                                            removePremiumAccess()
                                        }
                                    }
                                }

                            }
                    }
                }

                // A disconnect neither reconnects nor changes stored state.
                override fun onBillingServiceDisconnected() {
                }
            })
        } else {
            removePremiumAccess()
        }

        // Firebase is initialised before the messaging and Remote Config calls below use it.
        FirebaseApp.initializeApp(applicationContext)
        // Subscribes this install to a fixed messaging topic on every create.
        FirebaseMessaging.getInstance().subscribeToTopic("zDialer")

        /*Fire base Remote Config*/
        val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // 3600 seconds means the server is asked at most once an hour; within that window
            // fetchAndActivate uses cached values.
            minimumFetchIntervalInSeconds = 3600
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        // Completes asynchronously. On success the raw ad JSON and the InterstitialCap value are
        // written to Preferences for later reads, and on failure the previously stored values
        // stay.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val dvJson = remoteConfig.getString("dv_ads_json")
                    Preferences.setAdJson(applicationContext, dvJson)
                    val adLoadCapSeconds = remoteConfig.getLong("InterstitialCap")
                    Preferences.setADLoadCapSeconds(
                        applicationContext,
                        adLoadCapSeconds
                    )
                }
            }

        // Read in onCreate only; the passcode lock near the end of onCreate depends on this flag.
        if (intent.hasExtra("ChangePasscode")) changePasscode =
            intent.getBooleanExtra("ChangePasscode", false)
        if (intent.hasExtra("FakePin")) fakePin =
            intent.getBooleanExtra("FakePin", false)
        // Gates run in a fixed order: intro, then security question, then runtime permissions. The
        // first missing step opens its screen and finishes this one. finish() does not leave
        // onCreate, so the setup below still runs on a screen that is closing.
        val isIntroOpen = Preferences.getAppIntro(applicationContext)
        if (!isIntroOpen) {
            startActivity(Intent(applicationContext, AppIntroActivity::class.java))
            finish()
        } else {
            val securityAnswer = Preferences.getSecurityQuestion(applicationContext)
            if (securityAnswer == null) {
                startActivity(
                    Intent(
                        applicationContext,
                        SecurityQuestionActivity::class.java
                    )
                )
                finish()
            } else {
                if (!FunctionHelper.isAllPermissionGranted(applicationContext)) {
                    startActivity(
                        Intent(
                            applicationContext,
                            AppPermissionActivity::class.java
                        )
                    )
                    finish()
                } else {
                    // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU),
                    // so earlier versions skip the request. 1012 is just the request code, and its
                    // result is not handled in this class.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (!FunctionHelper.hasPermission(
                                applicationContext,
                                Manifest.permission.POST_NOTIFICATIONS
                            )
                        ) {
                            val permissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
                            requestPermissions(permissions, 1012)
                        }
                    }
                    // The splash is started on top of this activity, which stays underneath, and
                    // only when online and no payload is stored.
                    if (FunctionHelper.isInternetConnected(applicationContext) && Preferences.getPayload(
                            applicationContext
                        ) == null
                    ) startActivity(
                        Intent(applicationContext, SplashActivity::class.java)
                    )
                }
            }
        }
        // When enabled, a fingerprint match bypasses the keypad. A match coming from recents just
        // finishes; otherwise AlbumActivity opens with FakePasscode false and this screen
        // finishes. Failures are ignored, so the keypad stays usable.
        if (useFingerPrint) {
            Reprint.initialize(this)
            Reprint.authenticate(object : AuthenticationListener {
                override fun onSuccess(moduleTag: Int) {
                    if (isFromRecent) {
                        finish()
                    } else {
                        val intent = Intent(this@DialerActivity, AlbumActivity::class.java)
                        intent.putExtra("FakePasscode", false)
                        startActivity(intent)
                        finish()
                    }
                }

                override fun onFailure(
                    failureReason: AuthenticationFailureReason,
                    fatal: Boolean,
                    errorMessage: CharSequence,
                    moduleTag: Int,
                    errorCode: Int
                ) {
                }
            })
        }
        // The keypad is the default tab, matching selectedTab starting at 1. The isDestroyed check
        // skips the transaction once the activity is gone.
        if (!isDestroyed) supportFragmentManager.beginTransaction().replace(
            binding.containerLayout.id,
            KeypadFragment.newInstance()
        ).commit()
        /* set default bottom navigation selected pos == 1*/

        /* Show missed call badge */
        val sharedPreferences = getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        // Badge rules: above 99 shows the ninety_nine_plus string, 1 to 99 shows the number, and 0
        // or less hides the badge. For example, 150 shows the capped text and 7 shows "7".
        val missedCount = sharedPreferences.getInt("MissedCount", 0)
        if (missedCount >= 1) {
            if (missedCount > 99) {
                binding.layoutUnreadMissedCallCount.visibility = View.VISIBLE
                binding.textUnreadMissedCallCount.visibility = View.VISIBLE
                binding.textUnreadMissedCallCount.text = getString(R.string.ninety_nine_plus)
            } else {
                binding.layoutUnreadMissedCallCount.visibility = View.VISIBLE
                binding.textUnreadMissedCallCount.visibility = View.VISIBLE
                binding.textUnreadMissedCallCount.text = missedCount.toString()
            }
        } else {
            binding.layoutUnreadMissedCallCount.visibility = View.GONE
            binding.textUnreadMissedCallCount.visibility = View.GONE
            binding.textUnreadMissedCallCount.text = ""
        }
        if (!isDestroyed) {
            // Observes the same MissedCount key so the badge follows later writes with the same
            // three cases. The observation is tied to this activity's lifecycle.
            val liveSharePreference = LiveSharedPreferences(sharedPreferences)
            val liveMissedCount = liveSharePreference.getInt("MissedCount", 0)
            liveMissedCount.observe(this, { count ->
                if (count >= 1) {
                    if (count > 99) {
                        binding.layoutUnreadMissedCallCount.visibility = View.VISIBLE
                        binding.textUnreadMissedCallCount.visibility = View.VISIBLE
                        binding.textUnreadMissedCallCount.text =
                            getString(R.string.ninety_nine_plus)
                    } else {
                        binding.layoutUnreadMissedCallCount.visibility = View.VISIBLE
                        binding.textUnreadMissedCallCount.visibility = View.VISIBLE
                        binding.textUnreadMissedCallCount.text = count.toString()
                    }
                } else {
                    binding.layoutUnreadMissedCallCount.visibility = View.GONE
                    binding.textUnreadMissedCallCount.visibility = View.GONE
                    binding.textUnreadMissedCallCount.text = ""
                }
            })
        }
        /* Contacts fragment implement */
        binding.viewContacts.setOnClickListener {

            // The guard skips the rebuild and the ad when the tapped tab is already showing. Every
            // handler resets all five icons and labels because the previous tab is not tracked
            // beyond its number.
            if (selectedTab != 2) {
                binding.imageviewContact.setImageResource(R.drawable.ic_contact_selected)
                binding.imageviewRecent.setImageResource(R.drawable.ic_recent_unselected)
                binding.imageviewFavourite.setImageResource(R.drawable.ic_favourite_unselected)
                binding.imageviewKeypad.setImageResource(R.drawable.ic_keypad_unselected)
                binding.imageviewMore.setImageResource(R.drawable.ic_more_unselected)

                binding.textFavourite.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bottom_view_unselected_color
                    )
                )
                binding.textRecent.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bottom_view_unselected_color
                    )
                )
                binding.textContact.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bottom_view_selected_color
                    )
                )
                binding.textKeypad.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bottom_view_unselected_color
                    )
                )
                binding.textMore.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bottom_view_unselected_color
                    )
                )
                binding.mainFooter.setBackgroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.dialer_unselected_navigation_color
                    )
                )
                binding.viewSetting.visibility = View.VISIBLE
                // replace drops whichever fragment was in the container before adding the new one.
                if (!isDestroyed) supportFragmentManager.beginTransaction().replace(
                    binding.containerLayout.id,
                    ContactsFragment.newInstance(false)
                ).commit()
                selectedTab = 2
                // Shows the cached interstitial after a real tab change; with none cached, nothing
                // happens.
                showInterstitialAd()
            }
        }
        /* Keypad implement with fragment*/
        binding.viewKeypad.setOnClickListener {
            // Keypad is tab 1; unlike the other tabs it gives the footer the selected navigation
            // colour.
            if (selectedTab != 1) {
                binding.imageviewKeypad.setImageResource(R.drawable.ic_keypad_selected)
                binding.imageviewContact.setImageResource(R.drawable.ic_contact_unselected)
                binding.imageviewRecent.setImageResource(R.drawable.ic_recent_unselected)
                binding.imageviewFavourite.setImageResource(R.drawable.ic_favourite_unselected)
                binding.imageviewMore.setImageResource(R.drawable.ic_more_unselected)
                binding.textFavourite.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bottom_view_unselected_color
                    )
                )
                binding.textRecent.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bottom_view_unselected_color
                    )
                )
                binding.textContact.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bottom_view_unselected_color
                    )
                )
                binding.textKeypad.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bottom_view_selected_color
                    )
                )
                binding.textMore.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bottom_view_unselected_color
                    )
                )
                binding.mainFooter.setBackgroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.dialer_selected_navigation_color
                    )
                )
                // INVISIBLE hides the settings view but keeps its layout space; every other tab
                // sets it back to VISIBLE.
                binding.viewSetting.visibility = View.INVISIBLE
                if (!isDestroyed) supportFragmentManager.beginTransaction().replace(
                    binding.containerLayout.id,
                    KeypadFragment.newInstance()
                ).commit()
                selectedTab = 1
                showInterstitialAd()
            }

        }

        /* Recent fragment */
        binding.viewRecent.setOnClickListener {
            // Recent is tab 3, the same code that parseIntent checks before switching to recents.
            if (selectedTab != 3) {
                binding.imageviewRecent.setImageResource(R.drawable.ic_recent_selected)
                binding.imageviewFavourite.setImageResource(R.drawable.ic_favourite_unselected)
                binding.imageviewContact.setImageResource(R.drawable.ic_contact_unselected)
                binding.imageviewKeypad.setImageResource(R.drawable.ic_keypad_unselected)
                binding.imageviewMore.setImageResource(R.drawable.ic_more_unselected)
                binding.textFavourite.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bottom_view_unselected_color
                    )
                )
                binding.textRecent.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bottom_view_selected_color
                    )
                )
                binding.textContact.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bottom_view_unselected_color
                    )
                )
                binding.textKeypad.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bottom_view_unselected_color
                    )
                )
                binding.textMore.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bottom_view_unselected_color
                    )
                )
                binding.mainFooter.setBackgroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.dialer_unselected_navigation_color
                    )
                )
                binding.viewSetting.visibility = View.VISIBLE
                if (!isDestroyed) supportFragmentManager.beginTransaction().replace(
                    binding.containerLayout.id,
                    RecentFragment.newInstance()
                ).commit()
                selectedTab = 3
                showInterstitialAd()
            }
        }

        /* Favourite fragment */
        binding.viewFavourite.setOnClickListener {
            // Favourite is tab 4.
            if (selectedTab != 4) {
                binding.imageviewRecent.setImageResource(R.drawable.ic_recent_unselected)
                binding.imageviewFavourite.setImageResource(R.drawable.ic_favourite_selected)
                binding.imageviewContact.setImageResource(R.drawable.ic_contact_unselected)
                binding.imageviewKeypad.setImageResource(R.drawable.ic_keypad_unselected)
                binding.imageviewMore.setImageResource(R.drawable.ic_more_unselected)
                binding.textFavourite.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bottom_view_selected_color
                    )
                )
                binding.textRecent.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bottom_view_unselected_color
                    )
                )
                binding.textContact.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bottom_view_unselected_color
                    )
                )
                binding.textKeypad.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bottom_view_unselected_color
                    )
                )
                binding.textMore.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bottom_view_unselected_color
                    )
                )
                binding.mainFooter.setBackgroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.dialer_unselected_navigation_color
                    )
                )
                binding.viewSetting.visibility = View.VISIBLE
                if (!isDestroyed) supportFragmentManager.beginTransaction().replace(
                    binding.containerLayout.id,
                    FavouriteFragment.newInstance()
                ).commit()
                selectedTab = 4
                showInterstitialAd()
            }
        }

        /* More implement with fragment*/
        binding.viewMore.setOnClickListener {
            // More is tab 0.
            if (selectedTab != 0) {
                binding.imageviewRecent.setImageResource(R.drawable.ic_recent_unselected)
                binding.imageviewFavourite.setImageResource(R.drawable.ic_favourite_unselected)
                binding.imageviewContact.setImageResource(R.drawable.ic_contact_unselected)
                binding.imageviewKeypad.setImageResource(R.drawable.ic_keypad_unselected)
                binding.imageviewMore.setImageResource(R.drawable.ic_more_selected)
                binding.textFavourite.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bottom_view_unselected_color
                    )
                )
                binding.textRecent.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bottom_view_unselected_color
                    )
                )
                binding.textContact.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bottom_view_unselected_color
                    )
                )
                binding.textKeypad.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bottom_view_unselected_color
                    )
                )
                binding.textMore.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bottom_view_selected_color
                    )
                )
                binding.mainFooter.setBackgroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.dialer_unselected_navigation_color
                    )
                )
                binding.viewSetting.visibility = View.VISIBLE
                if (!isDestroyed) supportFragmentManager.beginTransaction().replace(
                    binding.containerLayout.id,
                    MoreFragment.newInstance()
                ).commit()
                selectedTab = 0
                showInterstitialAd()
            }
        }
        // Without a passcode, or while changing it, all five tabs are made unclickable so only the
        // keypad screen works. This must come after the setOnClickListener calls, because
        // Android's setOnClickListener makes a view clickable again.
        if (passcode == null || changePasscode) {
            binding.viewContacts.isClickable = false
            binding.viewRecent.isClickable = false
            binding.viewKeypad.isClickable = false
            binding.viewFavourite.isClickable = false
            binding.viewMore.isClickable = false
        }
        // Both run on every create; the ad load depends on the JSON stored by an earlier Remote
        // Config fetch.
        checkForAppUpdate()
        loadInterstitialAd()
    }

    /**
     * Writes back the orientation saved at the start of onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        requestedOrientation = originalScreenOrientationFlag ?: 0
    }

    /**
     * Called by a dialog through OnCloseListener; the isFinishing check avoids finishing twice.
     */
    override fun onDialogClose() {
        if (!isFinishing) finish()
    }

    /**
     * Runs after every onCreate and on each return to the screen. It reapplies the intent's tab
     * request, prompts for a fingerprint again and checks for a pending update.
     */
    override fun onResume() {
        super.onResume()
        // Uses the intent held by the activity, so the same action is re-evaluated on each resume;
        // the selectedTab checks inside keep it from rebuilding a tab that is already showing.
        parseIntent(intent)
        if (useFingerPrint) {
            Reprint.initialize(this)
            Reprint.authenticate(object : AuthenticationListener {
                override fun onSuccess(moduleTag: Int) {
                    if (isFromRecent) {
                        finish()
                    } else {
                        val intent = Intent(applicationContext, AlbumActivity::class.java)
                        intent.putExtra("FakePasscode", false)
                        startActivity(intent)
                        finish()
                    }
                }

                override fun onFailure(
                    failureReason: AuthenticationFailureReason,
                    fatal: Boolean,
                    errorMessage: CharSequence,
                    moduleTag: Int,
                    errorCode: Int
                ) {
                }
            })
        }
        // A download finished while the app was away brings back the restart snackbar. An in-app
        // update already in progress is resumed as IMMEDIATE under the same request code.
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) popupSnackbarForCompleteUpdate()
            try {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) { // If an in-app update is already running, resume the update.
                    appUpdateManager?.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        this,
                        Constants.APP_UPDATE_REQUEST_CODE
                    )
                }
            } catch (e: IntentSender.SendIntentException) {
                // Only a SendIntentException is caught here; the resume is skipped and the trace
                // printed.
                e.printStackTrace()
            }
        }

    }

    /**
     * Shows the interstitial only if one is cached; the ad's own callback then clears the
     * reference, so the next tab change shows nothing until another ad is loaded.
     */
    fun showInterstitialAd() {
        if (mInterstitialAd != null) {
            if (mInterstitialAd != null) {
                mInterstitialAd?.show(this)
            }
        }
    }

    /**
     * Switches tabs from the launching intent without showing an ad, unlike a tap. Both branches
     * act only when the intent carries no data and the target tab is not already selected.
     */
    private fun parseIntent(intent: Intent) {
        /* Open the recents tab for a view or recent-calls intent without data. */
        if (Intent.ACTION_VIEW == intent.action || "com.android.phone.action.RECENT_CALLS" == intent.action && Intent.ACTION_DIAL != intent.action) {
            if (intent.data == null && selectedTab != 3) {
                binding.imageviewRecent.setImageResource(R.drawable.ic_recent_selected)
                binding.imageviewFavourite.setImageResource(R.drawable.ic_favourite_unselected)
                binding.imageviewContact.setImageResource(R.drawable.ic_contact_unselected)
                binding.imageviewKeypad.setImageResource(R.drawable.ic_keypad_unselected)
                binding.imageviewMore.setImageResource(R.drawable.ic_more_unselected)
                binding.textFavourite.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bottom_view_unselected_color
                    )
                )
                binding.textRecent.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bottom_view_selected_color
                    )
                )
                binding.textContact.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bottom_view_unselected_color
                    )
                )
                binding.textKeypad.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bottom_view_unselected_color
                    )
                )
                binding.textMore.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bottom_view_unselected_color
                    )
                )
                binding.mainFooter.setBackgroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.dialer_unselected_navigation_color
                    )
                )
                binding.viewSetting.visibility = View.VISIBLE
                if (!isDestroyed) supportFragmentManager.beginTransaction().replace(
                    binding.containerLayout.id,
                    RecentFragment.newInstance()
                ).commit()
                // Keeps selectedTab in step, so a later tap on Recent is ignored and a repeated
                // resume does nothing.
                selectedTab = 3
            }
        }
        /* Open the contacts tab for a contact intent without data. */
        if ("com.android.phone.action.CONTACT" == intent.action && Intent.ACTION_DIAL != intent.action) {
            // The contacts intent switches only when no data is attached and Contacts (tab 2) is
            // not already open.
            if (intent.data == null && selectedTab != 2) {
                binding.imageviewRecent.setImageResource(R.drawable.ic_recent_unselected)
                binding.imageviewFavourite.setImageResource(R.drawable.ic_favourite_unselected)
                binding.imageviewContact.setImageResource(R.drawable.ic_contact_selected)
                binding.imageviewKeypad.setImageResource(R.drawable.ic_keypad_unselected)
                binding.imageviewMore.setImageResource(R.drawable.ic_more_unselected)
                binding.textFavourite.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bottom_view_unselected_color
                    )
                )
                binding.textRecent.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bottom_view_unselected_color
                    )
                )
                binding.textContact.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bottom_view_selected_color
                    )
                )
                binding.textKeypad.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bottom_view_unselected_color
                    )
                )
                binding.textMore.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bottom_view_unselected_color
                    )
                )
                binding.mainFooter.setBackgroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.dialer_unselected_navigation_color
                    )
                )
                binding.viewSetting.visibility = View.VISIBLE
                if (!isDestroyed) supportFragmentManager.beginTransaction().replace(
                    binding.containerLayout.id,
                    ContactsFragment.newInstance(false)
                ).commit()
                // Keeps the tab state consistent with the contacts fragment just committed.
                selectedTab = 2
            }
        }


    }

    /**
     * Can be reached from the install listener or from onResume after a download. The snackbar
     * stays until its action is tapped, and completeUpdate then installs the downloaded update and
     * restarts the app. The isDestroyed check skips it when the activity is already gone.
     */
    internal fun popupSnackbarForCompleteUpdate() {
        if (!isDestroyed) {
            val snackbar = Snackbar.make(
                binding.root,
                getString(R.string.update_downloaded),
                Snackbar.LENGTH_INDEFINITE
            )
            snackbar.setAction(
                getString(R.string.restart_app)
            ) { appUpdateManager?.completeUpdate() }
            snackbar.setActionTextColor(
                ContextCompat.getColor(
                    this@DialerActivity,
                    R.color.colorAccent
                )
            )
            snackbar.show()
        }
    }

    /*Remove Premium access*/
    private fun removePremiumAccess() {
        // Clears the premium marker and switches off the break-in alert, face-down lock and fake
        // PIN settings together, so none of them stays on without a payload.
        Preferences.setPayload(applicationContext, null)
        Preferences.setBreakInAlert(applicationContext, false)
        Preferences.setFacedownLockEnable(applicationContext, false)
        Preferences.setFakePinEnable(applicationContext, false)
    }
}
