package app.reserve

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.util.Dates
import java.util.Calendar
import logging.Tracer

/**
 * One page a day, page 0 being today, up to the end of the ten weeks the date strip shows.
 */
class SchedulePagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    init {
        Tracer.objectCreated()
    }

    /**
     * Computed once, at construction: 63 days plus today's day-of-week offset. For example, an
     * offset of 3 gives 66 pages. The count stays fixed even if the date rolls over.
     */
    private val pageCount = 9 * 7 + Dates.dayOfWeekOffset(Calendar.getInstance())

    override fun getItemCount(): Int = pageCount

    override fun createFragment(position: Int): Fragment {
        Tracer.log { "createFragment position=$position" }
        return ClassListFragment.newInstance(
            Calendar.getInstance().run {
                // Days are added to the moment the page is created, so a page built after midnight
                // lands one day later than the same position built before it.
                add(Calendar.DATE, position)
                time
            }
        )
    }
}
