package app.ui.adapter

/**
 * One row of a list shown by [ComponentAdapter]. Its class carries a [ComponentLayout] naming the
 * layout, which is also the row's view type.
 */
interface Component {
    /** Stable identity: rows with the same class and id are the same item across list updates. */
    val id: String

    /** Whether [otherComponent] shows the same content, so the row needs no rebinding. */
    fun isSameComponent(otherComponent: Any): Boolean
}
