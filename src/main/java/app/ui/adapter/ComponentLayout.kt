package app.ui.adapter

import androidx.annotation.LayoutRes

/**
 * The layout a [Component] is shown with; [ComponentAdapter] uses it as the view type and hands it
 * to the [ComponentFactory].
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ComponentLayout(@LayoutRes val layoutId: Int)
