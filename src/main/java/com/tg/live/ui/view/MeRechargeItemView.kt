/*
 * Fills a recharge card view from one of two data sources, chosen by a type code. Type 1 reads the
 * current level info from LevelManager, and type 2 reads the good-id info along with the user's
 * goodId from AppHolder. The constructor inflates a fixed layout, and bindData then writes the
 * title, money and day text, the day background and the icon into its four child views. bindData
 * must run after construction, and any type other than 1 or 2 leaves the views as they are.
 */
package com.tg.live.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.Zalveren.ChatRoom.R
import com.tg.live.AppHolder
import com.tg.live.util.LevelManager
import android.widget.ImageView
import android.widget.TextView

class MeRechargeItemView<T> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Each getter calls findViewById on every access instead of caching the view, and the non-null
     * assertion throws if the inflated layout lacks that id.
     */
    private val v_me_recharge_day: TextView get() = findViewById<TextView>(R.id.v_me_recharge_day)!!
    private val v_me_recharge_title: TextView get() = findViewById<TextView>(R.id.v_me_recharge_title)!!
    private val v_me_recharge_money: TextView get() = findViewById<TextView>(R.id.v_me_recharge_money)!!
    private val v_me_recharge_icon: ImageView get() = findViewById<ImageView>(R.id.v_me_recharge_icon)!!


    init {
        // The layout is inflated into this view here, so the view lookups used by
        // bindData resolve only after init.
        inflate(context, R.layout.view_me_recharge_item, this)
    }

    fun bindData(type: Int) {
        when (type) {
            1 -> {
                v_me_recharge_day.setBackgroundResource(R.drawable.bg_vip)
                val alInfo = LevelManager.getInstance().levelInfo
                v_me_recharge_title.text = context.getString(R.string.me_vip_tip1, LevelManager.getInstance().nextLevelName)
                // Only the exact pair of nextLevel 39 and needMoney 0 replaces the amount with the
                // full-level string; for example, nextLevel 39 with needMoney 500 still shows the
                // amount.
                if (alInfo.nextLevel == 39 && alInfo.needMoney == 0) {
                    v_me_recharge_money.text = context.getString(R.string.me_full_level)
                } else {
                    v_me_recharge_money.text = context.getString(R.string.me_vip_tip2, alInfo.needMoney)
                }
                v_me_recharge_day.text = context.getString(R.string.me_relegation_day, alInfo.nDay)
                v_me_recharge_icon.setImageResource(LevelManager.getInstance().nextLevelIcon)
            }

            2 -> {
                v_me_recharge_day.setBackgroundResource(R.drawable.bg_good)
                v_me_recharge_icon.setImageResource(R.drawable.me_good_icon)
                val info = LevelManager.getInstance().getGoodIdInfo()
                // A null info, iskeep 0 and iskeep 3 all fall to the else branch. iskeep 2 shows
                // the needed amount and days, and any other value, such as 1, shows the user's
                // goodId instead.
                if (null != info && info.iskeep != 0 && info.iskeep != 3) {
                    if (info.iskeep == 2) {
                        v_me_recharge_title.text = context.getString(R.string.me_goodid_tip)
                        v_me_recharge_money.text = context.getString(R.string.me_vip_tip2, info.needamount)
                        v_me_recharge_day.text = context.getString(R.string.me_relegation_day, info.dayoff)
                    } else {
                        v_me_recharge_title.text = context.getString(R.string.me_nobgoodid_tip1)
                        v_me_recharge_money.text = context.getString(
                            R.string.me_nobgoodid_tip2,
                            AppHolder.getInstance().userInfo.goodId
                        )
                        v_me_recharge_day.text = context.getString(R.string.me_nobgoodid_tip3)
                    }
                } else {
                    v_me_recharge_title.text = context.getString(R.string.me_nogoodid_tip1)
                    v_me_recharge_money.text = context.getString(R.string.me_nogoodid_tip2)
                    v_me_recharge_day.text = context.getString(R.string.me_nogoodid_tip3)
                }

            }
        }
    }
}
