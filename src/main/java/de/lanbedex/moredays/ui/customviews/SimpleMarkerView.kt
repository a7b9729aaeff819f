/*
 * Chart marker that shows the highlighted entry's attached data and its y value in a popup
 * centered above the point.
 */
package de.lanbedex.moredays.ui.customviews

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import de.lanbedex.moredays.R

class SimpleMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {

    private val textViewData: TextView = findViewById(R.id.textViewData)

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // %.0f shows y with no decimals, so data "A" with y 3.6 reads "A: 4".
        textViewData.text = String.format("%s: %.0f", e.data.toString(), e.y)
        super.refreshContent(e, highlight)
    }

    /**
     * Shifts the marker left by half its width and up by its full height, so a 100×40 marker gets
     * offset (-50, -40).
     */
    override fun getOffset(): MPPointF {
        return MPPointF(
            -(width / 2).toFloat(),
            -height.toFloat()
        )
    }
}
