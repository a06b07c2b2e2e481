/*
 * Shows the device call log as a list that can be filtered to missed calls, edited, swiped to
 * delete, or cleared. It does this only once the app is the default dialer and holds call-log and
 * contact read and write permissions. Each route to that state ends in initViews. These routes are
 * the first view creation, the dialer-role result in onActivityResult and the runtime permission
 * result. initViews builds the adapter, the swipe handling and the All/Missed segment filter. The
 * query is described by the getProjection, getSelection, getSortOrder and getContentUri overrides,
 * and onLoadFinishedComplete hands each resulting cursor to RecentAdapter. The segment filter
 * flips callTypeIsAll and restarts the loader so getSelection is read again.
 */
package com.welravia.dialerhidephoto.dialer.fragments.recent

import android.Manifest
import android.Manifest.permission
import android.app.Activity
import android.app.role.RoleManager
import android.content.ActivityNotFoundException
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.CallLog
import android.provider.Settings
import android.telecom.TelecomManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.loader.content.Loader

import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.base.BaseFragment
import com.welravia.dialerhidephoto.databinding.FragmentRecentBinding
import com.welravia.dialerhidephoto.dialer.fragments.recent.adapter.RecentAdapter
import com.welravia.dialerhidephoto.listeners.RecyclerTouchListener
import com.welravia.dialerhidephoto.utils.AsyncContactNameLoader
import com.welravia.dialerhidephoto.utils.CallLogNotificationsHelper
import com.welravia.dialerhidephoto.utils.FunctionHelper
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import kotlin.jvm.JvmStatic

/**
 * RecentAdapter is given this fragment, which implements both listener interfaces, so row taps
 * come back to onContactClicked and delete taps come back to onContactDeleteClicked.
 */
