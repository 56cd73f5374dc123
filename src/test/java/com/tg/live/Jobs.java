package com.tg.live;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;

import java.util.function.BooleanSupplier;

/** Runs the main looper, on which the room socket's callbacks arrive, until a job's result shows. */
public final class Jobs {
    private Jobs() {
    }

    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The home screen's Me tab, tapped: its rows, laid out so that each row can be tapped. */
    public static RecyclerView meRows(Activity home) {
        home.findViewById(R.id.rl_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = home.findViewById(R.id.item_recycler_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        return rows;
    }
}
