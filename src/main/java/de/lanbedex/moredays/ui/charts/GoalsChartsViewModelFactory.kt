/*
 * Lets the view model provider build GoalsChartsViewModel with the goal, entry, trophy and
 * hundred-percent-value DAOs it needs, passing them through in that order.
 */
package de.lanbedex.moredays.ui.charts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import de.lanbedex.moredays.database.dao.ActivityEntryDao
import de.lanbedex.moredays.database.dao.GoalDao
import de.lanbedex.moredays.database.dao.HundredPercentValueDao
import de.lanbedex.moredays.database.dao.TrophyDao

class GoalsChartsViewModelFactory(
    private val goalDao: GoalDao,
    private val entryDao: ActivityEntryDao,
    private val trophyDao: TrophyDao, private val hundredPercentValueDao: HundredPercentValueDao
) :
    ViewModelProvider.Factory {
    /**
     * The cast assumes the provider asks for GoalsChartsViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return GoalsChartsViewModel(goalDao, entryDao, trophyDao, hundredPercentValueDao) as T
    }
}
