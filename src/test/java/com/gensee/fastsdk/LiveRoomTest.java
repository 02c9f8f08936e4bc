package com.gensee.fastsdk;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gensee.fastsdk.ui.LiveActivity;
import com.gensee.loopback.Room;
import com.ixlavia.host.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    private Screens screens;

    @Before
    public void start() {
        screens = new Screens();
    }

    @After
    public void stop() {
        screens.close();
    }

    /** The live room of this number, entered as 张明; the room as its host acts on it. */
    private Room open(String number) {
        screens.launch(new Intent(Screens.app(), LiveActivity.class).putExtra("number", number).putExtra("nickName", "张明"));
        return Room.find(number);
    }

    private String text(String id) {
        return ((TextView) screens.view(id)).getText().toString();
    }

    private boolean shown(String id) {
        return screens.view(id).isShown();
    }

    @Test
    public void entersTheRoomOfTheNumber() {
        Room room = open("9101");
        assertEquals("9101", text("gs_tv_title"));
        assertEquals("未开始", text("gs_tv_topState"));
        room.cast(1);
        screens.settle();
        assertEquals("直播中", text("gs_tv_topState"));
    }
}
