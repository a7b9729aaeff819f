/*
 * Robolectric tests of the first launch and of the application's setup. The start path is followed
 * by hand: each intent is taken from the shadow of the activity that started it and used to build
 * the next activity. On a first start, MainActivity finishes at once and starts Onboarding, whose
 * skip button leads back to it.
 */
package de.lanbedex.moredays

import android.app.NotificationManager
import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import de.lanbedex.moredays.ui.home.HomeFragment
import de.lanbedex.moredays.ui.onboarding.Onboarding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class StartTest : AppTest() {

    @Test
    fun firstStartShowsOnboardingThenHome() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val onboardingIntent: Intent = shadowOf(main).nextStartedActivity
        assertTrue(main.isFinishing)
        assertEquals(Onboarding::class.java.name, onboardingIntent.component!!.className)

        val onboarding = Robolectric.buildActivity(Onboarding::class.java, onboardingIntent).setup().get()
        onboarding.findViewById<android.view.View>(R.id.btnSkip).performClick()
        // Skipping stores the onboarding flag, so a new MainActivity stays open on HomeFragment.
        assertTrue(prefs.getBoolean(app.getString(R.string.preferences_onboarding), false))
        assertEquals(MainActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)

        val home = startMain().get()
        assertFalse(home.isFinishing)
        assertTrue(home.currentFragment() is HomeFragment)
    }

    @Test
    fun applicationSetsUpChannelNightModeAndIconPack() {
        val channel = app.getSystemService(NotificationManager::class.java).getNotificationChannel(MoreDaysApplication.CHANNEL_ID)
        assertNotNull(channel)
        // With no preference stored, night mode is MODE_NIGHT_YES; the icon pack is loaded later,
        // so the test waits for it.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        settle { MoreDaysApplication.iconPack != null }
        assertNotNull(MoreDaysApplication.iconPack!!.getIcon(41))
    }
}
