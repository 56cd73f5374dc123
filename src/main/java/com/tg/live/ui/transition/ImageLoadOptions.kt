package com.tg.live.ui.transition

import android.view.View
import com.bumptech.glide.request.transition.ViewPropertyTransition

/**
 * The animation a freshly loaded picture plays as it appears (PhotoView.setImageWithTransform):
 * it fades in.
 */
class ImageLoadOptions : ViewPropertyTransition.Animator {

    override fun animate(view: View) {
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(300).start()
    }
}
