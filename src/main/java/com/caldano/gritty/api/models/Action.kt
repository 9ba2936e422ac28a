package com.caldano.gritty.api.models

/**
 * What tapping a gamification component does: open url, in an in-app tab when openLinkInAppTab
 * is true.
 */
data class Action(
    val url: String?,
    val openLinkInAppTab: Boolean?
)
