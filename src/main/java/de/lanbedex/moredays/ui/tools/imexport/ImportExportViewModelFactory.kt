/*
 * Builds ImportExportViewModel for a ViewModelProvider by forwarding the seven DAOs this factory
 * was constructed with.
 */
package de.lanbedex.moredays.ui.tools.imexport

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import de.lanbedex.moredays.database.dao.ActivityDao
import de.lanbedex.moredays.database.dao.ActivityEntryDao
import de.lanbedex.moredays.database.dao.GoalDao
import de.lanbedex.moredays.database.dao.JournalDao
import de.lanbedex.moredays.database.dao.ScaleDao
import de.lanbedex.moredays.database.dao.ScaleEntryDao
import de.lanbedex.moredays.database.dao.TrophyDao

class ImportExportViewModelFactory(
    private val goalDao: GoalDao,
    private val activityDao: ActivityDao,
    private val scaleDao: ScaleDao,
    private val activityEntryDao: ActivityEntryDao,
    private val scaleEntryDao: ScaleEntryDao,
    private val journalDao: JournalDao,
    private val trophyDao: TrophyDao,
) : ViewModelProvider.Factory {
    /**
     * The generic type T is erased at runtime, so the cast below is unchecked and the warning is
     * suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never read, so this factory suits only requests for ImportExportViewModel,
        // and the arguments must keep that constructor's order.
        return ImportExportViewModel(
            goalDao,
            activityDao,
            scaleDao,
            activityEntryDao,
            scaleEntryDao,
            journalDao,
            trophyDao
        ) as T
    }

}
