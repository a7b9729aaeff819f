package de.lanbedex.moredays.utilities

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker

import androidx.fragment.app.DialogFragment

import java.util.Calendar

/**
 * Holds the initial date and the callback as constructor arguments, not in the arguments bundle.
 * The defaults give the no-argument constructor that the system uses to re-create the fragment.
 */
class DatePickerFragment(
    private val iniDate: Calendar = Calendar.getInstance(),
    private val onDateSelectedHandler: (Calendar) -> Unit = {}
) : DialogFragment(), DatePickerDialog.OnDateSetListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A re-created picker has lost its caller's handler, so it closes instead of dropping the
        // date that is picked.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val year = iniDate.get(Calendar.YEAR)
        val month = iniDate.get(Calendar.MONTH)
        val day = iniDate.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH and DatePickerDialog are both zero-based, so the month passes through
        // unchanged.
        return DatePickerDialog(requireContext(), this, year, month, day)
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        // Only the date fields are replaced, so the time of day stays at the moment of selection.
        val date = Calendar.getInstance()
        date.set(Calendar.YEAR, year)
        date.set(Calendar.MONTH, month)
        date.set(Calendar.DAY_OF_MONTH, day)
        onDateSelectedHandler(date)
    }
}
