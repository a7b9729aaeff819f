/*
 * Hosts the app's screens under a bottom navigation bar inside a bottom app bar with a floating
 * action button. First-run users are sent to onboarding instead. The activity draws edge to edge:
 * an insets listener pads the container top and the bar bottom, then sizes the fragment
 * container's bottom padding. Other code toggles the bar and FAB through the public show and hide
 * methods, which keep that padding and the FAB cradle in step.
 */
package de.lanbedex.moredays

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import androidx.preference.PreferenceManager
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import de.lanbedex.moredays.ui.onboarding.Onboarding

class MainActivity : AppCompatActivity() {

    private lateinit var bottomAppBar: BottomAppBar
    /**
     * Readable from outside but assigned only in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fab: FloatingActionButton
        private set
    private lateinit var fragmentContainerView: FragmentContainerView
    /**
     * Navigation bar height from the latest insets pass, used as fragment padding while the bar is
     * hidden.
     */
    private var systemBarInsetBottom: Int = 0
    /**
     * The bar's own bottom padding, captured once so each insets pass adds the inset to this base
     * instead of stacking on the previous result.
     */
    private var bottomAppBarPaddingBottom: Int = 0
    /**
     * Saved so showFab can restore the cradle offset that hideFab sets to zero.
     */
    private var bottomAppBarVerticalOffsetOrg: Float = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires this before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, so the insets listener below must supply the
        // padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_main)
        // finish() does not return early, so the rest of onCreate still runs when onboarding
        // starts.
        handleOnBoarding()

        val container = findViewById<CoordinatorLayout>(R.id.container)
        fab = findViewById(R.id.fabMain)
        bottomAppBar = findViewById(R.id.bottomAppBar)
        // Both values are read before the insets listener changes the bar.
        bottomAppBarVerticalOffsetOrg = bottomAppBar.cradleVerticalOffset
        bottomAppBarPaddingBottom = bottomAppBar.paddingBottom
        fragmentContainerView = findViewById(R.id.nav_host_fragment)

        wireUpNavigation()

        ViewCompat.setOnApplyWindowInsetsListener(container) { view, windowInsets ->
            val statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBarInsets =
                windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())

            systemBarInsetBottom = navigationBarInsets.bottom
            view.updatePadding(top = statusBarInsets.top)
            bottomAppBar.setPadding(
                bottomAppBar.paddingLeft,
                bottomAppBar.paddingTop,
                bottomAppBar.paddingRight,
                bottomAppBarPaddingBottom + systemBarInsetBottom
            )

            // Posted so the bar's height reflects the new padding after layout.
            bottomAppBar.post {
                updateFragmentContainerBottomPadding()
            }

            windowInsets
        }
        // Forces a first insets pass so padding is set without waiting for a system change.
        ViewCompat.requestApplyInsets(container)
    }

    private fun handleOnBoarding() {

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(
            applicationContext
        )
        // Defaults to false, so a missing key also sends the user to onboarding.
        val onBoarding = sharedPreferences.getBoolean(
            getString(R.string.preferences_onboarding),
            false
        )
        if (!onBoarding) {
            startActivity(Intent(this@MainActivity, Onboarding::class.java))
            finish()
        }
    }

    private fun wireUpNavigation() {

        val navView: BottomNavigationView = findViewById(R.id.nav_view)

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        val appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.navigation_tools,
                R.id.navigation_journalList,
                R.id.navigation_placeholder,
                R.id.navigation_home,
                R.id.navigation_charts,
            )
        ).setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        val navController = (supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)
        // Replaces the listener installed by setupWithNavController, so this code alone decides
        // how tabs navigate.
        navView.setOnItemSelectedListener { item ->
            // Handle navigation item selection
            val currentDestination = navController.currentDestination
            // Tapping the current tab returns true without navigating, keeping it selected.
            if (currentDestination == null || currentDestination.id != item.itemId) {
                try {
                    val navBuilder = NavOptions.Builder()
                        .setLaunchSingleTop(true)
                        .setEnterAnim(R.anim.nav_enter)
                        .setExitAnim(R.anim.nav_exit)
                        .setPopEnterAnim(R.anim.nav_enter)
                        .setPopExitAnim(R.anim.nav_exit)
                        .setPopUpTo(
                            navController.graph.startDestinationId,
                            false,
                            saveState = true
                        )
                    navController.navigate(item.itemId, null, navBuilder.build())
                    true
                } catch (_: IllegalArgumentException) {
                    false
                }
            } else {
                true
            }
        }
        navView.setOnItemReselectedListener { item ->
            // Reselecting an item does nothing
        }
        val menu = navView.menu
        // The fifth menu item is not selectable
        val menuItem = menu.getItem(4)
        menuItem.isEnabled = false
        navView.background = null
    }

    fun hideBottomBar() {
        bottomAppBar.visibility = BottomAppBar.GONE
        // No post needed: a hidden bar's height is not used, only the stored inset.
        updateFragmentContainerBottomPadding()
    }

    fun showBottomBar() {
        bottomAppBar.visibility = View.VISIBLE
        // Waits for layout, since a bar just made visible may not yet have its height.
        bottomAppBar.post {
            updateFragmentContainerBottomPadding()
        }
    }

    fun hideFab() {
        fab.hide()
        // With the FAB gone, the cradle is flattened so the bar shows no notch.
        bottomAppBar.cradleVerticalOffset = 0f
    }

    fun showFab() {
        fab.show()
        bottomAppBar.cradleVerticalOffset = bottomAppBarVerticalOffsetOrg
    }

    private fun updateFragmentContainerBottomPadding() {
        // For example, a visible bar 168 px tall gives 168 px of padding; when hidden, a 48 px
        // navigation inset gives 48 px.
        val bottomPadding = if (bottomAppBar.visibility == View.VISIBLE) {
            bottomAppBar.height
        } else {
            systemBarInsetBottom
        }
        fragmentContainerView.setPadding(
            fragmentContainerView.paddingLeft,
            fragmentContainerView.paddingTop,
            fragmentContainerView.paddingRight,
            bottomPadding
        )
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        // Delegates Up to the nav controller; top-level tabs show no Up button.
        return navController.navigateUp()
    }
}
