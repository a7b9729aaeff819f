package de.lanbedex.moredays.ui.scale

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import de.lanbedex.moredays.database.dao.ScaleDao

class ScaleListViewModelFactory(
    private val scaleDao: ScaleDao
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ScaleListViewModel(scaleDao) as T
    }
}
