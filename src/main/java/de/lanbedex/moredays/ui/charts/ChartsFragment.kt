/*
 * Shows a two-tab charts screen whose tabs swap a goals chart and a scales chart into one
 * container through the child fragment manager. Wiring the tabs during view creation shows the
 * goals chart first. Each tab's fragment is created on its first selection and reused after that.
 * The cached fragments and the binding live only until onDestroyView, which drops them.
 */
package de.lanbedex.moredays.ui.charts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.google.android.material.tabs.TabLayout

import de.lanbedex.moredays.R
import de.lanbedex.moredays.databinding.FragmentChartsBinding
import de.lanbedex.moredays.utilities.handleFab

class ChartsFragment : Fragment() {
    private var _binding: FragmentChartsBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    private var goalsChartsFragment: GoalsChartsFragment? = null
    private var scalesChartFragment: ScalesChartFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChartsBinding.inflate(inflater, container, false)

        handleFab(false)

        wireUpTabView()

        return binding.root

    }

    private fun wireUpTabView() {
        binding.tabLayout.addTab(
            binding.tabLayout.newTab().setText(getString(R.string.title_goals))
        )
        binding.tabLayout.addTab(
            binding.tabLayout.newTab().setText(getString(R.string.title_scales))
        )



        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabPosition: Int = tab.position
                setCurrentTabFragment(tabPosition)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // The listener is added after the tabs, so the automatic selection of the first tab fires
        // no callback, and this call shows its fragment instead.
        setCurrentTabFragment(0)
    }

    /**
     * Positions other than 0 and 1 change nothing.
     */
    private fun setCurrentTabFragment(tabPosition: Int) {
        when (tabPosition) {
            0 ->
                if (goalsChartsFragment == null) {
                    goalsChartsFragment = GoalsChartsFragment()
                    replaceFragment(goalsChartsFragment!!)
                } else {
                    replaceFragment(goalsChartsFragment!!)
                }


            1 -> {
                if (scalesChartFragment == null) {
                    scalesChartFragment = ScalesChartFragment()
                    replaceFragment(scalesChartFragment!!)
                } else {
                    replaceFragment(scalesChartFragment!!)
                }
            }
        }
    }

    private fun replaceFragment(fragment: Fragment) {
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        // replace removes whichever chart fragment sits in the container before adding this one.
        fragmentTransaction.replace(binding.fragmentContainer.id, fragment)
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        // commit is asynchronous, and the swap runs when the fragment manager next executes its
        // pending transactions.
        fragmentTransaction.commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before the binding is nulled, because the binding getter throws once _binding is
        // null.
        binding.tabLayout.clearOnTabSelectedListeners()
        // Dropping the cached fragments makes the next view create fresh ones.
        goalsChartsFragment = null
        scalesChartFragment = null
        _binding = null
    }
}
