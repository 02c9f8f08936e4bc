/*
 * Runnable that carries one lottery event to LotteryHolder.showState.
 */
package com.gensee.fastsdk.ui.holder;

class LotteryStateTask implements Runnable {

    String text;

    byte state;

    LotteryHolder holder;

    @Override
    public void run() {
        holder.showState(state, text);
    }
}
