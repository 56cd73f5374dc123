/*
 * newInstance stores the user under "user". onCreateView reads it back into the data binding, and
 * onStart places the window at the bottom. A tap on the follow button sends the follow request,
 * tells the listener at once without waiting for the server, and closes the prompt. A tap on any
 * other bound view just closes it.
 */
package com.tg.live.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.databinding.FollowBottomDialogBinding;
import com.tg.live.entity.RoomUser;
import com.tg.live.listener.UserActionListener;
import com.tg.live.net.LiveApi;
import com.tg.live.util.ToastUtils;

import io.reactivex.functions.Consumer;

/**
 * The prompt to follow the room's anchor, at the bottom: the anchor's head and name and a follow
 * button. Following tells the listener and closes the prompt.
 */
public class FollowDF extends BaseDialogFragment implements View.OnClickListener {
    private RoomUser user;
    private UserActionListener listener;
    private FollowBottomDialogBinding binding;

    /**
     * The user travels in the arguments, so it is there again when the system recreates the
     * fragment.
     */
    public static FollowDF newInstance(RoomUser user) {
        FollowDF df = new FollowDF();
        Bundle args = new Bundle();
        args.putSerializable("user", user);
        df.setArguments(args);
        return df;
    }

    public void setListener(UserActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, when the dialog's window exists to be positioned.
        showAtBottom();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        user = (RoomUser) requireArguments().getSerializable("user");
        binding = FollowBottomDialogBinding.inflate(inflater, container, false);
        binding.setUser(user);
        binding.setClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.followButton) {
            // The toast shows only when the request succeeds; a failed request shows nothing.
            LiveApi.followUser2(user.getIdx(), 1)
                    .subscribe((Consumer<String>) result -> ToastUtils.showResToast(R.string.followed),
                            (Consumer<Throwable>) throwable -> { });
            if (listener != null) {
                listener.onUserFollowed(user);
            }
        }
        dismissDialog();
    }
}
