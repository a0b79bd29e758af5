/*
 * Shorter name for Moshi's @Json, which sets a property's JSON name.
 */
package json

typealias JsonFieldName = com.squareup.moshi.Json
