package de.lanbedex.moredays.ui.journal

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import de.lanbedex.moredays.database.dao.JournalDao
import de.lanbedex.moredays.database.entity.Journal

class JournalViewModelFactory(
    private val journalDao: JournalDao,
    private val journal: Journal?,
    private val preferences: SharedPreferences
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return JournalViewModel(journalDao, journal, preferences) as T
    }
}
