/*
 * Sends a lyric upload body through DoFunApi.post to the lyric/upload path, keeping the reply's
 * data only as its string form.
 */
package api

import cn.mellator.dofunmusic.bean.quamedex.LyricUploadEntity
import cn.mellator.dofunmusic.bean.quamedex.QuamedexPlayResult
import io.reactivex.Observable

/**
 * Hands a lyric the app found to the maker's service, which keeps it for later lyric searches.
 */
object ApiClient {
    fun uploadLyric(entity: LyricUploadEntity): Observable<QuamedexPlayResult<String>> =
        DoFunApi.post("lyric/upload", entity) { it.toString() }
}
