/*
 * Static image-loading front end: init stores one ImageLoaderConfig, and loadImage passes each URL
 * through its interceptor before handing it to its client with the configured placeholder and
 * error images.
 */
package com.ixlavia.androidbase;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixlavia.androidbase.widget.imageloader.config.ImageLoaderConfig;

public class ImageLoaderUtil {

    private static ImageLoaderConfig sDefaultConfig;

    public static void init(ImageLoaderConfig config) {
        // Only the first successful call is kept; later calls return without checking their
        // argument.
        if (sDefaultConfig == null) {
            if (config == null) {
                throw new IllegalArgumentException("ImageLoader初始化出错: ImageLoderConfig不能为null");
            }
            if (config.getLoderClient() == null) {
                throw new IllegalArgumentException("ImageLoader初始化出错: ImageLoderClient不能为null");
            }
            sDefaultConfig = config;
        }
    }

    public static void loadImage(String url, ImageView imageView) {
        // init must have run first, since sDefaultConfig is null until then.
        String u = sDefaultConfig.getInterceptor().InterceptorUrl(url);
        sDefaultConfig.getLoderClient().loadImage(imageView, u, sDefaultConfig.getPlacePicRes(), sDefaultConfig.getErrorPicRes());
    }

    /**
     * 带占位图与异常图的加载
     * @param url 地址
     * @param iv
     * @param err_id
     * @param emp_id
     */
    public static void loadImageWithPlaceholder(String url, ImageView iv,int err_id,int  emp_id){
        // Bypasses the stored config and calls Glide directly; err_id is the error image and
        // emp_id the placeholder.
        Glide.with(BaseApplication.getAppContext())
                .load(url)
                .centerCrop()
                .crossFade()
                .error(err_id)
                .placeholder(emp_id)
                .into(iv);
    }

}
