/*
 * Shows the outcome of a team fight. newInstance puts a TeamFightResultData into the arguments,
 * and onViewCreated reads it back to show either a draw image or the winning team panel. For a
 * win, the panel background follows the team number. The best-support user's photo and name are
 * filled in, the winning team list goes into a RecyclerView, and the first winner's guest name
 * fills the MVP penalty text. onStart then sizes the window and pushes it 50dp down from the top.
 */
package com.tg.live.ui.df

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.Zalveren.ChatRoom.R
import com.tg.live.base.BaseDialogFragment
import com.tg.live.entity.TeamFightResultData
import com.tg.live.ui.adapter.TeamFightWinnerAdapter
import com.tg.live.ui.view.CircleImageView
import com.tg.live.ui.view.ListSpaceDecoration
import com.tg.live.util.DensityUtil

/**
 * Create through newInstance, so the result always arrives in the arguments bundle.
 */
class TeamFightResultDialog : BaseDialogFragment() {

    /**
     * Created once with the fragment and reused each time the view is rebuilt; its list is
     * replaced through setNewData.
     */
    private val winnerAdapter = TeamFightWinnerAdapter()

    private var resultData: TeamFightResultData? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_team_fight_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The nullable cast tolerates a missing bundle. In that case resultData is null, so null
        // == -1 is false and the win branch runs. null == 0 is also false, so the background is
        // red and the fields are left empty.
        resultData = arguments?.getSerializable(tagKey) as TeamFightResultData?
        if (resultData?.team == -1) {
            requireView().findViewById<ImageView>(R.id.iv_draw)!!.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_win_team)!!.visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_draw)!!.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_win_team)!!.visibility =
                View.VISIBLE
            if (resultData?.team == 0)
                requireView().findViewById<LinearLayout>(R.id.ll_win_team)!!
                    .setBackgroundResource(R.drawable.blue_team_win)
            else
                requireView().findViewById<LinearLayout>(R.id.ll_win_team)!!
                    .setBackgroundResource(R.drawable.red_team_win)
            requireView().findViewById<CircleImageView>(R.id.iv_head)!!
                .setImage(resultData?.assistuserphoto)
            requireView().findViewById<TextView>(R.id.tv_best_support_name)!!.text =
                resultData?.assistusername
            requireView().findViewById<RecyclerView>(R.id.recycler_view)!!.adapter = winnerAdapter
            requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
                .addItemDecoration(ListSpaceDecoration(DensityUtil.dp2px(10f)))
            winnerAdapter.setNewData(resultData?.winteaminfo)
            // Only the first entry of winteaminfo names the MVP. An empty or null list leaves this
            // text as the layout defines it.
            resultData?.let { data ->
                data.winteaminfo?.let { list ->
                    if (list.isNotEmpty()) {
                        requireView().findViewById<TextView>(R.id.tv_mvp_punish)!!.text =
                            getString(R.string.mvp_punish, list[0].guestname)
                    }
                }
            }
        }

        // The close button is wired in both branches, so a draw can also be dismissed.
        requireView().findViewById<ImageView>(R.id.close)!!.setOnClickListener {
            dismissDialog()
        }

    }

    override fun onStart() {
        super.onStart()
        showWithAnimation(
            Gravity.TOP or Gravity.CENTER_HORIZONTAL,
            DensityUtil.dp2px(315f),
            DensityUtil.dp2px(330f)
        )
        // This runs after showWithAnimation. Because the gravity includes TOP, y is an offset from
        // the top edge, so the dialog sits 50dp lower.
        val diaWindow = dialog?.window
        val lp = diaWindow?.attributes
        lp?.y = DensityUtil.dp2px(50f)
        diaWindow?.attributes = lp
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private const val tagKey = "Tag"

        @JvmStatic
        fun newInstance(teamFightResultData: TeamFightResultData): TeamFightResultDialog {
            return TeamFightResultDialog().apply {
                val bundle = Bundle().apply {
                    putSerializable(tagKey, teamFightResultData)
                }
                arguments = bundle
            }
        }
    }
}
