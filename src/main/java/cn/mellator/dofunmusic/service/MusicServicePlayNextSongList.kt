/*
 * Moves playback to the next album, artist or folder after the group that was saved as the last
 * one played, with the grouping chosen by the saved music category. It takes the latest library
 * snapshot from the music flow and groups the songs by the category key. It then finds the saved
 * name among the groups and loads the following group's songs as the play queue, wrapping to the
 * first group after the last. The chosen group's name is saved, so each call moves one group
 * further.
 */
package cn.mellator.dofunmusic.service

import cn.mellator.dofunmusic.App
import cn.mellator.dofunmusic.bean.mp3.Album
import cn.mellator.dofunmusic.bean.mp3.Artist
import cn.mellator.dofunmusic.bean.mp3.Folder
import cn.mellator.dofunmusic.util.CommandUtil
import cn.mellator.dofunmusic.util.MusicFileUtil
import cn.mellator.dofunmusic.util.SettingsUtil
import kotlinx.coroutines.flow.first

// Plays the group (album, artist or folder) after the last played one, wrapping to the first.
suspend fun MusicService.playNextSongList() {
    // The library as last emitted; the step is computed once from the saved name.
    MusicFileUtil.musicFlow.first().let { music ->
        val music_category = SettingsUtil.getInt(
            App.getApp(),
            "Setting",
            "music_category",
            -1
        )
        // This is the group played last; the same key is rewritten below, so the next call starts
        // from the group chosen here.
        val last_name = SettingsUtil.getString(App.getApp(), "last_name", "key_play_name", "")
        // Any other category, including the default -1, matches no branch and changes nothing.
        if (music_category == 1) {
            // groupBy keeps the order in which each album first appears, and that order decides
            // which group is next; songs in albums A, B, A, C give groups A, B, C.
            val albumList = music.groupBy { album -> album.album }.toList()
            if (albumList.isNotEmpty()) {
                val albums = arrayListOf<Album>()
                for (index in albumList.indices) {
                    // Every group holds at least one song, so second[0] exists; its artist is used
                    // for the whole album.
                    albums.add(Album(index, albumList[index].first, albumList[index].second[0].artist, albumList[index].second))
                }

                for (index in albums.indices) {
                    // Group keys are unique and last_name is a local copy, so at most one index
                    // matches even though the loop does not stop; with no match the queue stays
                    // unchanged.
                    if (last_name.contentEquals(albums[index].album)) {
                        // This wraps around: with groups A, B, C and last_name C, 2 + 1 >= 3, so
                        // group A at index 0 is played.
                        if (index + 1 >= albums.size) {
                            // The new queue starts at position 0 with one_click_play set.
                            setPlayQueue(albums[0].data,
                                CommandUtil.makeCmdIntent(0)
                                    .putExtra("Position", 0)
                                    .putExtra("one_click_play", true)
                            )
                            // Saving the played group's name makes the next call advance from it.
                            SettingsUtil.putString(
                                App.getApp(), "last_name",
                                "key_play_name", albums[0].album
                            )
                        } else {
                            setPlayQueue(
                                albums[index + 1].data,
                                CommandUtil.makeCmdIntent(0)
                                    .putExtra("Position", 0)
                                    .putExtra("one_click_play", true)
                            )
                            SettingsUtil.putString(
                                App.getApp(), "last_name",
                                "key_play_name", albums[index + 1].album
                            )
                        }
                    }
                }
            }
        }else if (music_category == 2) {
            // Artists are grouped in order of first appearance and stepped through by the same
            // wrap-around rule.
            val artistList = music.groupBy { artist -> artist.artist }.toList()
            if (artistList.isNotEmpty()) {
                val artists = arrayListOf<Artist>()
                for (index in artistList.indices) {
                    artists.add(Artist(index, artistList[index].first, artistList[index].second))
                }

                for (index in artists.indices) {
                    if (last_name.contentEquals(artists[index].artist)) {
                        if (index + 1 >= artists.size) {
                            setPlayQueue(artists[0].data,
                                CommandUtil.makeCmdIntent(0)
                                    .putExtra("Position", 0)
                                    .putExtra("one_click_play", true)
                            )
                            SettingsUtil.putString(
                                App.getApp(), "last_name",
                                "key_play_name", artists[0].artist
                            )
                        } else {
                            setPlayQueue(
                                artists[index + 1].data,
                                CommandUtil.makeCmdIntent(0)
                                    .putExtra("Position", 0)
                                    .putExtra("one_click_play", true)
                            )
                            SettingsUtil.putString(
                                App.getApp(), "last_name",
                                "key_play_name", artists[index + 1].artist
                            )
                        }
                    }
                }
            }
        }else if (music_category == 3) {
            // A song's folder is its path up to the last slash, so /sdcard/Music/a.mp3 gives
            // /sdcard/Music; that full directory string is both the group key and the saved name.
            val folderList = music.groupBy { folder -> folder.path.substringBeforeLast("/") }.toList()
            if (folderList.isNotEmpty()) {
                val folders = arrayListOf<Folder>()
                for (index in folderList.indices) {
                    // The directory string is passed as both the first and third argument, with
                    // the song count between them.
                    folders.add(Folder(folderList[index].first, folderList[index].second.size, folderList[index].first, folderList[index].second))
                }

                for (index in folders.indices) {
                    if (last_name.contentEquals(folders[index].name)) {
                        if (index + 1 >= folders.size) {
                            setPlayQueue(folders[0].data,
                                CommandUtil.makeCmdIntent(0)
                                    .putExtra("Position", 0)
                                    .putExtra("one_click_play", true)
                            )
                            SettingsUtil.putString(
                                App.getApp(), "last_name",
                                "key_play_name", folders[0].name
                            )
                        } else {
                            setPlayQueue(
                                folders[index + 1].data,
                                CommandUtil.makeCmdIntent(0)
                                    .putExtra("Position", 0)
                                    .putExtra("one_click_play", true)
                            )
                            SettingsUtil.putString(
                                App.getApp(), "last_name",
                                "key_play_name", folders[index + 1].name
                            )
                        }
                    }
                }
            }
        }
    }
}
