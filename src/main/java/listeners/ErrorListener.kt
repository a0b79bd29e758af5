package listeners

/** Told when the user takes the error screen's action. */
interface ErrorListener {
    fun onErrorNavigation()
}
