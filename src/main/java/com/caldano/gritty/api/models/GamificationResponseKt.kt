/*
 * Flattens a gamification response into a Gamification using only the first tile of the first
 * component. Each text field comes from the first entry whose content type matches; the
 * "secondary" entry also gives the URL and in-app tab flag.
 */
package com.caldano.gritty.api.models

import com.caldano.gritty.repository.models.Gamification
import logging.Tracer

fun GamificationResponse.toGamification(): Gamification {
    Tracer.traceCall()
    // An empty list or no matching type makes that field null; for example, with no "secondary"
    // entry, the button text, URL and tab flag are all null.
    return Gamification(
        header = this.data.firstOrNull()?.tilesCarousel?.firstOrNull()?.components?.firstOrNull { it.content.type == "header" }?.content?.text,
        subHeader = this.data.firstOrNull()?.tilesCarousel?.firstOrNull()?.components?.firstOrNull { it.content.type == "subheader" }?.content?.text,
        description = this.data.firstOrNull()?.tilesCarousel?.firstOrNull()?.components?.firstOrNull { it.content.type == "description" }?.content?.text,
        secondaryButtonText = this.data.firstOrNull()?.tilesCarousel?.firstOrNull()?.components?.firstOrNull { it.content.type == "secondary" }?.content?.text,
        redirectUrl = this.data.firstOrNull()?.tilesCarousel?.firstOrNull()?.components?.firstOrNull { it.content.type == "secondary" }?.action?.url,
        openLinkInAppTab = this.data.firstOrNull()?.tilesCarousel?.firstOrNull()?.components?.firstOrNull { it.content.type == "secondary" }?.action?.openLinkInAppTab
    )
}
