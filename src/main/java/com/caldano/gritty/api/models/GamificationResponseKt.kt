package com.caldano.gritty.api.models

import com.caldano.gritty.repository.models.Gamification
import logging.Tracer

/**
 * Only the first component and its first tile are used. Each field takes the first entry whose
 * content type matches, so any null or empty step yields null for that field. All three secondary
 * values come from the same "secondary" entry.
 */
fun GamificationResponse.toGamification(): Gamification {
    Tracer.traceCall()
    return Gamification(
        headerText = this.data.firstOrNull()?.tilesCarousel?.firstOrNull()?.components?.firstOrNull { it.content.type == "header" }?.content?.text,
        subheaderText = this.data.firstOrNull()?.tilesCarousel?.firstOrNull()?.components?.firstOrNull { it.content.type == "subheader" }?.content?.text,
        descriptionText = this.data.firstOrNull()?.tilesCarousel?.firstOrNull()?.components?.firstOrNull { it.content.type == "description" }?.content?.text,
        secondaryText = this.data.firstOrNull()?.tilesCarousel?.firstOrNull()?.components?.firstOrNull { it.content.type == "secondary" }?.content?.text,
        secondaryLink = this.data.firstOrNull()?.tilesCarousel?.firstOrNull()?.components?.firstOrNull { it.content.type == "secondary" }?.action?.url,
        secondaryLinkInAppTab = this.data.firstOrNull()?.tilesCarousel?.firstOrNull()?.components?.firstOrNull { it.content.type == "secondary" }?.action?.openLinkInAppTab
    )
}
