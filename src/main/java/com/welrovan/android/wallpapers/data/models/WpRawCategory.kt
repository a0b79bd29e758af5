/*
 * Holds one wallpaper category entry parsed from JSON, with each property bound to its capitalised
 * key through JsonFieldName. The four link and name strings are required, id defaults to 0, and
 * profile, attribution and provider may be null.
 */
package com.welrovan.android.wallpapers.data.models

import json.JsonFieldName

data class WpRawCategory(
    @JsonFieldName(name = "ImageLink")
    var imageLink: String,
    @JsonFieldName(name = "Category")
    var category: String,
    @JsonFieldName(name = "PictureName")
    var pictureName: String,
    @JsonFieldName(name = "ImageThumb")
    var imageThumb: String,
    @JsonFieldName(name = "id")
    var id: Int = 0,
    @JsonFieldName(name = "Profile")
    var profile: String? = null,
    @JsonFieldName(name = "Attribution")
    var attribution: String? = null,
    @JsonFieldName(name = "Provider")
    var provider: String? = null
)
