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

    /** The colour in the middle of the gift's picture in a gift panel's cell on the screen; 0 until it has loaded. */
    public static int giftColour(android.view.View view, int giftId) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof com.tg.live.ui.adapter.GiftAdapter) {
            com.tg.live.ui.adapter.GiftAdapter gifts = (com.tg.live.ui.adapter.GiftAdapter) ((RecyclerView) view).getAdapter();
            for (int i = 0; i < gifts.getItemCount(); i++) {
                RecyclerView.ViewHolder cell = ((RecyclerView) view).findViewHolderForAdapterPosition(i);
                if (cell != null && gifts.getGift(i) != null && gifts.getGift(i).getGiftId() == giftId
                        && ((android.widget.ImageView) cell.itemView.findViewById(R.id.grid_item_img)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable) {
                    android.graphics.Bitmap picture = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) cell.itemView.findViewById(R.id.grid_item_img)).getDrawable()).getBitmap();
                    return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
                }
            }
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            int colour = giftColour(((android.view.ViewGroup) view).getChildAt(i), giftId);
            if (colour != 0) return colour;
        }
        return 0;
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
