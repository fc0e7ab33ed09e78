/*
 * Scrolls the fast-scroll list so the currently playing song sits at the top. scrollToMusicId
 * finds the song's index and picks a strategy from the visible range. A target below the range is
 * first jumped into view, and the scroll listener then aligns its top on the next onScrolled.
 */
package cn.mellator.dofunmusic.ui.widget.fastcroll_recyclerview

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.helper.PlayerHelper

class LocationRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FastScrollRecyclerView(context, attrs, defStyleAttr) {

    /**
     * Shared with the scroll listener: set when a second alignment pass is still owed, and cleared
     * as soon as the listener runs once.
     */
    private var scrollPending = false
    private var targetPosition = -1

    init {
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (scrollPending) {
                    scrollPending = false
                    val index = targetPosition
                    val manager = layoutManager as LinearLayoutManager
                    // Converts the adapter position into a child index; for example, target 40
                    // with first visible 35 gives child 5, and a child that is not laid out is
                    // skipped.
                    val childIndex = index - manager.findFirstVisibleItemPosition()
                    if (childIndex >= 0 && childIndex < childCount) {
                        val top = getChildAt(childIndex).top
                        scrollBy(0, top)
                    }
                }
            }
        })
    }

    private fun scrollToMusicId(list: List<Music>, musicId: Long) {
        targetPosition = -1
        for (index in list.indices) {
            if (list[index].id == musicId) {
                targetPosition = index
                break
            }
        }

        val manager = layoutManager as LinearLayoutManager
        val firstVisible = manager.findFirstVisibleItemPosition()
        val lastVisible = manager.findLastVisibleItemPosition()
        when {
            targetPosition <= firstVisible -> {
                scrollToPosition(targetPosition)
            }
            // The target is already on screen, so scrolling by its child's top moves it to the
            // top; a top of 240 scrolls 240 px.
            targetPosition <= lastVisible -> {
                val top = getChildAt(targetPosition - firstVisible).top
                scrollBy(0, top)
            }
            else -> {
                scrollToPosition(targetPosition)
                scrollPending = true
            }
        }

        if (targetPosition >= 0) {
            layoutManager?.scrollToPosition(targetPosition)
        }
    }

    /**
     * 定位当前播放歌曲
     */
    fun locateCurrentMusic(data: List<Music>) {
        PlayerHelper.getCurrentMusic()?.id?.let {
            if (it >= 0) {
                scrollToMusicId(data, it)
            }
        }
    }
}
