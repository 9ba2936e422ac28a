/*
 * Holds the schedule screen's views: the root, which is also layoutSchedule, the selected-location
 * label, a RecyclerView, a swipe-to-refresh layout, a ViewPager2, a loading ProgressBar and the
 * extended filter button. bind finds each view once under the root. Both CoordinatorLayout fields
 * come from the same cast of the root, so they refer to one object.
 */
package com.caldano.st8.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.caldano.st8.R
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/** The views of layout/fragment_schedule.xml that the code uses, found by id as view binding finds them. */
class FragmentScheduleBinding(
    val root: CoordinatorLayout,
    val layoutSchedule: CoordinatorLayout,
    val textSelectedLocationName: TextView,
    val recyclerView: RecyclerView,
    val layoutSwipeRefresh: SwipeRefreshLayout,
    val viewPager: ViewPager2,
    val layoutLoading: ProgressBar,
    val fabScheduleFilter: ExtendedFloatingActionButton
) {
    companion object {
        /**
         * Passing parent gives the root LayoutParams from it. The view is added only when
         * attachToParent is true and parent is non-null.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentScheduleBinding {
            val view = inflater.inflate(R.layout.fragment_schedule, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Arguments follow the constructor order. Since findViewById takes its type from each
         * parameter, an id pointing at a view of another class makes bind fail rather than
         * yielding a wrong field.
         */
        fun bind(view: View): FragmentScheduleBinding =
            FragmentScheduleBinding(
                view as CoordinatorLayout,
                view as CoordinatorLayout,
                view.findViewById(R.id.text_selected_location_name),
                view.findViewById(R.id.recycler_view),
                view.findViewById(R.id.layout_swipe_refresh),
                view.findViewById(R.id.view_pager),
                view.findViewById(R.id.layout_loading),
                view.findViewById(R.id.fab_schedule_filter)
            )
    }
}
