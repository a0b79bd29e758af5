package viewmodel

import model.ErrorType

/** A screen's data: on its way, there, or failed with the error screen to show. */
sealed class LoadState<out T> {
    object Loading : LoadState<Nothing>()
    data class Loaded<T>(val data: T) : LoadState<T>()
    data class Failed(val error: ErrorType) : LoadState<Nothing>()
}
