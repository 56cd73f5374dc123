/*
 * Shows one blind-box turntable with eight prize slots, in common (type 0) or high style, with the
 * type read from the fragment arguments. It observes LiveData from a BoxManager shared through the
 * parent fragment. Gift lists fill the slots and record which slot holds each prop ID, and init
 * and hit updates drive a bonus countdown or a bonus-value bar. When an open result arrives, a
 * reused decelerating ValueAnimator steps a highlight around the slots and stops on the highest
 * matched slot. After a short delay it shows the prize counts and calls turnDoneCallBack. The open
 * buttons are disabled from the click until a failure result or the end of the spin.
 */
package com.tg.live.ui.fragment

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.Zalveren.ChatRoom.R
import com.tg.live.AppHolder
import com.tg.live.ViewIds
import com.tg.live.base.BaseFragment
import com.tg.live.entity.BoxOpenData
import com.tg.live.entity.BoxOpenProp
import com.tg.live.listener.CallBack
import com.tg.live.manager.BarrageManager
import com.tg.live.manager.BoxManager
import com.tg.live.ui.df.BoxHitExplaint
import com.tg.live.ui.view.BoxItemView
import com.tg.live.ui.view.BoxWinSwitcher
import com.tg.live.ui.view.PhotoView
import com.tg.live.util.ClickThrottle
import com.tg.live.util.SpUtil
import com.tg.live.util.ToastUtils
import com.tg.live.util.SoundPlayer

