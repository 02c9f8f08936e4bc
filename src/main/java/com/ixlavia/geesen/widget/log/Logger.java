/*
 * Declares four logging levels, each taking a message plus optional argument values.
 */
package com.ixlavia.geesen.widget.log;

public interface Logger {
    void verbose(String message, Object... args);

    void debug(String message, Object... args);

    void info(String message, Object... args);

    void error(String message, Object... args);
}
