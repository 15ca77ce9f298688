/*
 * Wraps Glide in a lazily built singleton whose constructor re-initialises Glide with a memory
 * cache sized by the application. initSvgaSupport adds custom String loaders, SVGA components and
 * an OkHttp network loader to that Glide registry. The load helpers then start requests into
 * ImageViews and resolve their models through whatever the registry holds.
 */
package com.hello.sandbox.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.hello.miheapp.R;
import com.opensource.svgaplayer.glideplugin.SVGAModule;

import java.io.InputStream;

import top.drararen.blackboxa.app.App;

import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * 类描述: Glide加载器
 */

public class GlideImageLoader {
    /**
     * Runs once, when GlideImageLoaderHolder is first initialised through getInstance, so the
     * custom LRU cache is installed before any method on the returned loader runs.
     */
    private GlideImageLoader() {
        long memoryCacheSize = App.Companion.getMemoryCacheSize();
        LruResourceCache memoryCacheAdapter = new LruResourceCache(memoryCacheSize);
        GlideBuilder glideBuilder = new GlideBuilder();
        glideBuilder.setMemoryCache(memoryCacheAdapter);
        Context context = App.appContext;
        // 使用自定义内存缓存重新初始化Glide; Glide.init destroys an initialised instance first
        // (已初始化则先销毁旧实例) under the Glide class lock.
        Glide.init(context, glideBuilder);
    }

    public static GlideImageLoader getInstance() {
        return GlideImageLoaderHolder.loader;
    }


    /**
     * 初始化加载svga支持
     */
    public void initSvgaSupport(Context context) {
        Glide glide = Glide.get(context);
        Registry registry = glide.getRegistry();
        // prepend puts these loaders ahead of the built-in ones for String models, so they get the
        // first try at each path.
        registry.prepend(String.class, Bitmap.class, new ApkLoaderFactory());
        registry.prepend(String.class, InputStream.class, new AudioLoaderFactory());
        new SVGAModule().registerComponents(context, glide, registry);
        Network.Companion companion = Network.Companion;
        // Network fetches for GlideUrl go through the shared OkHttp client instead of Glide's
        // default URL connection loader.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(companion.getOkHttpClient()));
    }

    /**
     * 统一加载方法
     * imageUrl 图片地址
     * resErrId 加载中图片
     * imageView 图片view
     */
    public void loadImage(Context context, String imageUrl, int resErrId, ImageView imageView) {
        ((RequestBuilder) Glide.with(context)
                .load(imageUrl)
                .placeholder(resErrId))
                .into(imageView);
    }

    /**
     * 统一加载方法
     * imageUrl 图片地址
     * resErrId 加载中图片
     * imageView 图片view
     */
    public void loadImage(Context context, String imageUrl, int resErrId, ImageView imageView, BaseRequestOptions<?> transformation) {
        ((RequestBuilder) Glide.with(context)
                .load(imageUrl)
                .apply(transformation)
                .placeholder(resErrId))
                .into(imageView);
    }

    /**
     * 以默认尺寸192x192加载图片
     * filePath 文件路径
     * imageView 图片view
     */
    public void loadImageFromApkWithSize(ImageView imageView, String filePath) {
        // A call such as loadImageFromApkWithSize(view, path) loads at 192x192 with ic_zfile_other
        // as the placeholder.
        loadImageFromApkWithSize(imageView, filePath, 192, 192, R.drawable.ic_zfile_other);
    }

    /**
     * 按指定尺寸加载图片
     * filePath 文件路径
     * width、height 图片尺寸
     * errorId 加载中图片，-1表示不设置
     * imageView 图片view
     */
    public void loadImageFromApkWithSize(ImageView imageView, String filePath, int width, int height, int errorId) {
        // Binds the request to the view's lifecycle, and an errorId of -1 skips the placeholder,
        // while override fixes the decoded size to width by height.
        BaseRequestOptions<?> builder = Glide.with(imageView).load(filePath);
        if (errorId != -1) {
            builder.placeholder(errorId);
        }
        ((RequestBuilder) builder.override(width, height)).into(imageView);
    }

    /**
     * 加载本地资源路径
     */
    public void loadResImage(Context context, int resId, ImageView imageView) {
        Glide.with(context)
                .load(resId)
                .into(imageView);
    }

    /**
     * 加载SVGA图片
     */
    public void loadSVGAFromAssets(Context context, String url, ImageView imageView) {
        // Works like loadResImage but with a string model, and the registry components decide how
        // the content is decoded.
        Glide.with(context)
                .load(url)
                .into(imageView);
    }


    public static class GlideImageLoaderHolder {
        /**
         * The JVM builds this single loader once, thread-safely, on the first access to the
         * holder.
         */
        public static GlideImageLoader loader = new GlideImageLoader();

        private GlideImageLoaderHolder() {
        }
    }
}
