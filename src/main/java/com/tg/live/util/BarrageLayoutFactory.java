/*
 * Picks and inflates the view for one barrage item, choosing a layout resource by the item's
 * runtime class and, for app barrages, by its type code and then its message type. Most branches
 * hand the constructor's listener to the new layout so that clicks and dismissals reach the
 * caller. BarrageListener gives every callback an empty default and routes the library's Barrage2
 * dismissal to the app's Barrage overload.
 */
package com.tg.live.util;

import android.content.Context;

import com.Zalveren.ChatRoom.R;
import com.tg.barrageview.BarrageViewFactory;
import com.tg.barrageview.Barrage2;
import com.tg.barrageview.BaseBarrageLayout;
import com.tg.live.entity.AdBarrage;
import com.tg.live.entity.Barrage;
import com.tg.live.entity.GuardBarrage;
import com.tg.live.ui.view.BarrageAdLayout;
import com.tg.live.ui.view.BarrageChatLayout;
import com.tg.live.ui.view.BarrageContentLayout;
import com.tg.live.ui.view.BarrageGiftWinLayout;
import com.tg.live.ui.view.BarrageGuardLayout;
import com.tg.live.ui.view.BarrageTransferLayout;
import com.tg.live.ui.view.BarrageVoiceGuardLayout;
import com.tg.live.ui.view.BarrageWinLayout;

public class BarrageLayoutFactory extends BarrageViewFactory {

    private final BarrageListener listener;

    public interface BarrageListener extends BarrageViewFactory.OnBarrageListener {
        default void onBarrageClick(Barrage barrage) {
        }

        default void onBarrageAvatarClick(Barrage barrage) {
        }

        default void onBarrageExpired(Barrage barrage) {
        }

        default void onBarrageDismissed(Barrage barrage) {
        }

        /** The road's own layouts (BarrageContentLayout) hand back the app's barrage. */
        @Override
        default void onBarrageDismissed(Barrage2 barrage) {
            // The cast requires the dismissed item to be a Barrage; any other Barrage2 would throw
            // ClassCastException here.
            onBarrageDismissed((Barrage) barrage);
        }
    }


    public BarrageLayoutFactory(BarrageListener listener) {
        this.listener = listener;
    }

    @Override
    public <T extends Barrage2> BaseBarrageLayout createBarrageLayout(Context context, T barrage2) {

        BaseBarrageLayout baseBarrageLayout = null;
        final int type = barrage2.getType();

        // A type 4 Barrage skips this whole branch and falls through to the instanceof checks
        // below. The type tests are tried before the message-type test, so a type 2 barrage whose
        // message type is 12 still gets the gift-win layout.
        if (barrage2 instanceof Barrage && type != 4) {

            if (type == 2) {
                baseBarrageLayout = (BarrageGiftWinLayout) inflateView(context, R.layout.barrage_giftwin_layout);
                ((BarrageGiftWinLayout) baseBarrageLayout).setOnBarrageListener(listener);
            } else if (type == 6 || type == 11) {
                baseBarrageLayout = (BarrageWinLayout) inflateView(context, R.layout.barrage_win_layout);
                ((BarrageWinLayout) baseBarrageLayout).setOnBarrageListener(listener);
            } else if (type == 3) {
                baseBarrageLayout = (BarrageTransferLayout) inflateView(context, R.layout.barrage_transfer_layout);
                ((BarrageTransferLayout) baseBarrageLayout).setOnBarrageListener(listener);
            } else if (type == 5) {
                // Type 5 is the only branch that attaches no listener, so taps on this layout are
                // not reported through it.
                baseBarrageLayout = (BaseBarrageLayout) inflateView(context, R.layout.barrage_big_gift_win_layout);
            } else if (((Barrage) barrage2).getMsgType() == 12) {
                baseBarrageLayout = (BarrageVoiceGuardLayout) inflateView(context, R.layout.barrage_guard_voice_layout);
                ((BarrageVoiceGuardLayout) baseBarrageLayout).setOnBarrageListener(listener);
            } else if (type >= 100 && type <= 120) {
                baseBarrageLayout = (BarrageContentLayout) inflateView(context, R.layout.barrage_miao_game_layout);
                ((BarrageContentLayout) baseBarrageLayout).setOnBarrageListener(listener);
            } else {
                baseBarrageLayout = (BarrageChatLayout) inflateView(context, R.layout.barrage_chat_layout);
                ((BarrageChatLayout) baseBarrageLayout).setOnBarrageListener(listener);
            }
        } else if (barrage2 instanceof AdBarrage) {
            baseBarrageLayout = (BarrageAdLayout) inflateView(context, R.layout.barrage_ad_layout);
            ((BarrageAdLayout) baseBarrageLayout).setOnBarrageListener(listener);
        } else if (barrage2 instanceof GuardBarrage) {
            baseBarrageLayout = (BarrageGuardLayout) inflateView(context, R.layout.barrage_guard_layout);
            ((BarrageGuardLayout) baseBarrageLayout).setOnBarrageListener(listener);
        }

        // Null when no branch matched, for example a Barrage2 that is neither a Barrage nor an
        // AdBarrage or GuardBarrage.
        return baseBarrageLayout;
    }


}
