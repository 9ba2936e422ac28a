package app.util

import android.app.AlarmManager
import android.content.Context

/** The system alarm service of [context]. */
fun alarmManager(context: Context): AlarmManager =
    context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
