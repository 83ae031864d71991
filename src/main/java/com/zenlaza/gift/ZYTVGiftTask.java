/*
 * Builds display models for two gift tasks from server JSON. fromJson reads the task type and
 * keeps only "regist" and "sign". It maps each numeric status to Android resource ids for the
 * button text, text color and button background, and sets a task image. The remaining methods are
 * plain getters and setters the UI reads after parsing. The fields hold R ids, not resolved
 * strings or colors, so a view must resolve them through its Context.
 */
package com.zenlaza.gift;

import com.zenlaza.R;
import com.zenlaza.utils.StringUtil;

import org.json.JSONObject;

public class ZYTVGiftTask {

    /** 任务id */
    private String taskId;
    /** 任务按钮 */
    private int taskBtn;
    /** 任务描述 */
    private String taskDescription;
    /** 任务状态 */
    private int taskState = 2;
    /** 任务图片 */
    private int taskImg;
    /** 任务按钮文字 */
    private int taskText;

    /**
     * Color resource id for the button text, chosen by status in fromJson.
     */
    private int taskColor;

    /**
     * Drawable resource id for the button background, chosen together with the text color.
     */
    private int taskBackground;

    /**
     * Returns null when "type" is missing (getString throws and the exception is swallowed), when
     * the type is neither "regist" nor "sign", or when any other exception occurs, so callers must
     * filter out nulls.
     */
    public static ZYTVGiftTask fromJson(JSONObject jsonObject) {
        ZYTVGiftTask activie = new ZYTVGiftTask();
        try {
            String taskId = jsonObject.getString("type");
            if (StringUtil.isEquals(taskId,"regist")){
                activie.setTaskId(taskId);
                activie.setTaskImg(R.drawable.task_regist_img);
                // A missing status defaults to 2, the same as the field's initial value, and so
                // lands in the finished branch below.
                activie.setTaskState(jsonObject.optInt("status",2));
                activie.setTaskDescription(jsonObject.optString("desc","未知任务"));
                // For "regist", 0 shows my_task_reg and 1 shows my_task_get, both with the light
                // accent color and the unfollow background. Any other value, including 2 or a
                // negative number, shows my_task_finished in grey with the followed background.
                if(activie.getTaskState() == 0){
                    activie.setTaskText(R.string.my_task_reg);
                    activie.setTaskColor(R.color.zhangyutv_second_color_light);
                    activie.setTaskBackground(R.drawable.btn_bg_unfollow);
                }else if (activie.getTaskState() == 1){
                    activie.setTaskText(R.string.my_task_get);
                    activie.setTaskColor(R.color.zhangyutv_second_color_light);
                    activie.setTaskBackground(R.drawable.btn_bg_unfollow);
                }else{
                    activie.setTaskText(R.string.my_task_finished);
                    activie.setTaskColor(R.color.color_cccccc);
                    activie.setTaskBackground(R.drawable.btn_bg_followed);
                }
               return activie;
            }else if (StringUtil.isEquals(taskId,"sign")){
                activie.setTaskId(taskId);
                activie.setTaskDescription(jsonObject.optString("desc","未知任务"));
                activie.setTaskImg(R.drawable.task_sign_img);
                activie.setTaskState(jsonObject.optInt("status",2));
                // Unlike "regist", "sign" treats 0 and 1 alike, so both show my_task_sign; only
                // other values reach the finished styling.
                if(activie.getTaskState() == 0 || activie.getTaskState() == 1){
                    activie.setTaskText(R.string.my_task_sign);
                    activie.setTaskColor(R.color.zhangyutv_second_color_light);
                    activie.setTaskBackground(R.drawable.btn_bg_unfollow);
                }else{
                    activie.setTaskText(R.string.my_task_finished);
                    activie.setTaskColor(R.color.color_cccccc);
                    activie.setTaskBackground(R.drawable.btn_bg_followed);
                }
                return activie;
            }
            // An unknown type yields null rather than a partly filled object.
            return null;
        } catch (Exception e) {
        }
        return null;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * fromJson never sets taskBtn, so it stays 0 unless a caller sets it.
     */
    public int getTaskBtn() {
        return taskBtn;
    }

    public void setTaskBtn(int taskBtn) {
        this.taskBtn = taskBtn;
    }

    public String getTaskDescription() {
        return taskDescription;
    }

    public void setTaskDescription(String taskDescription) {
        this.taskDescription = taskDescription;
    }

    public int getTaskState() {
        return taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public int getTaskImg() {
        return taskImg;
    }

    public void setTaskImg(int taskImg) {
        this.taskImg = taskImg;
    }

    public int getTaskText() {
        return taskText;
    }

    public void setTaskText(int taskText) {
        this.taskText = taskText;
    }

    public int getTaskColor() {
        return taskColor;
    }

    public void setTaskColor(int taskColor) {
        this.taskColor = taskColor;
    }

    public int getTaskBackground() {
        return taskBackground;
    }

    public void setTaskBackground(int taskBackground) {
        this.taskBackground = taskBackground;
    }
}
