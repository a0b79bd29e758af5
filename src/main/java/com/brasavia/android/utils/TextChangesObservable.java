/*
 * Turns a TextView's edits into an RxJava Observable. Each subscription gets its own Watcher,
 * which is both the TextWatcher attached to the view and the Disposable handed to the observer.
 * Disposing it detaches the listener through MainThreadDisposable. Subscribing must happen on the
 * main thread, where the view is touched.
 */
package com.brasavia.android.utils;

import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * The text of a TextView: its current text on subscribe, then the text after each change.
 */
public final class TextChangesObservable extends Observable<CharSequence> {

    private final TextView mView;

    public TextChangesObservable(TextView view) {
        mView = view;
    }

    @Override
    protected void subscribeActual(Observer<? super CharSequence> observer) {
        // Subscribing from any other thread throws instead of touching the view.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Expected to be called on the main thread");
        }
        Watcher watcher = new Watcher(mView, observer);
        // onSubscribe comes first, so the observer holds its Disposable before any item arrives.
        observer.onSubscribe(watcher);
        mView.addTextChangedListener(watcher);
        // The current text is sent at once, so a subscriber gets a value even before any edit. It
        // is sent after the listener is attached, so no change can slip in between.
        observer.onNext(mView.getText());
    }

    private static final class Watcher extends MainThreadDisposable implements TextWatcher {
        private final TextView mView;
        private final Observer<? super CharSequence> mObserver;

        Watcher(TextView view, Observer<? super CharSequence> observer) {
            mView = view;
            mObserver = observer;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Changes that arrive after disposal but before the listener is removed are dropped.
            if (!isDisposed()) {
                mObserver.onNext(s);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        protected void onDispose() {
            mView.removeTextChangedListener(this);
        }
    }
}
