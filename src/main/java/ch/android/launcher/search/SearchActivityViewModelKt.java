/*
 * Turns an AdView into an AdTypeItem that carries the view's ad unit id, its size and the view
 * itself.
 */
package ch.android.launcher.search;

import browserinternal.AdTypeItem;
import browserinternal.RuntimeChecks;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class SearchActivityViewModelKt {
    public static final AdTypeItem toAdTypeItem(AdView view) {
        RuntimeChecks.checkNotNullParameter(view, "<this>");
        String adUnitId = view.getAdUnitId();
        RuntimeChecks.checkNotNullValue(adUnitId, "adUnitId");
        AdSize adSize = view.getAdSize();
        // A view whose size was never set falls back to the standard banner size, so the item
        // always gets a non-null size.
        if (adSize == null) {
            adSize = AdSize.BANNER;
        }
        RuntimeChecks.checkNotNullValue(adSize, "adSize ?: AdSize.BANNER");
        return new AdTypeItem(adUnitId, adSize, view, false, 8);
    }
}
