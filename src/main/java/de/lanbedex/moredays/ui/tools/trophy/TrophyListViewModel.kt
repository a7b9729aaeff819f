/*
 * Supplies the trophy list for the fragment by turning the DAO's flow into LiveData, and deletes
 * trophies off the main thread.
 */
package de.lanbedex.moredays.ui.tools.trophy

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import de.lanbedex.moredays.database.dao.TrophyDao
import de.lanbedex.moredays.database.entity.TrophyAndRelatedGoal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TrophyListViewModel(
    private val trophyDao: TrophyDao
) : ViewModel() {
    val trophies: LiveData<List<TrophyAndRelatedGoal>> = trophyDao.getAllWithGoal().asLiveData()
    /**
     * Never changes inside this class, so it is always false.
     */
    var hasFab: Boolean = false
        private set

    /**
     * The delete runs on the IO dispatcher in viewModelScope, so it is cancelled if the ViewModel
     * is cleared first.
     */
    fun removeTrophy(id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            trophyDao.delete(id)
        }
    }
}
