package de.lanbedex.moredays.ui.journal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import de.lanbedex.moredays.database.dao.JournalDao

class JournalListViewModelFactory(
    private val journalDao: JournalDao
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return JournalListViewModel(journalDao) as T
    }
}
