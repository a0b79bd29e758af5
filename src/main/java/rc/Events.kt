package rc

/** Events the news screens post on the event bus. */
sealed class Events {
    object ManageSourcesClosed : Events()
}
