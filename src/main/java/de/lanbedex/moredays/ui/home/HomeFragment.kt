/*
 * Shows the goal cards for one selected day and lets the user change that day or add entries to
 * goals. onCreateView builds the list, copies preferences into HomeViewModel and waits for
 * MoreDaysApplication.loaded before subscribeUI attaches its observers. Those observers fill the
 * adapter and the progress circle, and keep local copies of scales and activities that the add
 * dialog reads. Swipes, the menu date picker and onResume all change the date through
 * handleDateSelected. Trophy, 100 percent and threshold events from the view model lead to
 * confetti, animations, snackbars, dialogs or an affirmation, depending on preferences. binding
 * and goalAdapter exist only from onCreateView to onDestroyView.
 */
package de.lanbedex.moredays.ui.home

import android.app.AlertDialog
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import de.lanbedex.moredays.MainActivity
import de.lanbedex.moredays.MoreDaysApplication
import de.lanbedex.moredays.R
import de.lanbedex.moredays.database.entity.Activity
import de.lanbedex.moredays.database.entity.Goal
import de.lanbedex.moredays.database.entity.Scale
import de.lanbedex.moredays.database.entity.Trophy
import de.lanbedex.moredays.databinding.FragmentHomeBinding
import de.lanbedex.moredays.utilities.DatePickerFragment
import de.lanbedex.moredays.utilities.InjectorUtils
import de.lanbedex.moredays.utilities.cancelFadeOut
import de.lanbedex.moredays.utilities.fadeOut
import de.lanbedex.moredays.utilities.getFlexboxLayoutManager
import de.lanbedex.moredays.utilities.isSameDay
import de.lanbedex.moredays.utilities.isToday
import de.lanbedex.moredays.utilities.setFabOnClickListener
import de.lanbedex.moredays.utilities.showFab
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter

/**
 * Main presentation of goals for a certain date with functionality for adding entries to a current goal or changing
 * the date is handled here
 */
class HomeFragment : Fragment(), MenuProvider {

    /**
     * Scoped to this fragment, so the selected date, the display flags and timeLatestActive
     * outlive view recreation, such as after onDestroyView and a later onCreateView.
     */
    private val viewModel: HomeViewModel by viewModels {
        InjectorUtils.provideHomeViewModelFactory(requireActivity().application)
    }

    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws if read outside the span from onCreateView to onDestroyView, because _binding is null
     * there.
     */
    private val binding get() = _binding!!

    private var _goalAdapter: GoalAdapter? = null
    private val goalAdapter
        get() = _goalAdapter!!

