/*
 * Parcelable carrying onboarding's source string; the nullable source is its only parceled field.
 */
package model

import android.os.Parcel
import android.os.Parcelable

/** What the caller tells onboarding: where it was opened from. */
class OnboardingExtraData(val source: String?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(source)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<OnboardingExtraData> {
        /**
         * Reads the one string in the order writeToParcel wrote it, and a null survives the trip.
         */
        override fun createFromParcel(parcel: Parcel) = OnboardingExtraData(parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<OnboardingExtraData>(size)
    }
}
