// Stand-in for florent37's expansionpanel ExpansionLayout (com.github.florent37:expansionpanel, not
// served here): a container that is hidden while collapsed; it starts collapsed.
package com.github.florent37.expansionpanel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ExpansionLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var expanded = false
        private set

    init {
        visibility = GONE
    }

    fun toggle() {
        expanded = !expanded
        visibility = if (expanded) VISIBLE else GONE
    }
}
