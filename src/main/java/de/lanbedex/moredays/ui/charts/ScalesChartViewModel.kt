/*
 * Gives the charts screen scale data and scales as LiveData built from DAO streams, and inserts or
 * deletes entries on the IO dispatcher. Both streams are collected only while observed.
 */
package de.lanbedex.moredays.ui.charts

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import de.lanbedex.moredays.database.dao.ScaleDao
import de.lanbedex.moredays.database.dao.ScaleEntryDao
import de.lanbedex.moredays.database.entity.Scale
import de.lanbedex.moredays.database.entity.ScaleData
import de.lanbedex.moredays.database.entity.ScaleEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScalesChartViewModel(
    private val scaleEntryDao: ScaleEntryDao,
    private val scaleDao: ScaleDao
) : ViewModel() {

    val scaleData: LiveData<List<ScaleData>> = scaleEntryDao.getAllScaleData().asLiveData()
    val scales: LiveData<List<Scale>> = scaleDao.getAll().asLiveData()

    fun removeScaleEntry(id: Long) {
        // Runs the DAO call off the main thread inside viewModelScope, so unfinished work is
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            scaleEntryDao.delete(id)
        }
    }

    fun addScaleEntry(scaleId: Long, value: Float) {
        viewModelScope.launch(Dispatchers.IO) {
            val entry = ScaleEntry(scaleId, value)
            scaleEntryDao.insert(entry)
        }
    }
}
