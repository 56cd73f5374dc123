package com.tg.live;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.google.gson.JsonArray;
import com.tg.live.ui.adapter.GiftAdapter;
import com.tg.live.util.XmlUtil;

import java.util.function.BooleanSupplier;

import stubserver.RoomProtocol;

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

    /** The horn a user's connection got (onShowBroadcastContent's arguments) as the app reads it: its Log, the fields as attributes. */
    public static XmlUtil hornLog(JsonArray broadcast) {
        XmlUtil log = new XmlUtil();
        assertTrue(log.loadXml((byte[]) RoomProtocol.fromJson(broadcast.get(1), byte[].class), "GB2312"));
        assertTrue(log.findNodes("//Log"));
        log.nextNode(false);
        return log;
    }

    /** The delivery at a room's door (trans_door_view) whose line is the text, or null. */
    public static View doorLine(ViewGroup door, String text) {
        for (int i = 0; i < door.getChildCount(); i++) {
            if (text.contentEquals(((TextView) door.getChildAt(i).findViewById(R.id.tv_content)).getText())) return door.getChildAt(i);
        }
        return null;
    }

    /** Waits, the clock running, for the delivery whose line is the text at the door, and taps it past the click throttle. */
    public static void tapDoorLine(ViewGroup door, String text) throws InterruptedException {
        waitFor("the delivery \"" + text + "\" at the door", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            return doorLine(door, text) != null;
        });
        Thread.sleep(1100); // ClickThrottle
        doorLine(door, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The colour in the middle of the gift's picture in a gift panel's cell on the screen; 0 until it has loaded. */
    public static int giftColour(View view, int giftId) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof GiftAdapter) {
            GiftAdapter gifts = (GiftAdapter) ((RecyclerView) view).getAdapter();
            for (int i = 0; i < gifts.getItemCount(); i++) {
                RecyclerView.ViewHolder cell = ((RecyclerView) view).findViewHolderForAdapterPosition(i);
                if (cell != null && gifts.getGift(i) != null && gifts.getGift(i).getGiftId() == giftId
                        && ((ImageView) cell.itemView.findViewById(R.id.grid_item_img)).getDrawable() instanceof BitmapDrawable) {
                    Bitmap picture = ((BitmapDrawable) ((ImageView) cell.itemView.findViewById(R.id.grid_item_img)).getDrawable()).getBitmap();
                    return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            int colour = giftColour(((ViewGroup) view).getChildAt(i), giftId);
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
