/*
 * Turns the goal statistics from GoalsChartsViewModel into three charts and a wrapping list of
 * goal summaries. onCreateView builds the binding, the flexbox list and the theme text color, then
 * subscribes to two LiveData streams tied to the view lifecycle. goalSummaries drives fillCharts,
 * which builds the per-activity bar chart and the per-goal radar chart, and also feeds the list
 * adapter. goalHistory drives stackedBarChart, which draws one stacked bar per day with a dashed
 * line for the 100% mark. The binding and adapter exist only between onCreateView and
 * onDestroyView, and every chart method reads them through the non-null getters.
 */
package de.lanbedex.moredays.ui.charts

import android.graphics.Color
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.RadarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import de.lanbedex.moredays.R
import de.lanbedex.moredays.databinding.FragmentGoalsChartsBinding
import de.lanbedex.moredays.ui.customviews.SimpleMarkerView
import de.lanbedex.moredays.ui.customviews.StackedMarkerView
import de.lanbedex.moredays.utilities.DEFAULT_COLOR
import de.lanbedex.moredays.utilities.InjectorUtils
import de.lanbedex.moredays.utilities.getColorThemeRes
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import kotlin.math.floor

class GoalsChartsFragment : Fragment() {

    /**
     * The factory gets the activity as its argument, and the ViewModel is created lazily on first
     * access, which is inside subscribeUi.
     */
    private val viewModel : GoalsChartsViewModel by viewModels {
        InjectorUtils.provideGoalsChartsViewModelFactory(requireActivity())
    }

    /**
     * This is a fraction of one x unit, so neighbouring bars leave a gap of 0.1 unit between them.
     */
    private val BAR_WIDTH = .9f
    private val TEXTSIZE_LEGEND = 12f
    /**
     * Caps how many x units each chart shows at once. Both chart builders compare their entry
     * counts with it to decide whether to scroll to the right end.
     */
    private val NUMBER_VISIBLE_BARS = 10
    private var _binding: FragmentGoalsChartsBinding? = null
    private var _adapter: GoalSummaryAdapter? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so chart code must only run while
     * the view exists.
     */
    private val binding get() = _binding!!
    private val adapter get() = _adapter!!
    private var textColorPrimary = DEFAULT_COLOR

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGoalsChartsBinding.inflate(inflater, container, false)

        // Set layout manager
        val flexboxLayoutManager = FlexboxLayoutManager(requireContext())
        // Cards wrap into new rows and are centred horizontally rather than scrolling in one line.
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.justifyContent = JustifyContent.CENTER
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        binding.recyclerViewAnalysis.layoutManager = flexboxLayoutManager

        // Set adapters
        _adapter = GoalSummaryAdapter()
        binding.recyclerViewAnalysis.adapter = adapter
        // This has to run before subscribeUi, because the chart code reads textColorPrimary when
        // data arrives; the value above is only used until then.
        textColorPrimary = requireContext().getColorThemeRes(android.R.attr.textColorPrimary)
        // Subscribe to viewmodel
        subscribeUi(adapter)

