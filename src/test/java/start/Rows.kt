package start

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.reserve.ClassListFragment
import app.reserve.ScheduleFragment
import com.caldano.gritty.ui.navigation.ScheduleActivity
import com.caldano.st8.R
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import org.joda.time.format.DateTimeFormat

/** The shown view under [root] whose text is [text], if there is one. */
fun findText(root: View, text: String): TextView? = when {
    // A hidden view hides everything under it, so text kept by a page or dialog that is gone never
    // matches.
    !root.isShown -> null
    root is TextView && root.text.toString() == text -> root
    // Depth-first in child order, so the first shown match in layout order wins.
    root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text) }
    else -> null
}

/** The shown text views under [root], in layout order. */
fun shownTexts(root: View): List<TextView> = when {
    // A hidden group gives none of its children, even ones that are themselves visible.
    !root.isShown -> emptyList()
    root is TextView -> listOf(root)
    root is ViewGroup -> (0 until root.childCount).flatMap { shownTexts(root.getChildAt(it)) }
    else -> emptyList()
}

/** Taps [view] as a user would: the view itself or the row that holds it; answers what it tapped. */
fun tapRow(view: View): View {
    var row = view
    // Climbs to the nearest ancestor with a click listener. If nothing up to the window's root
    // view has one, the cast of the root's parent throws.
    while (!row.hasOnClickListeners()) row = row.parent as View
    row.performClick()
    return row
}

/** Taps the row that shows [text]; answers what it tapped. */
fun tapText(root: View, text: String): View = tapRow(awaitOn { findText(root, text) })

/** Taps [day] in the schedule's date strip under [root], whose pages are weeks from Monday. */
fun tapDay(root: View, day: LocalDate) {
    val strip = root.findViewById<RecyclerView>(R.id.recycler_view)
    // Scrolled on each look: the strip may get its weeks after the first look.
    awaitOn {
        // Pages count whole weeks from this week's Monday. On a Wednesday, a day 8 days ahead is
        // 10 days after Monday, which is page 1.
        strip.scrollToPosition(ChronoUnit.WEEKS.between(LocalDate.now().with(DayOfWeek.MONDAY), day).toInt())
        (0 until strip.childCount).map { strip.getChildAt(it) }.firstNotNullOfOrNull { week ->
            listOf(R.id.day_1, R.id.day_2, R.id.day_3, R.id.day_4, R.id.day_5, R.id.day_6, R.id.day_7)
                .map { week.findViewById<TextView>(it) }.firstOrNull { it.isShown && it.text.endsWith("\n${day.dayOfMonth}") }
        }
    }.performClick()
}

/** [day] as a schedule's row gives its date (in a view that the schedule hides). */
fun rowDate(day: LocalDate): String = DateTimeFormat.mediumDate().print(org.joda.time.LocalDate(day.year, day.monthValue, day.dayOfMonth))

/** The schedule's list of the day on screen. */
fun dayList(schedule: ScheduleActivity): RecyclerView = schedule.supportFragmentManager.fragments.filterIsInstance<ScheduleFragment>().single()
    .childFragmentManager.fragments.filterIsInstance<ClassListFragment>().single { it.isResumed }.view as RecyclerView

/** The schedule's list of the day on screen, once it shows the classes of [day]. */
fun dayList(schedule: ScheduleActivity, day: LocalDate): RecyclerView = awaitOn {
    // Before the fragments exist, single() throws, and that counts as not yet.
    runCatching { dayList(schedule) }.getOrNull()
        ?.takeIf { list -> list.getChildAt(0)?.findViewById<TextView>(R.id.text_class_date)?.text?.toString() == rowDate(day) }
}

/**
 * The day of the stand-in's class that starts [hoursFromFirst] hours after its first one (at the
 * next full hour): a class that is always still to come.
 */
fun dayOfUpcomingClass(hoursFromFirst: Long): LocalDate =
    LocalDateTime.now().truncatedTo(ChronoUnit.HOURS).plusHours(1 + hoursFromFirst).toLocalDate()
