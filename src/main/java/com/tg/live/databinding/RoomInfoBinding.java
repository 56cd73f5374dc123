/*
 * Binds a room settings screen to four variables: two Boolean flags that show or hide groups of
 * rows, a VoiceRoomInfo that fills the cover photo, name, lock label and password text, and one
 * click listener shared by ten views. Each setter stores its value, sets a bit in mDirtyFlags and
 * asks for a rebind; executeBindings later takes and clears those bits under the lock and updates
 * only the views tied to them. Clicks arrive through numbered BindingClickListener objects in
 * onClick, which forwards every id to whatever clickListener is set at click time.
 */
package com.tg.live.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.socket.VoiceRoomInfo;
import com.tg.live.generated.callback.BindingClickListener;
import com.tg.live.ui.view.PhotoView;

/**
 * The row views and the four variable fields are inherited from RoomSettingBinding and filled
 * here; as ClickHandler this class receives the numbered clicks.
 */
public class RoomInfoBinding extends RoomSettingBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View ids for binding slots 15 to 20; mapBindings finds these views by id, while slots 0 to
     * 14 are the tagged views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Pending-change bits: 0x1 notifyEnabled, 0x2 micEnabled, 0x4 roomInfo, 0x8 clickListener,
     * 0x10 full rebind. Starts at -1, but invalidateAll in the constructor replaces it with 0x10;
     * read and written only inside synchronized (this).
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    /**
     * Ten click forwarders, each built with its own id from 1 to 10, which onClick receives;
     * executeBindings decides which view gets which id.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback8;

    static {
        sViewsWithIds.put(R.id.tv_room_pic, 15);
        sViewsWithIds.put(R.id.tv_room_bg, 16);
        sViewsWithIds.put(R.id.switch_team_fight, 17);
        sViewsWithIds.put(R.id.layout_switch_counter, 18);
        sViewsWithIds.put(R.id.switch_counter, 19);
        sViewsWithIds.put(R.id.switch_autoUp, 20);
    }

    public RoomInfoBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 21 slots, indices 0 to 20, from the tagged views and from
        // sViewsWithIds, and the private constructor takes it from there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private RoomInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says this binding watches no observable fields, which is why onFieldChange has
        // nothing to handle; each cast must match the view type in the layout or a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[12]
                , (ConstraintLayout) bindings[8]
                , (ConstraintLayout) bindings[9]
                , (ConstraintLayout) bindings[4]
                , (ConstraintLayout) bindings[10]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[6]
                , (ConstraintLayout) bindings[13]
                , (ConstraintLayout) bindings[18]
                , (ConstraintLayout) bindings[14]
                , (PhotoView) bindings[3]
                , (Switch) bindings[20]
                , (Switch) bindings[11]
                , (Switch) bindings[19]
                , (Switch) bindings[17]
                , (TextView) bindings[16]
                , (TextView) bindings[5]
                , (TextView) bindings[15]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
        );
        // Clears the tags on the views in slots 0 to 14 now that they are mapped; the views in
        // slots 15 to 20 were found by id and keep theirs.
        this.frame.setTag(null);
        this.rowRoomName.setTag(null);
        this.rowNotice.setTag(null);
        this.rowMic.setTag(null);
        this.rowLock.setTag(null);
        this.rowPassword.setTag(null);
        this.rowMember.setTag(null);
        this.rowBlack.setTag(null);
        this.rowShare.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.coverPhoto.setTag(null);
        this.switchMic.setTag(null);
        this.noticeText.setTag(null);
        this.lockText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new BindingClickListener(this, 2);
        mCallback9 = new BindingClickListener(this, 9);
        mCallback5 = new BindingClickListener(this, 5);
        mCallback3 = new BindingClickListener(this, 3);
        mCallback10 = new BindingClickListener(this, 10);
        mCallback6 = new BindingClickListener(this, 6);
        mCallback4 = new BindingClickListener(this, 4);
        mCallback7 = new BindingClickListener(this, 7);
        mCallback1 = new BindingClickListener(this, 1);
        mCallback8 = new BindingClickListener(this, 8);
        // invalidate all the pending bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x10 belongs to every mask tested in executeBindings (0x10,
            // 0x11, 0x12, 0x14), so this single bit forces every view update, including the
            // listener wiring.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while a setter or invalidateAll has marked a change that executeBindings has
            // not yet consumed.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes by numeric id: 6 notifyEnabled, 5 micEnabled, 12 roomInfo, 2 clickListener. An
        // unknown id returns false and changes nothing; a value of the wrong type for a known id
        // throws ClassCastException.
        boolean variableSet = true;
        if (6 == variableId) {
            setNotifyEnabled((java.lang.Boolean) variable);
        } else if (5 == variableId) {
            setMicEnabled((java.lang.Boolean) variable);
        } else if (12 == variableId) {
            setRoomInfo((VoiceRoomInfo) variable);
        } else if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNotifyEnabled(java.lang.Boolean NotifyEnabled) {
        this.notifyEnabled = NotifyEnabled;
        synchronized (this) {
            // Only bit 0x1, so the next pass recomputes just the rowRoomName, rowNotice and
            // rowBlack visibility; the lock keeps this consistent with executeBindings'
            // read-and-clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setMicEnabled(java.lang.Boolean MicEnabled) {
        this.micEnabled = MicEnabled;
        synchronized (this) {
            // Bit 0x2 limits the next pass to the rowMic and rowPassword visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setRoomInfo(VoiceRoomInfo RoomInfo) {
        this.roomInfo = RoomInfo;
        synchronized (this) {
            // Bit 0x4 makes the next pass reread state, photo, name and password; changes made
            // inside the same VoiceRoomInfo object are not picked up until 0x4 or 0x10 is set
            // again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            // No mask in executeBindings tests 0x8: the callbacks read this.clickListener at click
            // time, so a new listener works without any view being touched.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Take and clear the bits under the lock, so a setter called while views are being updated
        // sets fresh bits and triggers another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean jAVA_OBJECTNotifyEnabled = false;
        java.lang.Boolean notifyEnabled = this.notifyEnabled;
        int roomInfoStateRowRoomNameAndroidVisibilityVISIBLERowRoomNameAndroidVisibilityGONE = 0;
        boolean jAVA_OBJECTMicEnabled = false;
        java.lang.Boolean micEnabled = this.micEnabled;
        int micEnabledRowMicAndroidVisibilityVISIBLERowMicAndroidVisibilityGONE = 0;
        android.view.View.OnClickListener clickListener = this.clickListener;
        boolean roomInfoStateEquals = false;
        VoiceRoomInfo roomInfo = this.roomInfo;
        int roomInfoStateLockTextAndroidVisibilityVISIBLELockTextAndroidVisibilityGONE = 0;
        int roomInfoState = 0;
        java.lang.String roomInfoRoomPwdText = null;
        java.lang.String roomInfoRoomPhoto = null;
        boolean roomInfoStatePasswordIsEmpty = false;
        java.lang.String roomInfoRoomName = null;
        java.lang.String roomInfoRoomPwd = null;

        // Runs on 0x1 or 0x10; safeUnbox turns a null Boolean into false, so an unset
        // notifyEnabled hides the three rows.
        if ((dirtyFlags & 0x11L) != 0) {
            // read notifyEnabled.booleanValue()
            jAVA_OBJECTNotifyEnabled = ViewDataBinding.safeUnbox(notifyEnabled);
            dirtyFlags |= jAVA_OBJECTNotifyEnabled ? 0x400L : 0x200L;
            if (jAVA_OBJECTNotifyEnabled) {
                roomInfoStateRowRoomNameAndroidVisibilityVISIBLERowRoomNameAndroidVisibilityGONE = android.view.View.VISIBLE;
            } else {
                roomInfoStateRowRoomNameAndroidVisibilityVISIBLERowRoomNameAndroidVisibilityGONE = android.view.View.GONE;
            }
        }
        // Runs on 0x2 or 0x10; a null or false micEnabled gives GONE for rowMic and rowPassword.
        if ((dirtyFlags & 0x12L) != 0) {
            // read micEnabled.booleanValue()
            jAVA_OBJECTMicEnabled = ViewDataBinding.safeUnbox(micEnabled);
            dirtyFlags |= jAVA_OBJECTMicEnabled ? 0x100L : 0x80L;
            if (jAVA_OBJECTMicEnabled) {
                micEnabledRowMicAndroidVisibilityVISIBLERowMicAndroidVisibilityGONE = android.view.View.VISIBLE;
            } else {
                micEnabledRowMicAndroidVisibilityVISIBLERowMicAndroidVisibilityGONE = android.view.View.GONE;
            }
        }
        // Runs on 0x4 or 0x10. State 0 shows lockText, any other state hides it; an empty or null
        // password puts a fixed placeholder string in hintText. Example: state 3 with roomPwd ""
        // hides lockText and shows the placeholder; state 0 with "1234" shows lockText and "1234".
        // A null roomInfo leaves state 0 and every string null, so lockText shows and the
        // placeholder appears.
        if ((dirtyFlags & 0x14L) != 0) {
            if (roomInfo != null) {
                // read roomInfo.state
                roomInfoState = roomInfo.getState();
                // read roomInfo.roomPhoto
                roomInfoRoomPhoto = roomInfo.getRoomPhoto();
                // read roomInfo.roomName
                roomInfoRoomName = roomInfo.getRoomName();
                // read roomInfo.roomPwd
                roomInfoRoomPwd = roomInfo.getRoomPwd();
            }
            // read roomInfo.state == 0
            roomInfoStateEquals = roomInfoState == 0;
            // read TextUtils.isEmpty(roomInfo.roomPwd)
            roomInfoStatePasswordIsEmpty = TextUtils.isEmpty(roomInfoRoomPwd);
            if ((dirtyFlags & 0x14L) != 0) {
                if (roomInfoStateEquals) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (roomInfoStatePasswordIsEmpty) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // read roomInfo.state == 0 ? View.VISIBLE : View.GONE
            roomInfoStateLockTextAndroidVisibilityVISIBLELockTextAndroidVisibilityGONE = ((roomInfoStateEquals) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read TextUtils.isEmpty(roomInfo.roomPwd) ? placeholder text : roomInfo.roomPwd
            roomInfoRoomPwdText = ((roomInfoStatePasswordIsEmpty) ? ("\u6682\u65e0\u5bc6\u7801") : (roomInfoRoomPwd));
        }

        // Only a full rebind wires listeners, since the callback objects never change. Ids: 1
        // rowPassword, 2 rowMic, 3 rowMember, 4 rowRoomName, 5 rowNotice, 6 rowLock, 7 switchMic,
        // 8 frame, 9 rowBlack, 10 rowShare.
        if ((dirtyFlags & 0x10L) != 0) {
            this.frame.setOnClickListener(mCallback8);
            this.rowRoomName.setOnClickListener(mCallback4);
            this.rowNotice.setOnClickListener(mCallback5);
            this.rowMic.setOnClickListener(mCallback2);
            this.rowLock.setOnClickListener(mCallback6);
            this.rowPassword.setOnClickListener(mCallback1);
            this.rowMember.setOnClickListener(mCallback3);
            this.rowBlack.setOnClickListener(mCallback9);
            this.rowShare.setOnClickListener(mCallback10);
            this.switchMic.setOnClickListener(mCallback7);
        }
        // One value drives all three rows, so they are always shown or hidden together.
        if ((dirtyFlags & 0x11L) != 0) {
            this.rowRoomName.setVisibility(roomInfoStateRowRoomNameAndroidVisibilityVISIBLERowRoomNameAndroidVisibilityGONE);
            this.rowNotice.setVisibility(roomInfoStateRowRoomNameAndroidVisibilityVISIBLERowRoomNameAndroidVisibilityGONE);
            this.rowBlack.setVisibility(roomInfoStateRowRoomNameAndroidVisibilityVISIBLERowRoomNameAndroidVisibilityGONE);
        }
        // rowMic and rowPassword likewise share the micEnabled visibility.
        if ((dirtyFlags & 0x12L) != 0) {
            this.rowMic.setVisibility(micEnabledRowMicAndroidVisibilityVISIBLERowMicAndroidVisibilityGONE);
            this.rowPassword.setVisibility(micEnabledRowMicAndroidVisibilityVISIBLERowMicAndroidVisibilityGONE);
        }
        // These use the values computed under the same 0x14 test above, so they are written only
        // on a pass that actually read roomInfo.
        if ((dirtyFlags & 0x14L) != 0) {
            PhotoView.applyImage(this.coverPhoto, roomInfoRoomPhoto);
            TextViewBindingAdapter.setText(this.noticeText, roomInfoRoomName);
            this.lockText.setVisibility(roomInfoStateLockTextAndroidVisibilityVISIBLELockTextAndroidVisibilityGONE);
            TextViewBindingAdapter.setText(this.hintText, roomInfoRoomPwdText);
        }
    }

    @Override
    public final void onClick(int numViews, android.view.View view) {
        // Dispatches on the id each BindingClickListener was built with; all ten cases do the same
        // thing, so the shared listener must tell the views apart through the view argument.
        switch (numViews) {
            case 1: {
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                android.view.View.OnClickListener clickListener = this.clickListener;


                // Read into a local and null-checked: while no listener is set, clicks are
                // ignored.
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(view);
                }
                break;
            }
            case 2: {
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                android.view.View.OnClickListener clickListener = this.clickListener;


                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(view);
                }
                break;
            }
            case 3: {
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                android.view.View.OnClickListener clickListener = this.clickListener;


                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(view);
                }
                break;
            }
            case 4: {
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                android.view.View.OnClickListener clickListener = this.clickListener;


                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(view);
                }
                break;
            }
            case 5: {
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                android.view.View.OnClickListener clickListener = this.clickListener;


                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(view);
                }
                break;
            }
            case 6: {
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                android.view.View.OnClickListener clickListener = this.clickListener;


                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(view);
                }
                break;
            }
            case 7: {
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                android.view.View.OnClickListener clickListener = this.clickListener;


                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(view);
                }
                break;
            }
            case 8: {
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                android.view.View.OnClickListener clickListener = this.clickListener;


                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(view);
                }
                break;
            }
            case 9: {
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                android.view.View.OnClickListener clickListener = this.clickListener;


                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(view);
                }
                break;
            }
            case 10: {
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                android.view.View.OnClickListener clickListener = this.clickListener;


                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(view);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered there is never a field change to react to, so false
        // is returned.
        return false;
    }

}
