/*
 * Maps the inflated fragment_voice_main tree into 51 slots, hands them to VoiceMainBinding and
 * routes clicks. Slots 0 to 20 are tagged views. Slots 1 to 20 each get a BindingClickListener
 * whose id equals the slot number. Every callback funnels into onClick, which forwards to the
 * current clickListener when one is set. Slots 21 to 50 come from sViewsWithIds and are only
 * passed through. A long of dirty bits tracks pending work: 0x2 wires the callbacks on the pass
 * after invalidateAll, and 0x1 marks a listener change. Every pass also runs the pending bindings
 * of inflated view stubs.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tg.live.generated.callback.BindingClickListener;

public class VoiceMainBindingImpl extends VoiceMainBinding implements BindingClickListener.ClickHandler {
  /**
   * Nothing is bound through included layouts, so mapBindings receives null for includes.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;

  /**
   * Maps view ids to slot numbers for views found by id rather than by tag. Every slot here is 21
   * or above, after the tagged slots 0 to 20.
   */
  private static final SparseIntArray sViewsWithIds =
    new SparseIntArray();

  static {
    // Each put pairs one id with the slot the constructor casts. For example, voice_layout takes
    // slot 21, which becomes voiceLayout.
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.voice_layout,21);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.view_room_info,22);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.iv_room_lock,23);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.guard_head,24);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.tv_vip_top_layer,25);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.rv_room_user,26);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.tv_catFoodFloat1,27);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.tv_catFoodFloat2,28);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.c_room_banner,29);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.vs_barrage_control_layout,30);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.guide_line,31);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.tv_message_count,32);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.iv_more_dot,33);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.iv_gift_remind,34);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.iv_first_recharge,35);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.iv_activity,36);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.group_bottom_btn,37);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.rv_public_chat,38);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.vs_quick_send_gift,39);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.vs_intercept_gf,40);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.miao_game,41);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.enter_contanier,42);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.enter_room_anim,43);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.trans_door_view,44);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.vs_wish,45);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.vinput_view,46);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.gift_container,47);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.sb_layout,48);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.fans_overdue,49);
    // game_vs takes slot 50, the highest. Counting from 0, that is why mapBindings is asked for 51
    // entries.
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.game_vs,50);
  }

  /**
   * Bit set of pending work: 0x1 means clickListener changed, and 0x2 means the callbacks must be
   * wired to their views. It starts at -1, all bits set, and the constructor's invalidateAll
   * narrows it to 2.
   */
  private long mDirtyFlags = -1L;
  /**
   * Each mCallbackN is a BindingClickListener carrying id N, so a click on its view calls
   * onClick(N, view). These callbacks are created once in the constructor and reused on every
   * rebind.
   */
  private final View.OnClickListener mCallback19;
  private final View.OnClickListener mCallback11;
  private final View.OnClickListener mCallback15;
  private final View.OnClickListener mCallback7;
  private final View.OnClickListener mCallback3;
  private final View.OnClickListener mCallback13;
  private final View.OnClickListener mCallback12;
  private final View.OnClickListener mCallback16;
  private final View.OnClickListener mCallback20;
  private final View.OnClickListener mCallback8;
  private final View.OnClickListener mCallback4;
  private final View.OnClickListener mCallback9;
  private final View.OnClickListener mCallback17;
  private final View.OnClickListener mCallback5;
  private final View.OnClickListener mCallback10;
  private final View.OnClickListener mCallback14;
  private final View.OnClickListener mCallback2;
  private final View.OnClickListener mCallback18;
  private final View.OnClickListener mCallback6;
  private final View.OnClickListener mCallback1;

  public VoiceMainBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks root and returns a 51-entry array indexed by slot. Tagged views sit at
    // their tag number and the views in sViewsWithIds at their mapped slot. Slots with no view
    // stay null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
  }
  private VoiceMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 observable local fields, then each slot cast to the matching parameter type in
    // VoiceMainBinding's constructor order. The ViewStubs in slots 50, 30, 40, 39 and 45 are
    // wrapped in new ViewStubProxy objects.
    super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (com.tg.live.ui.view.ConvenientBanner) bindings[29]
            , (android.widget.LinearLayout) bindings[42]
            , (com.tg.live.ui.view.ShowFullEnterView) bindings[43]
            , (android.widget.ImageView) bindings[49]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[50])
            , (com.tg.live.ui.view.GiftControlLayout) bindings[47]
            , (androidx.constraintlayout.widget.Group) bindings[37]
            , (com.tg.live.ui.view.CircleImageView) bindings[24]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (com.tg.live.ui.view.PhotoView) bindings[14]
            , (com.tg.live.ui.view.CircleImageView) bindings[36]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[35]
            , (com.tg.live.ui.view.PhotoView) bindings[16]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (com.tg.live.ui.view.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[7]
            , (com.tg.live.ui.view.VoiceHorizontalSlideLayout) bindings[0]
            , (com.tg.live.ui.view.MiaoGameIcon) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (com.tg.live.ui.view.SbLayout) bindings[48]
            , (com.tg.live.ui.view.TransDoorView) bindings[44]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[22]
            , (com.tg.live.ui.view.VoiceInputView) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[30])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[40])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[39])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[45])
            );
    // Clears the tag by which mapBindings placed this view in its slot, freeing the tag for other
    // code. Every tagged slot from 0 to 20 is cleared the same way below.
    this.titleText.setTag(null);
    // Makes this binding the parent of whatever binding the stub later inflates, so that child
    // takes part in this binding's passes. The same is done for each stub wrapper.
    this.gameVsStub.setContainingBinding(this);
    this.headerLayout.setTag(null);
    this.avatarPhoto.setTag(null);
    this.decorIconQ.setTag(null);
    this.avatarPhotoS.setTag(null);
    this.seatIconV.setTag(null);
    this.seatIconW.setTag(null);
    this.seatIconX.setTag(null);
    this.avatarY.setTag(null);
    this.nameText.setTag(null);
    this.catFoodText.setTag(null);
    this.micStateIcon.setTag(null);
    this.crownIcon.setTag(null);
    this.micIconE.setTag(null);
    this.bottomLayout.setTag(null);
    this.horizontalSlideLayout.setTag(null);
    this.optionTextP.setTag(null);
    this.optionTextQ.setTag(null);
    this.optionTextR.setTag(null);
    this.optionTextS.setTag(null);
    this.optionTextT.setTag(null);
    this.barrageControlStub.setContainingBinding(this);
    this.interceptGiftStub.setContainingBinding(this);
    this.quickSendGiftStub.setContainingBinding(this);
    this.wishStub.setContainingBinding(this);
    // Stores this binding as the root's tag, which is how DataBindingUtil finds the existing
    // binding for this root.
    setRootTag(root);
    // listeners
    mCallback19 = new BindingClickListener(this, 19);
    mCallback11 = new BindingClickListener(this, 11);
    mCallback15 = new BindingClickListener(this, 15);
    mCallback7 = new BindingClickListener(this, 7);
    mCallback3 = new BindingClickListener(this, 3);
    mCallback13 = new BindingClickListener(this, 13);
    mCallback12 = new BindingClickListener(this, 12);
    mCallback16 = new BindingClickListener(this, 16);
    mCallback20 = new BindingClickListener(this, 20);
    mCallback8 = new BindingClickListener(this, 8);
    mCallback4 = new BindingClickListener(this, 4);
    mCallback9 = new BindingClickListener(this, 9);
    mCallback17 = new BindingClickListener(this, 17);
    mCallback5 = new BindingClickListener(this, 5);
    mCallback10 = new BindingClickListener(this, 10);
    mCallback14 = new BindingClickListener(this, 14);
    mCallback2 = new BindingClickListener(this, 2);
    mCallback18 = new BindingClickListener(this, 18);
    mCallback6 = new BindingClickListener(this, 6);
    mCallback1 = new BindingClickListener(this, 1);
    // Runs after every callback exists, because the pass it schedules wires mCallback1 to
    // mCallback20 while handling bit 0x2.
    invalidateAll();
  }

  /**
   * Replaces rather than ORs the flags, so afterwards only 0x2 is pending; for example, flags 3
   * become 2. It then schedules executeBindings.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  /**
   * Reports true while any dirty bit is set, including a lone 0x1 left by setClickListener. It
   * does not ask inflated stub bindings whether they have work pending.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Id 2 is the same id setClickListener passes to notifyPropertyChanged. Any other id leaves the
   * binding unchanged and returns false. A non-listener object passed for id 2 fails the cast with
   * ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (2 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the field first, so callbacks firing afterwards see the new value. It then hands the
   * listener directly to every view in clickViews and sets 0x1 under the lock shared with
   * executeBindings. Finally it notifies observers of property 2 and requests a rebind.
   */
  @Override
  public void setClickListener(android.view.View.OnClickListener ClickListener) {
    this.clickListener = ClickListener;
    setViewClickListener(ClickListener);
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    // The pass requested here does not rewire the tagged views, because it checks only bit 0x2.
    // They pick up the new listener anyway, since onClick reads the field at click time.
    super.requestRebind();
  }

  /**
   * The constructor passed 0 observable fields, so no change is ever reported and nothing is
   * invalidated through this path.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Copies and clears the flags under the lock, so a setter running during this pass sets fresh
   * bits and requests another pass instead of being wiped out.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = this.clickListener;
    // Only invalidateAll sets 0x2, so this block runs on the first pass and after any later
    // invalidateAll. For example, flags 2 run it and flags 1 skip it.
    if ((dirtyFlags & 0x2L) != 0) {
        // Each view takes the callback whose id equals its slot: titleText is slot 11 and gets
        // mCallback11, avatarY is slot 1 and gets mCallback1, and optionTextT is slot 20 and gets
        // mCallback20.
        this.titleText.setOnClickListener(mCallback11);
        this.headerLayout.setOnClickListener(mCallback6);
        this.avatarPhoto.setOnClickListener(mCallback14);
        this.decorIconQ.setOnClickListener(mCallback4);
        this.avatarPhotoS.setOnClickListener(mCallback16);
        this.seatIconV.setOnClickListener(mCallback15);
        this.seatIconW.setOnClickListener(mCallback13);
        this.seatIconX.setOnClickListener(mCallback12);
        this.avatarY.setOnClickListener(mCallback1);
        this.nameText.setOnClickListener(mCallback3);
        this.catFoodText.setOnClickListener(mCallback18);
        this.micStateIcon.setOnClickListener(mCallback17);
        this.crownIcon.setOnClickListener(mCallback5);
        this.micIconE.setOnClickListener(mCallback19);
        this.bottomLayout.setOnClickListener(mCallback7);
        this.optionTextP.setOnClickListener(mCallback8);
        this.optionTextQ.setOnClickListener(mCallback2);
        this.optionTextR.setOnClickListener(mCallback9);
        this.optionTextS.setOnClickListener(mCallback10);
        this.optionTextT.setOnClickListener(mCallback20);
    }
    // run pending bindings of any inflated view stubs
    if (gameVsStub.getBinding() != null) {
        executeBindingsOn(gameVsStub.getBinding());
    }
    if (barrageControlStub.getBinding() != null) {
        executeBindingsOn(barrageControlStub.getBinding());
    }
    if (interceptGiftStub.getBinding() != null) {
        executeBindingsOn(interceptGiftStub.getBinding());
    }
    if (quickSendGiftStub.getBinding() != null) {
        executeBindingsOn(quickSendGiftStub.getBinding());
    }
    if (wishStub.getBinding() != null) {
        executeBindingsOn(wishStub.getBinding());
    }
  }
    // Callback Implementations
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id a BindingClickListener was built with, 1 to 20, and each case
        // forwards the clicked view to clickListener only when it is non-null. A click before
        // setClickListener, or after it is set to null, is dropped. Any other sourceId matches no
        // case and does nothing.
        switch(sourceId) {
            // Clicks on avatarY, wired to mCallback1.
            case 1: {
                // Read into a local once, so the null check and the call use the same reference
                // even if setClickListener runs in between.
                android.view.View.OnClickListener clickListener = this.clickListener;
                boolean clickListenerJavaLangObjectNull = false;
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            // Clicks on optionTextQ, wired to mCallback2.
            case 2: {
                android.view.View.OnClickListener clickListener = this.clickListener;
                boolean clickListenerJavaLangObjectNull = false;
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            // Clicks on nameText, wired to mCallback3.
            case 3: {
                android.view.View.OnClickListener clickListener = this.clickListener;
                boolean clickListenerJavaLangObjectNull = false;
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            // Clicks on decorIconQ, wired to mCallback4.
            case 4: {
                android.view.View.OnClickListener clickListener = this.clickListener;
                boolean clickListenerJavaLangObjectNull = false;
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            // Clicks on crownIcon, wired to mCallback5.
            case 5: {
                android.view.View.OnClickListener clickListener = this.clickListener;
                boolean clickListenerJavaLangObjectNull = false;
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            // Clicks on headerLayout, wired to mCallback6.
            case 6: {
                android.view.View.OnClickListener clickListener = this.clickListener;
                boolean clickListenerJavaLangObjectNull = false;
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            // Clicks on bottomLayout, wired to mCallback7.
            case 7: {
                android.view.View.OnClickListener clickListener = this.clickListener;
                boolean clickListenerJavaLangObjectNull = false;
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            // Clicks on optionTextP, wired to mCallback8.
            case 8: {
                android.view.View.OnClickListener clickListener = this.clickListener;
                boolean clickListenerJavaLangObjectNull = false;
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            // Clicks on optionTextR, wired to mCallback9.
            case 9: {
                android.view.View.OnClickListener clickListener = this.clickListener;
                boolean clickListenerJavaLangObjectNull = false;
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            // Clicks on optionTextS, wired to mCallback10.
            case 10: {
                android.view.View.OnClickListener clickListener = this.clickListener;
                boolean clickListenerJavaLangObjectNull = false;
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            // Clicks on titleText, wired to mCallback11.
            case 11: {
                android.view.View.OnClickListener clickListener = this.clickListener;
                boolean clickListenerJavaLangObjectNull = false;
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            // Clicks on seatIconX, wired to mCallback12.
            case 12: {
                android.view.View.OnClickListener clickListener = this.clickListener;
                boolean clickListenerJavaLangObjectNull = false;
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            // Clicks on seatIconW, wired to mCallback13.
            case 13: {
                android.view.View.OnClickListener clickListener = this.clickListener;
                boolean clickListenerJavaLangObjectNull = false;
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            // Clicks on avatarPhoto, wired to mCallback14.
            case 14: {
                android.view.View.OnClickListener clickListener = this.clickListener;
                boolean clickListenerJavaLangObjectNull = false;
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            // Clicks on seatIconV, wired to mCallback15.
            case 15: {
                android.view.View.OnClickListener clickListener = this.clickListener;
                boolean clickListenerJavaLangObjectNull = false;
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            // Clicks on avatarPhotoS, wired to mCallback16.
            case 16: {
                android.view.View.OnClickListener clickListener = this.clickListener;
                boolean clickListenerJavaLangObjectNull = false;
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            // Clicks on micStateIcon, wired to mCallback17.
            case 17: {
                android.view.View.OnClickListener clickListener = this.clickListener;
                boolean clickListenerJavaLangObjectNull = false;
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            // Clicks on catFoodText, wired to mCallback18.
            case 18: {
                android.view.View.OnClickListener clickListener = this.clickListener;
                boolean clickListenerJavaLangObjectNull = false;
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            // Clicks on micIconE, wired to mCallback19.
            case 19: {
                android.view.View.OnClickListener clickListener = this.clickListener;
                boolean clickListenerJavaLangObjectNull = false;
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            // Clicks on optionTextT, wired to mCallback20.
            case 20: {
                android.view.View.OnClickListener clickListener = this.clickListener;
                boolean clickListenerJavaLangObjectNull = false;
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
        }
    }
}
