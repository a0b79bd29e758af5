{"geoplugin_city":"Berlin","geoplugin_region":"Land Berlin","geoplugin_countryCode":"DE","geoplugin_countryName":"Germany",
 "geoplugin_latitude":"52.52","geoplugin_longitude":"13.40","geoplugin_timezone":"Europe/Berlin"}
