// Stand-in for Appnext's com.appnext.nativeads.NativeAdRequest (Appnext SDK is not served): the request options of a native ad load.
package com.appnext.nativeads;

public class NativeAdRequest {
    public enum CreativeType {
        ALL,
        STATIC_ONLY,
        VIDEO_ONLY
    }

    private CreativeType creativeType = CreativeType.ALL;

    public NativeAdRequest setCreativeType(CreativeType creativeType) {
        this.creativeType = creativeType;
        return this;
    }

    public CreativeType getCreativeType() {
        return creativeType;
    }
}
