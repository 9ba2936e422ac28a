/*
 * An empty abstract base typed by Action and State, with no members.
 */
package app.ui.common

abstract class StateMachine<Action, State>()
