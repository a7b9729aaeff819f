/*
 * Holds the one journal being viewed or edited. The constructor either takes a given Journal or
 * starts a lookup by date, and later calls read or change the LiveData value. The _isNew flag
 * decides whether save inserts or updates, and whether delete does anything. Each finished lookup
 * in iniJournal resets that flag.
 */
package de.lanbedex.moredays.ui.journal

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.lanbedex.moredays.database.converter.DateTypeConverter
import de.lanbedex.moredays.database.dao.JournalDao
import de.lanbedex.moredays.database.entity.Journal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class JournalViewModel(
    private val journalDao: JournalDao,
    pJournal: Journal?,
    private val sharedPreferences: SharedPreferences
) : ViewModel() {
    val hasFab = false
    /**
     * This is true while the held journal has not been stored. Save clears it before its insert
     * coroutine runs, so a second save becomes an update.
     */
    private var _isNew: Boolean
    private val _journal = MutableLiveData<Journal>()
    private var _dateFormatterView = SimpleDateFormat("yy-MM-dd")
    private var _dateFormatDb = "yyMMdd"
    /**
     * This holds the pending lookup, so a newer iniJournal call can cancel it before it posts an
     * outdated journal.
     */
    private var loading: Job? = null

    val journal: LiveData<Journal>
        get() = _journal

    val hasDeleteOption: Boolean
        get() = !_isNew

    init {
        if (pJournal == null) {
            _isNew = true
            // The lookup is asynchronous, so journal stays empty until it posts, and save returns
            // early until then.
            iniJournal(Date())
        } else {
            _isNew = false
            _journal.value = pJournal
        }
    }

    fun save() {
        if (_journal.value == null)
            return

        if (_isNew) {
            _isNew = false
            viewModelScope.launch {
                journalDao.insert(_journal.value!!)
            }
        } else {
            viewModelScope.launch {
                journalDao.update(_journal.value!!)
            }
        }
    }

    fun delete() = viewModelScope.launch {
        // A journal that is still new is never deleted.
        if (!_isNew && _journal.value != null)
            journalDao.delete(_journal.value!!)
    }

    fun changeDate(calendarDate: Calendar) {
        val conventionalDate = DateTypeConverter.convertDateToString(Date(calendarDate.timeInMillis))
        // This needs journal to hold a value. The entry is reloaded only when the chosen day's
        // string differs from the stored date string.
        if (conventionalDate != journal.value!!.date)
            iniJournal(Date(calendarDate.timeInMillis))
    }

    fun changeMood(mood: Int) {
        // The held object is changed in place and nothing is posted, so observers are not
        // notified. The change is stored only on a later save.
        journal.value!!.mood = mood
    }

    private fun iniJournal(date: Date) {
        // pick from DB if one exists, create new otherwise; a newer lookup replaces a pending one
        loading?.cancel()
        loading = viewModelScope.launch {
            val conventionalDate = DateTypeConverter.convertDateToString(date, _dateFormatDb)
            val journalFromDb = journalDao.getLatestForGivenDate(conventionalDate)
            if (journalFromDb == null) {
                val tempJournal = Journal(date, conventionalDate)
                // a new journal starts with the note template from the preferences
                tempJournal.note = sharedPreferences.getString("journal_template", "") ?: ""
                // postValue delivers the journal later on the main thread, so _isNew is already
                // set by the time observers see it.
                _journal.postValue(tempJournal) // new journal
                _isNew = true
            } else {
                _isNew = false
                _journal.postValue(journalFromDb) // existing journal from db
            }
        }
    }

    fun setDateFormatView(dateFormat: String) {
        _dateFormatterView = SimpleDateFormat(dateFormat)
        if (_isNew)
            iniJournal(Date()) // a new journal is reloaded for today
    }

    fun setDateFormatDb(dateFormat: String) {
        // Only later iniJournal lookups use this key format. The current entry is not reloaded.
        _dateFormatDb = dateFormat
    }

    fun getCurrentDate(): String {
        val formatter = _dateFormatterView
        if (_journal.value != null)
            // The stored date string is parsed back to a Date and formatted with the view pattern.
            // Without a journal, today's date is used instead.
            return formatter.format(DateTypeConverter.convertStringToDate(_journal.value!!.date))
        return formatter.format(Date())
    }
}
