package events

/** Posted (sticky) once freshly fetched remote config values are active. */
class RemoteConfigRefreshEvent
