/*
 * Immutable value object carrying a deep link across Intents or saved state through Parcelable. It
 * holds the link's type, the link as a string and as a Uri, an optional feature type and an
 * optional Bundle of extras. writeToParcel writes the five fields in a fixed order, and
 * PayloadCreator reads them back in that same order, so the two must change together. equals,
 * hashCode and toString all cover all five fields.
 */
package com.welrovan.android.deeplink;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class DeeplinkPayload implements Parcelable {
    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a parcel.
     */
    public static final Creator<DeeplinkPayload> CREATOR = new PayloadCreator();
    public final String urlType;

    public final String deepLinkUrl;

    public final Uri deepLinkUri;

    /**
     * May be null; equals and hashCode treat null as an ordinary value.
     */
    public final String featureType;

    /**
     * Optional extras, null when absent.
     */
    public final Bundle bundle;

    /**
     * featureType and bundle are the only arguments that may be null; the other three are checked
     * when the constructor is entered.
     */
    public DeeplinkPayload(String urlType,
                           String deepLinkUrl,
                           Uri deepLinkUri,
                           String featureType,
                           Bundle bundle) {
        Intrinsics.checkNotNullParameter(urlType, "urlType");
        Intrinsics.checkNotNullParameter(deepLinkUrl, "deepLinkUrl");
        Intrinsics.checkNotNullParameter(deepLinkUri, "deepLinkUri");
        this.urlType = urlType;
        this.deepLinkUrl = deepLinkUrl;
        this.deepLinkUri = deepLinkUri;
        this.featureType = featureType;
        this.bundle = bundle;
    }

    public static final class PayloadCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads follow the write order in writeToParcel. If a parcel yields null for urlType,
            // deepLinkUrl or the Uri, the constructor's checks throw a NullPointerException.
            return new DeeplinkPayload(parcel.readString(),
                    parcel.readString(),
                    (Uri) parcel.readParcelable(DeeplinkPayload.class.getClassLoader()),
                    parcel.readString(),
                    parcel.readBundle(DeeplinkPayload.class.getClassLoader()));
        }

        @Override
        public final Object[] newArray(int size) {
            // The framework uses this to size typed arrays when it reads arrays of payloads.
            return new DeeplinkPayload[size];
        }
    }

    @Override
    public int describeContents() {
        // 0 means the payload declares no special contents, such as file descriptors.
        return 0;
    }

    @Override
    public boolean equals(
            Object other
    ) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeeplinkPayload)) {
            return false;
        }
        DeeplinkPayload other2 = (DeeplinkPayload) other;
        if (!Intrinsics.areEqual(this.urlType, other2.urlType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deepLinkUrl, other2.deepLinkUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deepLinkUri, other2.deepLinkUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.featureType, other2.featureType)) {
            return false;
        }
        // Bundle does not define content equality, so two payloads match here only when they hold
        // the same Bundle instance or both hold null.
        if (!Intrinsics.areEqual(this.bundle, other2.bundle)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31: ((((u*31 + d)*31 + uri)*31 + f)*31 + b, using 0 for
        // a null featureType or bundle. With every component hash equal to 1, this gives 954305.
        // Int overflow simply wraps.
        int i = this.urlType.hashCode() * 31;
        int combined = (this.deepLinkUrl.hashCode() + i) * 31;
        int hashCode = (this.deepLinkUri.hashCode() + combined) * 31;
        String str = this.featureType;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        Bundle bundle = this.bundle;
        return hashCode2 + (bundle != null ? bundle.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("DeeplinkPayload(urlType=");
        builder.append(this.urlType);
        builder.append(", deepLinkUrl=");
        builder.append(this.deepLinkUrl);
        builder.append(", deepLinkUri=");
        builder.append(this.deepLinkUri);
        builder.append(", featureType=");
        builder.append(this.featureType);
        builder.append(", bundle=");
        builder.append(bundle);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public void writeToParcel(
            Parcel out,
            int flags
    ) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.urlType);
        out.writeString(this.deepLinkUrl);
        // The Uri is written as a nested Parcelable with the caller's flags, matching
        // readParcelable in PayloadCreator.
        out.writeParcelable(this.deepLinkUri, flags);
        out.writeString(this.featureType);
        out.writeBundle(bundle);
    }
}
