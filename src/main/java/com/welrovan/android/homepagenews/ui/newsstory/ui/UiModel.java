/*
 * Defines the UI state for the news story screen as two value classes under an abstract base. The
 * first holds a story parent's title, page count and two flags. The second holds one story's
 * configuration and can also travel through an Android Parcel. Both compare, hash and print field
 * by field, and two null strings count as equal and hash to 0. writeToParcel writes eight fields
 * in a fixed order, and the CREATOR reads them back in that same order, so the two lists must
 * always change together.
 */
package com.welrovan.android.homepagenews.ui.newsstory.ui;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class UiModel {

    /**
     * All four fields are final and set once in the constructor, so an instance's equality and
     * hash code never change after construction.
     */
    public static final class StoryParentStateUiModel extends UiModel {
        public final boolean loadNext;
        public final int totalPages;
        public final String title;
        public final boolean viewed;

        public StoryParentStateUiModel(
            final String title,
            final int totalPages,
            final boolean loadNext,
            final boolean viewed
        ) {
            super(null);
            this.title = title;
            this.totalPages = totalPages;
            this.loadNext = loadNext;
            this.viewed = viewed;
        }

        /**
         * Titles are compared with Intrinsics.areEqual, so two null titles match. The page count
         * and both flags must be identical, and the first field that differs returns false.
         */
        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StoryParentStateUiModel)) {
                return false;
            }
            final StoryParentStateUiModel storyParentStateUiModel = (StoryParentStateUiModel) obj;
            if (!Intrinsics.areEqual(title, storyParentStateUiModel.title)) {
                return false;
            }
            if (totalPages != storyParentStateUiModel.totalPages) {
                return false;
            }
            if (loadNext != storyParentStateUiModel.loadNext) {
                return false;
            }
            return viewed == storyParentStateUiModel.viewed;
        }

        /**
         * Multiplies by 31 over title, totalPages, loadNext, viewed, with a null title as 0 and
         * each flag as 1 or 0; the local named totalPages holds the title hash. Example: title
         * null, totalPages 3, loadNext true, viewed false gives 3, then (3*31+1)*31+0 = 2914.
         */
        public int hashCode() {
            int totalPages = (this.title == null ? 0 : this.title.hashCode());
            int n  = (totalPages * 31) + this.totalPages;
            int loadNext = this.loadNext ? 1 : 0;
            int viewed = this.viewed ? 1 : 0;
            return (((n * 31) + loadNext) * 31) + viewed;
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append("StoryParentStateUiModel(title=");
            sb.append(title);
            sb.append(", totalPages=");
            sb.append(totalPages);
            sb.append(", loadNext=");
            sb.append(loadNext);
            sb.append(", viewed=");
            sb.append(viewed);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Five fields (title, noOfArticles, viewed, currentPosition, fromScreen) are not final, yet
     * all of them feed equals and hashCode. Changing one changes the hash, so an instance must not
     * be altered while it is stored in a hash-based set or used as a map key.
     */
    public static final class NewsStoryConfigUiModel extends UiModel implements Parcelable {

        /**
         * The Parcelable mechanism finds the creator through this public static field named
         * CREATOR; the constructor argument is an ignored marker.
         */
        public static final NewsStoryConfigUiModel.NewsStoryConfigUiModelCreator CREATOR = new NewsStoryConfigUiModel.NewsStoryConfigUiModelCreator(null);
        public int currentPosition;
        public String fromScreen;
        public final String imageUrl;
        public int noOfArticles;
        public final String tag;
        public String title;
        public final String url;
        public boolean viewed;

        public static final class NewsStoryConfigUiModelCreator implements Creator<NewsStoryConfigUiModel> {
            public NewsStoryConfigUiModelCreator(DefaultConstructorMarker marker) {
            }

            @Override
            public NewsStoryConfigUiModel createFromParcel(final Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads in exactly the order writeToParcel writes; moving any read shifts every
                // later field into the wrong slot.
                final String readString = parcel.readString();
                final String readString2 = parcel.readString();
                final String readString3 = parcel.readString();
                final String readString4 = parcel.readString();
                final int readInt = parcel.readInt();
                // viewed arrives as a single byte, and any nonzero byte reads back as true, which
                // matches the 1 or 0 that writeToParcel stores.
                final boolean b = parcel.readByte() != 0;
                final int readInt2 = parcel.readInt();
                final String readString5 = parcel.readString();

                // Argument order matches the read order, so readString becomes url and readString5
                // becomes fromScreen.
                return new NewsStoryConfigUiModel(readString, readString2, readString3, readString4, readInt, b, readInt2, readString5);
            }

            @Override
            public NewsStoryConfigUiModel[] newArray(final int n) {
                return new NewsStoryConfigUiModel[n];
            }
        }

        public NewsStoryConfigUiModel(
            final String url,
            final String title,
            final String tag,
            final String imageUrl,
            final int noOfArticles,
            final boolean viewed,
            final int currentPosition,
            final String fromScreen
        ) {
            super(null);
            this.url = url;
            this.title = title;
            this.tag = tag;
            this.imageUrl = imageUrl;
            this.noOfArticles = noOfArticles;
            this.viewed = viewed;
            this.currentPosition = currentPosition;
            this.fromScreen = fromScreen;
        }

        /**
         * Returns 0 because no field is a file descriptor or other object that needs content
         * flags.
         */
        public int describeContents() {
            return 0;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NewsStoryConfigUiModel)) {
                return false;
            }
            final NewsStoryConfigUiModel newsStoryConfigUiModel = (NewsStoryConfigUiModel) obj;
            if (!Intrinsics.areEqual(url, newsStoryConfigUiModel.url)) {
                return false;
            }
            if (!Intrinsics.areEqual(title, newsStoryConfigUiModel.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(tag, newsStoryConfigUiModel.tag)) {
                return false;
            }
            if (!Intrinsics.areEqual(imageUrl, newsStoryConfigUiModel.imageUrl)) {
                return false;
            }
            if (noOfArticles != newsStoryConfigUiModel.noOfArticles) {
                return false;
            }
            if (viewed != newsStoryConfigUiModel.viewed) {
                return false;
            }
            if (currentPosition != newsStoryConfigUiModel.currentPosition) {
                return false;
            }
            return Intrinsics.areEqual(fromScreen, newsStoryConfigUiModel.fromScreen);
        }

        /**
         * Uses the same multiply-by-31 chain over all eight fields in declaration order, with null
         * strings as 0 and viewed as 1 or 0. The local title is reused for tag and imageUrl, and n
         * supplies the 0 for a null fromScreen. Example: all strings null, noOfArticles 2, viewed
         * true, currentPosition 1 gives n5 = 62 and n7 = ((62+1)*31+1)*31 = 60574, which is the
         * result.
         */
        public int hashCode() {
            final String url = this.url;
            final int n = 0;
            final int n2 = ((url == null) ? 0 : url.hashCode()) * 31;
            String title = this.title;
            int hashCode;
            if (title == null) {
                hashCode = 0;
            } else {
                hashCode = title.hashCode();
            }
            final int n3 = (n2 + hashCode) * 31;
            title = this.tag;
            int hashCode2;
            if (title == null) {
                hashCode2 = 0;
            } else {
                hashCode2 = title.hashCode();
            }
            final int n4 = (n3 + hashCode2) * 31;
            title = this.imageUrl;
            int hashCode3;
            if (title == null) {
                hashCode3 = 0;
            } else {
                hashCode3 = title.hashCode();
            }
            final int n5 = (((n4 + hashCode3) * 31) + this.noOfArticles) * 31;
            final int viewed = this.viewed ? 1 : 0;
            final int n7 = (((n5 + viewed) * 31) + this.currentPosition) * 31;
            final String fromScreen = this.fromScreen;
            int n8;
            if (fromScreen == null) {
                n8 = n;
            }
            else {
                n8 = fromScreen.hashCode();
            }
            return n7 + n8;
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append("NewsStoryConfigUiModel(url=");
            sb.append(url);
            sb.append(", title=");
            sb.append(title);
            sb.append(", tag=");
            sb.append(tag);
            sb.append(", imageUrl=");
            sb.append(imageUrl);
            sb.append(", noOfArticles=");
            sb.append(noOfArticles);
            sb.append(", viewed=");
            sb.append(viewed);
            sb.append(", currentPosition=");
            sb.append(currentPosition);
            sb.append(", fromScreen=");
            sb.append(fromScreen);
            sb.append(')');
            return sb.toString();
        }

        /**
         * This order is the format that createFromParcel reads. The flags argument does not change
         * what is written.
         */
        public void writeToParcel(final Parcel parcel, final int n) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.writeString(url);
            parcel.writeString(title);
            parcel.writeString(tag);
            parcel.writeString(imageUrl);
            parcel.writeInt(noOfArticles);
            parcel.writeByte((byte)(viewed ? 1 : 0));
            parcel.writeInt(currentPosition);
            parcel.writeString(fromScreen);
        }
    }

    /**
     * Ignores its marker argument; both subclasses call it with null.
     */
    public UiModel(DefaultConstructorMarker marker) {
    }
}
