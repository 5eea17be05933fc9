package com.zalvano.spycamera.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.zalvano.camera7.R;

/** The home-screen widget: a tap opens SpyCamWidgetActionActivity with the widget's id. */
public final class SpyCamWidgetProvider extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] widgetIds) {
        update(context, widgetIds);
    }

    public static void update(Context context, int[] widgetIds) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (int widgetId : widgetIds) {
            Intent tap = new Intent(context, SpyCamWidgetActionActivity.class).putExtra("appWidgetId", widgetId);
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_spycam);
            views.setOnClickPendingIntent(R.id.widget_button, PendingIntent.getActivity(context, widgetId, tap,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            manager.updateAppWidget(widgetId, views);
        }
    }
}
