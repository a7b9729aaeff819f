/*
 * Exposes the stored goals as observable data for the import/export screen and keeps the seven
 * DAOs that ImportExportViewModelFactory hands it.
 */
package de.lanbedex.moredays.ui.tools.imexport

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import de.lanbedex.moredays.database.dao.ActivityDao
import de.lanbedex.moredays.database.dao.ActivityEntryDao
import de.lanbedex.moredays.database.dao.GoalDao
import de.lanbedex.moredays.database.dao.JournalDao
import de.lanbedex.moredays.database.dao.ScaleDao
import de.lanbedex.moredays.database.dao.ScaleEntryDao
import de.lanbedex.moredays.database.dao.TrophyDao
import de.lanbedex.moredays.database.entity.Goal

class ImportExportViewModel(
    private val goalDao: GoalDao,
    private val activityDao: ActivityDao,
    private val scaleDao: ScaleDao,
    private val activityEntryDao: ActivityEntryDao,
    private val scaleEntryDao: ScaleEntryDao,
    private val journalDao: JournalDao,
    private val trophyDao: TrophyDao,
) : ViewModel() {
    /**
     * The getAll() flow is collected only while the LiveData has active observers, so each new
     * goal list reaches the screen.
     */
    val goals: LiveData<List<Goal>> = goalDao.getAll().asLiveData()
}
