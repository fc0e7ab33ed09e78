/*
 * Lets the user pick folders to scan from the first level of subfolders under primary external
 * storage and each mounted volume. Each storage root is a group and its subfolders are children.
 * Tapping a child flips its check mark and adds or removes its full path in the selection. The
 * confirm button is enabled only while the selection is not empty. On confirm the list goes out in
 * a broadcast and the host activity, which must implement BackListener, is told to go back.
 */
package cn.mellator.dofunmusic.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import adapter.FolderScanExpandableAdapter
import base.BaseFragment
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.bean.mp3.FolderScanBean
import cn.mellator.dofunmusic.bean.mp3.FolderScanBean.ChildDataBean
import cn.mellator.dofunmusic.databinding.FragmentSpecifiedDirBinding
import cn.mellator.dofunmusic.util.BroadcastUtil
import com.tencent.mars.xlog.DFLog
import listener.BackListener
import java.io.File

class SpecifiedDirectoryFragment : BaseFragment() {
  private lateinit var binding: FragmentSpecifiedDirBinding
  private lateinit var specifiedScanAdapter: FolderScanExpandableAdapter
  private var listener: BackListener? = null
  /**
   * One group per scanned root, in scan order, so a groupPosition from the list view indexes it
   * directly.
   */
  private val expandableModeList by lazy {
    mutableListOf<FolderScanBean>()
  }
  /**
   * Full paths of checked folders, in the order they were checked.
   */
  private val specifiedDirList: ArrayList<String> by lazy { arrayListOf() }

  private fun setupPathListener() {
    binding.pathListView.setOnChildClickListener { parent, view, groupPosition, childPosition, id ->
      onChildClick(parent, view, groupPosition, childPosition, id)
    }
  }

  private fun onChildClick(
      parent: ExpandableListView?,
      view: View?,
      groupPos: Int,
      childPos: Int,
      id: Long
  ):Boolean {
    val group = expandableModeList[groupPos]
      val childList = group.childData
      childList[childPos].isChecked = !childList[childPos].isChecked
      // Builds the full path, e.g. group "/storage/emulated/0" and child "Music" give
      // "/storage/emulated/0/Music".
      val dir = StringBuilder()
      dir.append(group.groupName)
      dir.append(File.separator)
      dir.append(childList[childPos].childName)
      if (childList[childPos].isChecked) {
        specifiedDirList.add(dir.toString())
      } else if(specifiedDirList.contains(dir.toString())) {
        specifiedDirList.remove(dir.toString())
      }
      // With zero selected paths the button turns gray and is disabled, so an empty list is never
      // confirmed.
      if (specifiedDirList.size > 0) {
          binding.tvSure.background = requireContext().resources.getDrawable(R.drawable.bg_button)
          binding.tvSure.isEnabled = true
        } else {
          binding.tvSure.background = requireContext().resources.getDrawable(R.drawable.bg_button_gray)
          binding.tvSure.isEnabled = false
        }
      DFLog.d("SpecifiedDirectoryFragment", "specifiedDirList:$specifiedDirList")
     // The adapter shares expandableModeList, so this redraws the flipped check mark.
     specifiedScanAdapter.notifyDataSetChanged()
    // Returning true marks the click as handled.
    return true
  }

  private fun createFolderBean(path:String, dir: List<String>): FolderScanBean {
    val dirList = mutableListOf<ChildDataBean>()
    dir.forEachIndexed { _, item ->
      val depth = if (path == Environment.getExternalStorageDirectory().absolutePath) 2 else 1
      dirList.add(ChildDataBean(item,depth, false))
    }
    return FolderScanBean(path, dirList)
  }

  private fun onBackClick(view: View){
    // Back and confirm call the listener with the same arguments.
    listener?.onBack(10, 9)
  }

  private fun onConfirmClick(view: View) {
    val intent = Intent("action_specified_dir")
    intent.putExtra("specified_dir_data", specifiedDirList)
    // Sent through the activity's sendBroadcast rather than BroadcastUtil.
    requireActivity().sendBroadcast(intent)
    listener?.onBack(10, 9)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The as cast throws ClassCastException if the activity does not implement BackListener.
    listener = activity as BackListener
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    binding = FragmentSpecifiedDirBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // From API 30 on a different helper finds the mounted volumes.
    val scanDir: MutableList<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      BroadcastUtil.getMountedPaths(requireContext())
    } else {
      BroadcastUtil.getMountedPathsLegacy(requireContext())
    }
    val dir = Environment.getExternalStorageDirectory().absolutePath
    // Putting primary storage at index 0 makes it the first group.
    scanDir.add(0, dir)
    // Every root becomes a group; one that is missing or unreadable (listFiles returns null) gets
    // no children.
    scanDir.forEachIndexed { _, path ->
      val childNames = mutableListOf<String>()
      val file = File(path)
      if (file.exists()) {
        val list = file.listFiles()
        if (list != null) {
          for (aFile in list) {
            if (aFile.isDirectory) {
              // Keeps the text after the last slash, e.g. "/storage/emulated/0/Music" becomes
              // "Music".
              childNames.add(
                aFile.absolutePath.substring(
                  aFile.absolutePath.lastIndexOf("/") + 1
                )
              )
            }
          }
        }
      }
      expandableModeList.add(createFolderBean(path, childNames))
    }

    binding.back.setOnClickListener {
      onBackClick(it)
    }
    binding.tvSure.setOnClickListener {
      onConfirmClick(it)
    }
    specifiedScanAdapter = FolderScanExpandableAdapter(
      expandableModeList,
      context
    )
    binding.pathListView.setAdapter(specifiedScanAdapter)
    // The click listener is set after the adapter, so onChildClick always finds
    // specifiedScanAdapter initialized.
    setupPathListener()
  }
}
