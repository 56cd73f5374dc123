/*
 * Concrete binding for dialog_login that routes clicks on seven views to a LoginViewModel through
 * one shared listener. setClickHandler stores the handler, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll() sets 0x2 instead. When either bit is set, executeBindings() points
 * the seven views at a LoginClickListener holding the current handler, or at null when there is
 * none. The listener is created on first need and then reused, with only its handler replaced.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.module.home.vip.LoginViewModel;

@SuppressWarnings({"unused", "RedundantSuppression"})
public class LoginDialogBindingImpl extends LoginDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only these three views are found by id. Slots 1 to 7 are filled from the binding tags on
    // their views, and slot 0 is the root.
    sViewsWithIds.put(R.id.ll_login_dialog_title, 8);
    sViewsWithIds.put(R.id.login_dialog_other_way, 9);
    sViewsWithIds.put(R.id.cb_agreement_dialog, 10);
  }

  @NonNull
  private final LinearLayout rootLayout;
  // Created on the first pass that has a non-null handler and then kept; later passes only swap
  // its handler.
  @Nullable
  private LoginClickListener clickListener;
  // Bit 0x1 tracks mClickHandler and bit 0x2 is the one invalidateAll() sets. The start value -1 has every bit
  // set.
  private long dirtyFlags = -1L;

  public LoginDialogBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: the root, seven tagged views, and the three id-mapped views at 8 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private LoginDialogBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // Slot to field: 1 otherWayLayout, 2 phoneLoginLayout, 3 wechatIcon, 4 weiboIcon, 5 qqIcon, 6
    // otherWayText, 7 agreementText, 8 llLoginDialogTitle, 9 agreementLayout, 10
    // cbAgreementDialog.
    super(bindingComponent, root, 0, (CheckBox) bindings[10], (ImageView) bindings[5],
        (ImageView) bindings[3], (ImageView) bindings[4], (TextView) bindings[8],
        (LinearLayout) bindings[2], (LinearLayout) bindings[1], (LinearLayout) bindings[9],
        (TextView) bindings[7], (TextView) bindings[6]);
    // Clears the binding tag that mapBindings read, on each of the seven tagged views and, below,
    // on the root.
    this.qqIcon.setTag(null);
    this.wechatIcon.setTag(null);
    this.weiboIcon.setTag(null);
    this.phoneLoginLayout.setTag(null);
    this.otherWayLayout.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.agreementText.setTag(null);
    this.otherWayText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and zeroed under the lock. A change made during the rest of executeBindings() then
    // sets fresh bits for the next pass instead of being lost.
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    LoginViewModel clickHandler = mClickHandler;
    // Stays null unless a handler is set, so with no handler the seven views get a null listener.
    LoginClickListener clickHandlerOnClickAndroidViewViewOnClickListener = null;
    // The mask 0x3 covers both the handler bit and the invalidateAll() bit. A full refresh (0x2 & 0x3 = 2)
    // therefore also attaches the listeners.
    long clickHandlerDirtyFlags = dirtyFlags & 0x3L;
    // Example: after setClickHandler(vm) the flags are 0x1, 0x1 & 0x3 is 1 and vm is non-null, so
    // the cached listener takes vm. After setClickHandler(null) the mask is still 1, but this
    // block is skipped and null reaches the views.
    if ((clickHandlerDirtyFlags != 0) && (clickHandler != null)) {
      LoginClickListener oldClickHandler = clickListener;
      if (oldClickHandler == null) {
        oldClickHandler = new LoginClickListener();
        clickListener = oldClickHandler;
      }
      clickHandlerOnClickAndroidViewViewOnClickListener = oldClickHandler.setHandler(clickHandler);
    }
    // Re-attach the click listener to every clickable view when the handler changed
    if (clickHandlerDirtyFlags != 0) {
      this.qqIcon.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
      this.wechatIcon.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
      this.weiboIcon.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
      this.phoneLoginLayout.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
      this.otherWayLayout.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
      this.agreementText.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
      this.otherWayText.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, so a pending 0x1 is replaced; 0x2 alone still passes the 0x3 mask
      // in executeBindings().
      this.dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only id 9 is accepted and sent to setClickHandler; any other id returns false. A value that
    // is not a LoginViewModel throws ClassCastException in the cast.
    if (9 == variableId) {
      setClickHandler((LoginViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickHandler(@Nullable LoginViewModel ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized (this) {
      // Set under the same lock executeBindings() uses to read and clear the flags.
      dirtyFlags |= 0x1L;
    }
    // Notifies property observers with id 9, the same id setVariable routes here.
    notifyPropertyChanged(9);
    // The views change on the next executeBindings() pass, not inside this call.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
    return false;
  }

  // One instance serves all seven views, and a click goes to whichever handler setHandler last
  // stored.
  public static class LoginClickListener implements View.OnClickListener {
    @Nullable
    private LoginViewModel value;

    public LoginClickListener setHandler(@Nullable LoginViewModel value) {
      this.value = value;
      // Returns null for a null handler, so the result can go straight to setOnClickListener to
      // remove the listener.
      return (value == null) ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      // Forwards the clicked view, so one handler method receives clicks from all seven views.
      this.value.click(arg0);
    }
  }
}
