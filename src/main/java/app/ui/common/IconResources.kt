package app.ui.common

import com.caldano.st8.R
import java.util.Locale
import logging.Tracer.debug

/**
 * Turns the string into a key that can be matched against
 * icon names: lower case, with spaces and slashes replaced
 * by underscores.
 */
fun String.toResourceKey(): String {
    debug()
    // Lowercases with the root locale, so "Live TV" becomes "live_tv" and "Card/Membership"
    // becomes "card_membership" in every device locale.
    return lowercase(Locale.ROOT)
        .replace(" ", "_")
        .replace("/", "_")
}

/**
 * Returns the drawable of the icon that matches the given icon
 * name. If no icon matches, the drawable is chosen from the index
 * of the active tab integration and the number of active ones.
 */
fun tabIconRes(icon: String?, numberOfActiveTabIntegrations: Int, activeTabIntegrationIndex: Int): Int {
    debug {
        "icon=$icon, " +
                "numberOfActiveTabIntegrations=$numberOfActiveTabIntegrations, " +
                "activeTabIntegrationIndex=$activeTabIntegrationIndex"
    }
    // A null icon or a key with no match falls through to the index rules below.
    return when (icon?.toResourceKey()) {
        "leaderboard" -> R.drawable.ic_leaderboard
        "analytics" -> R.drawable.ic_analytics
        "shopping_bag" -> R.drawable.ic_shopping_bag
        "emoji_events" -> R.drawable.ic_emoji_events
        "casino" -> R.drawable.ic_casino
        "smart_display" -> R.drawable.ic_smart_display
        "games_gamepad" -> R.drawable.ic_games_gamepad
        "trending_up" -> R.drawable.ic_trending_up
        "window" -> R.drawable.ic_window
        "sports_esports" -> R.drawable.ic_sports_esports
        "campaign" -> R.drawable.ic_campaign
        "auto_graph" -> R.drawable.ic_auto_graph
        "pie_chart" -> R.drawable.ic_pie_chart
        "tv" -> R.drawable.ic_tv
        "poll" -> R.drawable.ic_poll
        "handshake" -> R.drawable.ic_handshake
        "store" -> R.drawable.ic_store
        "live_tv" -> R.drawable.ic_live_tv
        "videogame_asset" -> R.drawable.ic_videogame_asset
        "shopping_basket" -> R.drawable.ic_shopping_basket
        "redeem_card_giftcard" -> R.drawable.ic_redeem_card_giftcard
        "loyalty" -> R.drawable.ic_loyalty
        "insights" -> R.drawable.ic_insights
        "ondemand_video" -> R.drawable.ic_ondemand_video
        "bar_chart" -> R.drawable.ic_bar_chart
        "music_video" -> R.drawable.ic_music_video
        "local_offer_sell" -> R.drawable.ic_local_offer_sell
        "card_membership" -> R.drawable.ic_card_membership
        "assessment" -> R.drawable.ic_assessment
        else -> if (activeTabIntegrationIndex < 0) {
            // A negative index means no active integration is known: several active ones get the
            // window icon, a single one the trending icon.
            if (numberOfActiveTabIntegrations > 1) R.drawable.ic_window else R.drawable.ic_trending_up
        } else when (activeTabIntegrationIndex) {
            // The first four positions get fixed icons, so index 2 always maps to the auto graph
            // icon whatever the count.
            0 -> R.drawable.ic_trending_up
            1 -> R.drawable.ic_assessment
            2 -> R.drawable.ic_auto_graph
            3 -> R.drawable.ic_emoji_events
            else -> if (numberOfActiveTabIntegrations > 1) R.drawable.ic_window else R.drawable.ic_trending_up
        }
    }
}
