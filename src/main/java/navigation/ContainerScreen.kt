package navigation

/**
 * A screen that hosts pushed fragments in the view with id [containerId].
 */
interface ContainerScreen {
    /**
     * The view id that pushed fragments are placed in.
     */
    val containerId: Int
}
