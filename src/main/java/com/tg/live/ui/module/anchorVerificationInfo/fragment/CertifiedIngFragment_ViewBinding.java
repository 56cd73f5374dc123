/*
 * Wires CertifiedIngFragment to its inflated root: it sets mTextView from R.id.tv_wechat, gives
 * that view a long-press listener that calls weChat, and gives R.id.btn_ok a click listener that
 * calls onViewClicked. unbind undoes each step and may run once only.
 */
package com.tg.live.ui.module.anchorVerificationInfo.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Zalveren.ChatRoom.R;

public class CertifiedIngFragment_ViewBinding implements Unbinder {
    private CertifiedIngFragment target;

    /**
     * Kept so unbind can detach the listeners set here.
     */
    private View weChatView;
    private View okView;

    @UiThread
    public CertifiedIngFragment_ViewBinding(CertifiedIngFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the root lacks the id, naming the field and method in its
        // message.
        View view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'mTextView' and method 'weChat'");
        target.mTextView = Utils.castView(view, R.id.tv_wechat, "field 'mTextView'", TextView.class);
        weChatView = view;
        weChatView.setOnLongClickListener(new WeChatLongClickListener(this, target));

        okView = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        okView.setOnClickListener(new OkClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        CertifiedIngFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mTextView = null;

        // Clearing the listeners drops the references to the fragment that the views would
        // otherwise keep.
        weChatView.setOnLongClickListener(null);
        weChatView = null;

        okView.setOnClickListener(null);
        okView = null;
    }

    /** Hands a long press on the WeChat text to the fragment's weChat. */
    private static final class WeChatLongClickListener implements View.OnLongClickListener {
        private final CertifiedIngFragment target;

        WeChatLongClickListener(CertifiedIngFragment_ViewBinding binding, CertifiedIngFragment target) {
            this.target = target;
        }

        @Override
        public boolean onLongClick(View v) {
            return target.weChat();
        }
    }

    /** Hands a (debounced) tap on OK to the fragment's onViewClicked. */
    private static final class OkClickListener extends DebouncingOnClickListener {
        private final CertifiedIngFragment target;

        OkClickListener(CertifiedIngFragment_ViewBinding binding, CertifiedIngFragment target) {
            this.target = target;
        }

        @Override
        public void doClick(View v) {
            target.onViewClicked(v);
        }
    }
}
