package de.lanbedex.moredays.ui.goal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import de.lanbedex.moredays.database.dao.GoalDao

class GoalListViewModelFactory(
    private val goalDao: GoalDao
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return GoalListViewModel(goalDao) as T
    }
}
