/*
 * Picks, for each item, between a transformed photo load and a plain one. While isNeedAnim is set,
 * each position animates at most once, until resetAnimPosition puts the marker back to -1.
 */
package com.tg.live.ui.adapter

import com.tg.live.base.BaseMultiItemAdapter
import com.tg.live.ui.transition.ImageLoadOptions
import com.tg.live.ui.view.PhotoView

abstract class BasePhotoAnimatorAdapter<T> : BaseMultiItemAdapter<T>{
    private var lastAnimPosition = -1
    open var isNeedAnim = false
    constructor(data: MutableList<T>?) : super(data)

    protected fun startPhotoAnimation(position: Int, photoView: PhotoView, url: String) {
        // Only animate items that appear below the last animated one
        if (isNeedAnim&& position>lastAnimPosition){
            photoView.setImageWithTransform(url,ImageLoadOptions())
            // Raising the marker means rows revisited while scrolling back load plainly.
            lastAnimPosition = position
        }else{
            photoView.setImage(url)
        }
    }

    fun resetAnimPosition(){
        lastAnimPosition = -1
    }


}
