// Stand-in for florent37's expansionpanel ExpansionHeader (com.github.florent37:expansionpanel, not
// served here): a tap expands or collapses the nearest ExpansionLayout with the id expansion_layout
// and turns its indicator (expansion_headerIndicator) upside down while expanded.
package com.github.florent37.expansionpanel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class ExpansionHeader(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val indicatorId: Int
    private val layoutId: Int

    init {
        val ids = intArrayOf(R.attr.expansion_headerIndicator, R.attr.expansion_layout, R.attr.expansion_toggleOnClick)
        ids.sort()
        val a = context.obtainStyledAttributes(attrs, ids)
        indicatorId = a.getResourceId(ids.indexOf(R.attr.expansion_headerIndicator), NO_ID)
        layoutId = a.getResourceId(ids.indexOf(R.attr.expansion_layout), NO_ID)
        if (a.getBoolean(ids.indexOf(R.attr.expansion_toggleOnClick), true)) {
            setOnClickListener { toggle() }
        }
        a.recycle()
    }

    // The nearest ancestor holding the layout is searched, since several sections may use the same ids.
    private fun expansionLayout(): ExpansionLayout? {
        var ancestor = parent as? View
        while (ancestor != null) {
            ancestor.findViewById<ExpansionLayout>(layoutId)?.let { return it }
            ancestor = ancestor.parent as? View
        }
        return null
    }

    private fun showState(expanded: Boolean) {
        findViewById<View>(indicatorId)?.rotation = if (expanded) 180f else 0f
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        expansionLayout()?.let { showState(it.expanded) }
    }

    private fun toggle() {
        val layout = expansionLayout() ?: return
        layout.toggle()
        showState(layout.expanded)
    }
}
