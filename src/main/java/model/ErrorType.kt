/*
 * Failure kinds to report, with NONE meaning no failure.
 */
package model

enum class ErrorType {
    NONE,
    NO_INTERNET,
    SERVER,
    IMAGE_LOAD
}