    /**
     * Kept so the change listener can be unregistered in onDestroyView; set to null after that.
     */
    private var preferences: SharedPreferences? = null
    /**
     * Set by handleDateSelected and cleared after the next list update has been laid out, so only
     * the first update after a date change replays the card animation.
     */
    private var animateGoalListOnNextUpdate = true
    /**
     * Mirror of viewModel.scales, in the same order, so showAddOptions can build its item list
     * without reading LiveData.
     */
    private val scales = arrayListOf<Scale>()
    /**
     * One pair per activity of every goal in the current goal list; rebuilt in full on each list
     * update.
     */
    private val activityData = arrayListOf<Pair<Goal, Activity>>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)

        binding.textViewDate.text = getString(R.string.today)
        binding.recyclerViewGoals.layoutManager = getFlexboxLayoutManager(requireContext())
        binding.recyclerViewGoals.layoutAnimation =
            AnimationUtils.loadLayoutAnimation(requireContext(), R.anim.layout_animation_goal_cards)

        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // Read once with a null key so the view model has the stored values before any observer
        // renders with them.
        handlePreferences(preferences!!, null)
        preferences?.registerOnSharedPreferenceChangeListener(preferencesListener)

        // The card buttons call the view model directly; the fragment only sees the result through
        // goalEntryList.
        _goalAdapter = GoalAdapter(viewModel::addGoalEntry, viewModel::deleteLatestGoalEntry)
        binding.recyclerViewGoals.adapter = goalAdapter
        // Must come after the adapter is set, because subscribeUI may run right away and submit a
        // list to it.
        handleLoading()
        // The menu is shown only while the view is at least RESUMED and is removed with the view
        // lifecycle.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        setFabOnClickListener { showAddOptions() }

        // handle swipes left and right for date changing
        var x1 = 0f
        var x2 = 0f
        // Compares where the finger went down with where it went up. For example, down at x=200
        // and up at x=350 gives deltaX=150, so the view shows the previous day; a negative
        // difference shows the next day and a zero difference changes nothing. Returning true
        // consumes every touch event on the root.
        binding.root.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    x1 = event.x
                }
                MotionEvent.ACTION_UP -> {
                    x2 = event.x
                    val deltaX = x2 - x1
                    if (deltaX > 0) {
                        dayBack()
                    } else if (deltaX < 0) {
                        dayForward()
                    }
                }
            }
            true
        }
        return binding.root
    }

    /**
     * Rereads every relevant preference on each call, so key is not used; any single change
     * refreshes all view model flags. It also starts the first help tour whenever its flag is
     * still false.
     */
    private fun handlePreferences(preferences: SharedPreferences, key: String?) {
        val name = preferences.getString(getString(R.string.preferences_name_key), null)
        viewModel.name = name ?: ""

        val didShowFirstHelp =
            preferences.getBoolean(getString(R.string.preferences_showed_first_help), false)
        if (!didShowFirstHelp)
            showFirstHelp()

        // old: hide key, new: show key; the old value serves as fallback for the new one

        // old
        val hideConfetti =
            preferences.getBoolean(getString(R.string.preferences_hide_confetti_key), !viewModel.showConfetti)
        // The old hide key, inverted, becomes the default for the new show key. If only the hide
        // key is true, showConfetti ends up false. If neither key exists, the current view model
        // value stays.
        val showConfetti = !hideConfetti
        viewModel.showConfetti =
            preferences.getBoolean(getString(R.string.preferences_show_confetti_key), showConfetti)

        // old
        val hideCompletedAnimation =
            preferences.getBoolean(getString(R.string.preferences_hide_completed_animation_key), !viewModel.showPocalAnimation)
        // Same fallback scheme as for confetti. The result also decides in showTrophyDialog
        // whether a snackbar replaces the dialog.
        val showCompletedAnimation = !hideCompletedAnimation
        viewModel.showPocalAnimation =
            preferences.getBoolean(getString(R.string.preferences_show_completed_animation_key), showCompletedAnimation)

        viewModel.showProgressAsPercentInCircle =
            preferences.getBoolean(getString(R.string.preferences_show_percentage_key), viewModel.showProgressAsPercentInCircle)
    }

    override fun onResume() {
        super.onResume()
        showFab()
        // timeLatestActive is null before the first onPause, so the first resume only refreshes
        // the label.
        val currentTime = Calendar.getInstance()
        // jump back to the current day if the fragment was inactive for more than 1 min
        if (viewModel.timeLatestActive != null &&
            currentTime.timeInMillis - viewModel.timeLatestActive!!.timeInMillis > TimeUnit.MINUTES.toMillis(1)
        ) {
            // Returning after more than 60000 ms away shows the current day again, with the card
            // animation.
            handleDateSelected(currentTime)
        } else {
            // Still recomputed, because whether the stored date counts as today depends on the
            // current clock.
            formatDateTextField()
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.timeLatestActive = Calendar.getInstance()
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.help_calendar_menu, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.menu_help -> {
                showHelp()
                return true
            }
            R.id.menu_date -> {
                showDatePicker()
                return true
            }
        }
        return false
    }

    /**
     * Shows a calendar to change the date being active
     */
    private fun showDatePicker() {
        val currentDate = viewModel.date
        // The picker starts at the shown date and reports the chosen day back through
        // handleDateSelected.
        val newFragment = DatePickerFragment(currentDate, this::handleDateSelected)
        newFragment.show(childFragmentManager, "datePicker")
    }

    /**
     * Handles data for activities of a selected date from the date picker.
     * Restarts the recyclerView animation to show the current data and provides the date as TextView above.
     * @param calendar the date as Calendar object
     */
    fun handleDateSelected(calendar: Calendar) {
        // The order matters. The flag must be set before changeDate can trigger a list update, or
        // that update would not animate.
        animateGoalListOnNextUpdate = true  // cause view to check items positions and animate again
        viewModel.changeDate(calendar)
        formatDateTextField()
    }

    /**
     * Take current date and displays it with "Today" or the real date itself, read from the section in strings.xml dedicated to the SimpleDateFormat
     */
    private fun formatDateTextField() {
        // change date label at the top from here
        binding.textViewDate.text = getDateStringToDate(viewModel.date)
        // mark different days by the intense background of the date text field
        if (viewModel.date.isSameDay(Calendar.getInstance())) {
            // No badge for today; any other day gets the badge background, so a past or future
            // date stands out.
            binding.textViewDate.background = null
        } else {
            binding.textViewDate.setBackgroundResource(R.drawable.background_date_badge)
        }
    }

    // Allows dayForward and dayBack to set the date with transition animation for each goal card
    private fun dayBack() {
        // Cloned so the view model's Calendar is not changed in place before changeDate sees the
        // new value. Calendar.add also moves month and year, so going back from the first day of a
        // year reaches the last day of the previous year.
        val preDay = (viewModel.date.clone() as Calendar).apply {
            add(Calendar.DAY_OF_YEAR, -1)
        }
        handleDateSelected(preDay)
    }

    private fun dayForward() {
        val nextDay = (viewModel.date.clone() as Calendar).apply {
            add(Calendar.DAY_OF_YEAR, 1)
        }
        handleDateSelected(nextDay)
    }

    private fun getDateStringToDate(dateCalendar: Calendar): String {
        val todayCalendar = Calendar.getInstance()
        // Compared against the current clock on each call, so the same stored date can read
        // "today" on one call and a formatted date on the next.
        return if (todayCalendar.isSameDay(dateCalendar)) {
            getString(R.string.today)
        } else {
            // The pattern comes from resources and uses the default locale.
            val formatDate = SimpleDateFormat(getString(R.string.date_ymd_day))
            return formatDate.format(dateCalendar.time)
        }
    }

    /**
     * Shows a dialog with a list of scale entries and activities user can add points to a goal with
     */
    private fun showAddOptions() {
        // Scales come first in their stored order, then activities sorted by points in ascending
        // order. The index that setItems returns relies on this layout.
        val options = arrayListOf<String>()
        // Add scales
        scales.forEach {
            options.add(it.name)
        }
        // Add activities
        val activities = activityData.sortedBy { it.second.points }
        val countOfScales = scales.size
        activities.forEach {
            options.add(it.second.toString())
        }
        // Show dialog
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.add_entry)
            .setItems(options.toTypedArray()) { _, which ->
                if (which < countOfScales) {
                    // Reads the scale from viewModel.scales, not from the local copy; the two
                    // share the same order. Example: with 2 scales and 3 activities, which=3 picks
                    // activities[1].
                    showAddScaleEntryDialog(viewModel.scales.value!![which])
                } else {
                    val ga = activities[which - countOfScales]
                    // Adds the entry for the date currently shown by the view model.
                    viewModel.addGoalEntry(ga.first, ga.second)
                }
            }
        builder.create().show()
    }

    private fun showAddScaleEntryDialog(scale: Scale) {
        val view: View = LayoutInflater
            .from(context)
            .inflate(R.layout.float_picker_layout, null)
        val numberPickerDecimal = view.findViewById<NumberPicker>(R.id.numberPickerDecimal)
        val numberPickerFraction = view.findViewById<NumberPicker>(R.id.numberPickerFraction)
        numberPickerFraction.value = 0
        // The picker starts at the latest value for this scale, so the user adjusts it rather than
        // starting from zero.
        val latestValueToDate = viewModel.getLatestValueToScale(scale)

        // Splits the value into a whole part and hundredths. For example, 7.25 gives 7 on the left
        // picker and round(0.25*100)=25 on the right one.
        val latestValueToDateDecimal = floor(latestValueToDate).toInt()
        if (scale.isIntValue) {
            // For whole-number scales the fraction picker is hidden and keeps 0, so the saved
            // points stay whole numbers.
            numberPickerFraction.visibility = View.GONE
        } else {
            // Labels 00 to 99 so that, for example, 5 reads as "05", which shows it as hundredths.
            val possibleValues = Array(100) { i -> String.format("%02d", i) }
            numberPickerFraction.minValue = 0
            numberPickerFraction.maxValue = 99
            numberPickerFraction.value = ((latestValueToDate - latestValueToDateDecimal) * 100).roundToInt()
            numberPickerFraction.displayedValues = possibleValues
        }

        numberPickerDecimal.minValue = scale.minValue
        numberPickerDecimal.maxValue = scale.maxValue
        numberPickerDecimal.value = latestValueToDateDecimal

        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        builder.setView(view)
            .setTitle(scale.name)
            .setPositiveButton(R.string.ok) { _, _ ->
                val points = numberPickerDecimal.value + numberPickerFraction.value / 100f
                viewModel.addScaleEntry(scale.uid, points)
            }
            .setNegativeButton(R.string.cancel, null)
        builder.create().show()
    }

    /**
     * Shows an animated progressbar until the database is loaded initially
     */
    private fun handleLoading() {
        // If the database is already loaded, the observers attach right away. Otherwise a spinner
        // shows, and subscribeUI runs each time loaded emits true.
        if (MoreDaysApplication.loaded.value != null && MoreDaysApplication.loaded.value!!) {
            subscribeUI()
        } else {
            binding.progressBarCyclic.visibility = View.VISIBLE
            handleAffirmation()
            MoreDaysApplication.loaded.observe(viewLifecycleOwner) { loaded ->
                if (loaded) {
                    subscribeUI()
                }
            }
        }
    }

    private fun handleAffirmation() {
        val pref = PreferenceManager.getDefaultSharedPreferences(requireActivity().applicationContext)
        // The trigger is one of "start", "threshold", "both" or "never". "never" is the default
        // when the key is missing or null.
        val trigger = pref.getString(getString(R.string.preferences_affirmation_trigger_key), "never") ?: "never"

        if (trigger == "start" || trigger == "both") {
            showAffirmation()
        } else {
            // Stops any fade that is running, so no text from an earlier affirmation is left on
            // screen.
            binding.textViewAffirmation.cancelFadeOut()
        }
    }

    private fun showAffirmation() {
        val pref = PreferenceManager.getDefaultSharedPreferences(requireActivity().applicationContext)

        val sayings = resources.getStringArray(R.array.sayings)
        // Picks a saying from the current milliseconds modulo the array size, so the choice
        // changes from call to call without a random generator.
        val index = Calendar.getInstance().timeInMillis % sayings.size
        binding.textViewAffirmation.text = sayings[index.toInt()]

        val durationStr = pref.getString(getString(R.string.preferences_affirmation_duration_key), "3000")
        // A missing or non-numeric duration falls back to 3000 ms.
        val duration = durationStr?.toLongOrNull() ?: 3000L

        binding.textViewAffirmation.fadeOut(duration)
    }

    private fun handleThresholdAffirmation(percentageTransition: HomeViewModel.PercentTransition) {
        val pref = PreferenceManager.getDefaultSharedPreferences(requireActivity().applicationContext)
        val trigger = pref.getString(getString(R.string.preferences_affirmation_trigger_key), "never") ?: "never"

        if (trigger == "threshold" || trigger == "both") {
            // The default threshold is 80. The saying shows only when progress crosses it upward.
            // From 75 to 82 it shows; from 82 to 90 it does not.
            val threshold = pref.getInt(getString(R.string.preferences_affirmation_threshold_key), 80).toFloat()

            if (percentageTransition.previousPercent < threshold && percentageTransition.currentPercent >= threshold) {
                showAffirmation()
            }
        }
    }

    /**
     * Observes all data in [HomeViewModel] and handle it to displays for the user
     */
    private fun subscribeUI() {
        // Hides the spinner shown by handleLoading.
        binding.progressBarCyclic.visibility = View.GONE

        viewModel.scales.observe(viewLifecycleOwner) { scalesLive ->
            if (scalesLive != null) {
                scales.clear()
                scales.addAll(scalesLive)
            }
        }

        viewModel.goalEntryList.observe(viewLifecycleOwner) { goals ->
            if (goals != null) {
                // The callback runs after the diff is applied, so the layout animation replays on
                // the new items.
                goalAdapter.submitList(goals) {
                    if (animateGoalListOnNextUpdate) {
                        binding.recyclerViewGoals.scheduleLayoutAnimation()
                        animateGoalListOnNextUpdate = false
                    }
                }

                binding.percentageView.setLabel(getString(R.string.ini_circle_value))
                // The circle gets the whole list plus the flag that decides whether it shows a
                // percentage.
                binding.percentageView.setCirclesData(goals, viewModel.showProgressAsPercentInCircle)

                // Rebuilt for each list update, so the add dialog always lists the activities of
                // the day shown now.
                activityData.clear()
                goals.forEach { goalEntry ->
                    goalEntry.getActivities().forEach { activity ->
                        activityData.add(Pair(goalEntry.goal, activity))
                    }
                }
            }
        }

        viewModel.percentReachedAfterActivity.observe(viewLifecycleOwner) { percentageTransition ->
            if (percentageTransition != null) {
                handleThresholdAffirmation(percentageTransition)
                // Cleared after handling. LiveData sends its latest value to a new observer, and
                // without this reset the same transition would be handled again when the view is
                // recreated.
                viewModel.percentReachedAfterActivity.value = null
            }
        }

        viewModel.newTrophies.observe(viewLifecycleOwner) { trophies ->
            if (trophies != null && trophies.isNotEmpty()) {
                // Only the last trophy in the list is handled.
                val t = trophies.last()
                if (t.type == Trophy.TROPHY_TYPE_MADE_GOAL) {
                    // confettiShownFor lives in the view model, so confetti plays once per goal id
                    // even if the trophy list is sent again, for example after view recreation.
                    if (viewModel.showConfetti && viewModel.confettiShownFor != t.goalId) {
                        viewModel.confettiShownFor = t.goalId
                        val konfettiColors = listOf(0xFCE18A, 0xFF726D, 0xF4306D, 0xB48DEF)
                        // Emits for 100 ms, at most 100 particles per second. They spread in all
                        // directions from a point centred horizontally and 30 percent down the
                        // view.
                        val emitterConfig = Emitter(100L, TimeUnit.MILLISECONDS).max(100)
                        val party = Party(
                            speed = 0f,
                            maxSpeed = 30f,
                            damping = 0.9f,
                            spread = 360,
                            colors = konfettiColors,
                            emitter = emitterConfig,
                            position = Position.Relative(0.5, 0.3)
                        )
                        binding.viewKonfetti.start(party)
                    }
                } else {
                    // Only trophies stamped today get a message. Goal names come from
                    // viewModel.latestGoal, which must be set at this point.
                    if (t.timestamp.isToday()) {
                        showTrophyDialog(getTrophyMessage(t.type, t.value, viewModel.latestGoal!!.name))
                    }
                }
            }
        }

        viewModel.justReached100Percent.observe(viewLifecycleOwner) { justReached ->
            if (justReached) {
                if (viewModel.showPocalAnimation) {
                    binding.lottieTrophy.visibility = View.VISIBLE
                    binding.lottieTrophy.playAnimation()
                    // Hides the animation 3000 ms after it starts, if the view still exists then.
                    Handler(Looper.getMainLooper()).postDelayed({
                        // Uses _binding rather than binding, because the view may already be
                        // destroyed when this runs 3000 ms later.
                        _binding?.lottieTrophy?.visibility = View.GONE
                    }, 3000)
                } else {
                    Snackbar.make(
                        requireActivity().findViewById(R.id.container),
                        getString(R.string.trophy_msg_hundred_percent),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
                // Reset to false so the event is not handled again; postValue delivers the reset
                // later on the main thread.
                viewModel.justReached100Percent.postValue(false)
            }
        }
    }

    private fun getTrophyMessage(trophyType: Int, value: Int, goalName: String): String {
        return when (trophyType) {
            // Each message template gets the user's name, the goal name and, except for a made
            // goal, the trophy value. Unknown types give an empty string.
            Trophy.TROPHY_TYPE_GOAL_DAYS_IN_ROW -> getString(R.string.trophy_type_msg_row).format(viewModel.name, goalName, value)
            Trophy.TROPHY_TYPE_GOAL_TOTAL -> getString(R.string.trophy_type_msg_total).format(viewModel.name, goalName, value)
            Trophy.TROPHY_TYPE_MADE_GOAL -> getString(R.string.trophy_type_msg_made_goal).format(viewModel.name, goalName)
            Trophy.TROPHY_TYPE_MADE_GOAL_N_TIMES_IN_WEEK -> getString(R.string.trophy_type_msg_times_per_week).format(viewModel.name, goalName, value)
            else -> ""
        }
    }

    private fun showTrophyDialog(message: String) {
        val builder = AlertDialog.Builder(requireContext())
        // When the cup animation is enabled, a snackbar replaces the custom dialog.
        if (viewModel.showPocalAnimation) {
            Snackbar.make(
                requireActivity().findViewById(R.id.container),
                message,
                Snackbar.LENGTH_LONG
            ).show()
            return
        }
        val dialogView: View = layoutInflater.inflate(R.layout.trophy_custom_dialog, null)

        val textViewMessage: TextView = dialogView.findViewById(R.id.textViewMessage)
        textViewMessage.text = message
        builder.setView(dialogView)

        val alertDialog = builder.create()
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //setting dialog background transparent to remove white corners

        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.trophy_dialog)
        dialogView.startAnimation(animation)

        // Closes the dialog 6000 ms later. The job runs in the fragment lifecycle scope, so it
        // stops when the fragment is destroyed.
        lifecycleScope.launch {
            delay(6000)
            alertDialog.dismiss()
        }

        alertDialog.show()
    }

    private fun showFirstHelp() {
        // Assumes the host is MainActivity, because the tour points at its bottom navigation.
        val parent = activity as MainActivity
        val bNav: BottomNavigationView = parent.findViewById(R.id.nav_view)
        // Three targets that cannot be dismissed, shown one after another: the goal list, the
        // tools tab and the help text view.
        TapTargetSequence(requireActivity()).targets(
            TapTarget.forView(binding.recyclerViewGoals, getString(R.string.title_goal), getString(R.string.help_home_goal))
                .cancelable(false).transparentTarget(true).targetRadius(70),
            TapTarget.forView(bNav.findViewById(R.id.navigation_tools), getString(R.string.title_tools), getString(R.string.help_nav_tools_first))
                .cancelable(false).transparentTarget(true).targetRadius(30),
            TapTarget.forView(binding.textViewHelper, getString(R.string.help), getString(R.string.help_help))
                .cancelable(false).transparentTarget(true).targetRadius(30)
        ).listener(object : TapTargetSequence.Listener {
            override fun onSequenceFinish() {
                val pref = PreferenceManager.getDefaultSharedPreferences(requireContext())
                // Only a finished tour saves the flag; until then handlePreferences starts the
                // tour again.
                pref.edit().putBoolean(getString(R.string.preferences_showed_first_help), true).apply()

                Toast.makeText(requireContext(), getString(R.string.msg_tutorial_complete), Toast.LENGTH_LONG).show()
            }

            override fun onSequenceStep(lastTarget: TapTarget?, targetClicked: Boolean) {}
            override fun onSequenceCanceled(lastTarget: TapTarget) {}
        }).start()
    }

    private fun showHelp() {
        val parent = activity as MainActivity
        val bNav: BottomNavigationView = parent.findViewById(R.id.nav_view)

        // The help tour covers the goal list, the add button and three navigation tabs. It has no
        // listener, so it saves no preference.
        TapTargetSequence(requireActivity()).targets(
            TapTarget.forView(binding.recyclerViewGoals, getString(R.string.title_goal), getString(R.string.help_home_goal))
                .cancelable(false).transparentTarget(true).targetRadius(70),
            TapTarget.forView(parent.fab, "+", getString(R.string.help_home_fab))
                .cancelable(false).transparentTarget(true).targetRadius(30),
            TapTarget.forView(bNav.findViewById(R.id.navigation_tools), getString(R.string.title_tools), getString(R.string.help_nav_tools))
                .cancelable(false).transparentTarget(true).targetRadius(30),
            TapTarget.forView(bNav.findViewById(R.id.navigation_charts), getString(R.string.title_chart), getString(R.string.help_nav_charts))
                .cancelable(false).transparentTarget(true).targetRadius(30),
            TapTarget.forView(bNav.findViewById(R.id.navigation_journalList), getString(R.string.title_journal), getString(R.string.help_journal_intro))
                .cancelable(false).transparentTarget(true).targetRadius(30).tintTarget(true)
        ).start()
    }

    /**
     * Held in a field so a strong reference exists while it is registered; SharedPreferences keeps
     * only a weak reference to its listeners.
     */
    private var preferencesListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        handlePreferences(sharedPreferences, key)
    }

    /**
     * Unregisters the listener before the references are cleared. That stops preference changes
     * from calling handlePreferences, which would reach a view that no longer exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (preferences != null) {
            preferences!!.unregisterOnSharedPreferenceChangeListener(preferencesListener)
            preferences = null
        }
        // Stops running animations before the binding is released.
        binding.textViewAffirmation.cancelFadeOut()
        binding.lottieTrophy.cancelAnimation()
        // Cleared with the binding because the fragment can outlive its view; the next
        // onCreateView creates both again.
        _goalAdapter = null
        _binding = null
    }
}
