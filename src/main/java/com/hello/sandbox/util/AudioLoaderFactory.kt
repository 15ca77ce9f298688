/*
 * Registers a Glide loader for String paths with common audio extensions. Each load opens the file
 * with MediaMetadataRetriever and takes the embedded picture bytes. It hands those bytes to Glide
 * as an in-memory stream for image decoding. Files without art, or that the retriever cannot open,
 * fail the load.
 */
package com.hello.sandbox.util

import android.media.MediaMetadataRetriever
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import java.io.ByteArrayInputStream
import java.io.InputStream

/** Lets Glide load the path of an audio file as the cover art it carries. */
class AudioLoaderFactory : ModelLoaderFactory<String, InputStream> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> = Loader()

    override fun teardown() {}

    private class Loader : ModelLoader<String, InputStream> {
        override fun handles(model: String) =
            AUDIO.any { model.endsWith(it, ignoreCase = true) }

        override fun buildLoadData(model: String, width: Int, height: Int, options: Options) =
            ModelLoader.LoadData(ObjectKey(model), Fetcher(model))
    }

    private class Fetcher(private val path: String) : DataFetcher<InputStream> {
        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            val retriever = MediaMetadataRetriever()
            // The retriever is released in finally, on success, on missing art and on a thrown
            // error alike.
            try {
                retriever.setDataSource(path)
                val art = retriever.embeddedPicture
                // A file with no embedded picture fails the load rather than giving empty data.
                if (art == null) callback.onLoadFailed(IllegalStateException("no cover art in $path"))
                else callback.onDataReady(ByteArrayInputStream(art))
            } catch (e: RuntimeException) {
                // setDataSource throws IllegalArgumentException, a RuntimeException, for a path it
                // cannot open. That becomes a failed load instead of a crash.
                callback.onLoadFailed(e)
            } finally {
                retriever.release()
            }
        }

        override fun cleanup() {}
        override fun cancel() {}
        override fun getDataClass() = InputStream::class.java
        override fun getDataSource() = DataSource.LOCAL
    }

    private companion object {
        /**
         * Only these extensions are tried.
         */
        val AUDIO = listOf(".mp3", ".m4a", ".aac", ".flac", ".ogg", ".wav", ".amr")
    }
}
