/*
 * Turns the DAO's stream of all goals into LiveData for observers, with hasFab fixed to true.
 */
package de.lanbedex.moredays.ui.goal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import de.lanbedex.moredays.database.dao.GoalDao

class GoalListViewModel(goalDao: GoalDao) : ViewModel() {
    val goals = goalDao.getAll().asLiveData()
    val hasFab = true
}
