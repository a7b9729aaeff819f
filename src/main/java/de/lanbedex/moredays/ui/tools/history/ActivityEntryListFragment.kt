package de.lanbedex.moredays.ui.tools.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import de.lanbedex.moredays.databinding.FragmentActivityEntryListBinding
import de.lanbedex.moredays.utilities.InjectorUtils
import de.lanbedex.moredays.utilities.handleFab

class ActivityEntryListFragment : Fragment() {
    private val viewModel: ActivityEntryListViewModel by viewModels {
        InjectorUtils.provideActivityEntryListViewModelFactory(requireActivity())
    }
    private var _binding: FragmentActivityEntryListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    private var _adapter: ActivityEntryAdapter? = null
    private val adapter get() = _adapter!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentActivityEntryListBinding.inflate(inflater, container, false)

        binding.recyclerviewActivityEntries.layoutManager = LinearLayoutManager(context)
        _adapter = ActivityEntryAdapter()
        binding.recyclerviewActivityEntries.adapter = adapter

        subscribeUi()

        handleFab(viewModel.hasFab)

        return binding.root
    }

    private fun subscribeUi() {
        viewModel.activityEntries.observe(viewLifecycleOwner) { list ->
            if (list != null) adapter.submitList(list)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _adapter = null
        _binding = null
    }
}
