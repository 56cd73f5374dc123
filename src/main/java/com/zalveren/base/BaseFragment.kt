/*
 * Each fragment owns one MainScope, so launch in a subclass runs on the main thread. onViewCreated
 * applies the page background, so a subclass that overrides it must call super to get that
 * background.
 */
package com.zalveren.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zalveren.kid.KidSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * Subclasses supply the layout; the page takes the host's page background when one is set, and
 * its coroutines end with it.
 */
abstract class BaseFragment : Fragment(), CoroutineScope {

    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KidSdk.getPageBackground()?.let { view.setBackgroundResource(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled in onDestroy, not when the view goes. A cancelled scope cannot launch again,
        // so each instance runs coroutines for one lifetime only.
        scope.cancel()
    }
}
