/*
 * Backs a RecyclerView that lists album folders mixed with ad slots, where a null entry in the
 * list marks an ad slot. The caller hands in a new list through updateFileList, which diffs it
 * against the current albumList before replacing it, so RecyclerView gets fine-grained updates.
 * getItemViewType and onCreateViewHolder pair each entry with either AlbumViewHolder or
 * AdViewHolder. An album row loads a PNG cover named after its folder, shows an item count and
 * routes clicks and popup-menu picks to the constructor callbacks. The contact and note albums
 * take their counts from DAO LiveData observed against the activity, while every other album
 * counts the files in its folder.
 */
package com.welravia.dialerhidephoto.album.adapter

import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.database.WelraViaDatabase
import com.welravia.dialerhidephoto.database.dao.ContactDao
import com.welravia.dialerhidephoto.databinding.ItemAlbumBinding
import com.welravia.dialerhidephoto.databinding.LayoutAdNative1Binding
import com.welravia.dialerhidephoto.notes.model.NotesDao
import com.welravia.dialerhidephoto.notes.model.NotesDatabase
import com.welravia.dialerhidephoto.utils.FolderUtilsV1
import com.google.android.gms.ads.nativead.NativeAd
import java.io.File

/**
 * Every callback receives the album folder of the row that was tapped. isFake picks the fake
 * thumbnail folder over the real one, and it also picks the flag passed to the contact count
 * query. For contact and note albums the activity is cast to LifecycleOwner, so it must implement
 * it.
 */
