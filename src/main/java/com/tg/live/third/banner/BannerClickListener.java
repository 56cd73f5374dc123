package com.tg.live.third.banner;

import android.view.MotionEvent;
import android.view.View;

import com.tg.live.ui.view.ConvenientBanner;

/**
 * Holds a turning banner still while a finger is on its pages, so the page under the finger is the
 * one clicked; the pages turn again when the finger is lifted. The touch goes on to the pages.
 */
public class BannerClickListener implements View.OnTouchListener {
    private boolean wasTurning;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ConvenientBanner<?> banner = (ConvenientBanner<?>) v.getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                wasTurning = banner.isTurning();
                if (wasTurning) {
                    banner.stopTurning();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (wasTurning) {
                    banner.startTurning(banner.getAutoTurningTime());
                    wasTurning = false;
                }
                break;
            default:
                break;
        }
        return false;
    }
}
