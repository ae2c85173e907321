/*
 * Switches a FrameLayout between content, error, empty and loading children by making at most one
 * of them visible and setting the rest to GONE. The state views are inflated from attributes in
 * init or installed with setViewForState, and the first other child added becomes the content.
 * Every addView, slot change and state change runs applyViewState. Only a real change of viewState
 * notifies the StateChangedListener.
 */
package com.weldatra.advodroid.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import com.weldatra.advodroid.R

/**
 * Frame that shows one of four views at a time: the content (its child from XML, state 0), an
 * error view (1), an empty view (2) or a loading view (3). The state views come from the
 * msv_errorView, msv_emptyView and msv_loadingView layout attributes or from setViewForState.
 */
class SCMultiStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun interface StateChangedListener {
        fun onStateChanged(newState: Int)
    }

    private var contentView: View? = null
    private var errorView: View? = null
    private var emptyView: View? = null
    private var loadingView: View? = null
    private var stateChangedListener: StateChangedListener? = null

    /**
     * The setter does nothing when the value is unchanged, so assigning the current state neither
     * reapplies visibility nor calls the listener.
     */
    var viewState: Int = VIEW_STATE_CONTENT
        set(value) {
            if (value != field) {
                field = value
                applyViewState()
                stateChangedListener?.onStateChanged(value)
            }
        }

    init {
        // The state views are added here, before the children declared in XML. Their fields are
        // set before addView, so the addView override does not take them as the content.
        val inflater = LayoutInflater.from(context)
        var initialState = VIEW_STATE_CONTENT
        if (attrs != null) {
            // The typed array is recycled once every attribute has been read.
            val a = context.obtainStyledAttributes(attrs, R.styleable.SCMultiStateView)
            val loadingRes = a.getResourceId(R.styleable.SCMultiStateView_msv_loadingView, 0)
            if (loadingRes != 0) {
                val view = inflater.inflate(loadingRes, this, false)
                loadingView = view
                addView(view, view.layoutParams)
            }
            val emptyRes = a.getResourceId(R.styleable.SCMultiStateView_msv_emptyView, 0)
            if (emptyRes != 0) {
                val view = inflater.inflate(emptyRes, this, false)
                emptyView = view
                addView(view, view.layoutParams)
            }
            val errorRes = a.getResourceId(R.styleable.SCMultiStateView_msv_errorView, 0)
            if (errorRes != 0) {
                val view = inflater.inflate(errorRes, this, false)
                errorView = view
                addView(view, view.layoutParams)
            }
            initialState = a.getInt(R.styleable.SCMultiStateView_msv_viewState, VIEW_STATE_CONTENT)
            a.recycle()
        }
        viewState = initialState
        // With an initial state of 0 the setter sees no change and skips applyViewState, so it is
        // called explicitly here.
        applyViewState()
    }

    /** Returns the view shown for the given state, or null when that state has none. */
    fun getView(state: Int): View? {
        // Unknown states give null.
        return when (state) {
            VIEW_STATE_CONTENT -> contentView
            VIEW_STATE_ERROR -> errorView
            VIEW_STATE_EMPTY -> emptyView
            VIEW_STATE_LOADING -> loadingView
            else -> null
        }
    }

    /**
     * Puts the view in the slot of the given state, replacing the one there; with switchToState
     * the new state is shown at once.
     */
    @JvmOverloads
    fun setViewForState(view: View, state: Int, switchToState: Boolean = false) {
        val previous = getView(state)
        // The old view is removed only when it is a different one; passing the same view again
        // keeps it in place.
        if (previous != null && previous !== view) {
            removeView(previous)
        }
        // An unknown state returns here without adding the view.
        when (state) {
            VIEW_STATE_CONTENT -> contentView = view
            VIEW_STATE_ERROR -> errorView = view
            VIEW_STATE_EMPTY -> emptyView = view
            VIEW_STATE_LOADING -> loadingView = view
            else -> return
        }
        // A view still attached to another parent is detached first, since a view can have only
        // one parent.
        if (view.parent !== this) {
            (view.parent as? ViewGroup)?.removeView(view)
            addView(view)
        }
        if (switchToState) {
            viewState = state
        }
        // This runs even without switchToState, because the newly added view must be hidden or
        // shown for the current state.
        applyViewState()
    }

    /**
     * Tells accessibility services that the content is now the visible state.
     */
    fun onContentShown() {
        contentView?.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
    }

    fun setStateChangedListener(listener: StateChangedListener?) {
        stateChangedListener = listener
    }

    /**
     * ViewGroup's shorter addView overloads end in this one, so XML children and state views all
     * pass this check.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // The first child that is none of the state views is the content.
        if (contentView == null && child !== errorView && child !== emptyView && child !== loadingView) {
            contentView = child
        }
        super.addView(child, index, params)
        // Every new child is hidden at once unless it belongs to the current state.
        applyViewState()
    }

    private fun applyViewState() {
        // A state without a view falls back to the content; for example, LOADING with no loading
        // view shows the content. With no content view either, every child is hidden.
        val shown = getView(viewState) ?: contentView
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = if (child === shown) View.VISIBLE else View.GONE
        }
    }

    companion object {
        const val VIEW_STATE_CONTENT = 0
        const val VIEW_STATE_ERROR = 1
        const val VIEW_STATE_EMPTY = 2
        const val VIEW_STATE_LOADING = 3
    }
}
