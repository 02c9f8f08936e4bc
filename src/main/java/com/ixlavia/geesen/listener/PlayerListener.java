/*
 * Implements the player callback interface with empty bodies for each shown callback, so a
 * subclass can override only the ones it needs.
 */
package com.ixlavia.geesen.listener;

import com.gensee.entity.PingEntity;
import com.gensee.player.OnPlayListener;

import java.util.List;

public class PlayerListener implements OnPlayListener {


    @Override
    public void onMicNotify(int state) {

    }

    @Override
    public void onErr(int errCode) {

    }

    @Override
    public void onSubject(String subject) {

    }


    @Override
    public void onIdcList(List<PingEntity> list) {

    }


    @Override
    public void onJoin(int result) {

    }
}
