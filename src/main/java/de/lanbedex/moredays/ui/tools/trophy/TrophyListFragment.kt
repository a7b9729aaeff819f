package de.lanbedex.moredays.ui.tools.trophy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import de.lanbedex.moredays.databinding.FragmentTrophyListBinding
import de.lanbedex.moredays.utilities.InjectorUtils
import de.lanbedex.moredays.utilities.handleFab

/**
 * Shows the trophy list in a vertical RecyclerView. The view model's LiveData feeds each new list
 * to a TrophyAdapter. Binding and adapter are nullable fields set in onCreateView and cleared in
 * onDestroyView, because the fragment can outlive its view. The non-null getters throw if they are
 * used outside that window.
 */
class TrophyListFragment : Fragment() {
    /**
     * The factory is built from the host activity, so requireActivity fails if this runs before
     * the fragment is attached.
     */
    private val viewModel: TrophyListViewModel by viewModels {
        InjectorUtils.provideTrophyListViewModelFactory(requireActivity())
    }
    private var _binding: FragmentTrophyListBinding? = null
    private val binding get() = _binding!!
    private var _adapter: TrophyAdapter? = null
    private val adapter get() = _adapter!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTrophyListBinding.inflate(inflater, container, false)

        val linearLayoutManager = LinearLayoutManager(context)
        // Vertical is already the default orientation, so this line only makes it explicit.
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerviewTrophies.layoutManager = linearLayoutManager
        _adapter = TrophyAdapter()
        binding.recyclerviewTrophies.adapter = adapter

        subscribeUi()

        handleFab(viewModel.hasFab)

        return binding.root
    }

    /**
     * The observer is tied to the view lifecycle, so it is removed with the view and never touches
     * a cleared binding. Null lists are skipped.
     */
    private fun subscribeUi() {
        viewModel.trophies.observe(
            viewLifecycleOwner,
            { list -> if (list != null) adapter.submitList(list) })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _adapter = null
        _binding = null
    }
}
