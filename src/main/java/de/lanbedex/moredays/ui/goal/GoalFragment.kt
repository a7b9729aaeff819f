/*
 * Screen for creating or editing a goal, covering its name, points, color, icon and the activities
 * assigned to it. onCreateView binds the view model and copies the goal's symbol and color into
 * selectedIconId and selectedColor. The icon dialog and color picker change only those fields and
 * repaint the views. save() validates the text fields and then writes points, color and symbol
 * into viewModel.goal before persisting. Help, delete and save arrive through the MenuProvider
 * registered for the view lifecycle, and the bottom bar stays hidden from onCreateView until
 * onDestroyView.
 */
package de.lanbedex.moredays.ui.goal

import android.app.AlertDialog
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
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.maltaisn.icondialog.IconDialog
import com.maltaisn.icondialog.IconDialogSettings
import com.maltaisn.icondialog.data.Icon
import com.skydoves.colorpickerview.ColorPickerDialog
import com.skydoves.colorpickerview.flag.BubbleFlag
import com.skydoves.colorpickerview.flag.FlagMode
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import de.lanbedex.moredays.MoreDaysApplication
import de.lanbedex.moredays.R
import de.lanbedex.moredays.databinding.FragmentGoalBinding
import de.lanbedex.moredays.ui.activity.ActivityAdapter
import de.lanbedex.moredays.utilities.InjectorUtils
import de.lanbedex.moredays.utilities.handleFab
import de.lanbedex.moredays.utilities.hideBottomBar
import de.lanbedex.moredays.utilities.showBottomBar

/**
 * Implementing IconDialog.Callback lets the icon dialog, shown as a child fragment, hand its
 * selection back through onIconDialogIconsSelected.
 */
class GoalFragment : Fragment(), MenuProvider, IconDialog.Callback {

    /**
     * Icon id looked up in the application's icon pack to draw the color button.
     */
    private val SELECT_COLOR_ICON_ID = 502
    /**
     * Lets onCreateView find an already attached icon dialog, for example after recreation,
     * instead of creating a second instance.
     */
    private val ICON_DIALOG_TAG = "ICON_DIALOG_TAG"

    // internal state
    private var selectedIconId: Int = 0
    /**
     * Picks made in the dialogs are held here and reach viewModel.goal only when save() succeeds.
     */
    private var selectedColor: Int = 0

    private var _binding: FragmentGoalBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!

    private val args: GoalFragmentArgs by navArgs()

    /**
     * Created lazily on first access, with a factory that receives args.goal, which is null when
     * no goal was passed in.
     */
    private val viewModel: GoalViewModel by viewModels {
        InjectorUtils.provideGoalViewModelFactory(requireActivity(), args.goal)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Assigning goalViewModel exposes the view model to the layout's data-binding expressions.
        _binding = FragmentGoalBinding.inflate(inflater, container, false).apply {
            goalViewModel = viewModel
        }

        // Reuses a dialog that childFragmentManager already holds under the tag, otherwise builds
        // one with default settings.
        val iconDialog = (childFragmentManager.findFragmentByTag(ICON_DIALOG_TAG) as IconDialog?)
            ?: IconDialog.newInstance(IconDialogSettings.Builder().build())

        binding.imageButtonIcon.setOnClickListener {
            iconDialog.show(childFragmentManager, ICON_DIALOG_TAG)
        }

        // restore internal state
        selectedIconId = viewModel.goal.symbol
        selectedColor = viewModel.goal.color
        // setIcon skips ids of 0 or less, so a goal whose symbol is 0 keeps the layout's default
        // image.
        setIcon()
        setColor()

        // color selection
        binding.imageButtonColor.setImageDrawable(MoreDaysApplication.iconPack?.getIcon(SELECT_COLOR_ICON_ID)?.drawable)
        binding.imageButtonColor.setOnClickListener {
            colorPickerDialog()
        }

        // activity goal assignment
        binding.imageButtonAddActivity.setOnClickListener {
            // The goal is saved before leaving so the next screen gets a stored goal; invalid
            // input leaves error hints on the fields and no navigation happens.
            if (save()) {
                val action = GoalFragmentDirections.navigationGoalActivity(
                    null, viewModel.goal
                )
                it.findNavController().navigate(action)
            }
        }

        // Only a goal passed in through the arguments gets an activity list.
        if (args.goal != null) {
            // set up activity list in recycler view
            val layoutManager = FlexboxLayoutManager(requireNotNull(activity), FlexDirection.ROW)
            // Row direction with wrapping places the activity items left to right and starts a new
            // line when a row is full.
            layoutManager.flexWrap = FlexWrap.WRAP
            binding.recyclerViewActivities.layoutManager = layoutManager
            val adapter = ActivityAdapter(args.goal!!)
            binding.recyclerViewActivities.adapter = adapter
            subscribeUi(adapter)
        }

        handleFab(viewModel.hasFab)
        hideBottomBar()

        (requireActivity() as MenuHost).addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)

