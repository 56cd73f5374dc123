/*
 * Lists the voice-room games in a bottom dialog as a three-column grid, and lets a voice anchor
 * start one over the socket. gameList is created in init and handed to GameAdapter by reference.
 * Items appended to it from the room's game observable therefore show up after
 * notifyDataSetChanged. The subscription delivers on the main thread and is bound to this
 * fragment's lifecycle through RxLife. A tap goes through the shared GameClickListener, which
 * checks the user's anchor flag and either sends the start message or shows a toast.
 */
package com.tg.live.ui.fragment.roomGame

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.Zalveren.ChatRoom.R
import com.rxjava.rxlife.RxLife
import com.tg.live.base.BaseAdapter
import com.tg.live.base.BaseDialogFragment
import com.tg.live.databinding.VoiceRoomGameBinding
import com.tg.live.databinding.ItemVoiceRoomGameBinding
import com.tg.live.entity.VoiceGame
import com.tg.live.entity.VoiceRoom
import com.tg.live.AppHolder
import com.tg.live.net.socket.BaseSocket
import com.tg.live.util.ToastUtils
import com.zalveren.album.ItemClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.jvm.JvmStatic

class VoiceGameListDF : BaseDialogFragment() {
    /**
     * The adapter holds this same instance, so the list must be changed in place and never
     * reassigned, or the grid stops seeing new games.
     */
    private lateinit var gameList: MutableList<VoiceGame>
    private lateinit var binding: VoiceRoomGameBinding

    override fun onStart() {
        super.onStart()
        showAtBottom()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is lateinit and must be assigned here, before onViewCreated reads it.
        binding = DataBindingUtil.inflate(inflater, R.layout.df_voice_room_game, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView!!.layoutManager = GridLayoutManager(context, 3)
        val adapter = GameAdapter(gameList)
        adapter.setListener(GameClickListener)
        binding.recyclerView!!.adapter = adapter
        val room = VoiceRoom.getInstance()
        // Each emitted list is appended to what gameList already holds, and nothing is cleared
        // first.
        room.getVoiceGamesObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLife.asOnMain(this))
            .subscribe { list: List<VoiceGame> ->
                gameList.addAll(list)
                // A full refresh is used because the positions of the appended range are not
                // tracked.
                adapter.notifyDataSetChanged()
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    internal class GameAdapter(gameList: List<VoiceGame>) : BaseAdapter<VoiceGame, ItemVoiceRoomGameBinding>(gameList, R.layout.item_voice_room_game) {
        override fun onBindViewHolder(binding: ItemVoiceRoomGameBinding, item: VoiceGame?, position: Int) {
            // executePendingBindings applies the new game at once, so a recycled row does not
            // briefly show its previous game.
            binding.setGame(item)
            binding.executePendingBindings()
        }
    }

    /**
     * A single object serves every dialog instance; it keeps no state and reads the user from
     * AppHolder at click time.
     */
    private object GameClickListener : ItemClickListener<VoiceGame> {
        override fun onItemClick(parent: ViewGroup?, view: View?, item: VoiceGame?, position: Int) {
            startGame(
                parent,
                view,
                item,
                position
            )
        }

        private fun startGame(parent: ViewGroup?, view: View?, item: VoiceGame?, position: Int) {
            val info = AppHolder.getInstance().userInfo
            // Only users with isIsornetvoiceanchor set send message 60100 with 12, the tapped
            // game's id and their idx; item is asserted non-null.
            if (info!!.isIsornetvoiceanchor) {
                BaseSocket.getInstance().sendMsg(60100, 12, item!!.id,
                    AppHolder.getInstance().userIdx
                )
            } else {
                ToastUtils.showText("只有语音主播才可以开启游戏")
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): VoiceGameListDF {
            val df = VoiceGameListDF()
            Bundle()
            return df
        }
    }

    init {
        // init runs before any lifecycle callback, so the list exists when onViewCreated builds
        // the adapter.
        gameList = ArrayList()
    }
}
