/*
 * Registers a Glide loader for String paths ending in .apk, or in .apk plus the vault suffix. Each
 * load parses the archive with PackageManager and points its ApplicationInfo at the file so icon
 * resources resolve. It then draws the icon into a new Bitmap. The cache key is the path alone, so
 * a changed file at the same path can still be served from Glide's cache.
 */
package com.hello.sandbox.util

import android.graphics.Bitmap
import android.graphics.Canvas
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.hello.sandbox.ui.file.PRIVACY_SUFFIX
import top.drararen.blackboxa.app.App

/** Lets Glide load the path of an APK file (or of the vault's copy of one) as that app's icon. */
class ApkLoaderFactory : ModelLoaderFactory<String, Bitmap> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, Bitmap> = Loader()

    override fun teardown() {}

    private class Loader : ModelLoader<String, Bitmap> {
        /**
         * The match ignores case, so "App.APK" is handled. Other strings are left to Glide's other
         * loaders.
         */
        override fun handles(model: String) =
            model.endsWith(".apk", ignoreCase = true) || model.endsWith(".apk$PRIVACY_SUFFIX", ignoreCase = true)

        override fun buildLoadData(model: String, width: Int, height: Int, options: Options) =
            ModelLoader.LoadData(ObjectKey(model), Fetcher(model))
    }

    private class Fetcher(private val path: String) : DataFetcher<Bitmap> {
        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap>) {
            val pm = App.appContext.packageManager
            // Flags 0 parse only basic package info. The result is null when the file cannot be
            // parsed as an archive, and the load then fails.
            val app = pm.getPackageArchiveInfo(path, 0)?.applicationInfo
            if (app == null) {
                callback.onLoadFailed(IllegalArgumentException("not an APK: $path"))
                return
            }
            // An archive's ApplicationInfo does not point at the file. Setting both source dirs
            // lets loadIcon read the icon from it.
            app.sourceDir = path
            app.publicSourceDir = path
            val icon = app.loadIcon(pm)
            // Drawables without an intrinsic size report -1. Coercing to at least 1 keeps
            // createBitmap, which rejects sizes below 1, from throwing.
            val bitmap = Bitmap.createBitmap(
                icon.intrinsicWidth.coerceAtLeast(1), icon.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888
            )
            icon.setBounds(0, 0, bitmap.width, bitmap.height)
            icon.draw(Canvas(bitmap))
            callback.onDataReady(bitmap)
        }

        override fun cleanup() {}
        override fun cancel() {}
        override fun getDataClass() = Bitmap::class.java
        override fun getDataSource() = DataSource.LOCAL
    }
}
