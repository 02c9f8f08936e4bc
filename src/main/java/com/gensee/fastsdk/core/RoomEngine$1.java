package com.gensee.fastsdk.core;

/**
 * Callback that records a successful result on the engine.
 */
class RoomEngine$1 implements com.gensee.j.b {
    
    final RoomEngine roomEngine;

    RoomEngine$1(RoomEngine roomengine) {
        roomEngine = roomengine;
    }

    @Override
    public void a(boolean flag, int i, String s) {
        // Success sets bit 1 of flags; failure leaves flags unchanged.
        if(flag)
            roomEngine.flags = roomEngine.flags | 1;
    }
}
