/*
 * Immutable failure value holding an int code and an ErrorType, set only through the nested
 * Builder; getCode exposes the code.
 */
package com.ixlavia.androidbase.network;

/**
 * A failure with its code and where it came from, made by its Builder.
 */
public class ErrorInfo implements ApiError {
    private final int code;
    private final ErrorType type;

    private ErrorInfo(int code, ErrorType type) {
        this.code = code;
        this.type = type;
    }

    @Override
    public int getCode() {
        return code;
    }

    public static class Builder {
        private int code;
        private ErrorType type;

        public Builder code(int code) {
            this.code = code;
            return this;
        }

        public Builder type(ErrorType type) {
            this.type = type;
            return this;
        }

        /**
         * Fields never set keep their defaults, so a build with no calls gives code 0 and a null
         * type.
         */
        public ErrorInfo build() {
            return new ErrorInfo(code, type);
        }
    }
}
