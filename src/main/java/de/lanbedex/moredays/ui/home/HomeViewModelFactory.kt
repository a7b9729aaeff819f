/*
 * Builds the home screen's view model from the five DAOs it was given. create ignores modelClass
 * and always returns a HomeViewModel; because the cast is unchecked, a request for another class
 * fails only where the result is used as that class.
 */
package de.lanbedex.moredays.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import de.lanbedex.moredays.database.dao.ActivityEntryDao
import de.lanbedex.moredays.database.dao.GoalDao
import de.lanbedex.moredays.database.dao.ScaleDao
import de.lanbedex.moredays.database.dao.ScaleEntryDao
import de.lanbedex.moredays.database.dao.TrophyDao

class HomeViewModelFactory(
    private val goalDao: GoalDao,
    private val scaleDao: ScaleDao,
    private val activityEntryDao: ActivityEntryDao,
    private val scaleEntryDao: ScaleEntryDao,
    private val trophyDao: TrophyDao
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return HomeViewModel(goalDao, scaleDao, activityEntryDao, scaleEntryDao, trophyDao) as T
    }
}
