/*
 * Shows the preference screen and acts on each edit. While the fragment is resumed, it listens for
 * preference changes and sends each known key to a handler for the reminder alarm, night mode, app
 * language or which affirmation options are visible. The daily reminder is an inexact repeating
 * broadcast to AlarmReceiver, built by getAlarmVars. Setting and cancelling use the same request
 * code and the same receiver, so the cancel matches the alarm that was set. Values come from the
 * default SharedPreferences, which onCreatePreferences stores in sharedPrefs, so that method must
 * run before any handler.
 */
package de.lanbedex.moredays.ui.tools.settings

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import de.lanbedex.moredays.R
import de.lanbedex.moredays.utilities.AlarmReceiver
import java.util.Calendar

class SettingsFragment : PreferenceFragmentCompat(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Assigned in onCreatePreferences; updateNotifications and setAlarm read from it.
     */
    private lateinit var sharedPrefs: SharedPreferences

    companion object {
        const val defaultIsDarkMode = true
        /**
         * Shared by setting and cancelling, so both address one PendingIntent.
         */
        const val ALARM_REQUEST_CODE = 8
        /**
         * Extra key that carries the reminder text to AlarmReceiver.
         */
        const val NOTIFICATION_EXTRA = "extra"
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.root_preferences, rootKey)
        sharedPrefs =
            PreferenceManager.getDefaultSharedPreferences(requireActivity().applicationContext)
        // A missing value and a null both become "never", which hides both affirmation options.
        val trigger = sharedPrefs.getString(
            getString(R.string.preferences_affirmation_trigger_key), "never"
        ) ?: "never"
        updateAffirmationPrefsVisibility(trigger)
    }

    private fun updateAffirmationPrefsVisibility(trigger: String) {
        // The threshold shows only for "threshold" or "both". The duration shows for every trigger
        // except "never", so "threshold" shows both options and any other value shows only the
        // duration.
        findPreference<Preference>(getString(R.string.preferences_affirmation_threshold_key))
            ?.isVisible = (trigger == "threshold" || trigger == "both")
        findPreference<Preference>(getString(R.string.preferences_affirmation_duration_key))
            ?.isVisible = (trigger != "never")
    }

    override fun onResume() {
        super.onResume()
        // Registered only between onResume and onPause, so edits made while paused run no handler.
        preferenceScreen.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        super.onPause()
        preferenceScreen.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * Each key is compared with a string resource; keys that match none are ignored.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Hour, minute, the reminder text and the on/off switch all lead to updateNotifications,
        // which re-reads every value from sharedPrefs.
        if (key == getString(R.string.preferences_notification_hour_key)) {
            updateNotifications()
            return
        }
        if (key == getString(R.string.preferences_notification_minute_key)) {
            updateNotifications()
            return
        }
        if (key == getString(R.string.preferences_notification_text_key)) {
            updateNotifications()
            return
        }
        if (key == getString(R.string.preferences_dark_mode_key)) {
            // A null preferences object falls back to the dark-mode default, which is on.
            updateDarkMode(sharedPreferences?.getBoolean(key, defaultIsDarkMode) ?: defaultIsDarkMode)
            return
        }
        if (key == getString(R.string.preferences_language_key)) {
            updateLanguage(sharedPreferences?.getString(key, "") ?: "")
            return
        }
        if (key == getString(R.string.preferences_notification_key)) {
            updateNotifications()
            return
        }
        if (key == getString(R.string.preferences_affirmation_trigger_key)) {
            val trigger = sharedPreferences?.getString(key, "never") ?: "never"
            updateAffirmationPrefsVisibility(trigger)
            return
        }
    }

    private fun updateNotifications() {
        // If the switch is off or missing (default false), any scheduled reminder is cancelled.
        if (sharedPrefs.getBoolean(requireContext().getString(R.string.preferences_notification_key), false)) {
            // askNotificationPermission returns true in every case, so the alarm is reset even
            // while a permission request is still open.
            if (askNotificationPermission()) {
                // The earlier schedule is cancelled before the new time and text are set.
                unsetAlarm()
                setAlarm()
            }
        } else {
            unsetAlarm()
        }
    }

    private fun hotReloadActivity() {
        val activity = requireActivity()
        // Recreating re-runs the activity so a new locale takes effect.
        ActivityCompat.recreate(activity)
    }

    private fun updateDarkMode(isDarkMode: Boolean) {
        // Forces night or day mode regardless of the system theme.
        AppCompatDelegate.setDefaultNightMode(
            if (isDarkMode) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
    }

    private fun updateLanguage(languageTag: String) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(languageTag))
        hotReloadActivity()
    }

    private fun setAlarm() {
        val calendar = Calendar.getInstance()
        // Hour and minute are stored as strings with defaults "8" and "0"; toInt throws on text
        // that is not a number.
        val hour = sharedPrefs.getString(requireContext().getString(R.string.preferences_notification_hour_key), "8")!!.toInt()
        val minute = sharedPrefs.getString(requireContext().getString(R.string.preferences_notification_minute_key), "0")!!.toInt()
        val notificationText = sharedPrefs.getString(requireContext().getString(R.string.preferences_notification_text_key), requireContext().getString(R.string.settings_notification_text_default_value)).toString()
        // The calendar starts at the current instant. Only hour, minute and second are replaced;
        // milliseconds keep their current value.
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = minute
        calendar[Calendar.SECOND] = 0
        val currentTime = System.currentTimeMillis()
        // Example with a reminder set to 08:00: at 09:30 the time has passed, so the alarm moves
        // to tomorrow at 08:00; at 07:00 it stays today. An exact match also moves to tomorrow.
        if (calendar.timeInMillis <= currentTime) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        val delay = calendar.timeInMillis - currentTime

        val alarmVars = getAlarmVars(notificationText)
        val alarmManager = alarmVars.first
        val pendingIntent = alarmVars.second

        // currentTime + delay equals calendar.timeInMillis. RTC does not wake the device, and
        // inexact delivery may drift from the set minute.
        alarmManager.setInexactRepeating(
            AlarmManager.RTC, currentTime + delay, AlarmManager.INTERVAL_DAY, pendingIntent
        )
    }

    private fun unsetAlarm() {
        // The text is irrelevant here, because PendingIntent matching ignores extras.
        val alarmVars = getAlarmVars("")
        val alarmManager = alarmVars.first
        val pendingIntent = alarmVars.second
        alarmManager.cancel(pendingIntent)
    }

    private fun getAlarmVars(text: String): Pair<AlarmManager, PendingIntent> {
        val alarmManager = requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, AlarmReceiver::class.java)
        intent.putExtra(NOTIFICATION_EXTRA, text)
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so the
        // receiver gets the newest text.
        val pendingIntent = PendingIntent.getBroadcast(
            context, ALARM_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT or
                    PendingIntent.FLAG_IMMUTABLE
        )
        return Pair(alarmManager, pendingIntent)
    }

    private fun askNotificationPermission(requestCode: Int = 201): Boolean {
        // Asks only when the permission is not yet granted; the result of the request is not
        // awaited.
        if (ContextCompat.checkSelfPermission(
                requireActivity(), Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.POST_NOTIFICATIONS), requestCode)
        }
        return true
    }
}
