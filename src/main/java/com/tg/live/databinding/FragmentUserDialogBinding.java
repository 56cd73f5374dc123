/*
 * Holds typed references to every view of the fragment_user_dialog layout that the code needs,
 * plus one bindable click listener, and offers static factories that create a binding for it.
 * Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_user_dialog, and the result is cast to this type. The protected constructor
 * fills the final view fields once, so callers can read them right after any factory returns. The
 * listener is written only through the abstract setClickListener so the subclass can flag a
 * rebind. getClickListener returns whatever was last set, or null before that.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.AnchorLevelView;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.GradeLevelView;
import com.tg.live.ui.view.HeadFrameView;
import com.tg.live.ui.view.PhotoView;

public abstract class FragmentUserDialogBinding extends ViewDataBinding {
  /**
   * Protected and Bindable so the subclass can write it and report the change by property id. It
   * is null until setClickListener runs, and clicks are then ignored.
   */
  @androidx.databinding.Bindable
  protected View.OnClickListener clickListener;

  @NonNull
  public final TextView cardIntroduction;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final TextView index;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CircleImageView coverHead;

  @NonNull
  public final ImageView intimacyIcon;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView levelLeftIcon;

  @NonNull
  public final ImageView ivVipBadge;

  /**
   * In the concrete binding, ivHeadLeft is the view that gets the cover click listener (id 8).
   * coverHead gets no listener.
   */
  @NonNull
  public final ImageView ivHeadLeft;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView ivSpecial;

  @NonNull
  public final ImageView ivTopImage;

  @NonNull
  public final GradeLevelView levelView;

  @NonNull
  public final LinearLayout liveLayout;

  @NonNull
  public final TextView quaternaryAction;

  @NonNull
  public final TextView familyText;

  @NonNull
  public final TextView fansText;

  @NonNull
  public final TextView fansLabel;

  @NonNull
  public final TextView primaryAction;

  @NonNull
  public final TextView intimacyText;

  @NonNull
  public final TextView intimacyLabel;

  @NonNull
  public final TextView intimacyUnit;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView tertiaryAction;

  @NonNull
  public final TextView secondaryAction;

  @NonNull
  public final HeadFrameView headFrame;

  @NonNull
  public final TextView userLocation;

  @NonNull
  public final AnchorLevelView starLevel;

  @NonNull
  public final View bottomLayout;

  @NonNull
  public final View bottomDivider1;

  @NonNull
  public final View bottomDivider2;

  @NonNull
  public final View bottomDivider3;

  @NonNull
  public final View bottomDivider4;

  @NonNull
  public final View bottomLine1;

  @NonNull
  public final View bottomLine2;

  @NonNull
  public final View bottomLine3;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View fansIntimacyView;

  @NonNull
  public final View idLocationView;

  @NonNull
  public final View lineView;

  @NonNull
  public final View topView;

  @NonNull
  public final PhotoView webpLiving;

  /**
   * Only stores what it is handed. The parameter order is not the field order, so a subclass must
   * pass views in this parameter order. _localFieldCount goes to super unchanged.
   */
  protected FragmentUserDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cardIntroduction, ConstraintLayout headLayout, ConstraintLayout innerLayout,
      TextView index, ImageView ivBackground, ImageView ivClose, CircleImageView coverHead,
      ImageView intimacyIcon, CircleImageView avatar, ImageView levelLeftIcon,
      ImageView ivVipBadge, ImageView ivHeadLeft, ImageView ivSex, ImageView ivSpecial,
      ImageView ivTopImage, GradeLevelView levelView, LinearLayout liveLayout,
      TextView quaternaryAction, TextView familyText, TextView fansText, TextView fansLabel,
      TextView primaryAction, TextView intimacyText, TextView intimacyLabel, TextView intimacyUnit,
      TextView nameText, TextView tertiaryAction, TextView secondaryAction, HeadFrameView headFrame,
      TextView userLocation, AnchorLevelView starLevel, View bottomLayout, View bottomDivider1,
      View bottomDivider2, View bottomDivider3, View bottomDivider4, View bottomLine1,
      View bottomLine2, View bottomLine3, ConstraintLayout contentLayout, View fansIntimacyView,
      View idLocationView, View lineView, View topView, PhotoView webpLiving) {
    // The base must be set up with the root view before any field is assigned, because Java
    // requires super first.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardIntroduction = cardIntroduction;
    this.headLayout = headLayout;
    this.innerLayout = innerLayout;
    this.index = index;
    this.ivBackground = ivBackground;
    this.ivClose = ivClose;
    this.coverHead = coverHead;
    this.intimacyIcon = intimacyIcon;
    this.avatar = avatar;
    this.levelLeftIcon = levelLeftIcon;
    this.ivVipBadge = ivVipBadge;
    this.ivHeadLeft = ivHeadLeft;
    this.ivSex = ivSex;
    this.ivSpecial = ivSpecial;
    this.ivTopImage = ivTopImage;
    this.levelView = levelView;
    this.liveLayout = liveLayout;
    this.quaternaryAction = quaternaryAction;
    this.familyText = familyText;
    this.fansText = fansText;
    this.fansLabel = fansLabel;
    this.primaryAction = primaryAction;
    this.intimacyText = intimacyText;
    this.intimacyLabel = intimacyLabel;
    this.intimacyUnit = intimacyUnit;
    this.nameText = nameText;
    this.tertiaryAction = tertiaryAction;
    this.secondaryAction = secondaryAction;
    this.headFrame = headFrame;
    this.userLocation = userLocation;
    this.starLevel = starLevel;
    this.bottomLayout = bottomLayout;
    this.bottomDivider1 = bottomDivider1;
    this.bottomDivider2 = bottomDivider2;
    this.bottomDivider3 = bottomDivider3;
    this.bottomDivider4 = bottomDivider4;
    this.bottomLine1 = bottomLine1;
    this.bottomLine2 = bottomLine2;
    this.bottomLine3 = bottomLine3;
    this.contentLayout = contentLayout;
    this.fansIntimacyView = fansIntimacyView;
    this.idLocationView = idLocationView;
    this.lineView = lineView;
    this.topView = topView;
    this.webpLiving = webpLiving;
  }

  /**
   * Abstract so the implementation can both store the listener and mark the binding dirty. Writing
   * the field directly would skip that.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  /**
   * Uses the default binding component. With attachToRoot true the inflated layout is added to
   * root, and with false root only supplies layout parameters.
   */
  @NonNull
  public static FragmentUserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overloads that take an explicit component end in inflateInternal. The non-deprecated ones
   * reach it through the default component.
   */
  @NonNull
  @Deprecated
  public static FragmentUserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentUserDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so there is no parent to take layout parameters from.
   */
  @NonNull
  public static FragmentUserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, the same as the parentless overload above.
    return (FragmentUserDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_dialog, null, false, component);
  }

  /**
   * For a view that was already inflated from fragment_user_dialog. Nothing is inflated here.
   */
  public static FragmentUserDialogBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // bind is given the same layout id as inflate, so both paths look up this layout.
    return (FragmentUserDialogBinding)bind(component, view, R.layout.fragment_user_dialog);
  }
}
