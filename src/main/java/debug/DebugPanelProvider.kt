package debug

/** A screen that the debug panel can be opened from. */
interface DebugPanelProvider
