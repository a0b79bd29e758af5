/*
 * Declares a class with no fields or members, so an instance carries only its type.
 */
package com.welrovan.android.homepagenews.events

class OpenSearchActivityEvent
