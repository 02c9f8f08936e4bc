package com.ixlavia.geesen.widget.log;

/**
 * Every level is a no-op, so all messages are discarded.
 */
public class VideoCallback implements Logger {

    @Override
    public void verbose(String message, Object... args) {

    }

    @Override
    public void debug(String message, Object... args) {

    }

    @Override
    public void info(String message, Object... args) {

    }

    @Override
    public void error(String message, Object... args) {

    }
}
