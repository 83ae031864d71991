package com.zenlaza.entity;

/**
 * One Euro Cup activity task: taskStatus 0 means not yet done; both values may be absent (null).
 */
public class EuroCupInfo {
    private Integer taskId;
    private Integer taskStatus;

    public Integer getTaskId() {
        return taskId;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public Integer getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(Integer taskStatus) {
        this.taskStatus = taskStatus;
    }
}
