package de.lanbedex.moredays.ui.charts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import de.lanbedex.moredays.database.dao.ScaleDao
import de.lanbedex.moredays.database.dao.ScaleEntryDao

class ScalesChartViewModelFactory(
    private val scaleEntryDao: ScaleEntryDao,
    private val scaleDao: ScaleDao
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Unchecked cast: always builds a ScalesChartViewModel whatever modelClass asks for.
        return ScalesChartViewModel(scaleEntryDao, scaleDao) as T
    }
}
