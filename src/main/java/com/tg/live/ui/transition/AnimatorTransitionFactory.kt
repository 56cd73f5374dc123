/*
 * Gives Glide a property-animation transition built on first use. The same transition is returned
 * for every request after that, whatever the data source or first-resource flag.
 */
package com.tg.live.ui.transition

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.ViewPropertyAnimationFactory
import com.bumptech.glide.request.transition.ViewPropertyTransition

class AnimatorTransitionFactory<R>(val animator: ViewPropertyTransition.Animator?) : ViewPropertyAnimationFactory<R>(animator) {

    private var animation: ViewPropertyTransition<R>? = null

    override fun build(dataSource: DataSource?, isFirstResource: Boolean): Transition<R> {
        // The null check builds the transition only once; later calls return the cached one.
        if (animation == null) {
            animation = ViewPropertyTransition(animator)
        }
        return animation!!
    }
}
