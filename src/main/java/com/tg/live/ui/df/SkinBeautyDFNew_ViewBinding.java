/*
 * The binder wires SkinBeautyDFNew to its inflated layout. The constructor looks up each id in the
 * source view, casts it into the matching target field, and gives the nine clickable views
 * debouncing listeners that forward to target.onClick. It keeps those nine views in its own fields
 * so that unbind can detach the listeners. unbind nulls every target field, so the target must not
 * touch its views after that. A second call throws.
 */
package com.tg.live.ui.df;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Zalveren.ChatRoom.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class SkinBeautyDFNew_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null here means the bindings were already cleared.
   */
  private SkinBeautyDFNew target;

  /**
   * These are references to the views that received click listeners, kept only so unbind can
   * remove those listeners.
   */
  private View filterView;
  private View blurView;
  private View whiteView;
  private View ruddyView;
  private View faceShapeView;
  private View goddessView;
  private View onlineHotView;
  private View naturaView;
  private View defaultView;

  @UiThread
  public SkinBeautyDFNew_ViewBinding(final SkinBeautyDFNew target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw IllegalStateException when the id is missing from the
    // layout, and the quoted description names the field in that message.
    target.mEffectRecyclerView = Utils.findRequiredViewAsType(source, R.id.effect_recycle_view, "field 'mEffectRecyclerView'", RecyclerView.class);
    target.mLlBlur = Utils.findRequiredView(source, R.id.ll_blur, "field 'mLlBlur'");
    target.mClWhite = Utils.findRequiredView(source, R.id.cl_white, "field 'mClWhite'");
    target.mClRuddy = Utils.findRequiredView(source, R.id.cl_red, "field 'mClRuddy'");
    target.mLlFaceShapeSelect = Utils.findRequiredView(source, R.id.lin_face_shape, "field 'mLlFaceShapeSelect'");
    // The description names both a field and a method because this view is stored in mTvFilter and
    // also forwards clicks to onClick.
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'mTvFilter' and method 'onClick'");
    target.mTvFilter = Utils.castView(view, R.id.tv_filter, "field 'mTvFilter'", TextView.class);
    filterView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks on any debounced view until its
    // re-enable runs on the main thread. Rapid taps across these views therefore reach onClick
    // only once per cycle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_blur, "field 'mTvBlur' and method 'onClick'");
    target.mTvBlur = Utils.castView(view, R.id.tv_blur, "field 'mTvBlur'", TextView.class);
    blurView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skin_white, "field 'mTvSkinWhite' and method 'onClick'");
    target.mTvSkinWhite = Utils.castView(view, R.id.tv_skin_white, "field 'mTvSkinWhite'", TextView.class);
    whiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ruddy, "field 'mTvRuddy' and method 'onClick'");
    target.mTvRuddy = Utils.castView(view, R.id.tv_ruddy, "field 'mTvRuddy'", TextView.class);
    ruddyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_beauty_face_shape, "field 'mTvFaceShape' and method 'onClick'");
    target.mTvFaceShape = Utils.castView(view, R.id.tv_beauty_face_shape, "field 'mTvFaceShape'", TextView.class);
    faceShapeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The seek bars are only stored here; the fragment attaches its own progress listener to them
    // in onViewCreated.
    target.mWhiteSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar_white, "field 'mWhiteSeekBar'", DiscreteSeekBar.class);
    target.mRuddySeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar_red, "field 'mRuddySeekBar'", DiscreteSeekBar.class);
    target.mCheekThinSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar_cheek_thin, "field 'mCheekThinSeekBar'", DiscreteSeekBar.class);
    target.mBigEyeSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar_big_eye, "field 'mBigEyeSeekBar'", DiscreteSeekBar.class);
    target.mFaceShapeSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar_face_shape, "field 'mFaceShapeSeekBar'", DiscreteSeekBar.class);
    // The four face-shape views get only a click listener here, because they are not single
    // fields. They are collected into mTvFaceShapeArray further down by the same ids.
    view = Utils.findRequiredView(source, R.id.tv_face_goddess, "method 'onClick'");
    goddessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_face_online_hot, "method 'onClick'");
    onlineHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_face_natura, "method 'onClick'");
    naturaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_face_default, "method 'onClick'");
    defaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The lookups are required and throw rather than return null, so filtering nulls removes
    // nothing. The array keeps all four views in id order, which the fragment's preset indexes 0
    // to 3 depend on.
    target.mTvFaceShapeArray = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_face_goddess, "field 'mTvFaceShapeArray'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_face_online_hot, "field 'mTvFaceShapeArray'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_face_natura, "field 'mTvFaceShapeArray'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_face_default, "field 'mTvFaceShapeArray'", TextView.class));
    // The seven blur views are collected in id order, so blur_level0 to blur_level6 sit at indexes
    // 0 to 6, matching the level each click sends.
    target.mBlurLevelViews = Utils.arrayFilteringNull(
        Utils.findRequiredView(source, R.id.blur_level0, "field 'mBlurLevelViews'"), 
        Utils.findRequiredView(source, R.id.blur_level1, "field 'mBlurLevelViews'"), 
        Utils.findRequiredView(source, R.id.blur_level2, "field 'mBlurLevelViews'"), 
        Utils.findRequiredView(source, R.id.blur_level3, "field 'mBlurLevelViews'"), 
        Utils.findRequiredView(source, R.id.blur_level4, "field 'mBlurLevelViews'"), 
        Utils.findRequiredView(source, R.id.blur_level5, "field 'mBlurLevelViews'"), 
        Utils.findRequiredView(source, R.id.blur_level6, "field 'mBlurLevelViews'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    SkinBeautyDFNew target = this.target;
    // Calling unbind twice is rejected here instead of failing on the listener cleanup below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so a call that fails partway still marks the bindings
    // as cleared.
    this.target = null;

    target.mEffectRecyclerView = null;
    target.mLlBlur = null;
    target.mClWhite = null;
    target.mClRuddy = null;
    target.mLlFaceShapeSelect = null;
    target.mTvFilter = null;
    target.mTvBlur = null;
    target.mTvSkinWhite = null;
    target.mTvRuddy = null;
    target.mTvFaceShape = null;
    target.mWhiteSeekBar = null;
    target.mRuddySeekBar = null;
    target.mCheekThinSeekBar = null;
    target.mBigEyeSeekBar = null;
    target.mFaceShapeSeekBar = null;
    target.mTvFaceShapeArray = null;
    target.mBlurLevelViews = null;

    // Removing each listener drops the anonymous class that holds the fragment, so the views no
    // longer keep it reachable.
    filterView.setOnClickListener(null);
    filterView = null;
    blurView.setOnClickListener(null);
    blurView = null;
    whiteView.setOnClickListener(null);
    whiteView = null;
    ruddyView.setOnClickListener(null);
    ruddyView = null;
    faceShapeView.setOnClickListener(null);
    faceShapeView = null;
    goddessView.setOnClickListener(null);
    goddessView = null;
    onlineHotView.setOnClickListener(null);
    onlineHotView = null;
    naturaView.setOnClickListener(null);
    naturaView = null;
    defaultView.setOnClickListener(null);
    defaultView = null;
  }
}
