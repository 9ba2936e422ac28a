/*
 * The two load modes relayed by LoadModeViewModel: first initialization and refreshing.
 */
package app.ui.common

enum class LoadMode { INITIALIZING, REFRESHING }
