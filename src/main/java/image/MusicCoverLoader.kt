/*
 * A Glide ModelLoader that turns a Music row into a Bitmap. buildLoadData hands the work to a
 * CoverFetcher, which reads the song file's tags with jaudiotagger and decodes the first artwork.
 * handles always returns true, so once the Factory is registered, every Music model goes through
 * this loader.
 */
package image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import cn.mellator.dofunmusic.db.room.model.Music
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import java.io.File
import java.io.FileNotFoundException
import org.jaudiotagger.audio.AudioFileIO

/**
 * Loads a song's cover: the picture embedded in the tags of the song's file.
 */
class MusicCoverLoader : ModelLoader<Music, Bitmap> {

    override fun buildLoadData(
        model: Music,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<Bitmap>? {
        // ObjectKey uses the Music object's equals and hashCode as the cache key, so rows that
        // compare equal share one cached cover. Width and height are ignored, and the full
        // embedded picture is decoded.
        return ModelLoader.LoadData(ObjectKey(model), CoverFetcher(model))
    }

    override fun handles(model: Music): Boolean {
        return true
    }

    class Factory : ModelLoaderFactory<Music, Bitmap> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Music, Bitmap> {
            return MusicCoverLoader()
        }

        override fun teardown() {
        }
    }

    /**
     * A file without an embedded picture, or one the tag reader fails on, fails the load, so the
     * request's error image shows.
     */
    private class CoverFetcher(private val music: Music) : DataFetcher<Bitmap> {

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap>) {
            try {
                // A null anywhere in this chain, such as a file with no tag or a tag with no
                // artwork, leaves picture null and takes the failure branch.
                val picture = AudioFileIO.read(File(music.path)).tag?.firstArtwork?.binaryData
                if (picture == null) {
                    callback.onLoadFailed(FileNotFoundException("no embedded cover: ${music.path}"))
                } else {
                    callback.onDataReady(BitmapFactory.decodeByteArray(picture, 0, picture.size))
                }
            } catch (e: Exception) {
                callback.onLoadFailed(e)
            }
        }

        override fun cleanup() {
        }

        /**
         * The whole read happens synchronously inside loadData, so nothing is in flight here to
         * cancel or release.
         */
        override fun cancel() {
        }

        override fun getDataClass(): Class<Bitmap> {
            return Bitmap::class.java
        }

        override fun getDataSource(): DataSource {
            return DataSource.LOCAL
        }
    }
}
