/*
 * Shows all scales in a list with a flexbox layout, and opens the scale screen from the floating
 * action button. The view model supplies a LiveData of scales, and subscribeUi passes each
 * non-null list to the adapter. The binding and the adapter exist only from onCreateView to
 * onDestroyView, where both are cleared.
 */
package de.lanbedex.moredays.ui.scale

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import de.lanbedex.moredays.R
import de.lanbedex.moredays.databinding.FragmentScaleListBinding
import de.lanbedex.moredays.utilities.InjectorUtils
import de.lanbedex.moredays.utilities.getFlexboxLayoutManager
import de.lanbedex.moredays.utilities.setFabOnClickListener
import de.lanbedex.moredays.utilities.showFab

class ScaleListFragment : Fragment() {

  private var _binding: FragmentScaleListBinding? = null
  /**
   * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
   */
  private val binding get() = _binding!!

  private var _adapter: ScaleAdapter? = null
  private val adapter get() = _adapter!!

  private val viewModel: ScaleListViewModel by viewModels {
    InjectorUtils.provideScaleListViewModelFactory(requireActivity())
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = FragmentScaleListBinding.inflate(inflater, container, false)

    binding.recyclerviewScales.layoutManager = getFlexboxLayoutManager(requireContext())
    // The adapter must exist before subscribeUi runs, because the observer calls
    // adapter.submitList.
    _adapter = ScaleAdapter()
    binding.recyclerviewScales.adapter = adapter

    subscribeUi()

    setFabOnClickListener {
      // Navigates by action id alone, so no scale argument is passed.
      findNavController().navigate(R.id.navigation_scales_scale)
    }

    return binding.root
  }

  override fun onResume() {
    super.onResume()
    // Shows the FAB each time the fragment resumes, not only when it is first created.
    showFab()
  }

  private fun subscribeUi() {
    // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the cleared
    // adapter is never reached.
    viewModel.scales.observe(viewLifecycleOwner) { scales ->
      if (scales != null) adapter.submitList(scales)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
    _adapter = null
  }
}