        return binding.root
    }

    private fun subscribeUi(adapter: ActivityAdapter) {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.goalAndRelatedActivities.observe(viewLifecycleOwner) { result ->
            if (result != null && result.activities.isNotEmpty()) {
                // Sorted ascending by points, so activities worth 5, 1 and 3 appear as 1, 3, 5; a
                // null or empty result submits nothing and the list keeps its previous contents.
                adapter.submitList(result.activities.sortedBy { it.points })
            }
        }
    }

    private fun colorPickerDialog() {
        val builder = ColorPickerDialog.Builder(activity)
            .setTitle(getString(R.string.title_color_picker_dialog))
            .setPositiveButton(getString(R.string.ok), ColorEnvelopeListener { envelope, _ ->
                selectedColor = envelope.color
                // Only the local color and the name field's background change here; the goal gets
                // the color on the next successful save.
                setColor()
            })
            .setNegativeButton(getString(R.string.cancel)) { dialogInterface, _ -> dialogInterface.dismiss() }
            .setBottomSpace(12) // set a bottom space between the last slidebar and buttons
            .attachAlphaSlideBar(true)
            .attachBrightnessSlideBar(true)
        val colorPickerView = builder.colorPickerView
        val bubbleFlag = BubbleFlag(activity)
        bubbleFlag.flagMode = FlagMode.ALWAYS
        colorPickerView.flagView = bubbleFlag
        // Opens the picker on the current selection rather than on a default color.
        colorPickerView.setInitialColor(selectedColor)
        builder.show()
    }

    private fun delete() {
        // Nothing happens for an unsaved goal; onCreateMenu also hides the delete item in that
        // case.
        if (!viewModel.isNew) {
            val alert = AlertDialog.Builder(requireNotNull(activity))
            alert.setTitle(getString(R.string.title_delete))
            alert.setMessage(getString(R.string.question_delete_goal))
            alert.setPositiveButton(getString(R.string.yes)) { _, _ ->
                viewModel.delete()
                // Posting the back navigation to the view's queue lets it run after the dialog's
                // click handling has finished.
                view?.post { findNavController().popBackStack() }
            }
            alert.setNegativeButton(getString(R.string.no)) { _, _ ->
                // cancel operation
            }
            val dialog = alert.create()
            // The user has to answer yes or no; a tap outside does not close the dialog.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    /**
     * Returns true only when the input passed every check and the goal was handed to
     * viewModel.save().
     */
    private fun save(): Boolean {
        var isValid = true

        val name = binding.editTextName.text.toString().trim()
        val strPoints = binding.editTextPoints.text.toString().trim()

        // Validate name and points
        if (name.isBlank()) {
            binding.editTextName.error = getString(R.string.warning_field_is_required)
            isValid = false
        }
        if (strPoints.isBlank()) {
            binding.editTextPoints.error = getString(R.string.warning_field_is_required)
            isValid = false
        }
        var points = 0
        try {
            // A blank field also fails toInt, so for "" the required-field error from above is
            // replaced by the not-an-int error; "abc" fails the same way, while "-5" parses to -5.
            points = strPoints.toInt()
        } catch (ignore: NumberFormatException) {
            binding.editTextPoints.error = getString(R.string.warning_not_an_int)
            isValid = false
        }

        // Every check runs before this return, so the name and points fields can both show errors
        // at once.
        if (!isValid) {
            return false
        }

        // save the goal if it was identified to be valid
        viewModel.goal.points = points
        viewModel.goal.color = selectedColor
        viewModel.goal.symbol = selectedIconId

        viewModel.save()
        return true
    }

    private fun setIcon() {
        // Also draws nothing when the icon pack or the icon lookup yields null.
        if (selectedIconId > 0) {
            binding.imageButtonIcon.setImageDrawable(MoreDaysApplication.iconPack?.getIcon(selectedIconId)?.drawable)
        }
    }

    private fun setColor() {
        binding.editTextName.setBackgroundColor(selectedColor)
    }

    /**
     * The icon dialog reads its pack through this property; it is null whenever
     * MoreDaysApplication.iconPack is.
     */
    override val iconDialogIconPack get() = MoreDaysApplication.iconPack

    override fun onIconDialogIconsSelected(dialog: IconDialog, icons: List<Icon>) {
        // Only the first selected icon is used; an empty selection keeps the current icon.
        if (icons.isNotEmpty()) {
            selectedIconId = icons[0].id
            setIcon()
        }
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_help -> {
                showHelp()
                true
            }
            R.id.menu_delete -> {
                delete()
                true
            }
            R.id.menu_save -> {
                // On invalid input the screen stays open so the field errors stay visible; the
                // item counts as handled either way.
                if (save()) {
                    findNavController().popBackStack()
                }
                true
            }
            else -> false
        }
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.help_delete_save_menu, menu)
        // A new goal has nothing to delete, so the delete item is hidden.
        if (viewModel.isNew) {
            menu.findItem(R.id.menu_delete).isVisible = false
        }
    }

    private fun showHelp() {
        // Walks through four highlighted views in order; each target is non-cancelable, so the
        // user has to tap it to move on.
        TapTargetSequence(requireActivity())
            .targets(
                TapTarget.forView(
                    binding.textViewGoal,
                    getString(R.string.title_goal),
                    getString(R.string.help_goal)
                )
                    .cancelable(false)
                    .transparentTarget(true)
                    .targetRadius(30),
                TapTarget.forView(
                    binding.imageButtonAddActivity,
                    getString(R.string.title_activities),
                    getString(R.string.help_activities_short)
                )
                    .cancelable(false)
                    .transparentTarget(true)
                    .targetRadius(30),
                TapTarget.forView(
                    binding.checkboxIsOld,
                    "",
                    getString(R.string.help_goal_isOld)
                )
                    .cancelable(false)
                    .transparentTarget(true)
                    .targetRadius(30),
                TapTarget.forView(
                    binding.editTextPoints,
                    getString(R.string.lbl_points),
                    getString(R.string.help_goal_points)
                )
                    .cancelable(false)
                    .transparentTarget(true)
                    .targetRadius(30),
            )
            .start()
    }

    override fun onResume() {
        super.onResume()
        // Hides the bar again each time the fragment resumes, for example when coming back from
        // the activity assignment screen.
        hideBottomBar()
    }

    override fun onDestroyView() {
        // The bar is restored before the binding is cleared and the view goes away.
        showBottomBar()
        super.onDestroyView()
        _binding = null
    }

}
