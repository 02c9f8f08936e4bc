package com.ixlavia.geesen.listener;

import com.gensee.entity.PingEntity;
import com.gensee.player.f;

import java.util.List;

/**
 * All five overrides have empty bodies, so every notification is ignored here.
 */
public class PlayerListener implements f {


    @Override
    public void c(int state) {

    }

    @Override
    public void b(int i) {

    }

    @Override
    public void a(String logMessage) {

    }


    @Override
    public void a(List<PingEntity> list) {

    }


    @Override
    public void a(int errorCode) {

    }
}
