/*
 * Shows journal entries in a flexbox RecyclerView and lets a menu item toggle mood charts built
 * from those entries. The view model's journal list is observed and submitted to the adapter,
 * which also sets the header text. The line and pie charts read the adapter's current list, so
 * they show whatever list was last submitted. Binding and adapter exist only between onCreateView
 * and onDestroyView, and their non-null getters throw outside that span.
 */
package de.lanbedex.moredays.ui.journal

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import de.lanbedex.moredays.R
import de.lanbedex.moredays.databinding.FragmentJournalListBinding
import de.lanbedex.moredays.utilities.DEFAULT_COLOR
import de.lanbedex.moredays.utilities.InjectorUtils
import de.lanbedex.moredays.utilities.getColorThemeRes
import de.lanbedex.moredays.utilities.getFlexboxLayoutManager
import de.lanbedex.moredays.utilities.setFabOnClickListener
import de.lanbedex.moredays.utilities.showFab
import java.text.SimpleDateFormat
import java.util.Date

class JournalListFragment : Fragment(), MenuProvider {
    private var _binding: FragmentJournalListBinding? = null
    private val binding: FragmentJournalListBinding get() = _binding!!
    private var _adapter: JournalAdapter? = null
    private val adapter: JournalAdapter get() = _adapter!!
    /**
     * The factory needs the hosting activity, so the view model is created on first access rather
     * than at construction.
     */
    private val viewModel: JournalListViewModel by viewModels {
        InjectorUtils.provideJournalListViewModelFactory(requireActivity())
    }
    /**
     * Toggle state for the mood menu item, read and flipped in onMenuItemSelected.
     */
    private var isMoodChartVisible: Boolean = false
    /**
     * Resolved from the theme in onCreateView, then used for chart axis and legend text so they
     * match the current theme.
     */
    private var textColorPrimary = DEFAULT_COLOR

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        _binding = FragmentJournalListBinding.inflate(inflater, container, false)

        binding.recyclerviewJournal.apply {
            layoutManager = getFlexboxLayoutManager(requireContext())
        }
        _adapter = JournalAdapter()
        binding.recyclerviewJournal.adapter = adapter

        // The shared FAB opens the journal destination while this fragment's view exists.
        setFabOnClickListener {
            findNavController().navigate(R.id.navigation_journalList_journal)
        }

        textColorPrimary = requireContext().getColorThemeRes(android.R.attr.textColorPrimary)

        // Runs after binding and adapter are set, because the observer writes to both.
        subscribeUi()

