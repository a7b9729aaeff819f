package de.lanbedex.moredays.ui.tools.trophy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import de.lanbedex.moredays.database.dao.TrophyDao

class TrophyListViewModelFactory(
    private val trophyDao: TrophyDao
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TrophyListViewModel(trophyDao) as T
    }
}
