/*
 * Binds the edit screen's EditItem rows to views: a date line, title and text fields, checklist
 * rows with a checkbox, a delete button and a drag handle, an add-item row, and a chip group of
 * labels. Typed text and checkbox changes are written straight into the bound item's mutable
 * fields. Structural actions such as adding, deleting and opening labels go to EditViewModel, and
 * drag starts go to the startDrag callback. Focus reaches a row only through pendingFocus.
 */
package com.welravia.dialerhidephoto.notes.ui.edit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.format.DateUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.databinding.ItemEditContentBinding
import com.welravia.dialerhidephoto.databinding.ItemEditDateBinding
import com.welravia.dialerhidephoto.databinding.ItemEditItemAddBinding
import com.welravia.dialerhidephoto.databinding.ItemEditItemBinding
import com.welravia.dialerhidephoto.databinding.ItemEditLabelsBinding
import com.welravia.dialerhidephoto.databinding.ItemEditTitleBinding
import com.welravia.dialerhidephoto.databinding.ViewEditChipLabelBinding

/** Shows the rows of the edit screen and passes the user's changes to [viewModel]. */
class EditAdapter(
    private val viewModel: EditViewModel,
    private val startDrag: (RecyclerView.ViewHolder) -> Unit,
) : ListAdapter<EditItem, RecyclerView.ViewHolder>(DIFF) {

    /** The item whose text field takes the focus when next bound. */
    var pendingFocus: EditItem? = null

    init {
        // Stable ids let RecyclerView match rows across list updates by EditItem.id, so getItemId
        // must return the same value for an item as long as it lives.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int) = getItem(position).id

    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is EditItem.DateItem -> TYPE_DATE
        is EditItem.TitleItem -> TYPE_TITLE
        is EditItem.ContentItem -> TYPE_CONTENT
        is EditItem.CheckItem -> TYPE_ITEM
        // AddItem is a single object, so it is matched by equality rather than by type.
        EditItem.AddItem -> TYPE_ADD
        is EditItem.LabelsItem -> TYPE_LABELS
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_DATE -> Holder(ItemEditDateBinding.inflate(inflater, parent, false).root)
            TYPE_TITLE -> TextHolder(ItemEditTitleBinding.inflate(inflater, parent, false).titleEdt)
            TYPE_CONTENT -> TextHolder(ItemEditContentBinding.inflate(inflater, parent, false).contentEdt)
            TYPE_ITEM -> CheckItemHolder(ItemEditItemBinding.inflate(inflater, parent, false))
            TYPE_ADD -> Holder(ItemEditItemAddBinding.inflate(inflater, parent, false).root.apply {
                // The listener is set once at creation, since this row carries no data. The
                // no-argument addItem is the add row's call, unlike the one CheckItemHolder makes
                // with its item.
                setOnClickListener { viewModel.addItem() }
            })
            else -> LabelsHolder(ItemEditLabelsBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Dispatch is on the holder class, which matches the item because onCreateViewHolder chose
        // the holder from this item's view type; the casts below rely on that.
        when (holder) {
            is TextHolder -> holder.bind(item)
            is CheckItemHolder -> holder.bind(item as EditItem.CheckItem)
            is LabelsHolder -> holder.bind(item as EditItem.LabelsItem)
            else -> if (item is EditItem.DateItem) {
                // bind attaches the binding to the existing row view without inflating. DateUtils
                // renders item.date relative to now, for example as "5 minutes ago".
                ItemEditDateBinding.bind(holder.itemView).dateEdt.text = holder.itemView.context.getString(
                    R.string.notes_edited_date, DateUtils.getRelativeTimeSpanString(item.date)
                )
            }
        }
    }

    private fun focus(item: EditItem, editText: EditText) {
        // The comparison is by identity, so only the exact instance the view model named takes
        // focus. Clearing pendingFocus keeps a later rebind of that row from grabbing focus again.
        if (pendingFocus !== item) return
        pendingFocus = null
        // Posted so that focus and the keyboard are requested once the view is attached. The
        // selection puts the cursor after the last character.
        editText.post {
            editText.requestFocus()
            editText.setSelection(editText.length())
            val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /** The title or the text of a text note. */
    inner class TextHolder(private val editText: EditText) : RecyclerView.ViewHolder(editText) {
        private var item: EditItem? = null

        init {
            // Added once per holder. It reaches the current item through the field, so rebinding
            // never stacks watchers.
            editText.addTextChangedListener(afterTextChanged { text ->
                when (val item = item) {
                    is EditItem.TitleItem -> item.text = text
                    is EditItem.ContentItem -> item.text = text
                    else -> Unit
                }
            })
        }

        fun bind(item: EditItem) {
            // Without this, setText would fire the watcher and write the new text into the item
            // this reused holder showed before.
            this.item = null
            // Only a TitleItem or a ContentItem may be passed; any other item fails the cast.
            editText.setText(if (item is EditItem.TitleItem) item.text else (item as EditItem.ContentItem).text)
            this.item = item
            focus(item, editText)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    inner class CheckItemHolder(private val binding: ItemEditItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private var item: EditItem.CheckItem? = null

        init {
            // The raw type lacks the multi-line flag, so the keyboard offers a Next action instead
            // of a newline key, while the view's own settings stay unchanged.
            binding.contentEdt.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
            binding.contentEdt.imeOptions = EditorInfo.IME_ACTION_NEXT
            binding.contentEdt.addTextChangedListener(afterTextChanged { text -> item?.content = text })
            binding.contentEdt.setOnEditorActionListener { _, actionId, event ->
                val enter = actionId == EditorInfo.IME_ACTION_NEXT ||
                        (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
                // Both the IME Next action and a hardware Enter key-down count. The view model
                // gets the current item, and returning true consumes the event so no newline is
                // typed.
                if (enter) item?.let { viewModel.addItem(it) }
                enter
            }
            // This also fires when bind sets isChecked, but item is still null then, so only the
            // strike-through is updated.
            binding.itemChk.setOnCheckedChangeListener { _, checked ->
                item?.checked = checked
                strikethrough(checked)
            }
            binding.deleteImv.setOnClickListener { item?.let { viewModel.deleteItem(it) } }
            // Starting the drag on touch down means no long press is needed. Returning false
            // leaves the event to the handle's other handling.
            binding.dragImv.setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) startDrag(this)
                false
            }
        }

        fun bind(item: EditItem.CheckItem) {
            this.item = null
            binding.contentEdt.setText(item.content)
            binding.itemChk.isChecked = item.checked
            strikethrough(item.checked)
            this.item = item
            focus(item, binding.contentEdt)
        }

        private fun strikethrough(checked: Boolean) {
            // Only the strike-through bit is set or cleared; every other paint flag is kept.
            val flags = binding.contentEdt.paintFlags
            binding.contentEdt.paintFlags = if (checked && viewModel.strikethroughChecked) {
                flags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
        }
    }

    inner class LabelsHolder(private val binding: ItemEditLabelsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: EditItem.LabelsItem) {
            // Old chips are removed first, or a reused holder would also show the previous note's
            // labels.
            binding.chipGroup.removeAllViews()
            val inflater = LayoutInflater.from(binding.root.context)
            for (label in item.labels) {
                val chip = ViewEditChipLabelBinding.inflate(inflater, binding.chipGroup, true).root
                chip.text = label.name
                chip.setOnClickListener { viewModel.openLabels() }
            }
        }
    }

    companion object {
        private const val TYPE_DATE = 0
        private const val TYPE_TITLE = 1
        private const val TYPE_CONTENT = 2
        private const val TYPE_ITEM = 3
        private const val TYPE_ADD = 4
        private const val TYPE_LABELS = 5

        private fun afterTextChanged(onChange: (String) -> Unit) = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = onChange(s.toString())
        }

        // Title, content and checklist items are compared by identity: an item whose text is
        // typed in keeps its view as it is.
        private val DIFF = object : DiffUtil.ItemCallback<EditItem>() {
            override fun areItemsTheSame(old: EditItem, new: EditItem) = old.id == new.id

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(old: EditItem, new: EditItem) = old == new
        }
    }
}
