/*
 * Sorts the library's group lists for display; each function returns either a new sorted list or
 * the input list itself.
 */
package cn.mellator.dofunmusic.util

import cn.mellator.dofunmusic.bean.mp3.Album
import cn.mellator.dofunmusic.bean.mp3.Artist
import cn.mellator.dofunmusic.bean.mp3.Folder
import java.text.Collator

/**
 * Orders album, artist and folder groups by name with the locale's collator. The sort order
 * names the key: "album_key" sorts albums by album name, "artist_key" artists by artist name, and
 * "FOLDER DEFAULT" folders by folder name. Any other value keeps the given order.
 */
object MediaSorter {
    /**
     * A fresh instance on each use, so a locale change applies to the next sort.
     */
    private val collator: Collator get() = Collator.getInstance()

    @JvmStatic
    fun sortAlbums(albums: List<Album>, sortOrder: String): List<Album> {
        // sortedWith is stable, so groups with equal names keep their relative order, and the
        // input list is never changed.
        return if (sortOrder == "album_key") albums.sortedWith(compareBy(collator) { it.album }) else albums
    }

    @JvmStatic
    fun sortArtists(artists: List<Artist>, sortOrder: String): List<Artist> {
        return if (sortOrder == "artist_key") artists.sortedWith(compareBy(collator) { it.artist }) else artists
    }

    @JvmStatic
    fun sortFolders(folders: List<Folder>, sortOrder: String): List<Folder> {
        return if (sortOrder == "FOLDER DEFAULT") folders.sortedWith(compareBy(collator) { it.name }) else folders
    }
}
