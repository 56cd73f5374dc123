/*
 * Shows a full-width bottom sheet of team results, 337dp tall. The rows come from the shared
 * VoiceRoom's team result LiveData, observed for the lifetime of the view. Each non-null value
 * replaces the adapter, and a socket message is sent right after the observer is attached.
 */
package com.tg.live.ui.df

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.Zalveren.ChatRoom.R
import com.tg.live.entity.VoiceRoom
import com.tg.live.net.socket.BaseSocket
import com.tg.live.ui.adapter.TeamResultAdapter
import com.tg.live.ui.view.GridSpaceDecoration
import com.tg.live.util.ext.dp2px
import com.zalveren.page.base.BaseDialogFragment
import androidx.recyclerview.widget.RecyclerView

class TeamResultDF : BaseDialogFragment() {
    /**
     * These extension properties look the view up again on every access and throw if the id is
     * absent from the layout.
     */
    private val View.ry: RecyclerView get() = findViewById<RecyclerView>(R.id.ry)!!
    private val View.dialog_close: View get() = findViewById<View>(R.id.dialog_close)!!


    override fun getLayoutId(): Int {
        return  R.layout.dialog_team_result
    }

    override fun onStart() {
        super.onStart()
        setWindowAttr(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, 337.dp2px())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.ry.layoutManager = LinearLayoutManager(context)
        view.ry.addItemDecoration(GridSpaceDecoration(context,4f))
        view.dialog_close.setOnClickListener {
            closeDialog()
        }
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed. A
        // LiveData that already holds a value delivers it immediately.
        VoiceRoom.getInstance().teamResultInfoLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                // Each update builds a new adapter instead of changing the data inside the current
                // one.
                view.ry.adapter = TeamResultAdapter(it)
            }
        })
        // This is sent only after the observer is attached, so any value posted to the LiveData
        // afterwards reaches this list.
        BaseSocket.getInstance().sendMsg(60112,12)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