class RecentFragment : BaseFragment(), RecentAdapter.OnContactDeleteClickListener,
    RecentAdapter.OnContactClickListener {

    /**
     * Assigned in onCreateView, so reading it any earlier throws because the property is lateinit.
     */
    lateinit var binding: FragmentRecentBinding
    private var alertAskClear: MaterialAlertDialogBuilder? = null
    /**
     * Toggled by the Edit/Done label and reset to false whenever the segment changes; after each
     * toggle the adapter is fully redrawn so rows can reflect the new mode.
     */
    var isInEditMode = false
    /**
     * True lists every call, and false makes getSelection restrict the query to missed calls; only
     * the segment listener changes it.
     */
    private var callTypeIsAll = true
    private var mRecentAdapter: RecentAdapter? = null

    private var touchListener: RecyclerTouchListener? = null
    private var mAsyncContactNameLoader: AsyncContactNameLoader? = null

    /**
     * Matched in onActivityResult so that only the dialer-role request is routed to
     * checkSetDefaultDialerResult.
     */
    private val defaultDialerPermissionCode = 123


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Runs on every view creation, so missed-call notifications are cleared whenever this
        // screen is shown again.
        CallLogNotificationsHelper.removeMissedCallNotifications(activity)

        binding = FragmentRecentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // There are two gates, checked in order: default dialer first, then all four permissions.
        // The list is built only when both pass; otherwise the permission panel stays visible and
        // its button performs whichever step is missing.
        if (FunctionHelper.isDefaultDialer(activity)) {
            if (FunctionHelper.hasPermission(activity,
                    permission.READ_CALL_LOG) && FunctionHelper.hasPermission(activity,
                    permission.WRITE_CALL_LOG) && FunctionHelper.hasPermission(activity,
                    permission.READ_CONTACTS) && FunctionHelper.hasPermission(activity,
                    permission.WRITE_CONTACTS)
            ) {
                initViews()
            } else {

                binding.layoutPermission.visibility = View.VISIBLE

                binding.buttonGrantPermission.setOnClickListener {
                    // onRequestPermissionsResult ignores this request code and re-checks the four
                    // permissions directly.
                    requestPermissions(arrayOf(permission.READ_CALL_LOG, permission.WRITE_CALL_LOG,
                        permission.READ_CONTACTS,
                        permission.WRITE_CONTACTS), 1)
                }
            }

        } else {

            // Here the panel's text and button are relabelled so it asks for the dialer role
            // instead of permissions.
            binding.textGrantPermission.text =
                getString(R.string.make_default_dialer_to_see_recent_call_log)
            binding.buttonGrantPermission.text = getString(R.string.make_default_dialer)
            binding.layoutPermission.visibility = View.VISIBLE

            binding.buttonGrantPermission.setOnClickListener {
                openDefaultDialerInfoDialog()
            }

        }

    }

    /**
     * Explains the dialer role in a dialog before sending the user to the system prompt; nothing
     * is shown if the fragment has no activity.
     */
    private fun openDefaultDialerInfoDialog() {
        val builder = activity?.let { MaterialAlertDialogBuilder(it, R.style.AlertDialogTheme) }
        builder?.setTitle(activity?.getString(R.string.default_dialer_info_title))
        builder?.setMessage(activity?.getString(R.string.default_dialer_info_description))
        builder?.setPositiveButton(activity?.getString(R.string.default_dialer_positive)) { _, _ ->
            val intent: Intent
            // On Android 10 and later, the dialer role is requested through RoleManager. Older
            // versions use the TelecomManager change-default-dialer intent, which carries this
            // package name. Either result returns to onActivityResult under
            // defaultDialerPermissionCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val roleManager = activity?.getSystemService(ContextWrapper.ROLE_SERVICE) as RoleManager
                intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER)
            } else {
                intent =
                    Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                        activity?.packageName)
            }

            // If no activity can handle the request intent, a second dialog offers the general
            // system Settings screen instead.
            try {
                startActivityForResult(intent, defaultDialerPermissionCode)
            } catch (e: ActivityNotFoundException) {

                val builder = activity?.let { MaterialAlertDialogBuilder(it, R.style.AlertDialogTheme) }
                builder?.setTitle(getString(R.string.alert))
                builder?.setMessage(getString(R.string.no_default_dialer_activity_message))
                builder?.setPositiveButton("Go to setting") { dialog, which ->
                    val intent = Intent(Settings.ACTION_SETTINGS)
                    startActivity(intent)
                }
                builder?.show()
            }

        }
        // The negative button only dismisses the dialog, so the panel stays in its make-default
        // state.
        builder?.setNegativeButton(activity?.getString(R.string.default_dialer_navigate)) { dialog, which ->

        }
        builder?.show()
    }

    /**
     * On RESULT_OK the permissions are checked next. If any is missing, the panel switches to
     * grant-permission mode and its button is rewired to request all four. A cancel leaves the
     * panel unchanged.
     */
    private fun checkSetDefaultDialerResult(resultCode: Int) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                //The app is now the default dialer.
                if (FunctionHelper.hasPermission(activity,
                        permission.READ_CALL_LOG) && FunctionHelper.hasPermission(activity,
                        permission.WRITE_CALL_LOG) && FunctionHelper.hasPermission(activity,
                        permission.READ_CONTACTS) && FunctionHelper.hasPermission(activity,
                        permission.WRITE_CONTACTS)
                ) {
                    initViews()
                } else {
                    binding.buttonGrantPermission.text = getString(R.string.grant_permission)
                    binding.textGrantPermission.text =
                        getString(R.string.grant_call_log_permission_description)
                    binding.buttonGrantPermission.setOnClickListener {
                        requestPermissions(arrayOf(permission.READ_CALL_LOG, permission.WRITE_CALL_LOG,
                            permission.READ_CONTACTS,
                            permission.WRITE_CONTACTS), 1)
                    }
                }
            }
            Activity.RESULT_CANCELED -> {
                //The user canceled the system dialog - don't set this app as the default.
            }
            else -> {
            }
        }
    }

    /**
     * The name loader is quit together with the view; initViews creates a fresh one when the view
     * is built again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mAsyncContactNameLoader?.quit()
    }

    /**
     * The listener is removed before it is added, so repeated resumes leave it registered once.
     * Before initViews has run, touchListener is null and nothing happens.
     */
    override fun onResume() {
        super.onResume()
        touchListener?.let {
            binding.recyclerviewCallLog.removeOnItemTouchListener(it)
            binding.recyclerviewCallLog.addOnItemTouchListener(it)
        }
    }


    /**
     * Can run more than once for the same view, through onViewCreated, the permission result or
     * the role result, so it replaces rather than assumes fresh state.
     */
    private fun initViews() {

        // Hides the permission panel because both gates have passed by the time this runs.
        binding.layoutPermission.visibility = View.GONE

        initLoader()

        // The bottom divider shows only when the app bar is fully collapsed. For example, with
        // totalScrollRange 200, an offset of -200 gives 200 - 200 = 0 and the divider shows. An
        // offset of 0 or -50 hides it.
        binding.appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val scrollRange = appBarLayout.totalScrollRange
            if (Math.abs(verticalOffset) - scrollRange == 0) {
                binding.viewBottomLine.visibility = View.VISIBLE
            } else if (verticalOffset == 0) {
                binding.viewBottomLine.visibility = View.GONE
            } else {
                binding.viewBottomLine.visibility = View.GONE
            }
        })

        // The previous loader is quit before being replaced, since initViews may already have
        // created one.
        mAsyncContactNameLoader?.quit()
        mAsyncContactNameLoader = activity?.let {
            AsyncContactNameLoader(
                it,
                "",
            )
        }

        // Swiping a row's rowFG view reveals rowBG; a tap on rowBG triggers the delete callback
        // below.
        touchListener = RecyclerTouchListener(activity, binding.recyclerviewCallLog)

        touchListener?.setSwipeOptionViews(R.id.rowBG)
        touchListener?.setSwipeable(R.id.rowFG,
            R.id.rowBG) { viewID, position ->
            when (viewID) {
                R.id.rowBG -> {

                    // The swipe is abandoned when there is no adapter or no item at the swiped
                    // position.
                    val callLog = mRecentAdapter?.getItem(position) ?: return@setSwipeable
                    // The row's _ID is bound through the "_id=?" selection below, so only that one
                    // call-log entry is deleted.
                    val id = callLog.getString(callLog.getColumnIndex(CallLog.Calls._ID))

                    // Without WRITE_CALL_LOG the swipe delete silently does nothing.
                    if (ContextCompat.checkSelfPermission(requireActivity(),
                            Manifest.permission.WRITE_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
                        return@setSwipeable
                    }

                    activity?.contentResolver?.delete(CallLog.Calls.CONTENT_URI, "_id=?", arrayOf(id))

                }
            }
        }


        // Segment 0 is selected at the start, matching the default of callTypeIsAll = true.
        binding.segmentedControlRecent.setSelectedSegment(0)

        // Only selection events act. Switching segments leaves edit mode, restoring the Edit label
        // and hiding Clear, and then restarts the loader so the new filter applies.
        binding.segmentedControlRecent.addOnSegmentSelectListener { segmentView, select, c ->
            if (select) {
                when (segmentView?.getAbsolutePosition()) {
                    0 -> {
                        // The label is compared to the localized "done" string, ignoring case, to
                        // tell whether edit mode is on.
                        if (binding.textCallLogEdit.text.toString()
                                .equals(getString(R.string.done), true)
                        ) {
                            binding.textCallLogEdit.text = getString(R.string.edit)
                            binding.textCallLogClear.visibility = View.GONE
                        }
                        callTypeIsAll = true
                        isInEditMode = false
                        restartLoader()
                    }
                    1 -> {
                        if (binding.textCallLogEdit.text.toString()
                                .equals(getString(R.string.done), true)
                        ) {
                            binding.textCallLogEdit.text = getString(R.string.edit)
                            binding.textCallLogClear.visibility = View.GONE
                        }
                        callTypeIsAll = false
                        isInEditMode = false
                        restartLoader()
                    }
                    else -> {
                    }
                }
            }
        }

        // The label text doubles as the edit state. When it reads Edit, edit mode turns on and
        // Clear appears; otherwise both are reversed. Either way, every row is rebound.
        binding.textCallLogEdit.setOnClickListener {

            if (binding.textCallLogEdit.text.toString().equals(getString(R.string.edit), true)) {
                binding.textCallLogClear.visibility = View.VISIBLE
                binding.textCallLogEdit.text = getString(R.string.done)
                isInEditMode = true
                mRecentAdapter?.notifyDataSetChanged()
            } else {
                binding.textCallLogClear.visibility = View.GONE
                binding.textCallLogEdit.text = getString(R.string.edit)
                isInEditMode = false
                mRecentAdapter?.notifyDataSetChanged()
            }


        }

        // A new confirmation dialog is built on every tap of Clear.
        binding.textCallLogClear.setOnClickListener {

            alertAskClear = activity?.let {
                MaterialAlertDialogBuilder(it, R.style.AlertDialogTheme)
            }

            alertAskClear?.setMessage(activity?.getString(R.string.recent_list_clear_dialog_message))

            alertAskClear?.setPositiveButton(activity?.getString(R.string.yes)) { dialog, which ->
                val permissionCheck = ContextCompat.checkSelfPermission(requireActivity(),
                    Manifest.permission.WRITE_CALL_LOG)
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(activity,
                        activity?.getString(R.string.call_log_permission_not_granted),
                        Toast.LENGTH_SHORT).show()
                    return@setPositiveButton
                } else {
                    // A null selection deletes every call-log row, not only the missed calls
                    // currently shown.
                    activity?.contentResolver?.delete(CallLog.Calls.CONTENT_URI, null, null)
                }
            }
            alertAskClear?.setNegativeButton(activity?.getString(R.string.no)) { dialog, which ->
            }
            alertAskClear?.show()

        }


        // The adapter is created only after the name loader, because that loader is passed into
        // it.
        mRecentAdapter = RecentAdapter(this, mAsyncContactNameLoader, this, this)

        binding.recyclerviewCallLog.adapter = mRecentAdapter

    }


    /**
     * _ID and NUMBER are read from these columns in this class for deleting and calling; the rest
     * are available to the adapter.
     */
    override fun getProjection(): Array<String> {
        return arrayOf(CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.DATE, CallLog.Calls.DURATION,
            CallLog.Calls.NEW, CallLog.Calls.TYPE, CallLog.Calls.PHONE_ACCOUNT_ID,
            CallLog.Calls.PHONE_ACCOUNT_COMPONENT_NAME,
            CallLog.Calls.CACHED_NUMBER_LABEL)
    }

    override fun getSelection(): String? {
        // With the missed filter on, this yields "type=3", because MISSED_TYPE is 3; null means no
        // filter.
        return if (callTypeIsAll) null else CallLog.Calls.TYPE + "=" + CallLog.Calls.MISSED_TYPE
    }

    override fun getSelectionArgs(): Array<String>? {
        return null
    }

    override fun getSortOrder(): String {
        // Sorts the list newest first by call date.
        return CallLog.Calls.DEFAULT_SORT_ORDER
    }

    override fun getContentUri(): Uri {
        return CallLog.Calls.CONTENT_URI
    }

    /**
     * Only the dialer-role request is handled; other request codes are ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            defaultDialerPermissionCode -> {
                checkSetDefaultDialerResult(resultCode)
            }
            else -> {
            }
        }
    }

    /**
     * The cursor is swapped first, and visibility then follows the adapter's item count: zero rows
     * hides the list and shows the no-history text.
     */
    override fun onLoadFinishedComplete(data: Cursor?) {
        mRecentAdapter?.swapCursor(data)
        if (mRecentAdapter != null) {
            if (mRecentAdapter?.itemCount != null) {
                if ((mRecentAdapter?.itemCount!!) > 0) {
                    binding.recyclerviewCallLog.visibility = View.VISIBLE
                    binding.textNoRecentHistory.visibility = View.GONE
                } else {
                    binding.recyclerviewCallLog.visibility = View.GONE
                    binding.textNoRecentHistory.visibility = View.VISIBLE
                }
            } else {
                binding.recyclerviewCallLog.visibility = View.GONE
                binding.textNoRecentHistory.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Drops the cursor when the loader is reset, so the adapter no longer reads from it.
     */
    override fun onLoaderResetComplete(loader: Loader<Cursor>) {
        mRecentAdapter?.swapCursor(null)
    }

    /**
     * The grant results are ignored and the real permission state is re-queried. After a partial
     * grant, the panel stays in grant mode and its button asks again for all four permissions.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

        if (FunctionHelper.hasPermission(activity,
                permission.READ_CALL_LOG) && FunctionHelper.hasPermission(activity,
                permission.WRITE_CALL_LOG) && FunctionHelper.hasPermission(activity,
                permission.READ_CONTACTS) && FunctionHelper.hasPermission(activity,
                permission.WRITE_CONTACTS)
        ) {
            initViews()
        } else {
            binding.buttonGrantPermission.text = getString(R.string.grant_permission)
            binding.textGrantPermission.text = getString(R.string.grant_call_log_permission_description)
            binding.buttonGrantPermission.setOnClickListener {
                requestPermissions(arrayOf(permission.READ_CALL_LOG, permission.WRITE_CALL_LOG,
                    permission.READ_CONTACTS,
                    permission.WRITE_CONTACTS), 1)
            }
        }


    }

    /**
     * Deletes the tapped row by its _ID, but only when WRITE_CALL_LOG is granted; otherwise it
     * returns silently.
     */
    override fun onContactDeleteClicked(cursor: Cursor?) {

        if (ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.WRITE_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            return
        }

        val id = cursor?.getString(cursor.getColumnIndex(CallLog.Calls._ID))
        activity?.contentResolver?.delete(CallLog.Calls.CONTENT_URI, "_id=?", arrayOf(id))
    }

    /**
     * The row's NUMBER column is passed to FunctionHelper.startPhoneAccountChooseActivity together
     * with the activity.
     */
    override fun onContactClicked(cursor: Cursor?) {
        val number = cursor?.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER))
        FunctionHelper.startPhoneAccountChooseActivity(activity, number)
    }

    /**
     * This factory takes no arguments and puts no bundle on the fragment; all state is built at
     * view creation.
     */
    companion object {
        @JvmStatic
        fun newInstance(): RecentFragment {
            return RecentFragment()
        }
    }
}
