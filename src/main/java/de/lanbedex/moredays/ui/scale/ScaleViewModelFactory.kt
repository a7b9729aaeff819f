package de.lanbedex.moredays.ui.scale

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import de.lanbedex.moredays.database.dao.ScaleDao
import de.lanbedex.moredays.database.entity.Scale

class ScaleViewModelFactory(
    private val scaleDao: ScaleDao,
    private val scale: Scale?,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Every requested class gets a ScaleViewModel; a null scale means a new one.
        return ScaleViewModel(scaleDao, scale) as T
    }
}
