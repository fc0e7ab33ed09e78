/*
 * Refreshes the small home-screen widget: each update builds its layout, attaches click actions,
 * pushes the views to the given ids, then broadcasts that the update happened.
 */
package cn.mellator.dofunmusic.appwidgets.small

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.appwidgets.BaseAppwidget
import cn.mellator.dofunmusic.util.BroadcastUtil

class AppWidgetSmall : BaseAppwidget() {
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        updateViews(context, appWidgetIds)
        // The broadcast carries this class's simple name and the ids just updated, so whatever
        // handles this action string receives both.
        val intent = Intent("remix.myplayer.widget_update").apply {
            putExtra("WidgetName", AppWidgetSmall::class.java.simpleName)
            putExtra("WidgetIds", appWidgetIds)
        }
        BroadcastUtil.sendBroadcast(intent)
    }

    private fun updateViews(context: Context, appWidgetIds: IntArray) {
        // A new RemoteViews is built on every update, and buildAction and pushUpdate are inherited
        // from BaseAppwidget.
        val views = RemoteViews(context.packageName, R.layout.app_widget_small)
        buildAction(context, views)
        pushUpdate(context, appWidgetIds, views)
    }
}
