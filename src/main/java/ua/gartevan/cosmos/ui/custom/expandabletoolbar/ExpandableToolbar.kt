/*
 * Each tap flips the state and the minimum height; the nested interfaces let a screen publish its
 * toolbar.
 */
package ua.gartevan.cosmos.ui.custom.expandabletoolbar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar

/** A toolbar that a tap expands to twice its height or collapses again. */
class ExpandableToolbar(context: Context, attrs: AttributeSet?) : Toolbar(context, attrs) {

    private var expanded = false

    /**
     * Read once after the attributes apply: a minimum of 56 px expands to 112 and collapses back
     * to 56.
     */
    private val collapsedHeight = minimumHeight

    init {
        // A later setOnClickListener on this toolbar replaces the toggle.
        setOnClickListener {
            expanded = !expanded
            minimumHeight = if (expanded) collapsedHeight * 2 else collapsedHeight
        }
    }

    fun isExpanded() = expanded

    /** A screen with a toolbar that its pages look at. */
    interface ToolbarHost {
        val toolbar: ExpandableToolbar
    }

    /** A screen whose toolbar is an expandable toolbar. */
    interface Host : ToolbarHost {
        val expandableToolbar: ExpandableToolbar

        override val toolbar: ExpandableToolbar
            get() = expandableToolbar
    }
}
