/*
 * Holds the home screen's views: a CoordinatorLayout root, a swipe-to-refresh layout, the
 * RecyclerView and a loading bar. The root is cast for both root and coordinatorLaunchpad, so
 * those two fields point at the same view.
 */
package com.caldano.st8.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldano.st8.R

/** The views of layout/fragment_home.xml that the code uses, found by id as view binding finds them. */
class FragmentHomeBinding(
    val root: CoordinatorLayout,
    val coordinatorLaunchpad: CoordinatorLayout,
    val layoutSwipeRefreshHome: SwipeRefreshLayout,
    val recyclerView: RecyclerView,
    val loading: ProgressBar
) {
    companion object {
        /**
         * The inflater never attaches the view itself. Attaching happens by addView, and only when
         * asked and when parent is non-null.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHomeBinding {
            val view = inflater.inflate(R.layout.fragment_home, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Views are found from the root, so recycler_view is found even if it sits inside
         * layout_swipe_refresh_home.
         */
        fun bind(view: View): FragmentHomeBinding =
            FragmentHomeBinding(
                view as CoordinatorLayout,
                view as CoordinatorLayout,
                view.findViewById(R.id.layout_swipe_refresh_home),
                view.findViewById(R.id.recycler_view),
                view.findViewById(R.id.loading)
            )
    }
}
