package com.zalveren.kid

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.tg.live.util.ApiUrls
import com.zalveren.base.BaseDialogFragment
import com.zalveren.kid.view.EnterKidFragment
import com.zalveren.kid.view.IKid
import com.zalveren.kid.view.KidAntiAddictionFragment
import com.zalveren.kid.view.KidIsProtectedFragment
import com.zalveren.kid.view.KidTipDF

/**
 * The youth-mode module's entry: the host app signs its user in here, naming itself, a contact
 * address and the screen that hosts the module's pages; the module's screens read it back.
 */
object KidSdk {

    private const val EXTRA_PAGE = "kid_page"
    private const val EXTRA_TIME_INTERVAL = "timeInterval"
    private const val PAGE_ENTER = 0
    private const val PAGE_PROTECTED = 1
    private const val PAGE_ANTI_ADDICTION = 2

    /** The signed-in user as the youth-mode server knows it. */
    class Account(val appType: Int, val appName: String, val userIdx: String, val contact: String)

    var account: Account? = null
        private set
    var hostActivity: Class<out Activity>? = null
        private set
    var isDebug = false
    var isTestMode = false
    var isYouthMode = false
        set(value) {
            val changed = field != value
            field = value
            if (changed) onKidModeChangeListener?.invoke(value)
        }

    private var themeColor: Int? = null
    private var backgroundRes: Int? = null
    private var pageBackgroundRes: Int? = null
    private var onKidModeChangeListener: ((Boolean) -> Unit)? = null
    private var containerId = 0

    /** Called by KidService when the server locks the user out: opens the lock page. */
    val callback: ((Context, Int) -> Unit)? = { context, timeInterval ->
        open(context, PAGE_ANTI_ADDICTION, timeInterval)
    }

    fun login(type: Int, appName: String, userId: String, contact: String, hostActivity: Class<out Activity>) {
        account = Account(type, appName, userId, contact)
        this.hostActivity = hostActivity
    }

    /** Signs the host app's user out: drops what login set and stops the lock polling. */
    fun logout(context: Context) {
        account = null
        hostActivity = null
        KidService.accountStop(context)
    }

    fun setThemeColor(color: Int) {
        themeColor = color
    }

    fun getTextColor(): Int? = themeColor

    fun setBackground(res: Int) {
        backgroundRes = res
    }

    fun getBackgroundRes(): Int? = backgroundRes

    fun setPageBackground(res: Int) {
        pageBackgroundRes = res
    }

    fun getPageBackground(): Int? = pageBackgroundRes

    fun setOnKidModeChangeListener(listener: ((Boolean) -> Unit)?) {
        onKidModeChangeListener = listener
    }

    /** The youth-mode content page. */
    fun getKidUrl() = "${ApiUrls.h5Host}/Adolescent/index.html"

    /** The view id the host gives the module's pages. */
    fun containerId() = containerId

    /**
     * Shows the youth-mode notice once per user, not once the host's state is saved (a host going
     * away). Returns whether it was shown; onDismiss runs when it closes.
     */
    fun showTipDialog(context: Context, fm: FragmentManager, onDismiss: Runnable): Boolean {
        if (isYouthMode || fm.isStateSaved) return false
        val sp = context.getSharedPreferences("kid", Context.MODE_PRIVATE)
        val key = "tip_shown_${account?.userIdx}"
        if (sp.getBoolean(key, false)) return false
        sp.edit().putBoolean(key, true).apply()
        val dialog = KidTipDF.newInstance()
        dialog.setOnDismissListener(object : BaseDialogFragment.OnDismissListener {
            override fun onDismiss() = onDismiss.run()
        })
        dialog.show(fm)
        return true
    }

    /** Opens youth mode: its settings page when on, else the page that turns it on. */
    fun enterKid(context: Context) {
        open(context, if (isYouthMode) PAGE_PROTECTED else PAGE_ENTER, 0)
    }

    private fun open(context: Context, page: Int, timeInterval: Int) {
        val host = hostActivity ?: return
        val intent = Intent(context, host)
            .putExtra(EXTRA_PAGE, page)
            .putExtra(EXTRA_TIME_INTERVAL, timeInterval)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Puts the page the intent names into the host's container. */
    fun attach(intent: Intent, host: IKid) {
        containerId = host.getKidFragmentLayout()
        val page = intent.getIntExtra(EXTRA_PAGE, PAGE_ENTER)
        val fragment = when (page) {
            PAGE_PROTECTED -> KidIsProtectedFragment.newInstance()
            PAGE_ANTI_ADDICTION -> KidAntiAddictionFragment.newInstance(intent.getIntExtra(EXTRA_TIME_INTERVAL, 0))
            else -> EnterKidFragment.newInstance()
        }
        host.titleChange(if (page == PAGE_ANTI_ADDICTION) "青少年模式" else "青少年模式设置")
        host.showTitle(page != PAGE_ANTI_ADDICTION)
        host.getKidFragmentManager().beginTransaction().replace(containerId, fragment).commit()
    }

    /** The lock page can't be left with back; only the password lifts it. */
    fun canGoBack(intent: Intent) = intent.getIntExtra(EXTRA_PAGE, PAGE_ENTER) != PAGE_ANTI_ADDICTION
}
