package state

/** The onboarding steps, in order; the chooser is shown at most twice. */
enum class ChooserState {
    GET_STARTED,
    ASK_SET_DEFAULT,
    CHOOSER_FIRST_TIME,
    FALLBACK,
    CHOOSER_SECOND_TIME
}
