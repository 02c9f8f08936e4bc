package com.gensee.fastsdk.core;

public class QaHelper {
    private static QaHelper instance;
    /**
     * Picks RoomEngine over the LiveManager player; it starts as false.
     */
    private boolean isLocal;

    /**
     * Locks RoomEngine.class, the same monitor LiveManager.getInstance uses.
     */
    public static QaHelper getInstance() {
        if (instance == null) {
            synchronized (RoomEngine.class) {
                if (instance == null) {
                    instance = new QaHelper();
                }
            }
        }
        return instance;
    }

    private QaHelper() {
    }
    /**
     * The player path needs LiveManager.init to have created the player, and sends no callback.
     */
    public void sendQuestion(String quest) {
        if (isLocal) {
            RoomEngine.getInstance().sendQuestion(quest);
        } else {
            LiveManager.getInstance().getPlayer().setIdcId(quest, null);
        }
    }
    public String getText(){
        if (isLocal) {
            return RoomEngine.getInstance().getText();
        } else {
            return LiveManager.getInstance().getPlayer().getCurIdc();
        }
    }
}
