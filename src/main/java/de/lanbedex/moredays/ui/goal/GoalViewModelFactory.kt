/*
 * Gives a ViewModelProvider GoalViewModel instances built from the two DAOs and a goal that may be
 * null. With a null goal, the view model starts from a fresh Goal marked new.
 */
package de.lanbedex.moredays.ui.goal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import de.lanbedex.moredays.database.dao.GoalDao
import de.lanbedex.moredays.database.dao.HundredPercentValueDao
import de.lanbedex.moredays.database.entity.Goal

class GoalViewModelFactory(
    private val goalDao: GoalDao,
    private val hundredPercentValueDao: HundredPercentValueDao,
    private val goal: Goal?,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted; every call returns a new GoalViewModel cast to T.
        return GoalViewModel(goalDao, hundredPercentValueDao, goal) as T
    }
}
