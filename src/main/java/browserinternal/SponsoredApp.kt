package browserinternal

/** One sponsored app offered by the ad network. */
class SponsoredApp(val title: String, val description: String?, val iconUrl: String?, val packageName: String?)
