/*
 * Runs a swipe state machine on RecyclerView's item touch callbacks. onInterceptTouchEvent claims
 * a gesture either on its first touch, when a row is already open, or once the finger has moved
 * sideways past the touch slop. onTouchEvent then either finishes a tap on the open row or moves
 * the touched row's foreground. openRow and openPosition record the open row; closeOpenRow clears
 * them after such a tap and when the list starts being dragged.
 */
package com.welravia.dialerhidephoto.listeners

import android.app.Activity
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Lets a row's foreground view be swiped left to uncover its background. A tap on an option view
 * of the uncovered background is reported with the option's id and the row's adapter position.
 */
class RecyclerTouchListener(
    private val activity: Activity?,
    private val recyclerView: RecyclerView
) : RecyclerView.OnItemTouchListener {

    fun interface OnSwipeOptionsClickListener {
        fun onSwipeOptionClicked(viewID: Int, position: Int)
    }

    private val touchSlop = ViewConfiguration.get(activity ?: recyclerView.context).scaledTouchSlop
    private var optionViewIds = IntArray(0)
    private var fgId = 0
    private var bgId = 0
    private var swipeListener: OnSwipeOptionsClickListener? = null

    private var downX = 0f
    private var downY = 0f
    private var touchedRow: View? = null
    private var touchedPosition = RecyclerView.NO_POSITION
    private var startTranslation = 0f
    private var swiping = false
    private var tapOnOpenRow = false
    private var openRow: View? = null
    private var openPosition = RecyclerView.NO_POSITION

    init {
        // Scrolled rows are recycled, so an open row is closed before it can be reused elsewhere.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) closeOpenRow(false)
            }
        })
    }

    /**
     * Ids are tested in this order, so where option views overlap the first one listed wins.
     * Returns this for chaining with setSwipeable.
     */
    fun setSwipeOptionViews(vararg viewIds: Int): RecyclerTouchListener {
        optionViewIds = viewIds
        return this
    }

    fun setSwipeable(foregroundId: Int, backgroundId: Int, listener: OnSwipeOptionsClickListener): RecyclerTouchListener {
        fgId = foregroundId
        bgId = backgroundId
        swipeListener = listener
        return this
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Until setSwipeable supplies a listener, every gesture is left to the RecyclerView and no
        // row moves.
        if (swipeListener == null) return false
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                swiping = false
                tapOnOpenRow = false
                touchedRow = rv.findChildViewUnder(e.x, e.y)
                // A touch between rows, or on a row with no adapter position, gives NO_POSITION,
                // which later blocks swiping.
                touchedPosition = touchedRow?.let { rv.getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION
                if (openRow != null) {
                    // While a row is open, the next tap either hits one of its options or closes it.
                    tapOnOpenRow = true
                    return true
                }
                startTranslation = foreground(touchedRow)?.translationX ?: 0f
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX
                // A swipe needs a foreground view, a valid position, and a mainly horizontal move
                // beyond the slop. With a slop of 16, dx 20 and dy 5 claims the gesture, while dx
                // 20 and dy 25 leaves it to scrolling.
                if (foreground(touchedRow) != null && touchedPosition != RecyclerView.NO_POSITION &&
                    abs(dx) > touchSlop && abs(dx) > abs(e.y - downY)
                ) {
                    swiping = true
                    rv.parent?.requestDisallowInterceptTouchEvent(true)
                    return true
                }
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        val action = e.actionMasked
        if (tapOnOpenRow) {
            if (action == MotionEvent.ACTION_UP) {
                // A tap on a different row only closes the open one. The position is read before
                // closeOpenRow resets it.
                val optionId = if (touchedRow === openRow) optionUnder(rv, e) else null
                val position = openPosition
                closeOpenRow(true)
                if (optionId != null && position != RecyclerView.NO_POSITION) {
                    swipeListener?.onSwipeOptionClicked(optionId, position)
                }
            }
            // Every event of such a gesture is consumed here. A cancel leaves the row open, so the
            // next gesture is treated as a tap again.
            return
        }
        if (!swiping) return
        val fg = foreground(touchedRow) ?: return
        val maxSwipe = swipeWidth(touchedRow)
        when (action) {
            MotionEvent.ACTION_MOVE ->
                fg.translationX = (startTranslation + e.x - downX).coerceIn(-maxSwipe, 0f)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                swiping = false
                // Past half the width the row snaps open: -150 against 200 opens to -200, while
                // -80 falls back to 0. A cancel always falls back.
                if (action == MotionEvent.ACTION_UP && fg.translationX < -maxSwipe / 2) {
                    fg.animate().translationX(-maxSwipe).setDuration(ANIMATION_MS).start()
                    openRow = touchedRow
                    openPosition = touchedPosition
                } else {
                    fg.animate().translationX(0f).setDuration(ANIMATION_MS).start()
                }
            }
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    private fun foreground(row: View?): View? = if (fgId == 0) null else row?.findViewById(fgId)

    /**
     * The background's width bounds the swipe, falling back to the row's width and then to zero,
     * which holds the foreground at rest.
     */
    private fun swipeWidth(row: View?): Float =
        (row?.findViewById<View>(bgId)?.width ?: row?.width ?: 0).toFloat()

    /** The id of the uncovered option view under the touch, if any. */
    private fun optionUnder(rv: RecyclerView, e: MotionEvent): Int? {
        val row = openRow ?: return null
        val fg = foreground(row)
        val rect = Rect()
        if (fg != null) {
            fg.getDrawingRect(rect)
            rv.offsetDescendantRectToMyCoords(fg, rect)
            // The descendant offset ignores translation, so the foreground's shift is added to
            // test where it is actually drawn. A tap on its visible part matches no option.
            rect.offset(fg.translationX.toInt(), 0)
            if (rect.contains(e.x.toInt(), e.y.toInt())) return null
        }
        // Options must be shown to match. The single Rect is reused for each test.
        return optionViewIds.firstOrNull { id ->
            val option = row.findViewById<View>(id) ?: return@firstOrNull false
            option.getDrawingRect(rect)
            rv.offsetDescendantRectToMyCoords(option, rect)
            option.isShown && rect.contains(e.x.toInt(), e.y.toInt())
        }
    }

    private fun closeOpenRow(animate: Boolean) {
        val fg = foreground(openRow)
        if (fg != null) {
            if (animate) fg.animate().translationX(0f).setDuration(ANIMATION_MS).start()
            else fg.translationX = 0f
        }
        openRow = null
        openPosition = RecyclerView.NO_POSITION
    }

    companion object {
        private const val ANIMATION_MS = 150L
    }
}
