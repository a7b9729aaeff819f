/*
 * Chart marker for entries whose attached data is a GregorianCalendar. It shows that date,
 * formatted with the date_ymd_day pattern, next to the y value. For any other data, the text is
 * left as it was from the previous highlight.
 */
package de.lanbedex.moredays.ui.customviews

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import de.lanbedex.moredays.R
import java.text.SimpleDateFormat
import java.util.GregorianCalendar

class StackedMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {

    private val textViewData: TextView = findViewById(R.id.textViewData)

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // Kept in a local val so the `is GregorianCalendar` check smart-casts it.
        val date = e.data
        context?.let {
            if (date is GregorianCalendar) {
                textViewData.text = String.format(
                    "%s: %.0f",
                    SimpleDateFormat(it.getString(R.string.date_ymd_day)).format(date.timeInMillis),
                    e.y
                )
            }
        }
        // Called after the text is set, so MarkerView measures and lays out the new text.
        super.refreshContent(e, highlight)
    }

    /**
     * Places the marker centered above the point, offset by half its width left and its full
     * height up.
     */
    override fun getOffset(): MPPointF {
        return MPPointF(
            -(width / 2).toFloat(),
            -height.toFloat()
        )
    }
}
