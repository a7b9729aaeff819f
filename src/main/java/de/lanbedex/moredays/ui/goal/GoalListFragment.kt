/*
 * Lists goals in a flexbox grid. onCreateView inflates the layout, attaches a GoalAdapter and
 * starts observing the view model's goals, and each update is submitted to the adapter for
 * diffing. The FAB opens the goal screen with no goal argument, and onDestroyView drops the
 * binding and the adapter.
 */
package de.lanbedex.moredays.ui.goal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import de.lanbedex.moredays.R
import de.lanbedex.moredays.databinding.FragmentGoalListBinding
import de.lanbedex.moredays.utilities.InjectorUtils
import de.lanbedex.moredays.utilities.getFlexboxLayoutManager
import de.lanbedex.moredays.utilities.setFabOnClickListener
import de.lanbedex.moredays.utilities.showFab

class GoalListFragment : Fragment() {

    private val viewModel: GoalListViewModel by viewModels {
        InjectorUtils.provideGoalListViewModelFactory(requireActivity())
    }

    private var _binding: FragmentGoalListBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView; outside that window the !!
     * throws.
     */
    private val binding get() = _binding!!

    private var _adapter: GoalAdapter? = null
    private val adapter get() = _adapter!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentGoalListBinding.inflate(inflater, container, false)
        binding.recyclerviewGoals.layoutManager = getFlexboxLayoutManager(requireContext())
        _adapter = GoalAdapter()
        binding.recyclerviewGoals.adapter = adapter
        // This must run after the adapter is assigned, because the observer calls adapter.
        subscribeUi()

        setFabOnClickListener { _ ->
            findNavController().navigate(R.id.navigation_goals_goal)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        showFab()
    }

    private fun subscribeUi() {
        // viewLifecycleOwner removes the observer when the view is destroyed, so no update reaches
        // the cleared adapter. A null list is ignored.
        viewModel.goals.observe(viewLifecycleOwner) { goals ->
            goals?.let { adapter.submitList(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _adapter = null
        _binding = null
    }

}
