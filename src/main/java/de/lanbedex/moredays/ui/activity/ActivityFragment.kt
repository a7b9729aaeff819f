/*
 * Screen for creating or editing one activity of a goal. It reads the goal and activity from
 * navigation arguments, hands them to a view model built through InjectorUtils, and binds that
 * model to the layout. The options menu drives everything else: help starts a tap-target tour,
 * delete removes the activity (asking first unless it is new), and save validates the name and
 * points fields, writes them into the view model's activity and saves it. Save and delete both
 * leave the screen by popping the back stack. The binding exists only between onCreateView and
 * onDestroyView, and the bottom bar stays hidden until the view is destroyed.
 */
package de.lanbedex.moredays.ui.activity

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
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence

import de.lanbedex.moredays.R
import de.lanbedex.moredays.databinding.FragmentActivityBinding
import de.lanbedex.moredays.utilities.InjectorUtils
import de.lanbedex.moredays.utilities.handleFab
import de.lanbedex.moredays.utilities.hideBottomBar
import de.lanbedex.moredays.utilities.showBottomBar

class ActivityFragment : Fragment(), MenuProvider {

    private val args: ActivityFragmentArgs by navArgs()

    /**
     * Built lazily on first access, so the navigation arguments are read only then; either the
     * goal or the activity passed to the factory may be null.
     */
    private val viewModel: ActivityViewModel by viewModels {
        InjectorUtils.provideActivityViewModelFactory(requireActivity(), args.goal, args.activity)
    }

    /**
     * Cleared in onDestroyView, so binding throws if it is read before onCreateView or after the
     * view is gone.
     */
    private var _binding: FragmentActivityBinding? = null

    private val binding: FragmentActivityBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Allow to use menu
        (requireActivity() as MenuHost).addMenuProvider(this, this.viewLifecycleOwner, Lifecycle.State.RESUMED)

        _binding = FragmentActivityBinding.inflate(inflater, container, false)
        val view = binding.root

        // Add binding to view model
        binding.activityViewModel = viewModel

        // Show or hide "+"
        handleFab(viewModel.hasFab)

        // Hide bottom bar
        hideBottomBar()

        return view
    }

    /**
     * A new activity is deleted without asking. An existing one is deleted only after the user
     * taps yes in a dialog that can't be dismissed by tapping outside it. Either way, navigation
     * back is posted to the view, so it runs after the current menu or dialog callback returns,
     * and it is skipped if the view is already null.
     */
    private fun delete() {
        // If "+" was pressed to add a new activity
        if (viewModel.isNew) {
            viewModel.delete()
            view?.post {
                findNavController().popBackStack()
            }

        } else {
            // If this activity shall be deleted
            requireNotNull(activity).let {
                AlertDialog.Builder(it).apply {
                    setTitle(getString(R.string.title_delete))
                    setMessage(getString(R.string.question_delete_activity))

                    setPositiveButton(getString(R.string.yes)) { _, _ ->
                        viewModel.delete()
                        view?.post {
                            findNavController().popBackStack()
                        }
                    }

                    // Choosing no only closes the dialog and leaves the activity untouched.
                    setNegativeButton(getString(R.string.no)) { _, _ -> }

                    create().apply {
                        setCanceledOnTouchOutside(false)
                        show()
                    }
                }
            }
        }
    }

    /**
     * Each failed check marks its own field but validation keeps going, so every problem shows at
     * once. Nothing is written or saved unless all checks pass.
     */
    private fun save() {
        val name = binding.editTextName.text.toString().trim()
        val points = binding.editTextPoints.text.toString().trim()
        val isOld = binding.checkboxIsOld.isChecked

        // Handle name field
        var validInput = true
        if (name.isBlank()) {
            validInput = false
            binding.editTextName.error = getString(R.string.warning_field_is_required)
        }

        // Handle points field
        if (points.isBlank()) {
            validInput = false
            binding.editTextPoints.error = getString(R.string.warning_field_is_required)
        }

        // Convert points to int
        var pointsInt: Int
        // Blank input also fails here, because an empty string can't be parsed. For example, "12a"
        // or "99999999999" (beyond Int range) gives 0 plus the not-an-int error. For a blank
        // field, that error replaces the required-field error set above.
        try {
            pointsInt = points.toInt()
        } catch (e: NumberFormatException) {
            pointsInt = 0
            validInput = false
            binding.editTextPoints.error = getString(R.string.warning_not_an_int)
        }

        if (validInput) {
            // Update activity
            viewModel.activity.apply {
                this.name = name
                this.isOld = isOld
                this.points = pointsInt
            }

            viewModel.save()
            view?.post {
                findNavController().popBackStack()
            }
        }
    }

    /**
     * Returns true only for the three items handled here, leaving any other item to other menu
     * providers.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_help -> {
                showHelp()
                return true
            }
            R.id.menu_delete -> {
                delete()
                return true
            }
            R.id.menu_save -> {
                save()
                return true
            }
            else -> return false
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.help_delete_save_menu, menu)
        // The delete item is hidden for a new activity. This is decided each time the menu is
        // created.
        if (viewModel.isNew)
            menu.findItem(R.id.menu_delete).isVisible = false
    }

    private fun showHelp() {
        // Help screen as a tour
        TapTargetSequence(requireActivity())
            .targets(
                TapTarget.forView(
                    binding.textViewName,
                    getString(R.string.title_activities),
                    getString(R.string.help_add_activity)
                )
                    .cancelable(false)
                    .transparentTarget(true)
                    .targetRadius(30),
                TapTarget.forView(
                    binding.editTextPoints,
                    getString(R.string.title_activities),
                    getString(R.string.help_add_activity_points)
                )
                    .cancelable(false)
                    .transparentTarget(true)
                    .targetRadius(30)
            )
            .start()
    }

    /**
     * Repeats the hide from onCreateView on every resume, not only when the view is created.
     */
    override fun onResume() {
        super.onResume()
        hideBottomBar()
    }

    override fun onDestroyView() {
        // The bar is restored while the view still exists, before the binding is released.
        showBottomBar()

        super.onDestroyView()
        _binding = null
    }
}
