package de.lanbedex.moredays.ui.tools.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import de.lanbedex.moredays.database.dao.ActivityEntryDao
import de.lanbedex.moredays.database.entity.ActivityEntryAndRelatedData

class ActivityEntryListViewModel(
    activityEntryDao: ActivityEntryDao
) : ViewModel() {
    /**
     * Every activity entry with its goal and activity, oldest first.
     */
    val activityEntries: LiveData<List<ActivityEntryAndRelatedData>> =
        activityEntryDao.getAllAndRelatedData().asLiveData()

    val hasFab = false
}
