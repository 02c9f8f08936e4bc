/*
 * Routes the choice and lookup of a server line to one of two backends picked by isLocal:
 * RoomEngine, or the player held by LiveManager. It is a lazily created singleton. isLocal is
 * private and never assigned in this class, so it stays false and calls take the player path.
 */
package com.gensee.fastsdk.core;

/** Takes the server line (IDC) of an id and tells the one taken, through the room engine or the player. */
public class IdcHelper {
    private static IdcHelper instance;
    /**
     * Picks RoomEngine over the LiveManager player; it starts as false.
     */
    private boolean isLocal;

    /**
     * Locks RoomEngine.class, the same monitor LiveManager.getInstance uses.
     */
    public static IdcHelper getInstance() {
        // Double-checked creation: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both passed it from building two instances.
        if (instance == null) {
            synchronized (RoomEngine.class) {
                if (instance == null) {
                    instance = new IdcHelper();
                }
            }
        }
        return instance;
    }

    private IdcHelper() {
    }
    /**
     * The player path needs LiveManager.init to have created the player, and sends no callback.
     */
    public void setIdcId(String idcId) {
        if (isLocal) {
            RoomEngine.getInstance().setIdcId(idcId);
        } else {
            LiveManager.getInstance().getPlayer().setIdcId(idcId, null);
        }
    }
    public String getCurIdc(){
        if (isLocal) {
            return RoomEngine.getInstance().getCurIdc();
        } else {
            return LiveManager.getInstance().getPlayer().getCurIdc();
        }
    }
}
