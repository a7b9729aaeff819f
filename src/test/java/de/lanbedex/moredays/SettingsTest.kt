/*
 * Robolectric tests of the settings screen and the daily reminder. The first case stores a
 * reminder text and time, then reaches the preference fragment through the tools navigation. It
 * checks each preference against the stored value and the platform state it drives: the time
 * picker, night mode, which affirmation rows show, the AlarmManager alarm and the app locales. The
 * second case sends the reminder broadcast to AlarmReceiver directly and checks the notification,
 * the activity it opens, and the cases that must post nothing.
 */
package de.lanbedex.moredays

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import com.google.android.material.timepicker.MaterialTimePicker
import androidx.preference.TwoStatePreference
import de.lanbedex.moredays.utilities.AlarmReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Calendar

class SettingsTest : AppTest() {

    /**
     * A getter, so each read gives the alarms scheduled at that moment.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms

    @Test
    fun preferencesStoreTheirValuesAndTakeEffect() {
        // commit writes at once, so the text and 21:30 are stored before the activity starts.
        prefs.edit().putString(app.getString(R.string.preferences_notification_text_key), "Log your day")
            .putString(app.getString(R.string.preferences_notification_hour_key), "21")
            .putString(app.getString(R.string.preferences_notification_minute_key), "30").commit()
        val main = startMain().get()
        main.navController().navigate(R.id.navigation_tools)
        main.navController().navigate(R.id.navigation_tools_settings)
        settle()
        val settings = main.currentFragment() as PreferenceFragmentCompat
        // Looks a preference up by the key string behind a resource id; a missing key fails the
        // test at once through the !! check.
        fun <T : androidx.preference.Preference> pref(key: Int) = settings.findPreference<T>(app.getString(key))!!

        // tapping the time row opens the picker on the stored time
        val list = settings.listView
        // The time row is looked up by its literal key, scrolled to and the looper run, so that
        // its view holder exists before the click.
        val row = (list.adapter as PreferenceGroup.PreferencePositionCallback).getPreferenceAdapterPosition("preferences_notification_time")
        list.scrollToPosition(row)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        settle()
        // The picker shown under the tag "timepicker" opens on the stored hour 21.
        assertEquals(21, (main.supportFragmentManager.findFragmentByTag("timepicker") as MaterialTimePicker).hour)

        pref<TwoStatePreference>(R.string.preferences_dark_mode_key).performClick()
        // The read uses true as its default, so false proves the click stored the switch turned
        // off, and night mode follows as MODE_NIGHT_NO.
        assertEquals(false, prefs.getBoolean(app.getString(R.string.preferences_dark_mode_key), true))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())

        val threshold = pref<androidx.preference.Preference>(R.string.preferences_affirmation_threshold_key)
        val duration = pref<androidx.preference.Preference>(R.string.preferences_affirmation_duration_key)
        val trigger = pref<ListPreference>(R.string.preferences_affirmation_trigger_key)
        assertEquals(listOf(false, false), listOf(threshold.isVisible, duration.isVisible))
        // callChangeListener only asks the listener, which must accept, so the value is set
        // afterwards as a user's choice would be: threshold shows both rows, start only the
        // duration, never neither.
        for ((value, visible) in listOf("threshold" to listOf(true, true), "start" to listOf(false, true), "never" to listOf(false, false))) {
            assertTrue(trigger.callChangeListener(value)); trigger.value = value
            assertEquals(value, prefs.getString(app.getString(R.string.preferences_affirmation_trigger_key), null))
            assertEquals(visible, listOf(threshold.isVisible, duration.isVisible))
        }

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        pref<TwoStatePreference>(R.string.preferences_notification_key).performClick()
        // Turning the reminder on leaves exactly one alarm: at the stored 21:30, in the future,
        // repeating once a day, and carrying the stored text as "extra" to AlarmReceiver.
        val alarm = alarms.single()
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtMs }
        assertEquals(listOf(21, 30), listOf(at[Calendar.HOUR_OF_DAY], at[Calendar.MINUTE]))
        assertTrue(alarm.triggerAtMs > System.currentTimeMillis())
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.intervalMs)
        val broadcast = shadowOf(alarm.operation).savedIntent
        assertEquals(AlarmReceiver::class.java.name, broadcast.component!!.className)
        assertEquals("Log your day", broadcast.getStringExtra("extra"))

        // Changing the hour or the text in the preferences alone, with no click on the screen,
        // still leaves one alarm, now at 7 and then with the new text.
        prefs.edit().putString(app.getString(R.string.preferences_notification_hour_key), "7").commit()
        assertEquals(7, Calendar.getInstance().apply { timeInMillis = alarms.single().triggerAtMs }[Calendar.HOUR_OF_DAY])
        prefs.edit().putString(app.getString(R.string.preferences_notification_text_key), "Walk ten minutes").commit()
        assertEquals("Walk ten minutes", shadowOf(alarms.single().operation).savedIntent.getStringExtra("extra"))
        // A second click turns the reminder off and leaves no alarm.
        pref<TwoStatePreference>(R.string.preferences_notification_key).performClick()
        assertTrue(alarms.isEmpty())

        val language = pref<ListPreference>(R.string.preferences_language_key)
        // Choosing "en" sets the app-wide locale list through AppCompatDelegate.
        assertTrue(language.callChangeListener("en")); language.value = "en"
        assertEquals("en", AppCompatDelegate.getApplicationLocales().toLanguageTags())
    }

    @Test
    fun reminderPostsTheTextAndOpensTheApp() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Sent like the alarm's broadcast: one notification on the app's channel with the extra as
        // its text, whose content intent starts MainActivity.
        app.sendBroadcast(Intent(app, AlarmReceiver::class.java).putExtra("extra", "Log your day"))
        settle()
        val system = app.getSystemService(NotificationManager::class.java)
        val manager = shadowOf(system)
        val notification = manager.allNotifications.single()
        assertEquals(MoreDaysApplication.CHANNEL_ID, notification.channelId)
        assertEquals("Log your day", shadowOf(notification).contentText)
        notification.contentIntent.send()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // After clearing, neither the broadcast without an extra nor the one sent after the
        // permission is denied may leave a notification.
        system.cancelAll()
        app.sendBroadcast(Intent(app, AlarmReceiver::class.java))
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        app.sendBroadcast(Intent(app, AlarmReceiver::class.java).putExtra("extra", "x"))
        settle()
        assertTrue(manager.allNotifications.isEmpty())
    }
}
