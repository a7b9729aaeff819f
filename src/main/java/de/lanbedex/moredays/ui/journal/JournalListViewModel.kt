/*
 * Turns the DAO's getAll stream into LiveData for the list screen and sets hasFab to true.
 */
package de.lanbedex.moredays.ui.journal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import de.lanbedex.moredays.database.dao.JournalDao
import de.lanbedex.moredays.database.entity.Journal

class JournalListViewModel(
    journalDao: JournalDao
) : ViewModel() {
    val hasFab =  true
    val journalList = journalDao.getAll().asLiveData()
}
