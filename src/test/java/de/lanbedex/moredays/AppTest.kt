package de.lanbedex.moredays

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import de.lanbedex.moredays.database.MoreDaysDatabase
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Base of the app's tests: the real MoreDaysApplication under Robolectric, MainActivity started the
 * way the launcher starts it, and the database singleton closed after each test (Robolectric gives
 * every test new app files but keeps static fields).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    val app: MoreDaysApplication get() = RuntimeEnvironment.getApplication() as MoreDaysApplication
    val db: MoreDaysDatabase get() = MoreDaysDatabase.getInstance(app)
    val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    @After
    fun closeDatabase() {
        val field = MoreDaysDatabase::class.java.getDeclaredField("INSTANCE")
        field.isAccessible = true
        (field.get(null) as MoreDaysDatabase?)?.close()
        field.set(null, null)
    }

    /** MainActivity after onboarding, idle on its first screen. */
    fun startMain(): ActivityController<MainActivity> {
        prefs.edit().putBoolean(app.getString(R.string.preferences_onboarding), true)
            .putBoolean(app.getString(R.string.preferences_showed_first_help), true).commit()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        return controller
    }

    /** Runs the main looper and waits for background work (Room, coroutines) until [done] holds. */
    fun settle(timeoutMs: Long = 5000, done: () -> Boolean = { true }) {
        val end = System.currentTimeMillis() + timeoutMs
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
            }
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        throw AssertionError("condition not reached in $timeoutMs ms")
    }

    fun MainActivity.navController(): NavController =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    fun MainActivity.currentFragment(): Fragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /** The texts of the shown TextViews below [view]. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** MainActivity on the Tools tab, then the screen behind the Tools button [buttonId], idle. */
    fun openTool(buttonId: Int): MainActivity {
        val activity = startMain().get()
        activity.findViewById<View>(R.id.navigation_tools).performClick()
        settle()
        activity.findViewById<View>(buttonId).performClick()
        settle()
        return activity
    }

    /** Types [text] into the EditText [id]. */
    fun MainActivity.edit(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** The shown row of [list] whose texts contain [text]. */
    fun row(list: View, text: String): View {
        val group = list as ViewGroup
        return (0 until group.childCount).map { group.getChildAt(it) }.first { row -> texts(row).any { text in it } }
    }
}
