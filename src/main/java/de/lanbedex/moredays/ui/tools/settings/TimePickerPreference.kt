/*
 * Preference row that shows the stored reminder time as HH:MM and opens a Material time picker
 * when tapped. onBindViewHolder reads the hour and minute strings from the default
 * SharedPreferences, binds the layout and registers the row as its own click listener. onClick
 * reads the values again, builds a 12-hour or 24-hour picker to match the device, and on confirm
 * writes the new values and updates the shown text. sharedPrefs and binding are lateinit, so a
 * click works only after a bind.
 */
package de.lanbedex.moredays.ui.tools.settings

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.View
import androidx.annotation.RequiresApi
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceViewHolder
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import de.lanbedex.moredays.MainActivity
import de.lanbedex.moredays.R
import de.lanbedex.moredays.databinding.PreferenceTimePickerBinding
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * A null context throws here because of the !!.
 */
class TimePickerPreference(context: Context?, attrs: AttributeSet?): Preference(context!!, attrs), View.OnClickListener {

    private lateinit var binding: PreferenceTimePickerBinding
    private lateinit var sharedPrefs: SharedPreferences
    private lateinit var currentHour: String
    private lateinit var currentMinute: String
    @RequiresApi(Build.VERSION_CODES.O)
    val formatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

        // Defaults "8" and "0" match those in SettingsFragment.setAlarm.
        currentHour =
            sharedPrefs.getString(context.getString(R.string.preferences_notification_hour_key), "8")
                .toString()
        currentMinute =
            sharedPrefs.getString(context.getString(R.string.preferences_notification_minute_key), "0")
                .toString()

        super.onBindViewHolder(holder)
        binding = PreferenceTimePickerBinding.bind(holder.itemView)
        // Example: hour "7" and minute "5" show as "07:05".
        binding.textViewTime.text = String.format("%02d:%02d", currentHour.toInt(), currentMinute.toInt())

        binding.root.setOnClickListener(this)

    }

    override fun onClick(v: View) {
        // The cast throws if the preference's context is not a MainActivity.
        val activity: MainActivity = context as MainActivity

        // Read again so the picker opens at the latest stored time.
        currentHour =
            sharedPrefs.getString(context.getString(R.string.preferences_notification_hour_key), "8")
                .toString()
        currentMinute =
            sharedPrefs.getString(context.getString(R.string.preferences_notification_minute_key), "0")
                .toString()

        val timePicker = MaterialTimePicker.Builder()
            .setTimeFormat(if (DateFormat.is24HourFormat(context)) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
            .setHour(currentHour.toInt())
            .setMinute(currentMinute.toInt())
            .setTitleText(context.getString(R.string.settings_notification_time_title))
            .build()

        timePicker.addOnPositiveButtonClickListener {
            val editor = sharedPrefs.edit()
            // Keys are written as literals; the picker reports its hour as 0–23 in both formats.
            editor.putString("notification_hour", timePicker.hour.toString())
            editor.putString("notification_minute", timePicker.minute.toString())
            // apply updates the in-memory values at once and writes to disk in the background.
            editor.apply()

            binding.textViewTime.text =
                String.format("%02d:%02d", timePicker.hour, timePicker.minute)
        }

        timePicker.show(activity.supportFragmentManager, "timepicker")
    }

}
