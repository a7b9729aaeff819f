package de.lanbedex.moredays.ui.scale

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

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
import de.lanbedex.moredays.databinding.FragmentScaleBinding
import de.lanbedex.moredays.utilities.InjectorUtils
import de.lanbedex.moredays.utilities.handleFab
import de.lanbedex.moredays.utilities.hideBottomBar
import de.lanbedex.moredays.utilities.showBottomBar

class ScaleFragment : Fragment(), MenuProvider {

    private val args: ScaleFragmentArgs by navArgs()

    private val viewModel: ScaleViewModel by viewModels {
        // A null scale (opened with "+") makes the view model create a new one.
        InjectorUtils.provideScaleViewModelFactory(requireActivity(), args.scale)
    }

    private var _binding: FragmentScaleBinding? = null

    /**
     * Only valid between onCreateView and onDestroyView.
     */
    private val binding: FragmentScaleBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (requireActivity() as MenuHost).addMenuProvider(this, this.viewLifecycleOwner, Lifecycle.State.RESUMED)

        _binding = FragmentScaleBinding.inflate(inflater, container, false)
        binding.scaleViewModel = viewModel

        handleFab(viewModel.hasFab)
        hideBottomBar()

        return binding.root
    }

    /**
     * Only a stored scale can be deleted, after the user confirms; its entries go with it.
     */
    private fun delete() {
        if (viewModel.isNew) {
            return
        }
        AlertDialog.Builder(requireActivity()).apply {
            setTitle(getString(R.string.title_delete))
            setMessage(
                getString(
                    if (viewModel.isUsed) R.string.question_delete_scale_used
                    else R.string.question_delete_scale
                )
            )
            setPositiveButton(getString(R.string.yes)) { _, _ ->
                viewModel.delete()
                view?.post {
                    findNavController().popBackStack()
                }
            }
            setNegativeButton(getString(R.string.no)) { _, _ -> }
            create().apply {
                setCanceledOnTouchOutside(false)
                show()
            }
        }
    }

    private fun save() {
        val name = binding.editTextName.text.toString().trim()
        val minValue = binding.editTextMinValue.text.toString().trim()
        val maxValue = binding.editTextMaxValue.text.toString().trim()

        var validInput = true
        if (name.isBlank()) {
            validInput = false
            binding.editTextName.error = getString(R.string.warning_field_is_required)
        }
        val minInt = checkInt(binding.editTextMinValue, minValue)
        val maxInt = checkInt(binding.editTextMaxValue, maxValue)
        if (minInt == null || maxInt == null) {
            validInput = false
        }

        // The scale is changed only when every field passed.
        if (validInput) {
            viewModel.scale.apply {
                this.name = name
                this.minValue = minInt!!
                this.maxValue = maxInt!!
                this.isIntValue = binding.checkboxIsInteger.isChecked
            }

            viewModel.save()
            view?.post {
                findNavController().popBackStack()
            }
        }
    }

    /**
     * Returns the number, or null after showing why the field is invalid.
     */
    private fun checkInt(editText: EditText, text: String): Int? {
        if (text.isBlank()) {
            editText.error = getString(R.string.warning_field_is_required)
            return null
        }
        return try {
            text.toInt()
        } catch (e: NumberFormatException) {
            editText.error = getString(R.string.warning_not_an_int)
            null
        }
    }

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

    /**
     * Delete is hidden for a new scale because there is nothing stored to remove yet.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.help_delete_save_menu, menu)
        if (viewModel.isNew)
            menu.findItem(R.id.menu_delete).isVisible = false
    }

    private fun showHelp() {
        TapTargetSequence(requireActivity())
            .targets(
                TapTarget.forView(
                    binding.textViewName,
                    getString(R.string.title_scales),
                    getString(R.string.help_scale)
                )
                    .cancelable(false)
                    .transparentTarget(true)
                    .targetRadius(30)
            )
            .start()
    }

    override fun onResume() {
        super.onResume()
        hideBottomBar()
    }

    override fun onDestroyView() {
        showBottomBar()

        super.onDestroyView()
        _binding = null
    }
}
