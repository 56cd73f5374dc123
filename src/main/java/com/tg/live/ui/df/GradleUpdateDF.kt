/*
 * Builds a top-anchored dialog that shows either a level-up reward or, when no level-up data is
 * present, a stored-coin summary. A newInstance factory writes its values into the arguments
 * Bundle, onCreate reads them back into the fields, and onViewCreated picks which views to fill by
 * whether gradleUpdate is null. Window placement is applied in onStart, once the dialog window
 * exists.
 */
package com.tg.live.ui.df

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.Zalveren.ChatRoom.R
import com.tg.live.AppHolder
import com.tg.live.ViewIds
import com.tg.live.entity.socket.UserExpUpdate
import com.tg.live.ui.view.MarqueeText
import com.tg.live.ui.view.PhotoView
import com.tg.live.util.ext.dp2px
import com.zalveren.page.base.BaseDialogFragment

/**
 * Shows either a level-up result or a stored-coin summary, depending on which newInstance built
 * it. Both newInstance paths go through the arguments Bundle, so the values
 * survive the fragment being recreated.
 */
class GradleUpdateDF : BaseDialogFragment() {

    /**
     * When this is null, onViewCreated takes the stored-coin branch; it is filled from the
     * arguments in onCreate.
     */
    var gradleUpdate: UserExpUpdate? = null
    /**
     * This is only read when gradleUpdate is null. getInt yields 0 when the key is absent, as it
     * is for the level-up factory.
     */
    var storeCoin: Int = 0
    var storeLevel: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onViewCreated, so the fields are set before any view is bound. With no
        // arguments, the fields keep their defaults and the stored-coin branch shows 0 coins.
        arguments?.let { bundle ->
            gradleUpdate = bundle.getParcelable(ARG_GRADLE_DATA)
            storeCoin = bundle.getInt(ARG_STORE_COIN)
            storeLevel = bundle.getInt(ARG_STORE_LEVEL)
        }

    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // verticalMargin is a fraction of the container height, so with the TOP gravity set
            // below it leaves a gap of about a tenth of the height above the dialog.
            attributes.verticalMargin = 0.1f
        }
        setWindowAttr(Gravity.TOP, 266.dp2px(), 311.dp2px())
    }

    override fun getLayoutId(): Int = R.layout.dialog_gradle_update


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(ViewIds.gradle_close)!!.setOnClickListener { dismiss() }
        if (gradleUpdate != null) {
            // The null check above already holds, so this cast only yields a non-null local.
            val userExpUpdate = gradleUpdate as UserExpUpdate
            requireView().findViewById<TextView>(ViewIds.tv_gradle)!!.text =
                    "恭喜你达到LV." + userExpUpdate.grade
            // An id of -1 hides the reward item section
            if (userExpUpdate.id == -1) {
                requireView().findViewById<RelativeLayout>(ViewIds.gradle_contianer)!!.visibility =
                        View.GONE
            } else {
                // A nonzero picRes takes precedence, and pic is only used when picRes is 0.
                if (userExpUpdate.picRes != 0) {
                    requireView().findViewById<PhotoView>(ViewIds.gradle_iv)!!
                            .setImage(userExpUpdate.picRes)
                } else {
                    requireView().findViewById<PhotoView>(ViewIds.gradle_iv)!!
                            .setImage(userExpUpdate.pic)
                }
                requireView().findViewById<MarqueeText>(ViewIds.gradle_des)!!.text =
                        userExpUpdate.des
                // The label is cleared first, so grades below 6, or a rewardtype other than 1, 3
                // or 4, leave it empty.
                requireView().findViewById<MarqueeText>(ViewIds.package_des)!!.text = ""
                if (userExpUpdate.grade >= 6) {
                    if (userExpUpdate.rewardtype == 1) {
                        // With day 0, the plain backpack label is shown. With day 7, for example,
                        // the label carries a 7-day limit.
                        if (userExpUpdate.day == 0) {
                            requireView().findViewById<MarqueeText>(ViewIds.package_des)!!.text =
                                    "(已存至背包)"
                        } else {
                            requireView().findViewById<MarqueeText>(ViewIds.package_des)!!.text =
                                    "(已存至背包,限时" + userExpUpdate.day + "天)"
                        }
                    } else if (userExpUpdate.rewardtype == 3) {
                        requireView().findViewById<MarqueeText>(ViewIds.package_des)!!.text =
                                "(获得奖励金币)"
                    } else if (userExpUpdate.rewardtype == 4) {
                        // rewardtype 4 follows the same day rule as type 1, but uses the outfit
                        // labels.
                        if (userExpUpdate.day == 0) {
                            requireView().findViewById<MarqueeText>(ViewIds.package_des)!!.text =
                                    "(已存至我的装扮)"
                        } else {
                            requireView().findViewById<MarqueeText>(ViewIds.package_des)!!.text =
                                    "(已存至我的装扮,限时" + userExpUpdate.day + "天)"
                        }
                    }
                }
            }
            // The coin row is only made visible here. When coin is 0, it keeps the visibility set
            // in the layout.
            if (userExpUpdate.coin != 0) {
                requireView().findViewById<RelativeLayout>(ViewIds.gradle_coin)!!.visibility = View.VISIBLE
                var coin = userExpUpdate.addcoin
                val showlevel = userExpUpdate.showlevel
                val curlevel: Int = AppHolder.getInstance().userInfo.getGradeLevel()
                // When the two levels match, for example both 5, the total coin value is shown
                // with the accumulated-coins label. Otherwise addcoin is shown with the gift-box
                // label.
                if (showlevel == curlevel) {
                    coin = userExpUpdate.coin
                    requireView().findViewById<MarqueeText>(ViewIds.package_des_des)!!.text =
                            "(获得累积金币)"
                } else {
                    requireView().findViewById<MarqueeText>(ViewIds.package_des_des)!!.text =
                            "(已存至背包礼盒)"
                }
                requireView().findViewById<MarqueeText>(ViewIds.gradle_des_coin)!!.text = "" + coin + "币"
            }
        } else {
            // In the stored-coin summary, the item section is hidden, the coin row shows
            // storeCoin, and storeLevel is formatted into the string resource.
            requireView().findViewById<TextView>(ViewIds.tv_gradle)!!.text = "等级奖励"
            requireView().findViewById<RelativeLayout>(ViewIds.gradle_contianer)!!.visibility =
                    View.GONE
            requireView().findViewById<RelativeLayout>(ViewIds.gradle_coin)!!.visibility = View.VISIBLE
            requireView().findViewById<MarqueeText>(ViewIds.gradle_des_coin)!!.text =
                    "已累积:" + storeCoin + "币"
            requireView().findViewById<MarqueeText>(ViewIds.package_des_des)!!.text =
                    getString(R.string.gradle_updapte_storecoin1, storeLevel)
        }
    }


    companion object {

        private const val ARG_GRADLE_DATA = "gradle_data"
        private const val ARG_STORE_COIN = "gradle_store_coin"
        private const val ARG_STORE_LEVEL = "gradle_store_level"

        fun newInstance(gradle: UserExpUpdate): GradleUpdateDF {
            val args = Bundle()
            args.putParcelable(ARG_GRADLE_DATA, gradle)
            val fragment = GradleUpdateDF()
            fragment.arguments = args
            return fragment
        }

        /**
         * No parcelable is stored here, so gradleUpdate stays null after onCreate and the summary
         * branch is shown.
         */
        fun newInstance(coin: Int, level: Int): GradleUpdateDF {
            val args = Bundle()
            args.putInt(ARG_STORE_COIN, coin)
            args.putInt(ARG_STORE_LEVEL, level)
            val fragment = GradleUpdateDF()
            fragment.arguments = args
            return fragment
        }

    }
}
