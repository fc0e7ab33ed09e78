/*
 * Calls DoFunApi.post for picture search and picture upload; search maps the returned page into a
 * fresh QuameDexPhotoEntity, while upload keeps the reply's data as a string.
 */
package api

import cn.mellator.dofunmusic.bean.quamedex.PictureUrlEntity
import cn.mellator.dofunmusic.bean.quamedex.QuameDexPhotoEntity
import cn.mellator.dofunmusic.bean.quamedex.QuamedexPlayResult
import io.reactivex.Observable
import org.json.JSONObject

/**
 * Cover pictures on the maker's service: one page (current, size) of the picture addresses found for a song and
 * singer, with the total count; and the address of a picture the user took.
 */
object DoFunRepository {
    fun searchPictures(entity: QuameDexPhotoEntity): Observable<QuamedexPlayResult<QuameDexPhotoEntity>> =
        DoFunApi.post("picture/search", entity) {
            val json = it as JSONObject
            val records = json.getJSONArray("records")
            // Missing singer or song names become null, while a missing current, size, total or
            // records ends the call with an error; records yields one address string per entry, so
            // three entries give a three-element list.
            QuameDexPhotoEntity(
                json.optString("singerName", null), json.optString("songName", null), json.getInt("current"),
                json.getInt("size"), json.getInt("total"), MutableList(records.length()) { i -> records.getString(i) }
            )
        }

    fun uploadPictureUrl(entity: PictureUrlEntity): Observable<QuamedexPlayResult<String>> =
        DoFunApi.post("picture/upload", entity) { it.toString() }
}
