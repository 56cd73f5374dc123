/*
 * Pairs a RecyclerView with an integer position inside that parent.
 */
package com.tg.live.entity

import androidx.recyclerview.widget.RecyclerView

class GiftParentViewInfo(val parent: RecyclerView, val inParentPosition: Int)
