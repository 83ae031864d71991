/*
 * Drives RemindManager directly: adding a reminder must answer its callback and schedule an alarm
 * at the programme's play time. Firing that alarm's PendingIntent must post notification 1, whose
 * content intent opens ZYTVMainActivity with the programme id. Removing the reminder must answer
 * again and leave no alarm. A second test checks that the reminders screen shows its empty view
 * when it has nothing to list.
 */
package com.zenlaza.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenlaza.R;
import com.zenlaza.activity.ZYTVMainActivity;
import com.zenlaza.activity.ZYTVRemindsProgramsActivity;
import com.zenlaza.entity.ZYProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

/**
 * A programme reminder (RemindManager; nothing in the app adds one) sets an alarm at the
 * programme's start, the alarm's broadcast reaches AlarmReceiver, which posts the start notice that
 * opens the main screen with the programme; cancelling removes the alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramReminderTest {

    @Test
    public void bookedProgrammeRingsAtItsStartAndCanBeCancelled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ZYProgram program = new ZYProgram();
        program.setProgramId("p-88");
        program.setOriginalTitle("红队 vs 蓝队");
        // One hour ahead, so the alarm lies in the future and is kept as scheduled.
        program.setPlayTime(System.currentTimeMillis() + 3_600_000L);
        // A one-element array lets the lambdas set a flag that the test can read afterwards.
        boolean[] answered = new boolean[1];

        // The callback has run by the time addRemindProgram returns, because the flag is checked
        // right after with no looper idling.
        RemindManager.instance().addRemindProgram(app, program, "p-88", () -> answered[0] = true);
        assertTrue(answered[0]);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The alarm fires exactly at the play time, with no lead time.
        assertEquals(program.getPlayTime(), alarm.triggerAtTime);

        // send() delivers the broadcast the way the alarm would; idling the main looper lets the
        // receiver run and post its notice.
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        Notification notice = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1);
        assertEquals("您预约的节目红队 vs 蓝队开播了！", shadowOf(notice).getContentText().toString());
        // getSavedIntent recovers the Intent wrapped in the PendingIntent, so its target and
        // extras can be checked.
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(ZYTVMainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("p-88", open.getStringExtra("programId"));

        RemindManager.instance().removeRemindProgram(app, program, "p-88", () -> answered[0] = false);
        // The removal callback sets the flag back to false, which proves that removal answered as
        // well.
        assertFalse(answered[0]);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void remindersScreenShowsEmptyViewWithoutKnownProgrammes() {
        // setup() runs create, start and resume, so the screen has decided between the empty view
        // and the list.
        ZYTVRemindsProgramsActivity screen = Robolectric.buildActivity(ZYTVRemindsProgramsActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_content).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.reminds_programs_listview).getVisibility());
    }
}
