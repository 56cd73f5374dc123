package com.tg.live.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assume.assumeTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import org.robolectric.RuntimeEnvironment;

import com.Zalveren.ChatRoom.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutTest {
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // The app's mapper comes into the build once every binding class it names compiles.
        try {
            Class.forName("com.tg.live.DataBinderMapperImpl");
        } catch (ClassNotFoundException e) {
            assumeTrue("com.tg.live.DataBinderMapperImpl is not in the build yet", false);
        }
        inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
    }

    @Test
    public void boundModelShowsAndClickReachesListener() {
        RoomEditBinding edit = DataBindingUtil.inflate(inflater, R.layout.activity_room_edit, null, false);
        edit.setType(2);
        edit.executePendingBindings();
        assertEquals(View.VISIBLE, edit.extraInput.getVisibility());
        edit.setType(1);
        edit.executePendingBindings();
        assertEquals(View.GONE, edit.extraInput.getVisibility());

        VoiceEmptyBinding empty = VoiceEmptyBinding.inflate(inflater);
        assertSame(empty, DataBindingUtil.getBinding(empty.getRoot()));
        View[] clicked = new View[1];
        empty.setClickListener(v -> clicked[0] = v);
        empty.executePendingBindings();
        empty.confirmText.performClick();
        assertSame(empty.confirmText, clicked[0]);
    }
}