class BoxTurntableFragment : BaseFragment() {
    /**
     * 0 selects the common gift list and a price of 1000, and any other value selects the high
     * list and 5000; it is also compared with blindboxtype so this turntable ignores results for
     * the other box.
     */
    private var type = 0
    /**
     * Slot (0..7) where the previous spin stopped; the next spin starts counting from here.
     */
    private var lastSelectIndex: Int = 0
    /**
     * Slot currently highlighted during a spin; the update listener restores its turning look
     * before highlighting the next slot.
     */
    private var perSelectIndex: Int = 0
    private lateinit var mBoxItem: Array<BoxItemView>
    private var turnAnimator: ValueAnimator? = null
    /**
     * Invoked with the whole open result 200 ms after the spin animation ends.
     */
    var turnDoneCallBack: ((BoxOpenData) -> Unit)? = null
    private var mCountTimer: CountDownTimer? = null
    private var isVoiceOpen = false
    private val handler = Handler()
    /**
     * Price of one open; the 10× and 100× button labels are derived from it.
     */
    private var oneOpenTime = 1000
    /**
     * Maps a gift's propID to its slot index; it is rebuilt whenever the box becomes visible, and
     * startTurnBox uses it to find where each result lands.
     */
    private val mPropIndexMap: HashMap<Int, Int> by lazy { HashMap() }
    private val mVoiceAudioPlay: SoundPlayer by lazy { SoundPlayer() }
    /**
     * Scoped to the parent fragment so that fragments under the same parent get the same
     * BoxManager; requireParentFragment throws if this fragment is not nested.
     */
    private val viewModel: BoxManager by lazy { ViewModelProvider(requireParentFragment()).get(BoxManager::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt("turntable_type", 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_box_turntable, container, false)

    }

    /**
     * Listeners are removed before cancel() because cancel also fires onAnimationEnd, which would
     * post result UI against a destroyed view; pending delayed posts are dropped for the same
     * reason.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mCountTimer?.cancel()
        mCountTimer = null
        handler.removeCallbacksAndMessages(null)
        turnAnimator?.apply {
            removeAllUpdateListeners()
            removeAllListeners()
            cancel()
            turnAnimator = null
        }
        mVoiceAudioPlay.release()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The animator maps its value to an index into this array, so this order is the order in
        // which the highlight travels around the ring.
        mBoxItem = arrayOf(
            requireView().findViewById(ViewIds.id.boxitem1)!!,
            requireView().findViewById(ViewIds.id.boxitem2)!!,
            requireView().findViewById(ViewIds.id.boxitem3)!!,
            requireView().findViewById(ViewIds.id.boxitem4)!!,
            requireView().findViewById(ViewIds.id.boxitem5)!!,
            requireView().findViewById(ViewIds.id.boxitem6)!!,
            requireView().findViewById(ViewIds.id.boxitem7)!!,
            requireView().findViewById(ViewIds.id.boxitem8)!!
        )

        // Type 0 gets the common artwork and price; every other type gets the high artwork and
        // price.
        if (type == 0) {
            oneOpenTime = 1000
            requireView().findViewById<ImageView>(ViewIds.id.box_turn_center_box)!!.setImageResource(R.drawable.ic_box_cm)
            requireView().findViewById<View>(ViewIds.id.turn_root)!!.setBackgroundResource(R.drawable.ic_box_turn_bg)
            requireView().findViewById<BoxWinSwitcher>(ViewIds.id.box_switcher1)!!.setBackgroundResource(R.drawable.ic_box_cm_swicher_bg)
        } else {
            oneOpenTime = 5000
            requireView().findViewById<ImageView>(ViewIds.id.box_turn_center_box)!!.setImageResource(R.drawable.ic_box_good)
            requireView().findViewById<View>(ViewIds.id.turn_root)!!.setBackgroundResource(R.drawable.ic_box_turn_good_bg)
            requireView().findViewById<BoxWinSwitcher>(ViewIds.id.box_switcher1)!!.setBackgroundResource(R.drawable.ic_box_good_swicher_bg)
        }

        requireView().findViewById<FrameLayout>(ViewIds.id.box_pb_fl)!!.setOnClickListener {
            BoxHitExplaint().show(childFragmentManager)
        }
        // For type 0 these read 1000, 10000 and 100000 coins; for other types they read 5000,
        // 50000 and 500000.
        requireView().findViewById<TextView>(ViewIds.id.box_open1_tv)!!.text = "${oneOpenTime}币"
        requireView().findViewById<TextView>(ViewIds.id.box_open2_tv)!!.text = "${oneOpenTime * 10}币"
        requireView().findViewById<TextView>(ViewIds.id.box_open3_tv)!!.text = "${oneOpenTime * 100}币"
        // The sound preference is stored per user and defaults to on.
        isVoiceOpen = SpUtil.getBoolean("box_voice" + AppHolder.getInstance().userIdx, true)
        initListener()
        observerLiveData()
    }

    /**
     * Sets the progress bar to critval out of the total hit value and counts down hitTime seconds,
     * one tick per second; when the countdown finishes it falls back to a bonus value of 0.
     */
    private fun showHitCountdown(hitTime: Int, critval: Int) {
        val intValue = viewModel.getTotalHitValue()
        requireView().findViewById<ProgressBar>(ViewIds.id.box_pb)!!.max = intValue
        requireView().findViewById<ProgressBar>(ViewIds.id.box_pb)!!.progress = critval
        requireView().findViewById<PhotoView>(ViewIds.id.iv_box_hit)!!.visibility = View.VISIBLE
        requireView().findViewById<PhotoView>(ViewIds.id.iv_box_hit)!!.setImage(R.drawable.ic_box_hit)
        // Any running countdown is cancelled first, so only one timer updates the label at a time.
        mCountTimer?.cancel()
        mCountTimer = object : CountDownTimer((hitTime * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                requireView().findViewById<TextView>(ViewIds.id.box_tv)!!.text =
                    "爆奖时间: " + millisUntilFinished / 1000 + "s"
            }

            override fun onFinish() {
                mCountTimer = null
                showBonusValue(0)
            }
        }.also {
            it.start()
        }
        // The border image is loaded only when the border is hidden, so repeated countdown updates
        // do not reload it; the drawable name comes from the type, e.g. "ic_hilt_0".
        if (requireView().findViewById<PhotoView>(ViewIds.id.turn_hit_border)!!.visibility == View.GONE) {
            requireView().findViewById<PhotoView>(ViewIds.id.turn_hit_border)!!.visibility = View.VISIBLE
            requireView().findViewById<PhotoView>(ViewIds.id.turn_hit_border)!!
                .setImage("ic_hilt_$type".let {
                    resources.getIdentifier(it, "drawable", requireContext().packageName)
                })
        }
    }

    /**
     * Stops any countdown, shows the value as "current/total" on the label and the bar, and hides
     * both hit images.
     */
    private fun showBonusValue(bonusValue: Int) {
        mCountTimer?.cancel()
        val intValue = viewModel.getTotalHitValue()
        requireView().findViewById<TextView>(ViewIds.id.box_tv)!!.text = "爆奖值: $bonusValue/$intValue"
        requireView().findViewById<ProgressBar>(ViewIds.id.box_pb)!!.max = intValue
        requireView().findViewById<ProgressBar>(ViewIds.id.box_pb)!!.progress = bonusValue
        requireView().findViewById<PhotoView>(ViewIds.id.iv_box_hit)!!.visibility = View.GONE
        if (requireView().findViewById<PhotoView>(ViewIds.id.turn_hit_border)!!.visibility == View.VISIBLE) {
            requireView().findViewById<PhotoView>(ViewIds.id.turn_hit_border)!!.visibility = View.GONE
            requireView().findViewById<PhotoView>(ViewIds.id.turn_hit_border)!!
                .setImageDrawable(null)
        }
    }

    private fun observerLiveData() {
        // On each visible=true event, up to eight gifts from the list for this type are bound to
        // slots in order, and any gifts past the eighth are ignored; the map is cleared first so
        // IDs from an earlier list cannot point at slots; with duplicate propIDs the later slot
        // wins.
        BarrageManager.ConfigHolder.getInstance().boxVisibleLiveData.observe(viewLifecycleOwner) {
            if (it) {
                //设置盲点
                val commonBox =
                    if (type == 0) BarrageManager.ConfigHolder.getInstance().commonBoxGifts else BarrageManager.ConfigHolder.getInstance().highBoxGifts
                mPropIndexMap.clear()
                commonBox.forEachIndexed { index, item ->
                    if (index < 8) {
                        mBoxItem[index].bindData(item)
                        mPropIndexMap[item.propID] = index
                    }
                }
            }
        }

        //init
        viewModel.mBoxInit?.observe(viewLifecycleOwner) {
            // Resets to a bonus value of 0 first, so the bar is reset even when no critdata entry
            // matches this type; if several entries match, the last one applies.
            updateBonusState(0, 0)
            it?.critdata?.forEach {
                if (it.blindboxtype == type) {
                    updateBonusState(it.countdowntm, it.critval)
                }
            }
        }
        //hit
        viewModel.mBoxHitChange?.observe(viewLifecycleOwner) {
            // A hit update carries both boxes' values, and only the fields for this turntable's
            // type are used.
            it?.let {
                if (type == 0) {
                    updateBonusState(it.commontm, it.commoncritvalue)
                } else {
                    updateBonusState(it.hightm, it.highcritvalue)
                }
            }
        }
        //滚动
        viewModel.mBoxOpenData.observe(viewLifecycleOwner) {
            // Only results for this type are handled: code 1 starts the spin, and any other code
            // re-enables the buttons that the click disabled.
            if (it != null) {
                if (it.blindboxtype == type) {
                    if (it.code == 1) {
                        val data = it.Data
                        startTurnBox(data, it)

                    } else {
                        changeOpenBtnEnable(true)
                    }
                }
            }
        }
        //声音
        viewModel.mBoxVoice.observe(viewLifecycleOwner) { isVoice ->
            isVoiceOpen = isVoice!!
            // Turning sound on during a spin starts the turning sound immediately; turning it off
            // stops whatever is playing.
            if (isVoiceOpen) {
                if (isTurning()) {
                    playTurningVoice()
                }
            } else {
                mVoiceAudioPlay.stop()
            }
        }
    }

    /**
     * 更新爆奖状态
     */
    private fun updateBonusState(countdowntm: Int, critval: Int) {
        // A countdown of 0 means no countdown is running, so the plain bonus value is shown.
        if (countdowntm == 0) {
            showBonusValue(critval)
        } else {
            showHitCountdown(countdowntm, critval)
            // Shows the full seconds right away; the timer's ticks then replace this with the
            // "s"-suffixed text.
            requireView().findViewById<TextView>(ViewIds.id.box_tv)!!.text = "爆奖时间: $countdowntm"
        }
    }

    /**
     * Each result prop is placed at its slot through mPropIndexMap, and props not on the wheel are
     * skipped. The spin stops on the highest slot index among the matched props, while all matched
     * slots show their counts afterwards.
     */
    fun startTurnBox(result: List<BoxOpenProp>, boxSwitcher: BoxOpenData) {
        if (result.isEmpty()) {
            return
        }
        //拿到最后一个
        val map = HashMap<Int, BoxOpenProp>()
        var targetIndex = -1
        result.forEach {
            val index = mPropIndexMap[it.propid] ?: return@forEach
            map[index] = it
            if (index > targetIndex) {
                targetIndex = index
            }
        }
        if (targetIndex == -1) {
            ToastUtils.showText("数据错误")
            return
        }
        changeOpenBtnEnable(false)
        resetSelectUI()
        //获取最终的位置
        if (turnAnimator == null) {
            // Created once and reused, so its update listener is attached only on the first spin.
            turnAnimator = ValueAnimator().apply {
                interpolator = DecelerateInterpolator()
                addUpdateListener {
                    if (it != null) {
                        var i = it.animatedValue as Int
                        // The running value modulo 8 picks the slot: the slot left behind gets the
                        // turning look and the new slot is reset to its highlighted state.
                        val newSelectIndex = i % 8
                        mBoxItem[perSelectIndex].showSelectUIInTurning()
                        perSelectIndex = newSelectIndex
                        mBoxItem[newSelectIndex].resetUI()
                    }
                }
            }
        }
        // Steps forward from the last stop to the target. With last=5 and target=2, count is
        // 8-5+2=5; with last=5 and target=7, count is 2; when the target equals the last stop,
        // count is 8, one extra lap.
        val count = if (targetIndex > lastSelectIndex) {
            targetIndex - lastSelectIndex
        } else {
            8 - lastSelectIndex + targetIndex
        }
        // Three full laps (24) plus count. With last=5 and target=2 the values run 5→34, and 34 %
        // 8 = 2 lands on the target; the duration is 2000+5*100 = 2500 ms.
        val targetValue = 24 + count + lastSelectIndex
        turnAnimator?.apply {
            // Drops the previous spin's end listener, which captured the older result map and
            // data; update listeners are kept because removeAllListeners does not touch them.
            removeAllListeners()
            duration = (2000 + count * 100).toLong()
            setIntValues(lastSelectIndex, targetValue)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    if (isVoiceOpen) {
                        playTurningVoice()
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The final animated value modulo 8 is the target slot, which is saved as the
                    // starting point for the next spin.
                    val animatedValue = animatedValue as Int
                    lastSelectIndex = animatedValue % 8
                    perSelectIndex = lastSelectIndex
                    //显示当前选中的值
                    handler.postDelayed({
                        changeOpenBtnEnable(true)
                        map.forEach {
                            mBoxItem[it.key].showResultUI(it.value.propnum)
                            if (isVoiceOpen) {
                                mVoiceAudioPlay.playWithCallback(requireContext(), R.raw.box_open, false, object : CallBack {
                                    override fun call() {
                                        mVoiceAudioPlay.release()
                                    }
                                })
                            }
                        }
                        turnDoneCallBack?.invoke(boxSwitcher)
                    }, 200)
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        }?.also { it.start() }
    }
    /**
     * Plays the turning sound once, with no action on completion.
     */
    private fun playTurningVoice() {
        mVoiceAudioPlay.playWithCallback(requireContext(), R.raw.box_turn, false, object :
            CallBack {
            override fun call() {

            }
        })
    }

    /**
     * Puts every slot except the last stop into its turning look; the last stop keeps its state
     * because the spin starts from it.
     */
    private fun resetSelectUI() {
        mBoxItem.forEachIndexed { index, boxItemView ->
            if (index != lastSelectIndex) {
                boxItemView.showSelectUIInTurning()
            }
        }
    }

    /**
     * Reports false before the first spin has created the animator.
     */
    fun isTurning() = turnAnimator?.isRunning ?: false
    private lateinit var openClickListener: OpenBoxClick
    private fun initListener() {
        openClickListener = OpenBoxClick()
        requireView().findViewById<Button>(ViewIds.id.box_open1_btn)!!.setOnClickListener(openClickListener)
        requireView().findViewById<Button>(ViewIds.id.box_open2_btn)!!.setOnClickListener(openClickListener)
        requireView().findViewById<Button>(ViewIds.id.box_open3_btn)!!.setOnClickListener(openClickListener)
    }

    fun changeOpenBtnEnable(isEnable: Boolean) {
        requireView().findViewById<Button>(ViewIds.id.box_open1_btn)!!.setEnabled(isEnable)
        requireView().findViewById<Button>(ViewIds.id.box_open2_btn)!!.setEnabled(isEnable)
        requireView().findViewById<Button>(ViewIds.id.box_open3_btn)!!.setEnabled(isEnable)
    }

    /**
     * Shared by the three open buttons; each button's tag holds its open count as a string.
     */
    inner class OpenBoxClick : View.OnClickListener {
        override fun onClick(v: View) {
            // Throttled clicks are ignored without sending a request.
            if (ClickThrottle.isRapidClick()) {
                return
            }
            // A missing tag or a tag that is not a number falls back to an open count of 1.
            val openNum = (v.tag as? String)?.runCatching {
                toInt()
            }?.getOrDefault(1) ?: 1
            viewModel.sendOpenBox(type, openNum)
            // The buttons stay disabled until a failure result arrives or the spin finishes.
            changeOpenBtnEnable(false)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int): BoxTurntableFragment {
            return BoxTurntableFragment().apply {
                arguments = Bundle().apply {
                    putInt("turntable_type", type)
                }
            }
        }
    }
}
