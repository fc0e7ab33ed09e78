/*
 * Edits one song's title, artist, album and cover. The song arrives as an argument and its fields
 * fill the form; confirming writes the form to the database, then asks other screens to refresh
 * and go back to the previous tab. A cover picked elsewhere comes back through imageReceiver into
 * imagePath. imagePath stays null until a new picture is picked, and again after it is dropped,
 * and it is what the save sends as the cover. The receiver is registered in onViewCreated and
 * unregistered in onDestroyView, so it only hears while the view exists.
 */
package cn.mellator.dofunmusic.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import cn.mellator.dofunmusic.databinding.FragmentSongDetailsBinding
import cn.mellator.dofunmusic.db.room.DatabaseRepository
import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.util.BroadcastUtil
import cn.mellator.dofunmusic.util.MusicFileUtil
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch

/**
 * 标签页：修改歌曲的标题、歌手、专辑和封面，保存到数据库。
 */
class SongDetailFragment : BaseFragment() {
    private lateinit var binding: FragmentSongDetailsBinding
    private var music: Music? = null
    /**
     * Null means no new cover is pending; showPicture shows the delete action only while it is
     * set.
     */
    private var imagePath: String? = null

    /** PictureSearchOnlineFragment sends the chosen picture's address here. */
    private val imageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            imagePath = intent?.getStringExtra("img_url")
            showPicture(imagePath)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSongDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so each created view registers it once; the
        // not-exported flag keeps other apps from sending to it.
        requireContext().registerReceiver(imageReceiver, IntentFilter("action_load_dialog_img"), Context.RECEIVER_NOT_EXPORTED)
        music = arguments?.getParcelable("song_data")
        // With no song argument the form stays empty, and the confirm button does nothing.
        music?.let {
            binding.edSongName.setText(it.title)
            binding.edSingerName.setText(it.artist)
            binding.edAlbumName.setText(it.album)
            binding.tvFilePathDetail.text = it.path
            showPicture(it.picUrl)
        }
        val searchPicture = View.OnClickListener {
            BroadcastUtil.sendBroadcast(Intent("jump_to_search_pic_online").putExtra("song_data", music))
        }
        binding.ivSongPicture.setOnClickListener(searchPicture)
        binding.tvSongPicture.setOnClickListener(searchPicture)
        binding.tvDelete.setOnClickListener {
            // Dropping the pending picture brings back the song's stored cover and hides the
            // delete action again.
            imagePath = null
            showPicture(music?.picUrl)
        }
        binding.btCancel.setOnClickListener { BroadcastUtil.sendBroadcast(Intent("back_to_last_tab")) }
        binding.btYes.setOnClickListener {
            val song = music ?: return@setOnClickListener
            launch {
                DatabaseRepository.getInstance().changeMusicData(
                    song.id,
                    binding.edSongName.text.toString(),
                    binding.edAlbumName.text.toString(),
                    binding.edSingerName.text.toString(),
                    imagePath
                )
                // Runs after the database call, so the list reload requested here follows the
                // change.
                MusicFileUtil.requestEmitMusicList("SongDetailFragment")
                context?.sendBroadcast(Intent("action_update_music_info"))
                BroadcastUtil.sendBroadcast(Intent("back_to_last_tab"))
            }
        }
    }

    private fun showPicture(url: String?) {
        binding.tvDelete.visibility = if (imagePath != null) View.VISIBLE else View.GONE
        Glide.with(binding.ivSongPicture).load(url).into(binding.ivSongPicture)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireContext().unregisterReceiver(imageReceiver)
    }

    companion object {
        fun newInstance(music: Music?) = SongDetailFragment().apply {
            arguments = Bundle().apply { putParcelable("song_data", music) }
        }
    }
}