        return binding.root
    }

    private fun subscribeUi(adapter: GoalSummaryAdapter) {
        // Null or empty lists are ignored, so the charts and list keep whatever they last showed.
        viewModel.goalSummaries.observe(
            viewLifecycleOwner, Observer { goalSummaryList ->
                if (!goalSummaryList.isNullOrEmpty()) {
                    fillCharts(goalSummaryList)
                    adapter.submitList(goalSummaryList)
                }
            }
        )
        // The history chart is rebuilt from scratch on every non-empty emission.
        viewModel.goalHistory.observe(viewLifecycleOwner, Observer {
            goalsDateList -> if (!goalsDateList.isNullOrEmpty()) stackedBarChart(goalsDateList)
        }
        )
    }

    /**
     * Bars are collected across all goals into one series and coloured by their goal. For example,
     * goal A with two activities and goal B with one gives bars at x 0, 1 and 2, coloured A, A and
     * B. The radar chart gets one point per goal, and its labels list stays parallel to those
     * points.
     */
    private fun fillCharts(data: List<GoalsChartsViewModel.GoalSummary>) {
        // Collect data for charts
        val radarDataSummaryPercentages: MutableList<RadarEntry> = ArrayList()
        val barDataActivities: MutableList<BarEntry> = ArrayList()
        val barDataActivitiesColors: MutableList<Int> = ArrayList()
        val barDataSummaryNames: MutableList<String> = ArrayList()
        val barDataActivitiesNames: MutableList<String> = ArrayList()
        data.forEach { goalSummary ->
            barDataSummaryNames.add(goalSummary.goal.name)
            radarDataSummaryPercentages.add(RadarEntry(goalSummary.countDaysMade.toFloat()))

            goalSummary.activitySummaries.forEach {
                // The x value is the name count before this add, so it equals the bar's position
                // in all three parallel lists.
                barDataActivities.add(
                    BarEntry(
                        barDataActivitiesNames.size.toFloat(),
                        it.countMade.toFloat(), null, it.activity.name
                    )
                )
                barDataActivitiesNames.add(it.activity.name)
                barDataActivitiesColors.add(goalSummary.goal.color)
            }
        }

        // Bind data to charts
        adaptBarChart(
            barDataActivities,
            binding.barChartActivities,
            barDataActivitiesColors,
            barDataActivitiesNames
        )
        // adaptBarChart turns the axis labels on, and this call turns them off again. Its
        // label-width check then only changes the rotation and the bottom offset.
        binding.barChartActivities.xAxis.setDrawLabels(false)
        // Update Charts
        // Start on right end if there are more bars than fit on screen
        if (barDataActivities.size > NUMBER_VISIBLE_BARS) {
            // Moving to x = size shows the last bars. With 12 bars and 10 visible, bars 2 through
            // 11 appear first.
            binding.barChartActivities.moveViewToX(barDataActivities.size.toFloat())
        } else { binding.barChartActivities.invalidate() }

        adaptWeb(
            binding.radarChartDaysMade,
            RadarDataSet(radarDataSummaryPercentages, getString(R.string.goal_charts_web_days_made))
            , barDataSummaryNames.toTypedArray()
        )
    }

    /**
     * Styles a single-series radar chart. Each web spoke is one goal, and its label comes from
     * webLabels by index.
     */
    private fun adaptWeb(
        chart: RadarChart,
        radarDataSet: RadarDataSet,
        webLabels: Array<String>
    ) {
        radarDataSet.color = ContextCompat.getColor(requireContext(), R.color.lime500)
        radarDataSet.fillColor = ContextCompat.getColor(requireContext(), R.color.gray400)
        radarDataSet.setDrawFilled(true)
        radarDataSet.fillAlpha = 180
        radarDataSet.lineWidth = 2f
        radarDataSet.isDrawHighlightCircleEnabled = true
        radarDataSet.setDrawHighlightIndicators(false)
        val sets: MutableList<IRadarDataSet> = ArrayList()
        sets.add(radarDataSet)
        chart.description.isEnabled = false
        chart.webLineWidth = 1f
        chart.webColor = Color.LTGRAY
        chart.webLineWidthInner = 1f
        chart.webColorInner = Color.LTGRAY
        chart.webAlpha = 100
        val xAxis = chart.xAxis
        xAxis.textSize = TEXTSIZE_LEGEND
        xAxis.textColor = textColorPrimary
        xAxis.yOffset = 0f
        xAxis.xOffset = 0f
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // The modulo keeps the index inside the array if the axis asks for a value past
                // the last label.
                return webLabels[value.toInt() % webLabels.size]
            }
        }
        val yAxis = chart.yAxis
        // The count matches the number of goals, but these labels are hidden by the next lines.
        yAxis.setLabelCount(webLabels.size, false)
        yAxis.textSize = TEXTSIZE_LEGEND
        yAxis.textColor = textColorPrimary
        yAxis.axisMinimum = 0f
        yAxis.setDrawLabels(false)

        val legend = chart.legend
        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        legend.orientation = Legend.LegendOrientation.HORIZONTAL
        legend.textColor = textColorPrimary
        legend.setDrawInside(true)
        val data = RadarData(sets)
        data.setValueTextSize(TEXTSIZE_LEGEND)
        data.setDrawValues(true)
        data.setValueTextColor(textColorPrimary)
        data.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // Values are counts, so they are floored and shown as integers: 4.0 becomes "4".
                return floor(value.toDouble()).toInt().toString()
            }
        })
        chart.data = data
        chart.animateXY(1000, 1000)
    }

    /**
     * Fills and styles a scrollable bar chart. entries, colors and labels must be the same length
     * and in the same order, because colours and axis labels are matched to bars by index.
     */
    private fun adaptBarChart(
        entries: List<BarEntry>,
        barchart: BarChart,
        colors: List<Int>,
        labels: List<String>,
    ) {
        // Empty entries, as when no shown goal has an activity yet, give an empty chart.
        val barDataSet = BarDataSet(entries, "")
        barDataSet.setColors(colors)
        barDataSet.setDrawValues(false)
        val barData = BarData(barDataSet)
        barData.barWidth = BAR_WIDTH

        // Update Chart
        barchart.data = barData
        val bounds = RectF()
        // The bounds can only be read once the data is set. With no entries they stay zero, so the
        // width below is 0.
        entries.firstOrNull()?.let { barchart.getBarBounds(it, bounds) }
        barchart.description.isEnabled = false
        barchart.setVisibleXRangeMaximum(NUMBER_VISIBLE_BARS.toFloat())
        barchart.legend.isEnabled = false

        val xAxis = barchart.xAxis
        xAxis.setDrawAxisLine(false)
        xAxis.valueFormatter = IndexAxisValueFormatter(labels)
        xAxis.setDrawLabels(true)
        xAxis.labelCount = labels.size
        xAxis.textSize = TEXTSIZE_LEGEND
        barchart.setDrawValueAboveBar(false)
        val valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return floor(value.toDouble()).toInt().toString()
            }
        }
        val yAxis = barchart.axisLeft
        val yAxisRight = barchart.axisRight
        yAxis.axisMinimum = 0f
        yAxisRight.axisMinimum = 0f

        yAxis.valueFormatter = valueFormatter
        yAxisRight.valueFormatter = valueFormatter
        yAxis.labelCount = 5
        yAxisRight.labelCount = 5

        val mv = SimpleMarkerView(requireContext(), R.layout.simple_marker_view)
        mv.chartView = barchart
        barchart.setDrawMarkers(true)
        barchart.marker = mv
        barchart.isHighlightPerTapEnabled = true

        // The pixel width of the first bar, used as the room one label has.
        val width: Float = bounds.right - bounds.left
        barchart.setExtraBottomOffset(20f)
        // Rotate labels when the longest one is wider than a bar
        val totalTextLength =
            Collections.max(
                labels.ifEmpty { listOf("") }
            ) { o1: String, o2: String ->
                o1.length.compareTo(o2.length)
            }.length * 12
        if (totalTextLength > width) {
            xAxis.labelRotationAngle = 45f
            barchart.setExtraBottomOffset(50f)
        }
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        barchart.animateXY(1000, 1000)
    }

    /**
     * Builds a combined chart: stacked bars per day, one segment per goal, plus a dashed line at
     * each day's hundredPercent value.
     */
    private fun stackedBarChart(data: List<GoalsChartsViewModel.GoalsDate>) {
        if (data.isEmpty()) {
            return
        }
        // first compile data needed for bars and line
        val numberGoals = data[0].goalPoints.size

        // set combinedChart properties
        val combinedChart = binding.combinedChartHistory
        // Removes the previous data so repeated emissions do not stack on top of old sets.
        combinedChart.clear()
        // Lines are listed first, so the bars are drawn over the dashed line.
        combinedChart.drawOrder = arrayOf(
            CombinedChart.DrawOrder.LINE,
            CombinedChart.DrawOrder.BAR
        )

        // prepare legend data
        val legendColors = ArrayList<Int>()
        val legendLabels = Array(numberGoals) { "" }

        // prepare barentries
        val barEntries = ArrayList<BarEntry>()

        // prepare entries for the 100% line
        val graphEntries = ArrayList<Entry>()

        val sdf = SimpleDateFormat(getString(R.string.date_md))

        var counter = 0
        // fill legend data from first date, assuming consistency of length
        data[0].goalPoints.forEach { (goal, _) ->
            legendColors.add(goal.color)
            legendLabels[counter] = goal.name
            counter++
        }

        counter = 0
        // There is one slot per day plus a spare for the padding entry. When no padding is added,
        // the spare stays null.
        val daysLabels = arrayOfNulls<String>(data.size + 1)
        data.forEach {
            // transform points in day into array of floats for stacked barchart
            val currentPoints = FloatArray(numberGoals)
            it.goalPoints.map { point -> point.second }
                .forEachIndexed { index, value ->
                    currentPoints[index] = value.toFloat()
                }

            // create graphentries, barentries, labels
            graphEntries.add(Entry(counter.toFloat(), it.hundredPercent.toFloat()))
            // The day object is attached as the entry's data and is available to whoever reads the
            // highlighted entry.
            barEntries.add(BarEntry(counter.toFloat(), currentPoints, it.day))
            daysLabels[counter] = sdf.format(it.day.time)
            counter++
        }
        // add empty entry after the last day
        if (counter > NUMBER_VISIBLE_BARS) {
            daysLabels[counter] = ""
            barEntries.add(BarEntry(counter.toFloat(), null, ""))
        }

        // set xAxis
        combinedChart.xAxis.valueFormatter =
            IndexAxisValueFormatter(daysLabels)
        combinedChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        combinedChart.xAxis.textColor = textColorPrimary

        combinedChart.axisLeft.setDrawLabels(false)
        combinedChart.axisRight.setDrawLabels(false)

        val mv = StackedMarkerView(requireContext(), R.layout.simple_marker_view)
        mv.chartView = combinedChart
        combinedChart.setDrawMarkers(true)
        combinedChart.marker = mv
        combinedChart.isHighlightPerTapEnabled = true

        // init dashed 100% line in chart
        val areaDataSet = LineDataSet(graphEntries, "100%")
        areaDataSet.lineWidth = 2f
        areaDataSet.color = Color.RED
        areaDataSet.setDrawCircles(false)
        areaDataSet.enableDashedLine(10f, 5f, 0f)
        // A text size of 0 keeps value labels off the line.
        areaDataSet.valueTextSize = 0f
        val lineData = LineData(areaDataSet)

        // init Bars
        val barDataSet = BarDataSet(barEntries, "")
        // Colours and stack labels line up with the segment indexes, so the legend shows one entry
        // per goal.
        barDataSet.setColors(legendColors)
        barDataSet.setStackLabels(legendLabels)
        barDataSet.valueTextSize = 20f

        // disable icons
        barDataSet.setDrawIcons(false)
        val barData = BarData(barDataSet)
        // hide value text
        barData.setDrawValues(false)

        val combinedData = CombinedData()
        // Bar and line data are added separately, and the combined chart draws both sets.
        combinedData.setData(barData)
        combinedData.setData(lineData)

        // update charts
        combinedChart.data = combinedData
        combinedChart.description.isEnabled = false
        combinedChart.setVisibleXRangeMaximum(NUMBER_VISIBLE_BARS.toFloat())
        combinedChart.axisLeft.axisMinimum = 0f
        combinedChart.axisRight.axisMinimum = 0f
        val valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return floor(value.toDouble()).toInt().toString()
            }
        }
        // The formatter only matters if the left axis labels are turned back on, because both axes
        // hide them above.
        combinedChart.axisLeft.valueFormatter = valueFormatter
        combinedChart.axisLeft.labelCount = 5
        combinedChart.axisRight.labelCount = 5
        val legend = combinedChart.legend
        legend.textColor = textColorPrimary
        legend.isWordWrapEnabled = true

        // Start on right end if there are more bars than fit on screen
        if (data.size > NUMBER_VISIBLE_BARS) {
            // Scrolls so that the most recent days are visible first.
            combinedChart.moveViewToX(data.size.toFloat())
        } else { combinedChart.invalidate() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clear references to binding and adapter
        _binding = null
        _adapter = null
    }
}
