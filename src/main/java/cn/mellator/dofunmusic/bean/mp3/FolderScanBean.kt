package cn.mellator.dofunmusic.bean.mp3

/**
 * A directory (groupName) and its subdirectories to pick for scanning.
 */
data class FolderScanBean(val groupName: String, val childData: MutableList<ChildDataBean>) {
    /**
     * depth is 2 under the storage root, else 1.
     */
    data class ChildDataBean(val childName: String, val depth: Int, var isChecked: Boolean)
}
