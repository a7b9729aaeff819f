/*
 * Sets up process-wide state when the app starts. It applies the saved language and dark-mode
 * preferences, registers the reminder notification channel, pads every uCrop cropping screen
 * around the system bars, and builds the default icon pack on a background coroutine. The icon
 * pack and the loaded flag live in the companion object, so other code can observe loaded and read
 * iconPack once the flag turns true. The steps in onCreate run in order on the main thread; only
 * the icon pack build continues after onCreate returns.
 */
package de.lanbedex.moredays

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import com.maltaisn.icondialog.pack.IconPack
import com.maltaisn.icondialog.pack.IconPackLoader
import com.maltaisn.iconpack.defaultpack.IconPackDefault
import com.yalantis.ucrop.UCropActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MoreDaysApplication : Application() {

  companion object {
    /**
     * Id under which the channel is registered; a notification must use this same id to be posted
     * to it.
     */
    const val CHANNEL_ID = "reminder"

    /**
     * Stays null until the background build finishes; if it is already set, loadIconPack skips the
     * build.
     */
    var iconPack: IconPack? = null
    var loaded: MutableLiveData<Boolean> = MutableLiveData()
  }

  /**
   * Resets the flag to false each time an Application instance is constructed, before onCreate
   * starts the load.
   */
  init {
    loaded.value = false
  }

  override fun onCreate() {
    super.onCreate()

    handlePreferredLanguage()
    handlePreferredTheme()
    registerPickerInsetsHandling()
    createNotificationChannel()
    loadIconPack()
  }

  private fun registerPickerInsetsHandling() {
    registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
      override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is UCropActivity) {
          // Only UCropActivity is changed; every other activity keeps its own window setup.
          WindowCompat.setDecorFitsSystemWindows(activity.window, true)
          installUCropInsetsHandling(activity)
        }
      }

      override fun onActivityStarted(activity: Activity) {}
      override fun onActivityResumed(activity: Activity) {}
      override fun onActivityPaused(activity: Activity) {}
      override fun onActivityStopped(activity: Activity) {}
      override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
      override fun onActivityDestroyed(activity: Activity) {}
    })
  }

  // Pads the uCrop toolbar and controls so they stay clear of the status and navigation bars
  private fun installUCropInsetsHandling(activity: UCropActivity) {
    // Posted so the views are looked up after the activity has set its content; if the photo box
    // is missing, no listener is installed.
    activity.window.decorView.post {
      val photoBox = activity.findViewById<View>(com.yalantis.ucrop.R.id.ucrop_photobox) ?: return@post
      val toolbar = activity.findViewById<View>(com.yalantis.ucrop.R.id.toolbar)
      val controls = activity.findViewById<View>(com.yalantis.ucrop.R.id.controls_wrapper)

      // The starting padding is read once so each inset pass adds to the base instead of stacking:
      // 16px top plus a 24px status bar stays 40px on every repeat.
      val initialToolbarPaddingTop = toolbar?.paddingTop ?: 0
      val initialControlsPaddingBottom = controls?.paddingBottom ?: 0

      ViewCompat.setOnApplyWindowInsetsListener(photoBox) { _, windowInsets ->
        val systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
        val navInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())

        toolbar?.setPadding(
          toolbar.paddingLeft,
          initialToolbarPaddingTop + systemInsets.top,
          toolbar.paddingRight,
          toolbar.paddingBottom,
        )

        controls?.setPadding(
          controls.paddingLeft,
          controls.paddingTop,
          controls.paddingRight,
          initialControlsPaddingBottom + navInsets.bottom,
        )

        // Returning the insets unchanged lets child views still receive them.
        windowInsets
      }
      // Requests an insets pass now, so the padding is applied without waiting for the next system
      // change.
      ViewCompat.requestApplyInsets(photoBox)
    }
  }

  private fun loadIconPack() {
    // Already built: only signal readiness; setting the value directly works because onCreate runs
    // on the main thread.
    if (iconPack != null) {
      loaded.value = true
      return
    }

    val iconPackLoader = IconPackLoader(this)
    // Launches on IO and switches to Default for building the pack and loading its drawables; the
    // scope is not stored, so nothing cancels it.
    CoroutineScope(Dispatchers.Default).launch(Dispatchers.IO) {

      iconPack = withContext(Dispatchers.Default) {
        val defaultIconPack = IconPackDefault.createDefaultIconPack(iconPackLoader)
        defaultIconPack.loadDrawables(iconPackLoader.drawableLoader)

        defaultIconPack
      }
      // postValue is used because this runs off the main thread; it follows the assignment, so an
      // observer of loaded finds the icon pack set.
      loaded.postValue(true)
    }
  }

  private fun handlePreferredLanguage() {
    val preferences = PreferenceManager.getDefaultSharedPreferences(this)
    val preferredLanguage = preferences.getString(getString(R.string.preferences_language_key), "")
    // A missing or empty tag gives an empty locale list, which makes the app follow the system
    // languages.
    AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(preferredLanguage ?: ""))
  }

  private fun handlePreferredTheme() {
    val preferences = PreferenceManager.getDefaultSharedPreferences(this)
    // Defaults to true, so a fresh install starts dark; when false the night mode is left as it is
    // rather than set to MODE_NIGHT_NO.
    val darkModeActivated = preferences.getBoolean(getString(R.string.preferences_dark_mode_key), true)
    if (darkModeActivated) {
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }
  }

  private fun createNotificationChannel() {
    // The name and description are the app name plus a fixed English suffix, so the suffix is not
    // translated.
    val channelName = getString(R.string.app_name) + " Channel"
    val channelDescription = getString(R.string.app_name) + " Notifications"
    val importance = NotificationManager.IMPORTANCE_HIGH
    val channel = NotificationChannel(CHANNEL_ID, channelName, importance).apply { description = channelDescription }
    val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    // Registering an id that already exists does not add a second channel, so running this on
    // every start is fine.
    notificationManager.createNotificationChannel(channel)
  }
}
