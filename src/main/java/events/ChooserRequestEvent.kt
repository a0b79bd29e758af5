package events

/** Asks for the default-launcher chooser. */
class ChooserRequestEvent
