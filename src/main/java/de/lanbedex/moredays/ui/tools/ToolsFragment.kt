/*
 * Shows the tools menu, where each button navigates the fragment's NavController to one tools
 * screen by its action id. The view binding exists only between onCreateView and onDestroyView.
 * handleFab is called with false after all listeners are attached.
 */
package de.lanbedex.moredays.ui.tools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import de.lanbedex.moredays.R
import de.lanbedex.moredays.databinding.FragmentToolsBinding
import de.lanbedex.moredays.utilities.handleFab

class ToolsFragment : Fragment() {
    private var _binding: FragmentToolsBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView has cleared
     * the backing field.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentToolsBinding.inflate(inflater, container, false)

        // Each listener looks up the NavController at click time rather than holding a reference
        // to it.
        binding.buttonGoals.setOnClickListener {
            findNavController().navigate(R.id.navigation_tools_goals)
        }
        binding.buttonScales.setOnClickListener {
            findNavController().navigate(R.id.navigation_tools_scales)
        }
        binding.buttonHelp.setOnClickListener {
            findNavController().navigate(R.id.navigation_tools_help)
        }
        binding.buttonTrophies.setOnClickListener {
            findNavController().navigate(R.id.navigation_tools_trophies)
        }
        binding.buttonActivityEntries.setOnClickListener {
            findNavController().navigate(R.id.navigation_tools_history)
        }
        binding.buttonSettings.setOnClickListener {
            findNavController().navigate(R.id.navigation_tools_settings)
        }
        binding.buttonImportExport.setOnClickListener {
            findNavController().navigate(R.id.navigation_tools_import_export)
        }

        handleFab(false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be collected while the fragment itself
        // stays on the back stack.
        _binding = null
    }
}
