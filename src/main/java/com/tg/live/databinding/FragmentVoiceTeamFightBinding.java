/*
 * Exposes the views of the fragment_voice_team_fight layout as final fields and holds one bindable
 * click listener. Callers get an instance through inflate or bind. Each of these ends in
 * ViewDataBinding building or wrapping R.layout.fragment_voice_team_fight and casting the result
 * to this type. A concrete subclass fills the fields by passing the views it found to the
 * protected constructor. The listener is read through getClickListener but written only through
 * the abstract setClickListener, so the subclass decides what a change triggers.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.CountAnimatorView;
import com.tg.live.ui.view.CountDownTextView;
import com.tg.live.ui.view.ParallelogramProgressBarView;
import com.tg.live.ui.view.PhotoView;

public abstract class FragmentVoiceTeamFightBinding extends ViewDataBinding {
  /**
   * Bindable so that notifyPropertyChanged on its id reaches observers of this binding; being
   * protected, only subclasses write it, through setClickListener.
   */
  @androidx.databinding.Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Every view field is final and set once by the constructor, so a binding always refers to the
   * views of the one layout instance it was built from.
   */
  public final ImageView ivClose;

  public final ConstraintLayout clFightInfo;

  public final ConstraintLayout clRoot;

  public final CircleImageView crownHead;

  public final RelativeLayout crownSeat;

  public final Guideline guideline;

  public final Guideline guidelineCenter;

  public final Guideline guidelineSvg;

  public final PhotoView hitLeftSvg;

  public final PhotoView hitRightSvg;

  public final ImageView ivChangeCrownSeat;

  public final ImageView ivLeftTeam;

  public final ImageView ivRightTeam;

  public final CountAnimatorView leftDoubleTime;

  public final ImageView leftHilt;

  public final TextView leftLevel;

  public final ParallelogramProgressBarView leftProgressBar;

  public final View leftTeamProgressBg;

  public final LinearLayout llLeftTeam;

  public final LinearLayout llRightTeam;

  public final LinearLayout llSeat;

  public final CountAnimatorView rightDoubleTime;

  public final ImageView rightHilt;

  public final TextView rightLevel;

  public final ParallelogramProgressBarView rightProgressBar;

  public final View rightTeamProgressBg;

  public final RecyclerView rvHost;

  public final RecyclerView rvLeftSeat;

  public final RecyclerView rvLeftTeamTop3;

  public final RecyclerView rvRightSeat;

  public final RecyclerView rvRightTeamTop3;

  public final View svgGuideLine;

  public final TextView tvCrownUserName;

  public final TextView tvLeftTeamValue;

  public final TextView tvRightTeamValue;

  public final CountDownTextView tvTime;

  /**
   * The views must arrive in parameter order. Many neighbouring parameters share a type, such as
   * the ImageView and RecyclerView ones, so passing two of them swapped still compiles but fills
   * the wrong fields.
   */
  protected FragmentVoiceTeamFightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ConstraintLayout clFightInfo, ConstraintLayout clRoot,
      CircleImageView crownHead, RelativeLayout crownSeat, Guideline guideline,
      Guideline guidelineCenter, Guideline guidelineSvg, PhotoView hitLeftSvg, PhotoView hitRightSvg,
      ImageView ivChangeCrownSeat, ImageView ivLeftTeam, ImageView ivRightTeam,
      CountAnimatorView leftDoubleTime, ImageView leftHilt, TextView leftLevel,
      ParallelogramProgressBarView leftProgressBar, View leftTeamProgressBg,
      LinearLayout llLeftTeam, LinearLayout llRightTeam, LinearLayout llSeat,
      CountAnimatorView rightDoubleTime, ImageView rightHilt, TextView rightLevel,
      ParallelogramProgressBarView rightProgressBar, View rightTeamProgressBg, RecyclerView rvHost,
      RecyclerView rvLeftSeat, RecyclerView rvLeftTeamTop3, RecyclerView rvRightSeat,
      RecyclerView rvRightTeamTop3, View svgGuideLine, TextView tvCrownUserName,
      TextView tvLeftTeamValue, TextView tvRightTeamValue, CountDownTextView tvTime) {
    // super must run first; it records the binding component, the root view and the number of
    // observable local fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.clFightInfo = clFightInfo;
    this.clRoot = clRoot;
    this.crownHead = crownHead;
    this.crownSeat = crownSeat;
    this.guideline = guideline;
    this.guidelineCenter = guidelineCenter;
    this.guidelineSvg = guidelineSvg;
    this.hitLeftSvg = hitLeftSvg;
    this.hitRightSvg = hitRightSvg;
    this.ivChangeCrownSeat = ivChangeCrownSeat;
    this.ivLeftTeam = ivLeftTeam;
    this.ivRightTeam = ivRightTeam;
    this.leftDoubleTime = leftDoubleTime;
    this.leftHilt = leftHilt;
    this.leftLevel = leftLevel;
    this.leftProgressBar = leftProgressBar;
    this.leftTeamProgressBg = leftTeamProgressBg;
    this.llLeftTeam = llLeftTeam;
    this.llRightTeam = llRightTeam;
    this.llSeat = llSeat;
    this.rightDoubleTime = rightDoubleTime;
    this.rightHilt = rightHilt;
    this.rightLevel = rightLevel;
    this.rightProgressBar = rightProgressBar;
    this.rightTeamProgressBg = rightTeamProgressBg;
    this.rvHost = rvHost;
    this.rvLeftSeat = rvLeftSeat;
    this.rvLeftTeamTop3 = rvLeftTeamTop3;
    this.rvRightSeat = rvRightSeat;
    this.rvRightTeamTop3 = rvRightTeamTop3;
    this.svgGuideLine = svgGuideLine;
    this.tvCrownUserName = tvCrownUserName;
    this.tvLeftTeamValue = tvLeftTeamValue;
    this.tvRightTeamValue = tvRightTeamValue;
    this.tvTime = tvTime;
  }

  /**
   * Returns the value last stored, which is null until a listener has been set.
   */
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Left abstract so the implementation can store the value and also mark itself dirty and
   * schedule a rebind.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);

  /**
   * Uses DataBindingUtil's default component so the caller need not supply one. root, when given,
   * supplies layout parameters for the new root view, and attachToRoot decides whether that view
   * is added to it.
   */
  public static FragmentVoiceTeamFightBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVoiceTeamFightBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds because the layout id decides which binding class inflateInternal creates.
    return (FragmentVoiceTeamFightBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_voice_team_fight, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view tree
   * itself.
   */
  public static FragmentVoiceTeamFightBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVoiceTeamFightBinding inflate(LayoutInflater inflater,
      Object component) {
    return (FragmentVoiceTeamFightBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_voice_team_fight, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating new views.
   */
  public static FragmentVoiceTeamFightBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVoiceTeamFightBinding bind(View view,
      Object component) {
    // This is ViewDataBinding's static bind, taking the component first, not a recursive call to
    // this method.
    return (FragmentVoiceTeamFightBinding)bind(component, view, R.layout.fragment_voice_team_fight);
  }
}
