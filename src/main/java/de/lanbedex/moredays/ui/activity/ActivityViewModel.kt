/*
 * Backs the create-or-edit screen for one activity of a goal. On save it writes the activity
 * through the DAO, and on delete it removes it.
 */
package de.lanbedex.moredays.ui.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import de.lanbedex.moredays.database.dao.ActivityDao
import de.lanbedex.moredays.database.entity.Activity
import de.lanbedex.moredays.database.entity.Goal

import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

class ActivityViewModel(private val activityDao: ActivityDao, goal: Goal?, activity: Activity?) :
    ViewModel() {

    val hasFab = false

    /**
     * True only when no activity was passed in. Save clears it before inserting, so any later save
     * takes the update path.
     */
    var isNew = activity == null

    val activity: Activity = activity ?: Activity()
    /**
     * Throws when no goal was given, since save files a new activity under goal.uid.
     */
    val goal: Goal = goal!!

    // NonCancellable: the screen pops right after save and delete, which clears this view model.
    fun save() {
        if (isNew) {
            isNew = false
            viewModelScope.launch(NonCancellable) {
                activity.goalId = goal.uid
                // The id returned by the insert becomes the activity's uid, so later updates
                // address the stored row.
                val uid = activityDao.insert(activity)
                activity.uid = uid
            }
        } else {
            viewModelScope.launch(NonCancellable) {
                activityDao.update(activity)
            }
        }
    }

    /**
     * Returns the job so the caller can wait for the deletion to finish.
     */
    fun delete(): Job {
        return viewModelScope.launch(NonCancellable) {
            activityDao.delete(activity)
        }

    }
}
