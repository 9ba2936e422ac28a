package com.caldano.gritty.api.models

/**
 * The result that every repository flow emits. Loading and Error may carry the model known so far
 * (a cached one, or null); Success always carries the loaded model.
 */
sealed class ApiState<out T> {
    /**
     * Loading and Error may hold a model or null; only Success is sure to have one.
     */
    abstract val model: T?

    /**
     * A settled state, Success or Error: data holds the model it carries, null after an error with
     * nothing cached.
     */
    sealed class Data<out T> : ApiState<T>() {
        val data: T?
            get() = model
    }

    data class Loading<out T>(override val model: T?) : ApiState<T>()

    data class Success<out T>(override val model: T) : Data<T>() {
        /**
         * Non-null, unlike data, because Success is built only with a model.
         */
        val result: T
            get() = model
    }

    data class Error<out T>(override val model: T?, val throwable: Throwable) : Data<T>()
}
