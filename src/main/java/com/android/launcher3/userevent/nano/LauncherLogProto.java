/*
 * Each container type carries a fixed number that getNumber returns for logging; the numbers run 0
 * to 8 in declaration order.
 */
package com.android.launcher3.userevent.nano;

/** The launcher's event-log vocabulary: where in the launcher an action happened. */
public final class LauncherLogProto {
    private LauncherLogProto() {
    }

    public enum ContainerType {
        DEFAULT_CONTAINERTYPE(0),
        WORKSPACE(1),
        HOTSEAT(2),
        FOLDER(3),
        ALLAPPS(4),
        WIDGETS(5),
        OVERVIEW(6),
        PREDICTION(7),
        SEARCHRESULT(8);

        private final int mNumber;

        ContainerType(int number) {
            mNumber = number;
        }

        public int getNumber() {
            return mNumber;
        }
    }
}
