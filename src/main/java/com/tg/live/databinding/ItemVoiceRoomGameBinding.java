/*
 * Shows one VoiceGame in a row: the text view gets a formatted resource string built from the
 * game's id, or empty text when no game is set. setGame, or setVariable with id 4, stores the
 * game, raises the changed flag, notifies observers of property 4 and schedules a bind.
 * executeBindings then takes and clears the flags under the lock and rewrites the text. The
 * changed flag and the full-refresh flag lead to the same text update.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.VoiceGame;

/** Binding for item_voice_room_game, one game of the voice room's game list; it holds the game of its row and shows it by its id. */
public class ItemVoiceRoomGameBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, found by its layout tag; the views below are found by id.
    sViewsWithIds = new SparseIntArray();
  }

  @Bindable
  protected VoiceGame game;
  @NonNull
  private final ConstraintLayout mboundView0;
  @NonNull
  private final TextView mboundView1;
  // 0x1: the variable changed; 0x2: bind everything.
  private long mDirtyFlags = -1L;

  public ItemVoiceRoomGameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots, the root and the text view; with no ids mapped, slot 1 is found by its binding
    // tag, which setTag(null) later clears.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemVoiceRoomGameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Id 4 is the only variable this layout takes; any other id returns false, so the caller
    // learns the variable was not applied.
    if (4 == variableId) {
      setGame((VoiceGame) variable);
      return true;
    }
    return false;
  }

  public void setGame(@Nullable VoiceGame game) {
    this.game = game;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Nullable
  public VoiceGame getGame() {
    return game;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The mask 0x3 covers both flags: after setGame the flags are 0x1 and after invalidateAll they
    // are 0x2, and either value passes this test.
    if ((dirtyFlags & 0x3L) != 0) {
      mboundView1.setText(game == null ? "" : mboundView1.getResources().getString(R.string.voice_game_name, game.getId()));
    }
  }
}
