/*
 * Feeds an ExpandableListView from FolderScanBean groups, each holding its own list of child
 * entries. Group rows show the group name, hide the switch and show an expand-more or expand-less
 * icon according to isExpanded. Child rows show the child name in white and mark their icon
 * selected from isChecked. Views are inflated only when no convertView is recycled, and all
 * binding goes through the shared FolderScanViewHolder.
 */
package adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat

import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.bean.mp3.FolderScanBean
import cn.mellator.dofunmusic.ui.widget.FolderScanViewHolder

class FolderScanExpandableAdapter(
    private var folders:List<FolderScanBean>?,
    private var context:Context?,
) : BaseExpandableListAdapter() {
    /**
     * Views are looked up through the shared FolderScanViewHolder.instance, so lookups are
     * skipped when it is null.
     */
    private var folderViewHolder:FolderScanViewHolder? = FolderScanViewHolder.instance
    override fun getChild(groupPosition: Int, childPosition: Int): Any? {
        // Returns null when folders is null or the group has no childData; an out-of-range index
        // still throws.
        return folders?.let { it[groupPosition].childData?.get(childPosition) }
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Every id is 0, which matches hasStableIds returning false.
        return 0L
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View? {
        var view = convertView
        if (convertView == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_scan_fold_child,parent,false)
        }
        // Requires non-null folders and childData for this group; otherwise the !! below throws.
        val childDataBeans = folders!![groupPosition].childData
        folderViewHolder?.findCachedView<TextView>(view!!,R.id.folder_name_child_text)?.setTextColor(
            Color.parseColor("#ffffff"))
        val childDataBean = childDataBeans!![childPosition]
        // The selected state lets the icon's state-based drawable show whether the folder is
        // checked.
        folderViewHolder?.findCachedView<ImageView>(view!!,R.id.icon_menu_item)?.isSelected = childDataBean.isChecked
        var childName = childDataBean.childName
        // A null child name is shown as empty text.
        childName = childName ?: ""
        folderViewHolder
            ?.bindText(view!!,R.id.folder_name_child_text, childName)

        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A group whose childData is null throws here instead of counting as 0.
        return folders?.let { it[groupPosition].childData!!.size } ?: 0
    }


    override fun getGroup(groupPosition: Int): Any? {
        return folders?.let { it[groupPosition] }
    }

    override fun getGroupCount(): Int {
       // With null folders the list has 0 groups, so no row views are requested.
       folders?.let {
           return it.size
       }?:return 0
    }

    override fun getGroupId(groupPosition: Int): Long {
        return 0L
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View? {
        var view = convertView
        if (convertView == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_scan_fold_group,parent,false)
        }
        val folder = folders!![groupPosition]
        val groupName = folder.groupName
        folderViewHolder?.bindText(view!!,R.id.fold_name,groupName)
        folderViewHolder?.findCachedView<SwitchCompat>(view!!,R.id.swicth)?.visibility = View.GONE
        // Requires a non-null context. The icon is chosen on every bind, so a recycled row always
        // shows the state of the group it now displays.
        var drawable = ContextCompat.getDrawable(context!!, R.drawable.ic_baseline_expand_more_24)
        if (isExpanded){
            drawable = ContextCompat.getDrawable(context!!, R.drawable.ic_baseline_expand_less_24)
        }
       // The icon is bound to the same fold_name view that holds the group name.
       folderViewHolder?.bindDrawable(view!!,R.id.fold_name,drawable)
        return  view
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        // Returning true lets child rows be clicked and selected.
        return true
    }

}
