/*
 * Plain Gallery subclass with only the attribute constructor, so it can be declared in layout XML.
 */
package com.Zalveren.ChatRoom.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** The landscape room's strip of seats. */
@SuppressWarnings("deprecation")
public class GalleryView extends Gallery {
    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
