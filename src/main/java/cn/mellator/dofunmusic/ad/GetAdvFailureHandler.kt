package cn.mellator.dofunmusic.ad

// Cancels the ad request with this tag.
class GetAdvFailureHandler(private val adManager: AdvDataManager, private val tag: String?) :
    (Throwable?) -> Unit {
    /**
     * The throwable is ignored; a null error still cancels.
     */
    override fun invoke(e: Throwable?) {
        adManager.cancelByTag(tag)
    }
}
