/*
 * Builds an ActivityViewModel from the DAO, goal and optional activity held by the factory, so the
 * view model provider can create it with those arguments.
 */
package de.lanbedex.moredays.ui.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import de.lanbedex.moredays.database.dao.ActivityDao
import de.lanbedex.moredays.database.entity.Activity
import de.lanbedex.moredays.database.entity.Goal

class ActivityViewModelFactory(
    private val activityDao: ActivityDao,
    private val goal: Goal?,
    private val activity: Activity?
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ActivityViewModel(activityDao, goal, activity) as T
    }
}
