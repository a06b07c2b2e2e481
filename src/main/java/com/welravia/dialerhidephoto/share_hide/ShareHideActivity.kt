/*
 * Receives shared items, moves them into the hidden store through a FileOperationDialog, then
 * reports success and may show an interstitial ad before closing. onCreate reads the fake-passcode
 * flag, the share type and the URI list. It finishes early when the type or a non-empty list is
 * missing, and starts loading an ad alongside the hiding. hideFiles picks type-specific texts,
 * chooses the fake or the real main folder and shows the dialog. updateViews toasts the result,
 * shows any loaded ad and finishes.
 */
package com.welravia.dialerhidephoto.share_hide

import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.common.FileOperationDialog
import com.welravia.dialerhidephoto.utils.Constants
import com.welravia.dialerhidephoto.utils.FolderUtilsV1
import com.welravia.dialerhidephoto.utils.Preferences
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import java.util.ArrayList

class ShareHideActivity : AppCompatActivity() {
    /**
     * URIs from the share intent, kept so updateViews can report their count.
     */
    private var mURIs: ArrayList<Uri>? = null
    /**
     * True makes the fake main folder the destination instead of the real one.
     */
    private var fakePassCode = false
    /**
     * One of the Constants.SHARE_HIDE_TYPE_* values; while it is null, hideFiles falls back to its
     * generic file texts.
     */
    private var shareFileType: Int? = null

    /**
     * Set when an ad finishes loading and cleared once it is shown or fails to load, so
     * showInterstitialAd shows each loaded ad at most once.
     */
    internal var mInterstitialAd: InterstitialAd? = null


    /**
     * Each string resource is formatted with the count as text, so three URIs put "3" into both
     * the progress and the success message.
     */
    private fun hideFiles(uris: ArrayList<Uri>) {
        val progressMessage = when (shareFileType) {
            Constants.SHARE_HIDE_TYPE_IMAGE -> getString(R.string.hide_image).format(uris.size.toString())
            Constants.SHARE_HIDE_TYPE_VIDEO -> getString(R.string.hide_video).format(uris.size.toString())
            Constants.SHARE_HIDE_TYPE_AUDIO -> getString(R.string.hide_audio).format(uris.size.toString())
            else -> getString(R.string.hide_file).format(uris.size.toString())
        }
        val successMessage = when (shareFileType) {
            Constants.SHARE_HIDE_TYPE_IMAGE -> getString(R.string.hide_image_success).format(uris.size.toString())
            Constants.SHARE_HIDE_TYPE_VIDEO -> getString(R.string.hide_video_success).format(uris.size.toString())
            Constants.SHARE_HIDE_TYPE_AUDIO -> getString(R.string.hide_audio_success).format(uris.size.toString())
            else -> getString(R.string.hide_file_success).format(uris.size.toString())
        }
        // Null entries are dropped, so the dialog gets only real URIs while the messages still
        // count the full list.
        val filteredUris = ArrayList<Uri>()

        for (uri in uris) {
            if (uri != null) {
                filteredUris.add(uri)
            }
        }

        val destinationFolder = if (fakePassCode) {
            FolderUtilsV1.getFakeMainFolder(applicationContext)
        } else {
            FolderUtilsV1.getRealMainFolder(applicationContext)
        }

        // Showing a fragment on a destroyed activity would fail, so the dialog is skipped in that
        // case.
        if (!isDestroyed) {
            val dialog: FileOperationDialog =
                FileOperationDialog.newInstanceHideFiles("hideFiles", progressMessage, successMessage, destinationFolder, filteredUris)
            dialog.show(supportFragmentManager, FileOperationDialog::class.java.name)
        }
    }

    private fun hideShareableFiles(uris: ArrayList<Uri>?) {
        if (uris != null)
            hideFiles(uris)
        else {
            Toast.makeText(applicationContext, getString(R.string.not_supported), Toast.LENGTH_LONG).show()
            finish()
        }
    }

    private fun loadInterstitialAd() {
        // No ad loads without stored ad settings, without a share-hide unit id, or while a payload
        // is stored.
        val adJson = Preferences.getAdJson(applicationContext) ?: return
        val adUnitId = adJson.DV_INTERSTITIAL_SHARE_HIDE
        if (adUnitId == null || Preferences.getPayload(applicationContext) != null) {
            return
        }
        // The stored time is the earliest moment another ad may load; showInterstitialAd pushes it
        // forward after each display.
        if (Preferences.getLastAdShownTime(applicationContext) < System.currentTimeMillis()) {
            InterstitialAd.load(applicationContext,
                adUnitId,
                AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        mInterstitialAd = interstitialAd
                        mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            }

                            override fun onAdShowedFullScreenContent() {
                                mInterstitialAd = null
                            }
                        }
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        mInterstitialAd = null
                    }
                })
        }
    }

    private fun showInterstitialAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd?.show(this)
            // The next allowed time is now plus the cap, so a 60-second cap blocks new loads for
            // 60,000 ms.
            Preferences.setLastAdShownTime(
                applicationContext,
                System.currentTimeMillis() + (Preferences.getADLoadCapSeconds(applicationContext) * 1000)
            )
        }
    }

    /**
     * loadInterstitialAd runs first so the ad can load while the files are being hidden.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_hide)
        loadInterstitialAd()
        if (intent.hasExtra("FakePasscode")) {
            fakePassCode = intent.getBooleanExtra("FakePasscode", false)
        }
        if (intent.hasExtra("share_file_type")) {
            shareFileType = intent.getIntExtra("share_file_type", Constants.SHARE_HIDE_TYPE_IMAGE)
        } else
            finish()
        if (intent.hasExtra("URIs")) {
            mURIs = intent.getParcelableArrayListExtra("URIs")
            if (mURIs != null && !mURIs!!.isEmpty()) {
                for (uri in mURIs!!) {
                    if (uri != null) {
                        try {
                            // Asks to keep access to each URI; URIs that offer no persistable
                            // grant throw SecurityException, which is ignored so hiding goes on.
                            contentResolver.takePersistableUriPermission(uri, 0)
                        } catch (ignored: SecurityException) {
                        }
                    }
                }
                hideShareableFiles(mURIs)
            } else
                finish()
        } else
            finish()
    }

    /**
     * The toast count comes from mURIs, null entries included, and the image text covers unknown
     * types. The ad is shown only while the activity is alive, but finish runs in both cases.
     */
    fun updateViews() {
        if (!isDestroyed) {
            when (shareFileType) {
                Constants.SHARE_HIDE_TYPE_FILE -> Toast.makeText(
                    applicationContext,
                    getString(R.string.hide_file_success).format(mURIs?.size),
                    Toast.LENGTH_LONG
                ).show()
                Constants.SHARE_HIDE_TYPE_AUDIO -> Toast.makeText(
                    applicationContext,
                    getString(R.string.hide_audio_success).format(mURIs?.size),
                    Toast.LENGTH_LONG
                ).show()
                Constants.SHARE_HIDE_TYPE_VIDEO -> Toast.makeText(
                    applicationContext,
                    getString(R.string.hide_video_success).format(mURIs?.size),
                    Toast.LENGTH_LONG
                ).show()
                else -> Toast.makeText(
                    applicationContext,
                    getString(R.string.hide_image_success).format(mURIs?.size),
                    Toast.LENGTH_LONG
                ).show()
            }
            showInterstitialAd()
        }
        finish()
    }
}