class AlbumAdapter(private val activity: Activity?, private val isFake: Boolean, private val onEditClick: (File?) -> Unit, private val onDeleteClick: (File?) -> Unit, private val onItemClick: (File?) -> Unit, private val onUpdateImageClick: (File?) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both DAOs are fetched once, at construction, through safe calls. If either is null, the
     * matching album's count observer is never registered and its count text is left as it was.
     */
    private val contactDao: ContactDao?
    private val notesDao: NotesDao?

    init {
        contactDao = WelraViaDatabase.getInstance(activity)?.contactDao()
        notesDao = NotesDatabase.getInstance(activity)?.notesDao()
    }

    /**
     * This is the only data source for position lookups. Its contents change only in
     * updateFileList.
     */
    private val albumList = ArrayList<File?>()

    // View type 2 is an ad slot (a null or NativeAd entry), 0 is an album.
    override fun getItemViewType(position: Int): Int {
        return if (albumList[position] == null || albumList.get(position) is NativeAd) {
            2
        } else {
            0
        }
    }

    override fun getItemCount(): Int {
        return albumList.size
    }

    /**
     * The branch is chosen by the holder's class, not by the entry. AlbumViewHolder skips null
     * entries.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val file: File? = albumList[position]
        when (holder) {
            is AlbumViewHolder -> {
                if (file != null) {
                    holder.bind(file)
                }
            }

            is AdViewHolder -> {
                // A null entry is still passed on, so the ad holder shows its loading placeholder
                // for that slot.
                if (file is NativeAd || file == null) holder.bind(file)
            }
        }
    }

    /**
     * Only view type 2 builds an ad row, and every other type builds an album row. The ad layout
     * is inflated from the activity, and the album layout from the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 2) {
            val layoutAdNative1 = LayoutAdNative1Binding.inflate(LayoutInflater.from(activity), parent, false)
            AdViewHolder(layoutAdNative1)
        } else {
            val itemBinding = ItemAlbumBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            AlbumViewHolder(itemBinding)
        }

    }

    /**
     * For example, with old [a, b] and new [a, b, c], the diff pairs a and b through File.equals
     * and dispatches an insertion at position 2.
     */
    fun updateFileList(newList: ArrayList<File?>) {
        // The diff must be computed before albumList is cleared. The callback reads this same
        // list object, so clearing it first would compare the new list against an empty one.
        val diffCallback = DiffUtilCallBack(albumList, newList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        albumList.clear()
        albumList.addAll(newList)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * The id is the position itself, so an id follows the slot, not the folder in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    /**
     * Binds one album folder: its cover, name, count, click and popup menu.
     */
    inner class AlbumViewHolder(val binding: ItemAlbumBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds a lambda that removes the LiveData observer registered by the previous bind.
         * Without it, a recycled row would keep the old album's observer, and that observer could
         * overwrite this row's count text.
         */
        private var countCleanup: (() -> Unit)? = null

        fun bind(folder: File?) {
            // This runs before any branch, so each bind starts with no observer left over.
            // Branches that register nothing leave this null.
            countCleanup?.invoke()
            countCleanup = null
            // The cover is "<folder name>.png" inside the fake or real thumbnail folder. Both
            // Glide caches are skipped, so a cover replaced under the same file name shows on the
            // next bind, and a missing file falls back to the error drawable.
            if (isFake) {
                Glide.with(binding.imageAlbumItem.context)
                        .load(folder?.name?.let {
                            File(FolderUtilsV1.getFakeThumbFolder(binding.imageAlbumItem.context), "$it.png")
                        })
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.drawable.ic_hide_file_green)
                        .into(binding.imageAlbumItem)

            } else {
                Glide.with(binding.imageAlbumItem.context)
                        .load(folder?.name?.let {
                            File(FolderUtilsV1.getRealThumbFolder(binding.imageAlbumItem.context), "$it.png")
                        })
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.drawable.ic_hide_file_green)
                        .into(binding.imageAlbumItem)
            }
            // These reserved names are matched case-insensitively, so a folder named "Trash" takes
            // the trash branch. The nullable equals returns false for a null name, so such a
            // folder reaches the final branch.
            val contactAlbum = "contact"
            val notesAlbum = "note"
            val trashAlbum = "trash"
            val mainAlbum = "main"

            if (folder?.name.equals(contactAlbum, ignoreCase = true)) {
                // The contact count is queried with 1 for the fake space and 0 for the real one.
                val countLiveData = contactDao?.getCount(if (isFake) 1 else 0)
                val countObserver = Observer { count: Int? ->
                    binding.textAlbumItemCount.text =
                        String.format(binding.textAlbumItemCount.context.getString(R.string.items_count), count.toString())
                }
                // The observer is bound to the activity's lifecycle, so it is dropped on activity
                // destruction even if no later bind removes it.
                countLiveData?.observe((activity as LifecycleOwner), countObserver)
                countCleanup = { countLiveData?.removeObserver(countObserver) }
                binding.textAlbumItemName.text = folder?.name.toString()
                binding.root.setOnClickListener {
                    onItemClick(folder)
                }
                // Reserved albums get a menu with only the change-cover option, so they cannot be
                // renamed or deleted from here.
                binding.imageMore.setOnClickListener { view: View ->
                    val popupMenu = PopupMenu(view.context, view)
                    popupMenu.menuInflater.inflate(R.menu.popup_menu_change_cover_option, popupMenu.menu)
                    popupMenu.setOnMenuItemClickListener { item: MenuItem ->
                        when (item.itemId) {
                            R.id.change_cover -> onUpdateImageClick(folder)
                        }

                        // Returning true marks the menu click as handled.
                        true
                    }
                    popupMenu.show()
                }
            } else if (folder?.name.equals(notesAlbum, ignoreCase = true)) {
                // The notes count takes no fake/real flag, so both modes show the same count.
                val countLiveData = notesDao?.getCount()
                val countObserver = Observer { count: Int? ->
                    binding.textAlbumItemCount.text =
                        String.format(binding.textAlbumItemCount.context.getString(R.string.items_count), count.toString())
                }
                countLiveData?.observe((activity as LifecycleOwner), countObserver)
                countCleanup = { countLiveData?.removeObserver(countObserver) }
                binding.textAlbumItemName.text = folder?.name.toString()
                binding.root.setOnClickListener {
                    onItemClick(folder)
                }
                binding.imageMore.setOnClickListener { view: View ->
                    val popupMenu = PopupMenu(view.context, view)
                    popupMenu.menuInflater.inflate(R.menu.popup_menu_change_cover_option, popupMenu.menu)
                    popupMenu.setOnMenuItemClickListener { item: MenuItem ->
                        when (item.itemId) {
                            R.id.change_cover -> onUpdateImageClick(folder)
                        }

                        true
                    }
                    popupMenu.show()
                }
            } else if (folder?.name.equals(trashAlbum, ignoreCase = true)) {
                // Trash, main and user albums count their direct children through listFiles. If
                // listFiles returns null, the count text shows "null".
                binding.textAlbumItemCount.text = String.format(binding.textAlbumItemCount.context.getString(R.string.items_count), folder?.listFiles()?.size.toString())
                binding.textAlbumItemName.text = folder?.name.toString()
                binding.root.setOnClickListener {
                    onItemClick(folder)
                }
                binding.imageMore.setOnClickListener { view: View ->
                    val popupMenu = PopupMenu(view.context, view)
                    popupMenu.menuInflater.inflate(R.menu.popup_menu_change_cover_option, popupMenu.menu)
                    popupMenu.setOnMenuItemClickListener { item: MenuItem ->
                        when (item.itemId) {
                            R.id.change_cover -> onUpdateImageClick(folder)
                        }

                        true
                    }
                    popupMenu.show()
                }
            } else if (folder?.name.equals(mainAlbum, ignoreCase = true)) {
                binding.textAlbumItemCount.text = String.format(binding.textAlbumItemCount.context.getString(R.string.items_count), folder?.listFiles()?.size.toString())
                binding.textAlbumItemName.text = folder?.name.toString()
                binding.root.setOnClickListener {
                    onItemClick(folder)
                }
                binding.imageMore.setOnClickListener { view: View ->
                    val popupMenu = PopupMenu(view.context, view)
                    popupMenu.menuInflater.inflate(R.menu.popup_menu_change_cover_option, popupMenu.menu)
                    popupMenu.setOnMenuItemClickListener { item: MenuItem ->
                        when (item.itemId) {
                            R.id.change_cover -> onUpdateImageClick(folder)
                        }

                        true
                    }
                    popupMenu.show()
                }
            } else {
                // User-created albums get the full menu: rename, delete and change cover.
                binding.textAlbumItemCount.text = String.format(binding.textAlbumItemCount.context.getString(R.string.items_count), folder?.listFiles()?.size.toString())
                binding.textAlbumItemName.text = folder?.name.toString()
                binding.root.setOnClickListener {
                    onItemClick(folder)
                }
                binding.imageMore.setOnClickListener { view: View ->
                    val popupMenu = PopupMenu(view.context, view)
                    popupMenu.menuInflater.inflate(R.menu.popup_menu_all_option, popupMenu.menu)
                    popupMenu.setOnMenuItemClickListener { item: MenuItem ->
                        when (item.itemId) {
                            R.id.edit_name -> onEditClick(folder)
                            R.id.delete -> onDeleteClick(folder)
                            R.id.change_cover -> onUpdateImageClick(folder)
                        }

                        true
                    }
                    popupMenu.show()
                }
            }


        }
    }

    /**
     * Renders a native ad, or a shimmering placeholder when no ad object is given.
     */
    private inner class AdViewHolder(val binding: LayoutAdNative1Binding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(nativeAd: Any?) {
            // Nothing is drawn once the holder is no longer tied to an adapter position.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                try {
                    // If the activity is null or destroyed, the views are left untouched.
                    if (activity != null && !activity.isDestroyed) {
                        if (nativeAd is NativeAd) {
                            // The shimmer stays visible while the asset fields are filled in. The
                            // ad view is revealed only after setNativeAd.
                            binding.shimmerLayoutNative?.visibility = ViewGroup.VISIBLE
                            binding.shimmerLayoutNative?.startShimmer()
                            binding.admobNativeAdView?.visibility = ViewGroup.GONE
                            // The asset views are registered with the NativeAdView before
                            // setNativeAd, which the ads SDK uses to track clicks on them.
                            binding.admobNativeAdView.headlineView = binding.adHeadline
                            binding.admobNativeAdView.bodyView = binding.adBody
                            binding.admobNativeAdView.callToActionView = binding.adCallToAction
                            binding.admobNativeAdView.mediaView = binding.adMedia
                            binding.admobNativeAdView.iconView = binding.adAppIcon
                            binding.adHeadline.text = nativeAd.headline
                            binding.adBody.text = nativeAd.body
                            binding.adCallToAction.text = nativeAd.callToAction
                            // The icon is optional, so it may be null.
                            val icon = nativeAd.icon
                            if (icon == null) {
                                binding.adAppIcon.visibility = View.INVISIBLE
                            } else {
                                binding.adAppIcon.setImageDrawable(icon.drawable)
                                binding.adAppIcon.visibility = View.VISIBLE
                            }
                            // The ad object is attached only after its headline, body,
                            // call-to-action and icon have been set.
                            binding.admobNativeAdView.setNativeAd(nativeAd)
                            binding.admobNativeAdView?.visibility = ViewGroup.VISIBLE
                            binding.shimmerLayoutNative?.stopShimmer()
                            binding.shimmerLayoutNative?.visibility = ViewGroup.GONE
                            // The ad image banner is hidden whenever a native ad is shown.
                            binding.imageQurekaAd?.visibility = ViewGroup.GONE

                        } else {
                            // Any other value, including null, keeps the placeholder running and
                            // hides the ad view.
                            binding.shimmerLayoutNative?.visibility = ViewGroup.VISIBLE
                            binding.shimmerLayoutNative?.startShimmer()
                            binding.admobNativeAdView?.visibility = ViewGroup.GONE
                        }
                    }

                } catch (e: Exception) {
                    // Any exception during binding falls back to the same placeholder state.
                    binding.shimmerLayoutNative?.visibility = ViewGroup.VISIBLE
                    binding.shimmerLayoutNative?.startShimmer()
                    binding.admobNativeAdView?.visibility = ViewGroup.GONE

                }
            }
        }
    }

    private fun showQurekaAd(binding: LayoutAdNative1Binding) {
        binding.shimmerLayoutNative?.stopShimmer()
        binding.shimmerLayoutNative?.visibility = ViewGroup.GONE
        binding.admobNativeAdView?.visibility = ViewGroup.GONE
        binding.imageQurekaAd?.visibility = ViewGroup.VISIBLE

        activity?.let { activity ->
            if (!activity.isDestroyed) {
                Glide.with(activity).load(R.drawable.qureka_big_banner).into(binding.imageQurekaAd)
            }
            binding.imageQurekaAd?.setOnClickListener {
                try {
                    val intentBuilder = CustomTabsIntent.Builder()
                    intentBuilder.setInstantAppsEnabled(true)
                    intentBuilder.setUrlBarHidingEnabled(true)
                    intentBuilder.setShowTitle(true)
                    val customTabsIntent = intentBuilder.build()
                    customTabsIntent.launchUrl(activity, Uri.parse("https://695.set.qureka.com"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Compares the outgoing and incoming album lists for updateFileList. A null list counts as
     * size 0.
     */
    inner class DiffUtilCallBack(private val oldFileList: ArrayList<File?>?, private val newFileList: ArrayList<File?>?) :
            DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldFileList?.size ?: 0
        }

        override fun getNewListSize(): Int {
            return newFileList?.size ?: 0
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Items match when File.equals holds, which compares paths. A null old entry gives
            // false, so ad slots never match and are reported as removed and reinserted.
            return oldFileList?.get(oldItemPosition)?.equals(newFileList?.get(newItemPosition)) ?: false
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // A null old entry, or an old folder whose listFiles returns null, gives false, and
            // that item is reported as changed.
            return oldFileList?.get(oldItemPosition)?.listFiles()
                ?.equals(newFileList?.get(newItemPosition)?.listFiles()) ?: false
        }
    }
}
