package com.tg.live.third.banner

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tg.live.entity.Gift

/**
 * One banner page of gifts: a grid of spanCount columns whose adapter adapterOf makes from the
 * page's gifts.
 */
class GridRecyclerHolder(private val spanCount: Int, private val adapterOf: (List<Gift>?) -> RecyclerView.Adapter<*>) : Holder<List<Gift>> {
    private lateinit var recyclerView: RecyclerView

    override fun createView(context: Context): View {
        recyclerView = RecyclerView(context)
        recyclerView.layoutManager = GridLayoutManager(context, spanCount)
        return recyclerView
    }

    override fun UpdateUI(context: Context, position: Int, data: List<Gift>?) {
        recyclerView.adapter = adapterOf(data)
    }
}
