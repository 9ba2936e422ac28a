/*
 * Actions the tracking dialog dispatches to its state machine.
 */
package tracking

enum class TrackingAction {
  INIT,
  OPT_IN,
  MANAGE_SETTINGS
}
