package com.tg.live.ui.df

import android.os.Bundle

/**
 * A recharge page (the pay H5 page) in the bottom web dialog, under its title; rechargeType names
 * the offer (1 first recharge, 30 the luxury task rewards).
 */
class FirstRechargeDF : WebBottomDF() {

    override fun onStart() {
        super.onStart()
        dialog?.setTitle(arguments?.getString("title"))
    }

    companion object {
        @JvmStatic
        fun newInstance(url: String, title: String, rechargeType: Int): FirstRechargeDF {
            val args = Bundle()
            args.putString("webUrl", url)
            args.putString("title", title)
            args.putInt("rechargeType", rechargeType)
            return FirstRechargeDF().apply { arguments = args }
        }
    }
}
