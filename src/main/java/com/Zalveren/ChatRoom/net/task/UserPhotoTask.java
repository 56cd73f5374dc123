package com.Zalveren.ChatRoom.net.task;

import android.os.AsyncTask;

import com.Zalveren.ChatRoom.entity.Option;
import com.Zalveren.ChatRoom.entity.RoomState;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.bumptech.glide.Glide;

/** Fetches the head photos of the users on the seats into the image cache, so the seats show them at once. */
public class UserPhotoTask extends AsyncTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... params) {
        UserStatus app = UserStatus.getInstance();
        for (Option seat : RoomState.sharedCache.values()) {
            if (app == null || seat.getPhoto() == null) {
                continue;
            }
            try {
                Glide.with(app).load(seat.getPhoto()).submit().get();
            } catch (Exception e) {
                // a photo that can't be had is shown as the default
            }
        }
        return null;
    }
}
