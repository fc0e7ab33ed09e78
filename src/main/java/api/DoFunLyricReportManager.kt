/*
 * Two reports posted through DoFunApi.post, the completed one with a count bean and the error one
 * reusing the lyric search body; each keeps the reply's data only as a string and sends nothing
 * until subscribed.
 */
package api

import cn.mellator.dofunmusic.bean.quamedex.LyricCountEntity
import cn.mellator.dofunmusic.bean.quamedex.QuameDexLyricRequestBody
import cn.mellator.dofunmusic.bean.quamedex.QuamedexPlayResult
import io.reactivex.Observable

/**
 * Tells the maker's service that a downloaded lyric was saved into a song, or that a lyric is wrong.
 */
object DoFunLyricReportManager {
    fun postCompletedReport(entity: LyricCountEntity): Observable<QuamedexPlayResult<String>> =
        DoFunApi.post("report/completed", entity) { it.toString() }

    fun postErrorReport(body: QuameDexLyricRequestBody): Observable<QuamedexPlayResult<String>> =
        DoFunApi.post("report/error", body) { it.toString() }
}
