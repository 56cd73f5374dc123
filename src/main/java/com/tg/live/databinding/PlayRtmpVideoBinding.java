/*
 * Binds the play_rtmp_video layout, which holds no variables, and exposes its 19 views as final
 * fields. Of these, nine are TXCloudVideoView render views, four are ConstraintLayouts, and the
 * rest are a LinearLayout, an ImageView, two PhotoViews and two TextViews. Callers reach the views
 * only through these fields, since the binding itself sets nothing on them. inflate builds the
 * tree from the layout resource and bind wraps an existing one; the overloads without a component
 * pass DataBindingUtil's default component to the deprecated variants.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tg.live.ui.view.PhotoView;

public abstract class PlayRtmpVideoBinding extends ViewDataBinding {
    public final ConstraintLayout btMobileNum;
    public final ImageView iconPhone;
    /**
     * ijk2S1 to ijk2S3, ijkS1 to ijkS3 and ijkOne, ijkTwo and ijkThree make up the nine
     * TXCloudVideoView fields.
     */
    public final TXCloudVideoView ijk2S1;
    public final TXCloudVideoView ijk2S2;
    public final TXCloudVideoView ijk2S3;
    /**
     * ijk2Small, ijkLayout and ijkSmall are ConstraintLayouts, as is btMobileNum; llSmall is the
     * only LinearLayout.
     */
    public final ConstraintLayout ijk2Small;
    public final ConstraintLayout ijkLayout;
    public final TXCloudVideoView ijkOne;
    public final TXCloudVideoView ijkS1;
    public final TXCloudVideoView ijkS2;
    public final TXCloudVideoView ijkS3;
    public final ConstraintLayout ijkSmall;
    public final TXCloudVideoView ijkThree;
    public final TXCloudVideoView ijkTwo;
    public final LinearLayout llSmall;
    /**
     * mobileAnchorBg and pcAnchorBg use the app's own PhotoView class from com.tg.live.ui.view.
     */
    public final PhotoView mobileAnchorBg;
    public final PhotoView pcAnchorBg;
    public final TextView tvMobileAnchorNum;
    public final TextView tvStatus;

    /**
     * Parameters go in alphabetical order of field name, not in layout order, and the subclass
     * takes each from the array slot its id maps to.
     */
    protected PlayRtmpVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout btMobileNum
        , android.widget.ImageView iconPhone
        , com.tencent.rtmp.ui.TXCloudVideoView ijk2S1
        , com.tencent.rtmp.ui.TXCloudVideoView ijk2S2
        , com.tencent.rtmp.ui.TXCloudVideoView ijk2S3
        , androidx.constraintlayout.widget.ConstraintLayout ijk2Small
        , androidx.constraintlayout.widget.ConstraintLayout ijkLayout
        , com.tencent.rtmp.ui.TXCloudVideoView ijkOne
        , com.tencent.rtmp.ui.TXCloudVideoView ijkS1
        , com.tencent.rtmp.ui.TXCloudVideoView ijkS2
        , com.tencent.rtmp.ui.TXCloudVideoView ijkS3
        , androidx.constraintlayout.widget.ConstraintLayout ijkSmall
        , com.tencent.rtmp.ui.TXCloudVideoView ijkThree
        , com.tencent.rtmp.ui.TXCloudVideoView ijkTwo
        , android.widget.LinearLayout llSmall
        , com.tg.live.ui.view.PhotoView mobileAnchorBg
        , com.tg.live.ui.view.PhotoView pcAnchorBg
        , android.widget.TextView tvMobileAnchorNum
        , android.widget.TextView tvStatus
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btMobileNum = btMobileNum;
        this.iconPhone = iconPhone;
        this.ijk2S1 = ijk2S1;
        this.ijk2S2 = ijk2S2;
        this.ijk2S3 = ijk2S3;
        this.ijk2Small = ijk2Small;
        this.ijkLayout = ijkLayout;
        this.ijkOne = ijkOne;
        this.ijkS1 = ijkS1;
        this.ijkS2 = ijkS2;
        this.ijkS3 = ijkS3;
        this.ijkSmall = ijkSmall;
        this.ijkThree = ijkThree;
        this.ijkTwo = ijkTwo;
        this.llSmall = llSmall;
        this.mobileAnchorBg = mobileAnchorBg;
        this.pcAnchorBg = pcAnchorBg;
        this.tvMobileAnchorNum = tvMobileAnchorNum;
        this.tvStatus = tvStatus;
    }

    public static PlayRtmpVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlayRtmpVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // When attachToRoot is false, root only supplies layout params for the new tree.
        return (PlayRtmpVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.play_rtmp_video, root, attachToRoot, bindingComponent);
    }

    public static PlayRtmpVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlayRtmpVideoBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent creates a detached tree with no parent layout params.
        return (PlayRtmpVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.play_rtmp_video, null, false, bindingComponent);
    }

    public static PlayRtmpVideoBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlayRtmpVideoBinding bind(View view, Object bindingComponent) {
        // The cast assumes the view was inflated from play_rtmp_video.
        return (PlayRtmpVideoBinding)bind(bindingComponent, view, R.layout.play_rtmp_video);
    }
}
