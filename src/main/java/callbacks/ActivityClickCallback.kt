/*
 * Gives the ActivityClickListener type a second name under callbacks.
 */
package callbacks

typealias ActivityClickCallback = listeners.ActivityClickListener
