package de.lanbedex.moredays.ui.tools.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import de.lanbedex.moredays.database.dao.ActivityEntryDao

class ActivityEntryListViewModelFactory(
    private val activityEntryDao: ActivityEntryDao
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Unchecked cast: always builds an ActivityEntryListViewModel.
        return ActivityEntryListViewModel(activityEntryDao) as T
    }
}
