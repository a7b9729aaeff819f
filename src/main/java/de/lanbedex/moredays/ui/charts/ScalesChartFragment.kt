/*
 * Shows the entries of one scale, picked in a spinner, both as a line chart and as a list whose
 * rows are removed by a sideways swipe. Two observed lists from the view model feed it: scales
 * fills the spinner, and scaleData, which holds the entries of all scales, is cached and filtered
 * by the picked scale's uid. Spinner changes and new data both end in showSelectedScale. It hands
 * the filtered entries to the adapter and then either draws the chart or shows the no-entries
 * text. The binding and the adapter exist only from onCreateView to onDestroyView.
 */
package de.lanbedex.moredays.ui.charts

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import de.lanbedex.moredays.R
import de.lanbedex.moredays.database.entity.Scale
import de.lanbedex.moredays.database.entity.ScaleData
import de.lanbedex.moredays.database.entity.ScaleEntry
import de.lanbedex.moredays.databinding.FragmentScalesChartBinding
import de.lanbedex.moredays.utilities.DEFAULT_COLOR
import de.lanbedex.moredays.utilities.InjectorUtils
import de.lanbedex.moredays.utilities.getColorThemeRes
import java.text.SimpleDateFormat
import java.util.Date

class ScalesChartFragment : Fragment() {

    private val viewModel: ScalesChartViewModel by viewModels {
        InjectorUtils.provideScalesChartViewModelFactory(requireActivity())
    }

    private var _binding: FragmentScalesChartBinding? = null
    private var _adapter: ScaleEntryAdapter? = null
    /**
     * The !! throws if this is read before onCreateView or after onDestroyView has cleared the
     * field.
     */
    private val binding get() = _binding!!
    private val adapter get() = _adapter!!
    /**
     * Replaced by the theme's textColorPrimary in onCreateView, and used for the axis labels and
     * the legend.
     */
    private var textColorPrimary = DEFAULT_COLOR

    /**
     * The latest lists from the view model; the chart and the list show the entries of the scale
     * picked in the spinner.
     */
    private var scales: List<Scale> = emptyList()
    private var scaleData: List<ScaleData> = emptyList()
    /**
     * Null when the spinner has no selection; only the spinner listener sets it.
     */
    private var selectedScale: Scale? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentScalesChartBinding.inflate(inflater, container, false)

        binding.recyclerview.layoutManager = LinearLayoutManager(requireContext())
        _adapter = ScaleEntryAdapter()
        binding.recyclerview.adapter = adapter

        // Swiping an entry aside removes it; the list and chart follow when the data changes.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            // The drag directions are 0, so rows cannot be reordered and every move is refused.
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean = false

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The swiped row's adapter position is turned into the entry's id through the
                // adapter, and that id is passed to the view model.
                viewModel.removeScaleEntry(adapter.getScaleEntryId(viewHolder.bindingAdapterPosition))
            }
        }).attachToRecyclerView(binding.recyclerview)

        binding.spinnerScale.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // position indexes scales, which is the same list that was given to the spinner
                // adapter, so the two stay aligned.
                selectedScale = scales[position]
                showSelectedScale()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // With no scale selected, showSelectedScale empties the list and shows the
                // no-entries text.
                selectedScale = null
                showSelectedScale()
            }
        }

        textColorPrimary = requireContext().getColorThemeRes(android.R.attr.textColorPrimary)
        subscribeUi()

        return binding.root
    }

    private fun subscribeUi() {
        viewModel.scales.observe(viewLifecycleOwner) { list ->
            if (list != null) {
                // A null list is ignored. Otherwise, each new list replaces both the cached scales
                // and the spinner adapter.
                scales = list
                binding.spinnerScale.adapter = ArrayAdapter(
                    requireContext(), android.R.layout.simple_spinner_item, list
                ).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
                // Keeps the scale picked before, if it still exists.
                val index = list.indexOfFirst { it.uid == selectedScale?.uid }
                // For example, if the picked scale has uid 7 and sits at index 2 of the new list,
                // the spinner is set to 2. When no scale in the list has that uid, index is -1 and
                // the selection is left as it is.
                if (index >= 0) binding.spinnerScale.setSelection(index)
            }
        }
        viewModel.scaleData.observe(viewLifecycleOwner) { list ->
            if (list != null) {
                // The data is cached so that a later spinner change can filter it again without
                // waiting for new data.
                scaleData = list
                showSelectedScale()
            }
        }
    }

    private fun showSelectedScale() {
        val scale = selectedScale
        // For example, with scale uid 3 picked and data for scales 3 and 5, only the entries of
        // scale 3 are kept, in the same order as in scaleData.
        val entries = if (scale == null) emptyList()
            else scaleData.filter { it.scale.uid == scale.uid }.map { it.scaleEntry }

        // With no scale picked, the adapter shows values as non-integers.
        adapter.showIntegerValues = scale?.isIntValue ?: false
        adapter.submitList(entries)

        // A picked scale with no entries is treated like no scale: the text is shown and the chart
        // is hidden.
        if (scale == null || entries.isEmpty()) {
            binding.textNoEntries.visibility = View.VISIBLE
            binding.lineChartScale.visibility = View.GONE
        } else {
            binding.textNoEntries.visibility = View.GONE
            showLineChart(scale, entries)
        }
    }

    private fun showLineChart(scale: Scale, entries: List<ScaleEntry>) {
        binding.lineChartScale.apply {
            // Cleared first, so switching scales does not draw over the old data.
            clear()
            visibility = View.VISIBLE

            // The x value is the entry's time in milliseconds.
            val lineEntries = ArrayList<Entry>(entries.size)
            // One point is added per entry, in the order of the filtered list.
            entries.forEach { e ->
                lineEntries.add(Entry(e.timestamp.timeInMillis.toFloat(), e.value))
            }

            xAxis.textColor = textColorPrimary
            // The pattern comes from the date_md string resource. The formatter turns each x value
            // back into milliseconds and formats that instant as a date.
            val sdf = SimpleDateFormat(getString(R.string.date_md))
            xAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return sdf.format(Date(value.toLong()))
                }
            }
            axisLeft.apply {
                // The scale's own range, so its charts keep the same height whatever was entered.
                axisMinimum = scale.minValue.toFloat()
                axisMaximum = scale.maxValue.toFloat()
                textColor = textColorPrimary
            }

            // The scale's name labels the data set in the legend.
            val dataSet = LineDataSet(lineEntries, scale.name)
            dataSet.apply {
                lineWidth = 1f
                circleRadius = 3f
                circleColor = Color.GREEN
                // The point values are not printed on the chart; the left axis carries the scale
                // instead.
                setDrawValues(false)
            }
            data = LineData(dataSet)
            description.isEnabled = false
            axisRight.isEnabled = false
            legend.textColor = textColorPrimary
            // Redraws the chart with the new data and axis settings.
            invalidate()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing both fields lets the fragment drop its references to the destroyed views. The
        // binding and adapter accessors throw if they are used after this.
        _binding = null
        _adapter = null
    }
}
