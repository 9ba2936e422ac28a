package app.coroutines

import kotlinx.coroutines.channels.Channel

/**
 * The channel that relays hand to BaseRelay. It is unbounded, so a send never waits and no message
 * is dropped while no one is collecting yet.
 */
class UnlimitedChannel<E> : Channel<E> by Channel(Channel.UNLIMITED)
