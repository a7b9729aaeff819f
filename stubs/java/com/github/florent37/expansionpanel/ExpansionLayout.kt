// Stand-in for florent37's expansionpanel ExpansionLayout (com.github.florent37:expansionpanel, not
// served here): a container that is hidden while collapsed; it starts collapsed unless
// expansion_expanded is true.
package com.github.florent37.expansionpanel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ExpansionLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var expanded: Boolean
        private set

    init {
        val a = context.obtainStyledAttributes(attrs, intArrayOf(R.attr.expansion_expanded))
        expanded = a.getBoolean(0, false)
        a.recycle()
        visibility = if (expanded) VISIBLE else GONE
    }

    fun toggle() {
        expanded = !expanded
        visibility = if (expanded) VISIBLE else GONE
    }
}
