/*
 * Extension helpers shared across the UI. They cover fragment shortcuts to MainActivity's FAB and
 * bottom bar, and Calendar helpers that set or compare days and weeks. They also cover a flexbox
 * preset, a theme color lookup, a show-then-hide view animation and one background thread. The
 * fragment helpers cast the host activity to MainActivity, so they need a fragment attached to
 * that activity. The Calendar setters change the receiver and return it, so calls can be chained.
 */
package de.lanbedex.moredays.utilities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.View

import androidx.fragment.app.Fragment

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

import de.lanbedex.moredays.MainActivity

import java.util.Calendar
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * A single thread, so tasks from ioThread run one at a time in the order they were submitted.
 */
private val IO_EXECUTOR: ExecutorService = Executors.newSingleThreadExecutor()

// fragment

fun Fragment.handleFab(isFabUsed: Boolean) {
    when (isFabUsed) {
        true -> {
            showFab()
        }
        false -> {
            hideFab()
        }
    }
}

fun Fragment.showFab() {
    (activity as MainActivity).showFab()
}

fun Fragment.hideFab() {
    (activity as MainActivity).hideFab()
}

fun Fragment.hideBottomBar() {
    (activity as MainActivity).hideBottomBar()
}

fun Fragment.showBottomBar() {
    (activity as MainActivity).showBottomBar()
}

/**
 * The long-click listener is cleared first, so a long-press handler left by another screen does
 * not stay on the shared FAB. Passing null removes the click handler as well.
 */
fun Fragment.setFabOnClickListener(onClickListener: View.OnClickListener?) {
    val mainActivity = (activity as MainActivity)
    mainActivity.fab.setOnLongClickListener(null)
    mainActivity.fab.setOnClickListener(onClickListener)
}

// calendar

fun Calendar.atEndOfDay(): Calendar {
    // Both HOUR_OF_DAY and HOUR with AM_PM are set, so the time reads 23, that is 11 PM, whichever
    // field Calendar resolves last. Milliseconds are left as they were.
    this.set(Calendar.HOUR_OF_DAY, 23)
    this.set(Calendar.HOUR, 11)
    this.set(Calendar.AM_PM, Calendar.PM)
    this.set(Calendar.MINUTE, 59)
    this.set(Calendar.SECOND, 59)

    return this
}

fun Calendar.atStartOfDay(): Calendar {
    this.set(Calendar.HOUR_OF_DAY, 0)
    this.set(Calendar.HOUR, 0)
    this.set(Calendar.AM_PM, Calendar.AM)
    this.set(Calendar.MINUTE, 0)
    // Seconds are set to 1, so the result is 00:00:01. Milliseconds are not cleared.
    this.set(Calendar.SECOND, 1)

    return this
}

/**
 * Each calendar's fields are read in its own time zone, so only year and day of year count, not
 * the time of day.
 */
fun Calendar.isSameDay(date: Calendar): Boolean {
    return date.get(Calendar.YEAR) == this.get(Calendar.YEAR) &&
            date.get(Calendar.DAY_OF_YEAR) == this.get(
        Calendar.DAY_OF_YEAR
    )
}

fun Calendar.isSameWeek(date: Calendar): Boolean {
    // WEEK_OF_YEAR follows the calendar's locale settings for the first day of week. The week year
    // goes with it, since the last days of December can fall in week 1 of the next year.
    return date.weekYear == this.weekYear &&
            date.get(Calendar.WEEK_OF_YEAR) == this.get(Calendar.WEEK_OF_YEAR)
}

fun Calendar.isToday(): Boolean {
    return Calendar.getInstance().isSameDay(this)
}

/**
 * The month is zero-based as in Calendar.MONTH, so 0 means January. Time fields stay unchanged.
 */
fun Calendar.setDate(year: Int, month: Int, day: Int): Calendar {
    this.set(Calendar.YEAR, year)
    this.set(Calendar.MONTH, month)
    this.set(Calendar.DAY_OF_MONTH, day)

    return this
}

// other

fun getFlexboxLayoutManager(context: Context): FlexboxLayoutManager {
    // Items go left to right, wrap onto new rows and are centered on each row.
    val flexboxLayoutManager = FlexboxLayoutManager(context)
    flexboxLayoutManager.flexDirection = FlexDirection.ROW
    flexboxLayoutManager.flexWrap = FlexWrap.WRAP
    flexboxLayoutManager.justifyContent = JustifyContent.CENTER

    return flexboxLayoutManager
}

/**
 * Only typedValue.resourceId is used, so the attribute must point to a color resource.
 */
fun Context.getColorThemeRes(id: Int): Int {
    val typedValue = TypedValue()
    this.theme.resolveAttribute(id, typedValue, true)
    val color = this.getColor(typedValue.resourceId)

    return color
}

fun isAtLeast11(): Boolean {
    // R is API 30, Android 11.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
}

// animation

// Briefly fades the view in, keeps it visible for durationMillis, then fades it out and hides it.
fun View.fadeOut(durationMillis: Long = 500L) {
    // Fades in over 180 ms while sliding down 8 px, waits durationMillis, then fades out over 220
    // ms. With the default of 500 the view shows for about 900 ms in all.
    apply {
        animate().cancel()
        alpha = 0f
        translationY = -8f
        visibility = View.VISIBLE
        animate().alpha(1f).translationY(0f).setStartDelay(0L).setDuration(180L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // This listener replaces the outer one on the view's shared animator.
                    animate().alpha(0f).setStartDelay(durationMillis).setDuration(220L)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                visibility = View.GONE
                                // The animator is reused by the next animate() call, so the delay
                                // and the listener are reset to stop them carrying over.
                                animate().setStartDelay(0L).setListener(null)
                            }
                        })
                }
            })
    }
}

fun View.cancelFadeOut() {
    animate().cancel()
    // Start delay and listener are reset for the same reason as at the end of fadeOut.
    animate().setStartDelay(0L).setListener(null)
    alpha = 0f
    translationY = 0f
    visibility = View.GONE
}

// io

fun ioThread(f: () -> Unit) {
    IO_EXECUTOR.execute(f)
}
