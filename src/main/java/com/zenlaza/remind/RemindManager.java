/*
 * Keeps the program IDs the user asked to be reminded about, stored in shared preferences as
 * {"remindids":[...]}, and schedules or cancels a wake-up alarm that fires AlarmReceiver at each
 * program's play time. The static remindProgramID list is the in-memory ID set, and add and remove
 * rewrite the whole set to storage. remindPrograms is rebuilt after every change by re-reading
 * storage and resolving each ID through ZYTVDataManager, which drops IDs that no longer resolve.
 * The lazily created singleton reads storage in its constructor, so GlobalConfig's application
 * context must already be set.
 */
package com.zenlaza.remind;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenlaza.entity.ZYProgram;
import com.zenlaza.entity.ZYTVDataManager;
import com.zenlaza.receiver.AlarmReceiver;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.SharedPreferenceUtil;
import com.zenlaza.utils.StringUtil;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemindManager {

    /**
     * Holds resolved program objects, rebuilt after each add or remove; callers get a copy through
     * getRemindPrograms.
     */
    ArrayList<ZYProgram> remindPrograms = new ArrayList<>();

    private static RemindManager mInstance;

    /**
     * Replaced wholesale by getRemindProgramsFromNative, so the object locked in add and remove is
     * whichever list is current at that moment.
     */
    private static ArrayList<String> remindProgramID = new ArrayList<String>();

    private RemindManager() {
        remindPrograms = getRemindProgramsFromNative();
    }

    /**
     * Re-reads the stored IDs and resolves them again. IDs that don't resolve leave
     * remindProgramID but stay in storage until the next add or remove writes the list.
     */
    public void updateData() {
        remindPrograms = getRemindProgramsFromNative();
    }

    public static RemindManager instance() {
        if (mInstance == null) {
            mInstance = new RemindManager();
        }
        return mInstance;
    }

    private OnAddRemindProgramResponse mOnAddRemindProgramResponse;

    // 添加提醒
    public void addRemindProgram(Context context, ZYProgram program, String programId,
                                 OnAddRemindProgramResponse response) {
        // The callback is stored before the empty check, so an empty programId returns without
        // ever calling it.
        mOnAddRemindProgramResponse = response;
        if(StringUtil.isEmpty(programId)) {
            return;
        }
        synchronized (remindProgramID) {
            // A duplicate ID leaves storage untouched, but the alarm is still set again and the
            // callback still runs.
            if (!remindProgramID.contains(programId)) {
                remindProgramID.add(programId);
                JSONObject mJSONObject = new JSONObject();
                JSONArray mJSONArray = new JSONArray();
                // Serializes the whole list each time; for example, IDs a and b become
                // {"remindids":["a","b"]}.
                for (int i = 0; i < remindProgramID.size(); i++) {
                    mJSONArray.put(remindProgramID.get(i));
                }
                try {
                    mJSONObject.put("remindids", mJSONArray);
                    SharedPreferenceUtil.saveString(GlobalConfig.instance().getApplicationContext(),
                            "user_remind", "user_remind_programs_id", mJSONObject.toString());

                } catch (JSONException e) {
                }
            }

        }

        // The action, the category taken from program.getProgramId() and the receiver class are
        // among the fields PendingIntent matching compares, while extras are not.
        // removeRemindProgram rebuilds these same fields so it can find this alarm.
        Intent mIntent = new Intent(context, AlarmReceiver.class); // 创建Intent对象和定时触发广播
        mIntent.setAction("android.zytv.remind");
        mIntent.setType("" + program.getPlayTime());
        mIntent.setData(Uri.EMPTY);
        mIntent.addCategory(program.getProgramId());
        mIntent.setClass(GlobalConfig.instance().getApplicationContext(), AlarmReceiver.class);
        mIntent.putExtra("programId", programId);
        mIntent.putExtra("originalTitle", program.getOriginalTitle());

        // The same ID always gives the same request code, so add and remove address the same
        // PendingIntent.
        int requestCode = programId.hashCode();
        PushAutoTrackHelper.hookIntentGetBroadcast(context, requestCode, mIntent, 0);
        PendingIntent pi = PendingIntent.getBroadcast(context, requestCode,
                mIntent, 0); // 创建定时触发BroadcastReceiver

        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pi,context, requestCode, mIntent, 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Uses the play time as wall-clock milliseconds and wakes the device so the reminder fires
        // even while it sleeps.
        am.set(AlarmManager.RTC_WAKEUP, program.getPlayTime(), pi);
        remindPrograms = getRemindProgramsFromNative();
        // Runs synchronously after the rebuild, so the callback can read the updated
        // getRemindPrograms.
        mOnAddRemindProgramResponse.onResponse();

    }

    private OnRemoveRemindProgramResponse mOnRemoveRemindProgramResponse;

    public void removeRemindProgram(Context context, ZYProgram program, String programId,
                                    OnRemoveRemindProgramResponse response) {
        mOnRemoveRemindProgramResponse = response;

        if(StringUtil.isEmpty(programId)) {
            return;
        }

        synchronized (remindProgramID) {
            // An ID that isn't present skips the storage write, but the matching alarm is still
            // cancelled.
            if (remindProgramID.contains(programId)) {
                remindProgramID.remove(programId);
                JSONObject mJSONObject = new JSONObject();
                JSONArray mJSONArray = new JSONArray();
                for (int i = 0; i < remindProgramID.size(); i++) {
                    mJSONArray.put(remindProgramID.get(i));
                }
                try {
                    mJSONObject.put("remindids", mJSONArray);
                    SharedPreferenceUtil.saveString(GlobalConfig.instance().getApplicationContext(),
                            "user_remind", "user_remind_programs_id", mJSONObject.toString());

                } catch (JSONException e) {
                }
            }

        }

        // Mirrors the matching fields set in addRemindProgram without the extras, so getBroadcast
        // yields a PendingIntent equal to the scheduled one.
        Intent mIntent = new Intent(context, AlarmReceiver.class); // 创建Intent对象和定时触发广播
        mIntent.setAction("android.zytv.remind");
        mIntent.setType(""+program.getPlayTime());
        mIntent.setData(Uri.EMPTY);
        mIntent.addCategory(program.getProgramId());
        mIntent.setClass(GlobalConfig.instance().getApplicationContext(), AlarmReceiver.class);
        int requestCode = programId.hashCode();

        PushAutoTrackHelper.hookIntentGetBroadcast(context, requestCode, mIntent, 0);
        PendingIntent pi = PendingIntent.getBroadcast(context, requestCode,
                mIntent, 0); // 创建定时触发BroadcastReceiver
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pi, context, requestCode, mIntent, 0);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pi);

        remindPrograms = getRemindProgramsFromNative();

        mOnRemoveRemindProgramResponse.onResponse();
    }

    /**
     * Checks the static ID list, which reflects the filtering done at the last load.
     */
    public boolean isProgramReminded(String programId) {

        return remindProgramID.contains(programId);
    }

    public ArrayList<ZYProgram> getRemindPrograms() {
        // A shallow copy: the caller can change the list freely, but the ZYProgram objects are
        // shared.
        ArrayList<ZYProgram> resultPrograms= (ArrayList<ZYProgram>) remindPrograms.clone();
        return resultPrograms;
    }

    /**
     * With nothing stored, the default "" fails to parse, so the ID list resets to empty and an
     * empty result is returned; malformed JSON is handled the same way.
     */
    private ArrayList<ZYProgram> getRemindProgramsFromNative() {
        String save = SharedPreferenceUtil.getString(GlobalConfig.instance().getApplicationContext(),
                "user_remind", "user_remind_programs_id", "");
        ArrayList<ZYProgram> resultPrograms = new ArrayList<>();
        ArrayList<String> tempProgramId = new ArrayList<>();
        try {
            JSONObject mJSONObject = new JSONObject(save);
            JSONArray mJSONArray = mJSONObject.getJSONArray("remindids");
            for (int i = 0; i < mJSONArray.length(); i++) {
                tempProgramId.add(mJSONArray.getString(i));
            }

        } catch (JSONException e) {
            remindProgramID = new ArrayList<String>();
            return resultPrograms;
        }

        // Collects empty and unresolved IDs and then removes them. For example, stored
        // ["a","","b"] where only "a" resolves gives result [a] and ID list ["a"].
        if (tempProgramId.size() > 0) {
            ArrayList<String> invalidIndex = new ArrayList<String>();
            for (String id: tempProgramId) {
                if(StringUtil.isNotEmpty(id)) {
                    ZYProgram program = ZYTVDataManager.instance().getProgramByUID(id);
                    if (program != null) {
                        resultPrograms.add(program);
                    } else {
                        invalidIndex.add(id);
                    }
                } else {
                    invalidIndex.add(id);
                }
            }
            if (invalidIndex.size() > 0) {
                for (int i = 0; i < invalidIndex.size(); i++) {
                    tempProgramId.remove(invalidIndex.get(i));
                }
            }
        }
        // The filtered list becomes the in-memory set, while storage keeps the old list until the
        // next write.
        remindProgramID = tempProgramId;

        return resultPrograms;
    }

    /**
     * Called once after a successful add, but not when the programId is empty.
     */
    public interface OnAddRemindProgramResponse {
        public void onResponse();
    }

    /**
     * Called once after a remove, but not when the programId is empty.
     */
    public interface OnRemoveRemindProgramResponse {
        public void onResponse();
    }
}
