/*
 * Exposes the views of the view_grade_level layout as public final fields and builds the binding
 * through inflate or bind. The fields hold a mix of image, text, layout and PhotoView children;
 * the constructor assigns each one once from the views the subclass maps. Overloads without a
 * component argument delegate to those that take DataBindingUtil's default component. Those in
 * turn call the library with the view_grade_level layout id.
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
import com.tg.live.ui.view.PhotoView;

public abstract class GradeLevelBinding extends ViewDataBinding {
  public final PhotoView activityCard;

  public final ConstraintLayout crownLayout;

  public final TextView guardMedal;

  public final ImageView potentialIcon;

  public final ImageView specialIcon;

  /**
   * Outer LinearLayout of the layout; the subclass fills it from slot 0 of its view array.
   */
  public final LinearLayout rootLayout;

  public final PhotoView mountCard;

  public final ImageView gradeLevel1;

  public final ImageView gradeLevel2;

  public final ImageView gradeLevel3;

  public final ImageView userLevelIcon;

  public final LinearLayout levelBackground;

  /**
   * Arguments arrive in the order the subclass casts them. Swapping two of the same type, such as
   * the three grade-level images, would still compile but would wire the wrong view.
   */
  protected GradeLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView activityCard, ConstraintLayout crownLayout, TextView guardMedal,
      ImageView potentialIcon, ImageView specialIcon, LinearLayout rootLayout, PhotoView mountCard,
      ImageView gradeLevel1, ImageView gradeLevel2, ImageView gradeLevel3, ImageView userLevelIcon,
      LinearLayout levelBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityCard = activityCard;
    this.crownLayout = crownLayout;
    this.guardMedal = guardMedal;
    this.potentialIcon = potentialIcon;
    this.specialIcon = specialIcon;
    this.rootLayout = rootLayout;
    this.mountCard = mountCard;
    this.gradeLevel1 = gradeLevel1;
    this.gradeLevel2 = gradeLevel2;
    this.gradeLevel3 = gradeLevel3;
    this.userLevelIcon = userLevelIcon;
    this.levelBackground = levelBackground;
  }

  /**
   * Inflates view_grade_level; root supplies the layout params and, when attachToRoot is true,
   * also receives the new view as a child.
   */
  public static GradeLevelBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GradeLevelBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (GradeLevelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_grade_level, root, attachToRoot, bindingComponent);
  }

  public static GradeLevelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GradeLevelBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return (GradeLevelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_grade_level, null, false, bindingComponent);
  }

  /**
   * Wraps a view tree already inflated from view_grade_level rather than creating one.
   */
  public static GradeLevelBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GradeLevelBinding bind(View view, Object bindingComponent) {
    return (GradeLevelBinding)bind(bindingComponent, view, R.layout.view_grade_level);
  }
}
