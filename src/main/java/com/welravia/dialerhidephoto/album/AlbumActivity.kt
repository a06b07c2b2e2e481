/*
 * Runs the vault's home screen: a two-column grid of album directories read from either the real
 * or the decoy storage root, chosen by the "FakePasscode" intent extra kept in fakePassCode.
 * onCreate prepares the folder tree, starts background thumbnail generation for albums without a
 * png, and wires the adapter's callbacks to the create, rename, delete, cover-change and open
 * actions. It may also prompt for an email address. setDataAdapter rebuilds the grid from disk
 * through getAlbumList after every change and on each onResume. Ads are used only while
 * Preferences.getPayload returns null: an interstitial is kept loaded in mInterstitialAd and shown
 * after navigation, and a native ad fills a small card, with a local banner image as the fallback.
 */
package com.welravia.dialerhidephoto.album

import android.Manifest
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ScrollView
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.album.adapter.AlbumAdapter
import com.welravia.dialerhidephoto.album.fragments.ChangeAlbumImageDialogFragment
import com.welravia.dialerhidephoto.album_detail.AlbumDetailActivity
import com.welravia.dialerhidephoto.base.BaseActivity
import com.welravia.dialerhidephoto.break_in_alert.BreakInAlertActivity
import com.welravia.dialerhidephoto.common.ExitDialog
import com.welravia.dialerhidephoto.common.OnCloseListener
import com.welravia.dialerhidephoto.databinding.ActivityAlbumBinding
import com.welravia.dialerhidephoto.databinding.DialogAddEditAlbumNameBinding
import com.welravia.dialerhidephoto.databinding.DialogAddEmailBinding
import com.welravia.dialerhidephoto.notes.ui.main.MainNotesActivity
import com.welravia.dialerhidephoto.receiver.MyDevicePolicyReceiver
import com.welravia.dialerhidephoto.setting.SettingsActivity
import com.welravia.dialerhidephoto.uninstall_protection.UninstallProtectionActivity
import com.welravia.dialerhidephoto.utils.FolderUtilsV1
import com.welravia.dialerhidephoto.utils.FunctionHelper
import com.welravia.dialerhidephoto.utils.Preferences
import com.welravia.dialerhidephoto.vault.ContactVaultActivity
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog
import com.github.javiersantos.materialstyleddialogs.enums.Style
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.radiobutton.MaterialRadioButton
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlbumActivity : BaseActivity(), OnCloseListener {

    /**
     * Assigned in onCreate. initCall checks ::binding.isInitialized before touching any view,
     * because reading an unassigned lateinit property throws.
     */
    private lateinit var binding: ActivityAlbumBinding
    /**
     * Created in onCreate. It is nullable, so the span lookup and setDataAdapter reach it through
     * safe calls.
     */
    private var albumAdapter: AlbumAdapter? = null
    /**
     * Becomes true only when the launching intent carries the "FakePasscode" extra set to true. It
     * switches every path from the real root to the fake root, hides the settings, add and info
     * menu items, and hides the break-in and uninstall-protection cards.
     */
    internal var fakePassCode = false
    /**
     * Used with mDevicePolicyAdmin only by isMyDevicePolicyReceiverActive, which decides whether
     * the uninstall-protection card is shown.
     */
    private var mDevicePolicyManager: DevicePolicyManager? = null
    private var mDevicePolicyAdmin: ComponentName? = null
    /**
     * Holds the orientation requested when onCreate starts, and onDestroy writes it back. If it is
     * null, onDestroy writes 0.
     */
    private var originalScreenOrientationFlag: Int? = 0
    /**
     * The native ad currently bound to the card. It is kept so initCall can redisplay it instead
     * of loading a new one, and onDestroy destroys and clears it.
     */
    private var admobNativeAdView: NativeAd? = null

    /**
     * A loaded interstitial that is ready to show. It is cleared when the ad is dismissed or fails
     * to show, which lets loadInterstitialAd request another.
     */
    internal var mInterstitialAd: InterstitialAd? = null
    /**
     * Prevents overlapping load requests. It is set just before InterstitialAd.load and cleared in
     * both the loaded and the failed callbacks.
     */
    private var isInterstitialLoading = false
    private var adLoader: AdLoader? = null


    /**
     * Suspends the caller while copyResourceInFilesWork runs on the IO dispatcher, so the copy
     * never blocks the main thread. resID may be null and is passed through unchanged.
     */
    internal suspend fun copyResourceInFiles(fileName: String, resID: Int?) {
        withContext(Dispatchers.IO) {
            copyResourceInFilesWork(resID, this@AlbumActivity, fileName)
        }
    }

    /**
     * Binds a loaded native ad into the small ad card. The child views are first registered as the
     * ad's headline, body, call-to-action and icon asset views, and then filled from the ad. A
     * missing body or call-to-action is hidden with INVISIBLE, which keeps its layout space; a
     * missing icon uses GONE, which removes it. Only a non-null ad is attached with setNativeAd,
     * and only then is the shimmer placeholder stopped and swapped for the ad view. The ad is also
     * stored in admobNativeAdView for initCall and onDestroy.
     */
    private fun displayNativeAd(unifiedNativeAd: NativeAd?) {
        admobNativeAdView = unifiedNativeAd
        // Asset views are registered before setNativeAd is called so the ad view knows which
        // children belong to the ad when it attaches.
        binding.adLayoutNativeSmall.admobNativeAdView?.callToActionView = binding.adLayoutNativeSmall.adCallToAction
        binding.adLayoutNativeSmall.admobNativeAdView.headlineView = binding.adLayoutNativeSmall.adHeadline
        binding.adLayoutNativeSmall.admobNativeAdView.bodyView = binding.adLayoutNativeSmall.adBody
        binding.adLayoutNativeSmall.admobNativeAdView.iconView = binding.adLayoutNativeSmall.adAppIcon
        binding.adLayoutNativeSmall.adHeadline.text = admobNativeAdView?.headline
        if (admobNativeAdView?.body == null) {
            binding.adLayoutNativeSmall.adBody.visibility = View.INVISIBLE
        } else {
            binding.adLayoutNativeSmall.adBody.visibility = View.VISIBLE
            binding.adLayoutNativeSmall.adBody.text =
                admobNativeAdView?.body
        }
        if (admobNativeAdView?.callToAction == null) {
            binding.adLayoutNativeSmall.adCallToAction.visibility = View.INVISIBLE
        } else {
            binding.adLayoutNativeSmall.adCallToAction.visibility = View.VISIBLE
            binding.adLayoutNativeSmall.adCallToAction.text = admobNativeAdView?.callToAction
        }
        if (admobNativeAdView?.icon == null) {
            binding.adLayoutNativeSmall.adAppIcon.visibility = View.GONE
        } else {
            // Glide is started with the application context, so this image request is not bound to
            // the activity's lifecycle.
            Glide.with(applicationContext).load(admobNativeAdView?.icon?.drawable)
                .into(binding.adLayoutNativeSmall.adAppIcon)
            binding.adLayoutNativeSmall.adAppIcon.visibility = View.VISIBLE
        }
        admobNativeAdView?.let {
            binding.adLayoutNativeSmall.admobNativeAdView?.setNativeAd(it)
            binding.adLayoutNativeSmall.shimmerLayoutNative?.visibility = View.GONE
            binding.adLayoutNativeSmall.admobNativeAdView?.visibility = View.VISIBLE
            binding.adLayoutNativeSmall.shimmerLayoutNative?.stopShimmer()
        }
    }

    /**
     * BaseActivity hook. The body switches to the Main dispatcher because it touches views, and it
     * does nothing until binding exists. It always tries to load an interstitial. Without a
     * payload, it reuses a native ad it already holds or loads a fresh one; with a payload, the
     * whole ad card is hidden.
     */
    override suspend fun initCall() {
        withContext(Dispatchers.Main) {
            if (::binding.isInitialized) {
                loadInterstitialAd()
                if (Preferences.getPayload(applicationContext) == null) {
                    if (admobNativeAdView == null)
                        loadNativeAd()
                    else
                        displayNativeAd(admobNativeAdView)
                } else
                    binding.adLayoutNativeSmall.root.visibility =
                        View.GONE
            }
        }
    }

    /**
     * Without a payload, Back shows the interstitial if one is loaded and opens ExitDialog instead
     * of finishing the activity. super.onBackPressed runs only when a payload is stored. The
     * isDestroyed check keeps the fragment from being shown on a destroyed activity.
     */
    override fun onBackPressed() {
        if (Preferences.getPayload(applicationContext) == null) {
            showInterstitialAd()
            if (!isDestroyed) {
                val dialog = ExitDialog.newInstance()
                dialog.show(supportFragmentManager, ExitDialog::class.java.name)
            }
        } else
            super.onBackPressed()
    }

    /**
     * Builds the list the grid shows. It takes the user directories under the active root, skips
     * the reserved names, and then appends the reserved entries last in a fixed order. User albums
     * keep whatever order listFiles returns. For example, a real root holding Photos, trash, note
     * and contact yields [Photos, contact, note, trash]. The fake list gets only contact and
     * trash. When listFiles returns null (for example, a missing or unreadable root), albumList
     * stays null and no reserved entries are added either.
     */
    private fun getAlbumList(): ArrayList<File>? {
        var albumList: ArrayList<File>? = null
        // Inside the let block, albumList is replaced with an empty list, so a root with no
        // subdirectories still returns a list rather than null.
        if (fakePassCode) {
            FolderUtilsV1.getFakeFolder(applicationContext).listFiles()?.let { entries ->
                albumList = arrayListOf()
                for (album in entries) {
                    if (album.isDirectory && album.name != "trash" && album.name != "contact") {
                        albumList?.add(album)
                    }
                }
            }
        } else {
            FolderUtilsV1.getRealFolder(applicationContext).listFiles()?.let { entries ->
                albumList = arrayListOf()
                for (album in entries) {
                    if (album.isDirectory && album.name != "trash" && album.name != "contact"&&album.name!="note") {
                        albumList?.add(album)
                    }
                }
            }
        }
        // These File objects are appended whether or not the directories exist on disk. Whenever
        // the result is non-null, it therefore holds at least two entries, or three in real mode.
        if (fakePassCode) {
            albumList?.add(File(FolderUtilsV1.getFakeFolder(applicationContext), "contact"))
            albumList?.add(File(FolderUtilsV1.getFakeFolder(applicationContext), "trash"))
        } else {
            albumList?.add(
                File(
                    FolderUtilsV1.getRealFolder(applicationContext),
                    "contact"
                )
            )
            albumList?.add(File(FolderUtilsV1.getRealFolder(applicationContext), "note"))
            albumList?.add(
                File(
                    FolderUtilsV1.getRealFolder(applicationContext),
                    "trash"
                )
            )
        }
        return albumList
    }

    /**
     * Sets up the screen in this order: toolbar and mode, device-admin handles, folder tree,
     * thumbnails, instruction dialog, status cards, grid, click handlers, and finally the optional
     * email prompt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Captured before any other work so onDestroy can restore the orientation the activity
        // started with.
        originalScreenOrientationFlag = requestedOrientation
        binding = ActivityAlbumBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setTitle(R.string.short_app_name)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setHomeButtonEnabled(false)
        // A stored payload turns off every ad path in this class, and the title is marked as
        // Premium.
        if (Preferences.getPayload(applicationContext) != null) {
            supportActionBar?.title = getString(R.string.short_app_name) + " (Premium)"
        }
        // The extra replaces the default false only when it is present.
        if (intent.hasExtra("FakePasscode")) {
            fakePassCode = intent.getBooleanExtra("FakePasscode", false)
            FolderUtilsV1.getRealFolder(applicationContext)
        }
        // The service may be unavailable, so the result is cast to a nullable type.
        // isMyDevicePolicyReceiverActive then returns null, and the uninstall card is shown.
        mDevicePolicyManager =
            this.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager?
        mDevicePolicyAdmin = ComponentName(this, MyDevicePolicyReceiver::class.java)

        //---------------------------Folder Creation-----------------------------
        FolderUtilsV1.getFakeFolder(applicationContext)
        FolderUtilsV1.getRealMainFolder(applicationContext)
        FolderUtilsV1.getFakeMainFolder(applicationContext)
        FolderUtilsV1.getRealTrashFolder(applicationContext)
        FolderUtilsV1.getFakeTrashFolder(applicationContext)
        FolderUtilsV1.getFakeContactFolder(applicationContext)
        FolderUtilsV1.getRealContactFolder(applicationContext)
        FolderUtilsV1.getRealNoteFolder(applicationContext)
        // The per-type folder getters run only until setCreateDirectory stores true. On every
        // later launch, this block is skipped entirely.
        if (!Preferences.getCreateDirectory(applicationContext)) {
            FolderUtilsV1.getRealImageFolder(applicationContext)
            FolderUtilsV1.getFakeImageFolder(applicationContext)
            FolderUtilsV1.getRealVideoFolder(applicationContext)
            FolderUtilsV1.getFakeVideoFolder(applicationContext)
            FolderUtilsV1.getRealAudioFolder(applicationContext)
            FolderUtilsV1.getFakeAudioFolder(applicationContext)
            FolderUtilsV1.getRealFileFolder(applicationContext)
            FolderUtilsV1.getFakeFileFolder(applicationContext)
            Preferences.setCreateDirectory(applicationContext, true)
        }
        // Only the active root is scanned, because takeIf turns the other root's listing into
        // null. Every directory in it, reserved ones included, whose "<name>.png" is missing from
        // the matching thumb folder gets one generated on the IO dispatcher. For example, album
        // Trips is checked against Trips.png. The jobs run in lifecycleScope, so they are
        // cancelled if the activity is destroyed.
        FolderUtilsV1.getFakeFolder(applicationContext).listFiles()?.takeIf { fakePassCode }?.let { entries ->
            for (album in entries) {
                if (album.isDirectory) {
                    val thumbnailFile =
                        File(FolderUtilsV1.getFakeThumbFolder(applicationContext), album.name + ".png")
                    if (!thumbnailFile.exists()) {
                        lifecycleScope.launch(Dispatchers.IO) {
                            generateFakeThumbnail(
                                album,
                                this@AlbumActivity,
                                thumbnailFile
                            )
                        }
                    }
                }
            }
        }
        FolderUtilsV1.getRealFolder(applicationContext).listFiles()?.takeIf { !fakePassCode }?.let { entries ->
            for (album in entries) {
                if (album.isDirectory) {
                    val thumbnailFile =
                        File(FolderUtilsV1.getRealThumbFolder(applicationContext), album.name + ".png")
                    if (!thumbnailFile.exists()) {
                        lifecycleScope.launch(Dispatchers.IO) {
                            generateRealThumbnail(
                                album,
                                this@AlbumActivity,
                                thumbnailFile
                            )
                        }
                    }
                }
            }
        }
        // Shows the instruction dialog on each launch while the flag stays true. Either button in
        // that dialog sets the flag to false.
        if (Preferences.getAlertDialog(this)) {
            showInstructionDialog()
        }

        // The break-in card appears only in real mode and only when the count is above 0. Its text
        // is the count followed by the string, for example "3" plus R.string.new_break_in.
        // onResume repeats this so the card reflects the count after returning from another
        // screen.
        if (!fakePassCode) {
            val breakInCount = Preferences.getBreakInCount(applicationContext)
            if (breakInCount > 0) {
                binding.cardBreakInAlert.visibility = View.VISIBLE
                binding.textBreakInAlertHome.text = "$breakInCount" + getString(R.string.new_break_in)
            } else {
                binding.cardBreakInAlert.visibility = View.GONE
            }
        } else {
            binding.cardBreakInAlert.visibility = View.GONE
        }
        // The uninstall card shows only while the admin receiver is not active. A null result from
        // isMyDevicePolicyReceiverActive fails the == true test, so it also shows the card.
        if (!fakePassCode) {
            if (mDevicePolicyAdmin != null) {
                if (isMyDevicePolicyReceiverActive() == true) {
                    binding.cardUninstallProtection.visibility = View.GONE
                } else {
                    binding.cardUninstallProtection.visibility = View.VISIBLE
                }
            }
        } else {
            binding.cardUninstallProtection.visibility = View.GONE
        }
        // The four lambdas handle edit-name, delete, open and change-cover, in that order. Each
        // receives the File the adapter passes, which may be null; the first two pass only its
        // name on.
        albumAdapter = AlbumAdapter(this, fakePassCode, {
            openAddEditAlbumDialog(it?.name)
        }, {
            openDeleteAlbumDialog(it?.name)
        }, {
            redirectAlbumDetailScreen(it)
        }, {
            openChangeImageDialog(it)
        })

        // Two columns. Any item whose view type is 2 spans both columns, and every other item
        // takes one.
        val mLayoutManager = GridLayoutManager(applicationContext, 2)
        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (albumAdapter?.getItemViewType(position) == 2) 2 else 1
            }
        }
        binding.recyclerViewAlbum.layoutManager = mLayoutManager
        binding.recyclerViewAlbum.adapter = albumAdapter
        setDataAdapter()
        // Opening the break-in screen resets the stored count to 0, so onResume hides the card
        // when the user comes back.
        binding.cardBreakInAlert.setOnClickListener {
            startActivity(Intent(this, BreakInAlertActivity::class.java))
            Preferences.setBreakInCount(applicationContext, 0)
            showInterstitialAd()
        }
        // Both the card and the separate image button open the same uninstall-protection screen
        // and then offer an interstitial.
        binding.cardUninstallProtection.setOnClickListener {
            startActivity(Intent(this, UninstallProtectionActivity::class.java))
            showInterstitialAd()
        }

        binding.imageGoToUninstallProtection.setOnClickListener {
            startActivity(Intent(this, UninstallProtectionActivity::class.java))
            showInterstitialAd()
        }


        // Prompts only while no email is stored. The dialog cannot be cancelled and has no cancel
        // button; it closes only after Save stores an address. Any exception in this block,
        // including from FunctionHelper.getEmails, is only logged, so onCreate still completes.
        try {
            if (Preferences.getEmail(applicationContext).isNullOrEmpty()) {
                val accountEmails = FunctionHelper.getEmails(applicationContext)
                val builder = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                val dialogBinding = DialogAddEmailBinding.inflate(layoutInflater)
                builder.setTitle(getString(R.string.enter_email))
                builder.setMessage(getString(R.string.email_need_description))
                builder.setCancelable(false)
                val dialog = builder.create()
                // With no account emails, only the text field is shown. Otherwise there is one
                // radio per account, with the first one pre-checked, followed by a final "custom"
                // radio that reveals the text field.
                if (accountEmails.isEmpty()) {
                    dialogBinding.radioGroupEmail.visibility = View.GONE
                    dialogBinding.textInputEmail.visibility = View.VISIBLE
                } else {
                    dialogBinding.radioGroupEmail.visibility = View.VISIBLE
                    dialogBinding.textInputEmail.visibility = View.GONE
                    accountEmails.forEachIndexed { index, email ->
                        val radioButton = MaterialRadioButton(this)
                        radioButton.id = View.generateViewId()
                        radioButton.text = email
                        // The tag holds the address, and the Save handler reads it back to store
                        // the selection.
                        radioButton.tag = email
                        radioButton.buttonTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(
                                this,
                                R.color.text_color
                            )
                        )
                        radioButton.setHighlightColor(
                            ContextCompat.getColor(
                                this,
                                R.color.text_color
                            )
                        )
                        dialogBinding.radioGroupEmail.addView(radioButton)
                        // Pre-checking the first account means a RadioGroup with accounts always
                        // has a checked button when Save runs, since a user cannot uncheck a radio
                        // in a group.
                        if (index == 0) {
                            radioButton.isChecked = true
                        }
                    }
                    val radioButton = MaterialRadioButton(this)
                    // The "custom" tag is what both listeners test to tell this entry apart from
                    // the account addresses.
                    radioButton.tag = "custom"
                    radioButton.id = View.generateViewId()
                    radioButton.buttonTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            this,
                            R.color.text_color
                        )
                    )
                    radioButton.setHighlightColor(ContextCompat.getColor(this, R.color.text_color))
                    radioButton.text = getString(R.string.add_email_address)
                    dialogBinding.radioGroupEmail.addView(radioButton)
                }
                // Choosing "custom" shows the text field. Scrolling inside post waits until the
                // layout includes the new field, so fullScroll can reach the bottom.
                dialogBinding.radioGroupEmail.setOnCheckedChangeListener { group, id ->
                    val button = dialogBinding.radioGroupEmail.findViewById<MaterialRadioButton>(id)
                    if (button?.tag == "custom") {
                        dialogBinding.textInputEmail.visibility = View.VISIBLE
                        dialogBinding.scrollView.post {
                            dialogBinding.scrollView.fullScroll(ScrollView.FOCUS_DOWN)
                        }
                    } else {
                        dialogBinding.textInputEmail.visibility = View.GONE
                    }
                }
                // Without account emails, the typed text must pass isValidEmail. With accounts,
                // the checked radio decides: "custom" validates the typed text, and any other
                // radio stores its tag. Invalid input only sets an error on the field and leaves
                // the dialog open.
                dialogBinding.buttonSave.setOnClickListener {
                    if (accountEmails.isEmpty()) {
                        if (isValidEmail(dialogBinding.editTextEmail.text)) {
                            Preferences.setEmail(
                                applicationContext,
                                dialogBinding.editTextEmail.text.toString()
                            )
                            Toast.makeText(
                                applicationContext,
                                getString(R.string.email_set_successfully),
                                Toast.LENGTH_LONG
                            ).show()
                            dialog.dismiss()
                        } else {
                            dialogBinding.textInputEmail.error =
                                getString(R.string.enter_valid_email)
                        }
                    } else {
                        val button =
                            dialogBinding.radioGroupEmail.findViewById<MaterialRadioButton>(dialogBinding.radioGroupEmail.checkedRadioButtonId)
                        if (button?.tag == "custom") {
                            if (isValidEmail(dialogBinding.editTextEmail.text)) {
                                Preferences.setEmail(
                                    applicationContext,
                                    dialogBinding.editTextEmail.text.toString()
                                )
                                Toast.makeText(
                                    applicationContext,
                                    getString(R.string.email_set_successfully),
                                    Toast.LENGTH_LONG
                                ).show()
                                dialog.dismiss()
                            } else {
                                dialogBinding.textInputEmail.error =
                                    getString(R.string.enter_valid_email)
                            }
                        } else {
                            Preferences.setEmail(
                                applicationContext,
                                button.tag.toString()
                            )
                            Toast.makeText(
                                applicationContext,
                                getString(R.string.email_set_successfully),
                                Toast.LENGTH_LONG
                            ).show()
                            dialog.dismiss()
                        }
                    }
                }
                // The content view is attached after create and before show, so the dialog is
                // first displayed with the email layout.
                dialog.setView(dialogBinding.root)
                // Skipped while the activity is finishing, so no dialog window is shown for a
                // closing activity.
                if (!isFinishing)
                    dialog.show()
                dialog.setOnCancelListener(DialogInterface.OnCancelListener { })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isValidEmail(target: CharSequence?): Boolean {
        return !(target == null || target.isEmpty()) && Patterns.EMAIL_ADDRESS.matcher(target)
            .matches()
    }

    /**
     * A null or empty folderName means create; anything else means rename that album under the
     * active root.
     */
    private fun openAddEditAlbumDialog(folderName: String? = null) {
        val builder = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
        val dialogBinding = DialogAddEditAlbumNameBinding.inflate(layoutInflater)
        if (folderName.isNullOrEmpty()) {
            builder.setTitle(getString(R.string.add_album_dialog_title))
            dialogBinding.buttonCreate.text = getString(R.string.create)
        } else {
            builder.setTitle(getString(R.string.edit_album_dialog_title))
            dialogBinding.editTextAlbumName.setText(folderName)
            dialogBinding.buttonCreate.text = getString(R.string.update)
        }
        builder.setCancelable(false)
        val dialog = builder.create()
        dialogBinding.buttonCreate.setOnClickListener {
            // A name that is empty or only spaces is rejected with an error, and the dialog stays
            // open.
            if (!dialogBinding.editTextAlbumName.text.isNullOrBlank()) {
                // Compares the typed text against every name in getAlbumList, reserved entries
                // included. Names like trash and contact, and note in real mode, are therefore
                // refused. Renaming Trips to Trips is also refused, because Trips already exists.
                val sameNameAlbums =
                    getAlbumList()?.filter { album -> album.name == dialogBinding.editTextAlbumName.text.toString() }
                if (sameNameAlbums.isNullOrEmpty()) {
                    if (!folderName.isNullOrEmpty()) {
                        val oldFolder = if (fakePassCode) {
                            File(
                                FolderUtilsV1.getFakeFolder(applicationContext),
                                folderName
                            )
                        } else {
                            File(
                                FolderUtilsV1.getRealFolder(applicationContext),
                                folderName
                            )
                        }
                        val newFolder = if (fakePassCode) {
                            File(
                                FolderUtilsV1.getFakeFolder(applicationContext),
                                dialogBinding.editTextAlbumName.text.toString()
                            )
                        } else {
                            File(
                                FolderUtilsV1.getRealFolder(applicationContext),
                                dialogBinding.editTextAlbumName.text.toString()
                            )
                        }
                        // Each rename happens only if the old file exists. The directory is moved
                        // first, then its thumbnail.
                        if (oldFolder.exists()) {
                            oldFolder.renameTo(newFolder)
                        }
                        // Thumbnails are keyed by album name. Moving the png along with the folder
                        // keeps the album's cover, and it keeps onCreate from finding no thumbnail
                        // for the new name and generating a fresh one.
                        val oldThumbnail = if (fakePassCode) {
                            File(
                                FolderUtilsV1.getFakeThumbFolder(applicationContext),
                                "$folderName.png"
                            )
                        } else {
                            File(
                                FolderUtilsV1.getRealThumbFolder(applicationContext),
                                "$folderName.png"
                            )
                        }
                        val newThumbnail = if (fakePassCode) {
                            File(
                                FolderUtilsV1.getFakeThumbFolder(applicationContext),
                                "${dialogBinding.editTextAlbumName.text}.png"
                            )
                        } else {
                            File(
                                FolderUtilsV1.getRealThumbFolder(applicationContext),
                                "${dialogBinding.editTextAlbumName.text}.png"
                            )
                        }
                        if (oldThumbnail.exists()) {
                            oldThumbnail.renameTo(newThumbnail)
                        }
                    } else {
                        val file = if (fakePassCode) {
                            File(
                                FolderUtilsV1.getFakeFolder(applicationContext),
                                dialogBinding.editTextAlbumName.text.toString()
                            )
                        } else {
                            File(
                                FolderUtilsV1.getRealFolder(applicationContext),
                                dialogBinding.editTextAlbumName.text.toString()
                            )
                        }
                        // The directory is created on the main thread first, so the setDataAdapter
                        // call below can already list it. createDefaultAlbumCover then runs on IO after
                        // this returns.
                        if (!file.exists())
                            file.mkdir()
                        lifecycleScope.launch(Dispatchers.IO) {
                            createDefaultAlbumCover(
                                this@AlbumActivity,
                                file
                            )
                        }
                    }
                    // Reloads the grid from disk so the new or renamed album appears before the
                    // dialog closes.
                    setDataAdapter()
                    dialog.cancel()
                    dialog.dismiss()
                } else {
                    // The duplicate error is formatted with the typed name, and the dialog stays
                    // open.
                    dialogBinding.textInputAlbumName.error = String.format(
                        getString(R.string.error_folder_exits),
                        dialogBinding.editTextAlbumName.text.toString()
                    )
                }
            } else {
                dialogBinding.textInputAlbumName.error = getString(R.string.enter_album_name)
            }
        }
        dialogBinding.buttonCancel.setOnClickListener {
            dialog.cancel()
            dialog.dismiss()
        }
        dialog.setView(dialogBinding.root)
        if (!isFinishing)
            dialog.show()
        dialog.setOnCancelListener(DialogInterface.OnCancelListener { })
    }

    /**
     * Passes the mode and the folder's absolute path, which is null when there is no folder, to
     * the cover dialog. The isDestroyed check keeps the fragment from being shown on a destroyed
     * activity.
     */
    private fun openChangeImageDialog(folder: File?) {
        if (!isDestroyed) {
            val dialog = ChangeAlbumImageDialogFragment.newInstance(fakePassCode, folder?.absolutePath)
            dialog.show(supportFragmentManager, ChangeAlbumImageDialogFragment::class.java.name)
        }
    }

    /**
     * In fake mode, the settings, info and add items are all hidden, so the decoy view offers no
     * way to add albums or reach settings.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.action_menu_home, menu)
        val settingItem = menu.findItem(R.id.menu_setting)
        val infoItem = menu.findItem(R.id.menu_info)
        val addItem = menu.findItem(R.id.menu_add)
        if (fakePassCode) {
            settingItem.setVisible(false)
            infoItem.setVisible(false)
            addItem.setVisible(false)
        } else {
            settingItem.setVisible(true)
            infoItem.setVisible(true)
            addItem.setVisible(true)
        }
        return true
    }


    /**
     * Builds both the album directory and its "<name>.png" thumbnail under the active root. A null
     * name makes both null, and nothing happens. A confirmation dialog appears only when the
     * directory exists.
     */
    private fun openDeleteAlbumDialog(albumName: String?) {
        val albumToDelete = if (fakePassCode) {
            albumName?.let {
                File(
                    FolderUtilsV1.getFakeFolder(applicationContext),
                    it
                )
            }
        } else {
            albumName?.let {
                File(
                    FolderUtilsV1.getRealFolder(applicationContext),
                    it
                )
            }
        }
        val thumbnailToDelete = if (fakePassCode) {
            albumName?.let {
                File(
                    FolderUtilsV1.getFakeThumbFolder(applicationContext),
                    "$it.png"
                )
            }
        } else {
            albumName?.let {
                File(
                    FolderUtilsV1.getRealThumbFolder(applicationContext),
                    "$it.png"
                )
            }
        }
        if (albumToDelete != null && albumToDelete.exists()) {
            val builder = MaterialAlertDialogBuilder(this, R.style.AlertDialogThemeReverse)
            builder.setTitle("Delete Album?")
            builder.setMessage("Are you sure want to delete it? If you Delete Permanently you will not able to restore the albums and files")
            // Confirming deletes the album tree recursively, then its thumbnail, and then
            // refreshes the grid.
            builder.setPositiveButton("Delete permanently") { _, _ ->
                albumToDelete.deleteRecursively()
                if (thumbnailToDelete != null && thumbnailToDelete.exists()) {
                    thumbnailToDelete.delete()
                }
                setDataAdapter()
            }
            builder.setNegativeButton("Cancel") { dialogInterface, _ ->
                dialogInterface.cancel()
                dialogInterface.dismiss()
            }
            builder.show()
        }
        // The thumbnail is deleted together with the album once the user confirms. It is also
        // removed here when the album directory does not exist and no dialog is shown.
        if (albumToDelete?.exists() != true && thumbnailToDelete != null && thumbnailToDelete.exists()) {
            thumbnailToDelete.delete()
        }
    }

    /**
     * Routes by folder name. "contact" opens ContactVaultActivity only when both contact
     * permissions are granted; otherwise it requests them with request code 1. "note" opens the
     * notes screen. Any other folder opens AlbumDetailActivity with its absolute path. A null
     * folder is not equal to either name, so it reaches AlbumDetailActivity with a null albumPath.
     * Every launch forwards the mode through the "FakePasscode" extra.
     */
    private fun redirectAlbumDetailScreen(folder: File?) {
        if (folder?.name.equals("contact")) {
            if (FunctionHelper.hasPermission(
                    applicationContext,
                    Manifest.permission.READ_CONTACTS
                )
                && FunctionHelper.hasPermission(
                    applicationContext,
                    Manifest.permission.WRITE_CONTACTS
                )
            ) {
                val intent = Intent(applicationContext, ContactVaultActivity::class.java)
                intent.putExtra("FakePasscode", fakePassCode)
                startActivity(intent)
                showInterstitialAd()
            } else {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.WRITE_CONTACTS
                    ), 1
                )
            }
        } else if(folder?.name.equals("note")){
            val intent = Intent(applicationContext, MainNotesActivity::class.java)
            intent.putExtra("FakePasscode", fakePassCode)
            startActivity(intent)
            showInterstitialAd()
        }else{
            val intent = Intent(applicationContext, AlbumDetailActivity::class.java)
            intent.putExtra("albumPath", folder?.absolutePath)
            intent.putExtra("FakePasscode", fakePassCode)
            startActivity(intent)
            showInterstitialAd()
        }
    }

    /**
     * Restores the orientation captured in onCreate and destroys the held native ad, clearing the
     * field so it is not reused.
     */
    override fun onDestroy() {
        super.onDestroy()
        requestedOrientation = originalScreenOrientationFlag ?: 0
        admobNativeAdView?.let {
            it.destroy()
            admobNativeAdView = null
        }
    }

    /**
     * OnCloseListener callback. Whichever dialog calls it causes the grid to be reloaded from
     * disk.
     */
    override fun onDialogClose() {
        setDataAdapter()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_setting -> {
                startActivity(Intent(applicationContext, SettingsActivity::class.java))
                showInterstitialAd()
                true
            }
            R.id.menu_add -> {
                openAddEditAlbumDialog()
                true
            }
            R.id.menu_info -> {
                showInstructionDialog()
                true
            }

            else -> super.onOptionsItemSelected(item)

        }
    }


    /**
     * Both buttons clear the alert flag, so onCreate stops showing this dialog. Proceed also opens
     * the uninstall-protection screen and offers an interstitial.
     */
    private fun showInstructionDialog() {
        MaterialStyledDialog.Builder(this)
            .setTitle(getString(R.string.instruction))
            .setCancelable(false)
            .setScrollable(true, 50)
            .setDescription(getString(R.string.str_start_warn) + resources.getString(R.string.device_admin_description))
            .setPositiveText(getString(R.string.proceed))
            .setStyle(Style.HEADER_WITH_TITLE)
            .setNegativeText(getString(R.string.cancel))
            .setHeaderColor(R.color.colorAccent)
            .onPositive { dialog, which ->
                dialog.dismiss()
                Preferences.setAlertDialog(applicationContext, false)
                startActivity(Intent(this, UninstallProtectionActivity::class.java))
                showInterstitialAd()
            }
            .onNegative { dialog, which ->
                Preferences.setAlertDialog(applicationContext, false)
                dialog.dismiss()
            }.show()
    }

    /**
     * The break-in count, the device-admin state and the album folders can all change while
     * another screen is open, so each resume re-reads them. loadInterstitialAd skips the request
     * if an ad is held, a load is in flight, or the frequency cap has not expired.
     */
    override fun onResume() {
        super.onResume()
        loadInterstitialAd()
        if (!fakePassCode) {
            val breakInCount = Preferences.getBreakInCount(applicationContext)
            if (breakInCount > 0) {
                binding.cardBreakInAlert.visibility = View.VISIBLE
                binding.textBreakInAlertHome.text = "$breakInCount" + getString(R.string.new_break_in)
            } else {
                binding.cardBreakInAlert.visibility = View.GONE
            }
        } else {
            binding.cardBreakInAlert.visibility = View.GONE
        }
        if (!fakePassCode) {
            if (isMyDevicePolicyReceiverActive() == true) {
                binding.cardUninstallProtection.visibility = View.GONE
            } else {
                binding.cardUninstallProtection.visibility = View.VISIBLE
            }
        } else {
            binding.cardUninstallProtection.visibility = View.GONE
        }
        setDataAdapter()
    }


    /**
     * Returns null when either the manager or the component is missing; otherwise it returns
     * isAdminActive for the receiver. Callers compare the result with == true, so null counts as
     * inactive.
     */
    private fun isMyDevicePolicyReceiverActive(): Boolean? {
        var isActive: Boolean? = null
        if (mDevicePolicyAdmin != null && mDevicePolicyManager != null) {
            isActive = mDevicePolicyManager?.isAdminActive(mDevicePolicyAdmin!!)
        }
        return isActive
    }

    /**
     * A null list and an empty list both show the empty state. A non-empty list is copied into a
     * new ArrayList before the adapter gets it, so the adapter does not hold getAlbumList's
     * instance. Since any non-null result already contains the reserved entries, the empty state
     * appears here only when the root could not be listed.
     */
    private fun setDataAdapter() {
        getAlbumList()?.let { data ->
            if (data.isNotEmpty()) {
                albumAdapter?.updateFileList(ArrayList(data))
                binding.run {
                    recyclerViewAlbum.visibility = View.VISIBLE
                    groupEmptyState.visibility =
                        View.GONE
                }
            } else {
                binding.run {
                    recyclerViewAlbum.visibility = View.GONE
                    groupEmptyState.visibility =
                        View.VISIBLE
                }
            }
        } ?: run {
            binding.run {
                recyclerViewAlbum.visibility = View.GONE
                groupEmptyState.visibility =
                    View.VISIBLE
            }
        }
    }


    private fun loadNativeAds() {
    }


    /**
     * Requests an interstitial only when an ad unit id is configured, no payload is stored, and
     * the cap has passed. The stored value is the next allowed time, not the last shown time. For
     * example, with a cap of 60 seconds, an ad shown at time t stores t + 60000 ms, and loads
     * before then are skipped. A held ad or a load already in flight also prevents a new request.
     */
    internal fun loadInterstitialAd() {
        val adId = Preferences.getAdJson(applicationContext)?.DV_INTERSTITIAL_ALBUM
        if (adId != null && Preferences.getPayload(applicationContext) == null) {
            if (Preferences.getLastAdShownTime(applicationContext) < System.currentTimeMillis()) {
                if (mInterstitialAd == null && !isInterstitialLoading) {
                    isInterstitialLoading = true
                    InterstitialAd.load(
                        applicationContext,
                        adId,
                        AdRequest.Builder().build(),
                        object : InterstitialAdLoadCallback() {
                            override fun onAdLoaded(ad: InterstitialAd) {
                                isInterstitialLoading = false
                                mInterstitialAd = ad
                                mInterstitialAd?.fullScreenContentCallback =
                                    object : FullScreenContentCallback() {
                                        // Reloads right after the ad is dismissed. Because
                                        // showInterstitialAd has just stored a future allowed
                                        // time, this call normally skips loading until a later
                                        // onResume or initCall falls after the cap.
                                        override fun onAdDismissedFullScreenContent() {
                                            mInterstitialAd = null
                                            loadInterstitialAd()
                                        }

                                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                            mInterstitialAd = null
                                        }

                                        override fun onAdShowedFullScreenContent() {
                                        }
                                    }
                            }

                            override fun onAdFailedToLoad(error: LoadAdError) {
                                isInterstitialLoading = false
                                mInterstitialAd = null
                            }
                        })
                }
            }
        }
    }

    /**
     * Does nothing when no ad is loaded. Otherwise it shows the ad and stores now plus the cap in
     * milliseconds as the next allowed time. For example, a 30-second cap stores now + 30000. The
     * shown ad stays in mInterstitialAd until its dismiss or fail-to-show callback clears it.
     */
    private fun showInterstitialAd() {
        mInterstitialAd?.let {
            it.show(this)
            val nextAdAllowedTime =
                System.currentTimeMillis() + (Preferences.getADLoadCapSeconds(applicationContext) * 1000)
            Preferences.setLastAdShownTime(applicationContext, nextAdAllowedTime)
        }
    }

    /**
     * Picks one of eight ad unit slots at random. Unset slots stay in the list as null, and
     * picking one falls straight to the fallback banner. For example, with only 3 of the 8
     * configured, a load falls back 5 times in 8. While a request runs, the shimmer placeholder is
     * shown and both the ad view and the banner are hidden. A load failure, or an exception while
     * binding or building, also switches to the fallback.
     */
    private fun loadNativeAd() {
        try {
            val adUnit = arrayListOf(
                Preferences.getAdJson(applicationContext)?.DV_NATIVE_ALBUM_1,
                Preferences.getAdJson(applicationContext)?.DV_NATIVE_ALBUM_2,
                Preferences.getAdJson(applicationContext)?.DV_NATIVE_ALBUM_3,
                Preferences.getAdJson(applicationContext)?.DV_NATIVE_ALBUM_4,
                Preferences.getAdJson(applicationContext)?.DV_NATIVE_ALBUM_5,
                Preferences.getAdJson(applicationContext)?.DV_NATIVE_ALBUM_6,
                Preferences.getAdJson(applicationContext)?.DV_NATIVE_ALBUM_7,
                Preferences.getAdJson(applicationContext)?.DV_NATIVE_ALBUM_8,
            ).randomOrNull(Random)
            adUnit?.let { nativeAdId ->
                binding.adLayoutNativeSmall.shimmerLayoutNative?.visibility = View.VISIBLE
                binding.adLayoutNativeSmall.shimmerLayoutNative?.startShimmer()
                binding.adLayoutNativeSmall.admobNativeAdView?.visibility = View.GONE
                binding.adLayoutNativeSmall.imageQurekaAd.visibility = View.GONE
                val builder = AdLoader.Builder(applicationContext, nativeAdId)
                builder.forNativeAd { unifiedNativeAd ->
                    try {
                        displayNativeAd(unifiedNativeAd)
                    } catch (e: java.lang.Exception) {
                        showQureka()
                    }
                }
                builder.withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        showQureka()
                    }
                }).build().loadAd(AdRequest.Builder().build())
            } ?: run {
                showQureka()
            }
        } catch (e: Exception) {
            showQureka()
        }
    }

    /**
     * Fallback for the ad card. It stops and hides the shimmer, hides the ad view, and shows a
     * bundled banner image loaded with Glide. Tapping the banner opens a fixed web page in a
     * Custom Tab with its title shown and URL-bar hiding enabled. Any exception during the launch
     * is only logged.
     */
    private fun showQureka() {
        binding.adLayoutNativeSmall.shimmerLayoutNative?.stopShimmer()
        binding.adLayoutNativeSmall.shimmerLayoutNative?.visibility = View.GONE
        binding.adLayoutNativeSmall.admobNativeAdView?.visibility = View.GONE
        binding.adLayoutNativeSmall.imageQurekaAd.visibility = View.VISIBLE
        Glide.with(applicationContext).load(R.drawable.qureka_small_banner)
            .into(binding.adLayoutNativeSmall.imageQurekaAd)
        binding.adLayoutNativeSmall.imageQurekaAd.setOnClickListener {
            try {
                val builder = CustomTabsIntent.Builder()
                builder.setInstantAppsEnabled(true)
                builder.setUrlBarHidingEnabled(true)
                builder.setShowTitle(true)
                val customTabsIntent = builder.build()
                customTabsIntent.launchUrl(
                    this@AlbumActivity,
                    Uri.parse("https://695.set.qureka.com")
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

}
