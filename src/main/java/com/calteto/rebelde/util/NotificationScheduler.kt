package com.calteto.rebelde.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.calteto.rebelde.domain.model.Program
import com.calteto.rebelde.receiver.NotificationReceiver
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NotificationScheduler @Inject constructor(
    @ApplicationContext private val context: Context
) {

    fun scheduleProgramNotification(program: Program) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, NotificationReceiver::class.java).apply {
            putExtra("program_title", program.title)
            putExtra("program_id", program.id)
        }

        // The request code comes from the id's hash, giving one pending alarm per program.
        // FLAG_UPDATE_CURRENT refreshes the extras when it is rescheduled.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            program.id.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val calendar = calculateTriggerTime(program)

        // set() fires once and inexactly. Repeating weekly needs another call.
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
    }

    fun cancelProgramNotification(program: Program) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, NotificationReceiver::class.java)
        // PendingIntent matching ignores extras, so this bare intent with the same receiver and
        // request code finds the scheduled alarm.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            program.id.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        alarmManager.cancel(pendingIntent)
    }

    private fun calculateTriggerTime(program: Program): Calendar {
        val calendar = Calendar.getInstance()
        val now = Calendar.getInstance()

        // Map the string day to Calendar.DAY_OF_WEEK constant
        val dayOfWeek: Int = when (program.day) {
            "Lunes" -> Calendar.MONDAY
            "Martes-Viernes" -> Calendar.TUESDAY
            "Sábado" -> Calendar.SATURDAY
            "Domingo" -> Calendar.SUNDAY
            else -> Calendar.MONDAY // Default to Monday if day is unknown
        }

        // Parse startTime "HH:mm"
        val timeSplit = program.startTime.split(":")
        // Missing or non-numeric parts become 0, so "8" gives 08:00 and "" gives midnight.
        val hour = timeSplit.getOrNull(0)?.toIntOrNull() ?: 0
        val minute = timeSplit.getOrNull(1)?.toIntOrNull() ?: 0

        // DAY_OF_WEEK moves the date within the calendar's current week, which can land before
        // today.
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek)
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)

        // If the calculated time is in the past, schedule for next week
        if (calendar.before(now)) {
            // Pushes a past time into the next week.
            calendar.add(Calendar.DATE, 7)
        }

        // Specific adjustment for day ranges like "Martes-Viernes"
        if (program.day == "Martes-Viernes") {
            // "Martes-Viernes" starts as Tuesday above. On Tuesday through Friday it retargets
            // today instead.
            val currentDayOfWeek = now.get(Calendar.DAY_OF_WEEK)
            // If today is between Tuesday and Friday, check if the program time has passed today
            if (currentDayOfWeek in Calendar.TUESDAY..Calendar.FRIDAY) {
                // Move to today's date, keeping the program's time (the week may have been pushed
                // ahead above)
                calendar.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE))
                if (calendar.before(now)) {
                    // Program time has passed for today, schedule for the next day
                    if (currentDayOfWeek == Calendar.FRIDAY) {
                        // Friday plus 4 days is the following Tuesday.
                        calendar.add(Calendar.DATE, 4) // Go to next Tuesday
                        calendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY)
                    } else {
                        calendar.add(Calendar.DATE, 1) // Go to next day
                    }
                }
            }
        }

        return calendar
    }
}
