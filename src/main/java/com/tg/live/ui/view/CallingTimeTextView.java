/*
 * Starts hidden with white, 11sp, centered text, and begins a 30-tick timer of one tick per second
 * in its constructor. At ticks 5, 10, 15, 20 and 25 it shows a hint drawn at random from those not
 * yet shown, so each of the five hints appears once. Making the view visible is left to callers,
 * and the timer is disposed on detach.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.Zalveren.ChatRoom.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Shows a random call hint every five seconds.
 */

public class CallingTimeTextView extends AppCompatTextView {

    private int[] hints =
            new int[]{R.string.call_hint1, R.string.call_hint2, R.string.call_hint3,
                    R.string.call_hint4, R.string.call_hint5};
    private Disposable disposable;
    /**
     * The pool shrinks as hints are shown. With five hints and five show ticks, it is empty right
     * after the last one.
     */
    private ArrayList<Integer> remainingHints = new ArrayList<>();

    public CallingTimeTextView(Context context) {
        this(context, null);
    }

    public CallingTimeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallingTimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupHints();
    }

    private void setupHints() {
        for (int i = 0; i < hints.length; i++) {
            remainingHints.add(hints[i]);
        }
        setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.f);
        setGravity(Gravity.CENTER);
        setVisibility(INVISIBLE);

        // intervalRange emits 0 through 29 one second apart, starting at once. The ticks run on
        // the IO scheduler and the text updates on the main thread.
        disposable = Observable.intervalRange(0L, 30L, 0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(second -> {
                    if (second > 0 && second < 30 && second % 5 == 0) {// show every 5 second
                        // The index is below the current pool size: with 3 hints left and a random
                        // value of 0.7, the index is 2. Removing that hint afterwards prevents
                        // repeats.
                        int index = (int) (Math.random() * remainingHints.size());
                        setText(getResources().getString(remainingHints.get(index)));
                        remainingHints.remove(index);
                    }
                });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The timer starts at construction, not on attach. Once detached, it is not restarted on
        // reattach.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
