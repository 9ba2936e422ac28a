package app.ui.common

/**
 * An interface defining a function to handle messages.
 */
interface MessageHandler<Message> {

    /**
     * A function to process a message of type `Message`.
     *
     * @param message An instance of a `Message` to handle.
     */
    fun handle(message: Message)
}
