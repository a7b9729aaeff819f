/*
 * Walks MainActivity's navigation through every bottom tab, every Tools sub-screen and back, Up
 * from a sub-screen, and the tab back stack. The MainActivity.click extension presses a view and
 * settles until the current fragment is exactly the expected class and resumed. Each step
 * therefore waits for the transaction to finish before the next click.
 */
package de.lanbedex.moredays

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.lanbedex.moredays.ui.charts.ChartsFragment
import de.lanbedex.moredays.ui.goal.GoalListFragment
import de.lanbedex.moredays.ui.home.HomeFragment
import de.lanbedex.moredays.ui.journal.JournalListFragment
import de.lanbedex.moredays.ui.scale.ScaleListFragment
import de.lanbedex.moredays.ui.tools.AboutFragment
import de.lanbedex.moredays.ui.tools.HelpFragment
import de.lanbedex.moredays.ui.tools.ToolsFragment
import de.lanbedex.moredays.ui.tools.history.ActivityEntryListFragment
import de.lanbedex.moredays.ui.tools.imexport.ImportExportFragment
import de.lanbedex.moredays.ui.tools.settings.SettingsFragment
import de.lanbedex.moredays.ui.tools.trophy.TrophyListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class NavigationTest : AppTest() {

    private fun MainActivity.click(id: Int, expected: Class<out Fragment>) {
        findViewById<View>(id).performClick()
        // The check compares classes exactly, so a subclass of the expected fragment would not end
        // the wait.
        settle { currentFragment().javaClass == expected && currentFragment().isResumed }
    }

    @Test
    fun walksEveryDestination() {
        val main = startMain().get()
        main.click(R.id.navigation_journalList, JournalListFragment::class.java)
        main.click(R.id.navigation_charts, ChartsFragment::class.java)
        main.click(R.id.navigation_home, HomeFragment::class.java)
        val tools = listOf(
            R.id.buttonGoals to GoalListFragment::class.java, R.id.buttonScales to ScaleListFragment::class.java,
            R.id.buttonTrophies to TrophyListFragment::class.java, R.id.buttonActivityEntries to ActivityEntryListFragment::class.java,
            R.id.buttonSettings to SettingsFragment::class.java, R.id.buttonImportExport to ImportExportFragment::class.java,
            R.id.buttonHelp to HelpFragment::class.java)
        main.click(R.id.navigation_tools, ToolsFragment::class.java)
        for ((button, fragment) in tools) {
            main.click(button, fragment)
            // Back returns to Tools after each sub-screen except Help. Help stays open because the
            // last step presses buttonCredentials while it is shown to reach About.
            if (button != R.id.buttonHelp) main.onBackPressedDispatcher.onBackPressed()
            // For Help the condition is true at once, since no Back was pressed.
            settle { main.currentFragment() is ToolsFragment || button == R.id.buttonHelp }
        }
        main.click(R.id.buttonCredentials, AboutFragment::class.java)
    }

    @Test
    fun tabsReplaceEachOtherAndUpLeavesASubScreen() {
        val main = startMain().get()
        val nav = main.findViewById<BottomNavigationView>(R.id.nav_view)
        assertFalse(nav.menu.getItem(4).isEnabled)
        main.click(R.id.navigation_tools, ToolsFragment::class.java)
        main.click(R.id.buttonGoals, GoalListFragment::class.java)
        assertEquals(main.getString(R.string.title_goals), main.supportActionBar!!.title)
        // android.R.id.home is the action bar's Up, which leaves Goals for Tools and keeps the
        // Tools tab selected.
        shadowOf(main).clickMenuItem(android.R.id.home)
        settle { main.currentFragment() is ToolsFragment }
        assertEquals(R.id.navigation_tools, nav.selectedItemId)

        main.click(R.id.navigation_journalList, JournalListFragment::class.java)
        // Selecting the current tab again leaves a single entry for it on the back stack.
        main.click(R.id.navigation_journalList, JournalListFragment::class.java)
        // the tabs are popped up to Home, so Back from a tab returns there
        assertEquals(listOf(R.id.navigation_home, R.id.navigation_journalList),
            main.navController().currentBackStack.value.mapNotNull { it.destination.id.takeIf { id -> id != R.id.mobile_navigation } })
        main.onBackPressedDispatcher.onBackPressed()
        settle { main.currentFragment() is HomeFragment }
        assertEquals(R.id.navigation_home, nav.selectedItemId)
    }
}
