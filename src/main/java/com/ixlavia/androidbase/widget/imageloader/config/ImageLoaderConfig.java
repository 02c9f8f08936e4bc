/*
 * Holds the image loading choices, filled in through the nested Builder's chained setters and read
 * back through the getters. The Builder writes straight into the one config it creates, so build
 * returns that same object. Setting a value after build changes the config already handed out.
 * Fields never set stay null or 0.
 */
package com.ixlavia.androidbase.widget.imageloader.config;

import com.ixlavia.androidbase.widget.imageloader.GlideClient;
import com.ixlavia.androidbase.widget.imageloader.impl.DefaInterceptor;

/**
 * How ImageLoaderUtil loads images: the client, the URL interceptor and the placeholder and error
 * images.
 */
public class ImageLoaderConfig {
    private GlideClient client;
    private DefaInterceptor interceptor;
    private int placePicRes;
    private int errorPicRes;

    public GlideClient getLoderClient() {
        return client;
    }

    public DefaInterceptor getInterceptor() {
        return interceptor;
    }

    public int getPlacePicRes() {
        return placePicRes;
    }

    public int getErrorPicRes() {
        return errorPicRes;
    }

    public static class Builder {
        /**
         * Created once per Builder; build makes no copy of it.
         */
        private final ImageLoaderConfig config = new ImageLoaderConfig();

        public Builder client(GlideClient client) {
            config.client = client;
            return this;
        }

        public Builder interceptor(DefaInterceptor interceptor) {
            config.interceptor = interceptor;
            return this;
        }

        public Builder placePicRes(int res) {
            config.placePicRes = res;
            return this;
        }

        public Builder errorPicRes(int res) {
            config.errorPicRes = res;
            return this;
        }

        public ImageLoaderConfig build() {
            return config;
        }
    }
}
