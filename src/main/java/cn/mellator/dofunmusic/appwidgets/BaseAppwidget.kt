/*
 * Gives widget providers shared wiring: buildAction attaches a service PendingIntent to the
 * previous, toggle and next buttons, and pushUpdate sends finished RemoteViews to the given widget
 * ids.
 */
package cn.mellator.dofunmusic.appwidgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.service.MusicService
import cn.mellator.dofunmusic.util.CommandUtil

/**
 * Widget base: its buttons start MusicService with the playback commands, and views are pushed to
 * the widgets through AppWidgetManager.
 */
abstract class BaseAppwidget : AppWidgetProvider() {

    fun buildAction(context: Context, views: RemoteViews) {
        views.setOnClickPendingIntent(R.id.appwidget_prev, buildCommand(context, 1))
        views.setOnClickPendingIntent(R.id.appwidget_toggle, buildCommand(context, 2))
        views.setOnClickPendingIntent(R.id.appwidget_next, buildCommand(context, 3))
    }

    fun pushUpdate(context: Context, appWidgetIds: IntArray, views: RemoteViews) {
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetIds, views)
    }

    /**
     * Each control number is also the request code, so the three intents stay distinct; they
     * differ only in an extra, which PendingIntent matching ignores, so one shared code would let
     * FLAG_UPDATE_CURRENT overwrite the others.
     */
    private fun buildCommand(context: Context, control: Int): PendingIntent {
        val intent = Intent(context, MusicService::class.java)
            .setAction(CommandUtil.ACTION_CMD)
            .putExtra("Control", control)
        // FLAG_IMMUTABLE is required for newer Android targets.
        return PendingIntent.getService(
            context, control, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