        (requireActivity() as MenuHost).addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        showFab()
    }

    private fun subscribeUi() {
        viewModel.journalList.observe(viewLifecycleOwner) { journalList ->
            journalList?.let { j ->
                adapter.submitList(j)
                // The header shows the first entry's affirmation and falls back to the default
                // label when the list is empty or the affirmation is null.
                binding.textViewToday.text = j.firstOrNull()?.affirmation ?: getString(
                        R.string.label_journal_list_today
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter holds no view reference past this point, and a fresh one is made in the next
        // onCreateView.
        _adapter = null
        _binding = null
        // A new view starts with the mood chart hidden.
        isMoodChartVisible = false
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.journallist_menu, menu)
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_mood_chart -> {
                // The hiding branch also clears the no-data message, which showMoodChart may have
                // shown instead of the charts.
                if (isMoodChartVisible) {
                    if (binding.textViewNoMoodData.visibility == View.VISIBLE) {
                        binding.textViewNoMoodData.visibility = View.GONE
                    }
                    binding.lineChartMood.visibility = View.GONE
                    binding.pieChartMood.visibility = View.GONE
                } else {
                    showMoodChart()
                }
                // The flag flips even when showMoodChart found no data, so the next tap hides the
                // message.
                isMoodChartVisible = !isMoodChartVisible
                true
            }
            else -> false
        }
    }

    private fun showMoodChart() {
        // -1 marks an entry without a mood
        val moodJournals = adapter.currentList.filter { j ->
            j.mood != -1
        }.sortedBy { j ->
            j.date
        }
        // With no mood entries only the message is shown, and both charts keep their previous
        // visibility.
        if (moodJournals.isEmpty()) {
            binding.textViewNoMoodData.visibility = View.VISIBLE
            return
        }

        // Line chart
        binding.lineChartMood.apply {
            clear()
            visibility = View.VISIBLE

            // X-axis values
            val lineEntries = ArrayList<Entry>(moodJournals.size)
            // Each point's x is epoch milliseconds stored as a Float, which rounds to about
            // two-minute steps at current dates and is fine for day labels.
            moodJournals.forEach { j ->
                lineEntries.add(Entry(j.getDateAsCalendar().time.time.toFloat(), j.mood.toFloat()))
            }

            // X-axis dates
            xAxis.textColor = textColorPrimary
            val sdf = SimpleDateFormat(getString(R.string.date_md))
            // The formatter turns the Float x value back into a Date for the axis label.
            xAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return sdf.format(Date(value.toLong()))
                }
            }
            axisLeft.apply {
                // A fixed 0–5 range keeps mood values 1–5 on the same scale whatever the data
                // holds.
                axisMaximum = 5F
                axisMinimum = 0F
            }

            // Data
            val dataSet = LineDataSet(lineEntries, getString(R.string.mood))
            dataSet.apply {
                enableDashedLine(10f, 5f, 0f)
                lineWidth = 1f
                circleRadius = 3f
                circleColor = Color.GREEN
                setDrawValues(false)
            }
            data = LineData(dataSet)
            description.isEnabled = false
            axisRight.isEnabled = false
            axisLeft.isEnabled = false
            legend.textColor = textColorPrimary
            invalidate()
        }

        // Pie chart
        binding.pieChartMood.apply {
            clear()
            visibility = View.VISIBLE

            // Pie entries
            val moodDrawables = listOf(
                getString(R.string.mood_face_1),
                getString(R.string.mood_face_2),
                getString(R.string.mood_face_3),
                getString(R.string.mood_face_4),
                getString(R.string.mood_face_5)
            )
            // Sorting by mood makes the slice order match pieColors, which is built in ascending
            // mood order.
            val moodJournalsMap = moodJournals.groupBy { j -> j.mood }.toSortedMap()
            val pieEntries = ArrayList<PieEntry>(moodJournalsMap.size)
            // Each slice is the share of entries with that mood and is labelled with its face
            // string; this assumes moods 1–5. For moods 1,1,3,5 the slices are 0.5, 0.25 and 0.25,
            // labelled with faces 1, 3 and 5.
            moodJournalsMap.forEach { e ->
                pieEntries.add(PieEntry(e.value.size / moodJournals.size.toFloat(), moodDrawables[e.key - 1]))
            }

            // Colors
            val moodColors = listOf(
                Color.GRAY,
                Color.parseColor("#E2DDD9"),
                Color.parseColor("#0153B6"),
                Color.parseColor("#9D00F1"),
                Color.parseColor("#FF8201")
            )
            val pieColors = ArrayList<Int>()
            // A colour is added only for moods that are present, so there is one colour per slice.
            // In the example above that is indices 0, 2 and 4.
            for (i in moodColors.indices) {
                if (moodJournalsMap.keys.contains(i + 1)) {
                    pieColors.add(moodColors[i])
                }
            }

            // Data
            val dataSet = PieDataSet(pieEntries, "")
            // The empty label together with the face labels puts one legend entry per mood.
            dataSet.colors = pieColors
            dataSet.setDrawValues(false)
            data = PieData(dataSet).apply {
                setValueTextSize(14F)
            }
            description.isEnabled = false
            legend.textSize = 20F
            isDrawHoleEnabled = false
            invalidate()
        }

    }
}
