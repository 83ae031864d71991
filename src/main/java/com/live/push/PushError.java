/*
 * Result and error codes that IAliPush operations return, each pairing an int code with a short
 * English message. Success is 0, the state error is 1, operation errors run from 100 to 121, and
 * system or SDK failures are 200 and 201.
 */
package com.live.push;

public enum  PushError {

    // 成功
    SUCCESS(0, "success"),

    // 状态不对
    ERROR_STATE_NOT_VALID(1, "state not valid"),

    // 未初始化
    ERROR_NOT_INITIALIZED(100, "not initialized"),

    // surfaceView 错误
    ERROR_SURFACEVIEW(101, "surfaceview error"),

    // URL 无效
    ERROR_NOT_VALID_URL(102, "not valid url"),

    // 未初始化或预览
    ERROR_NOT_INITIALIZED_OR_PREVIEWED(103, "not initialized or previewed"),

    // 配置数据错误
    ERROR_CONFIG_DATA(104, "config data error"),

    // 已经初始化
    ERROR_HAS_INITIALIZED(105, "can't initialize it again"),

    // 异步恢复错误
    ERROR_RESUME_ASYNC(106, "resume async error"),

    // 暂停时发生错误
    ERROR_PAUSE(107, "pause error"),

    // 销毁发生错误
    ERROR_DESTROY(108, "destroy error"),

    // 链接失败
    ERROR_CONNECT_FAIL(109, "connect fail"),

    // 重连失败
    ERROR_RECONNECT_FAIL(110, "reconnect fail"),

    // 发送超时
    ERROR_SEND_TIME_OUT(111, "send time out"),

    // 设置美颜开关错误
    ERROR_SET_BEAUTY_ON(112, "set beauty on error"),

    // 设置闪光灯开关错误
    ERROR_SET_FLASH_ON(113, "set flash on error"),

    // 切换摄像头错误
    ERROR_SWITCH_CAMERA(114, "switch camera error"),

    // 获取最大缩放错误
    ERROR_GET_MAX_ZOOM(115, "get max zoom error"),

    // 设置缩放错误
    ERROR_SET_ZOOM(116, "set max zoom error"),

    // bgm 文件未找到
    ERROR_BGM_NOT_EXIST(117, "bgm file not exist"),

    // argument 错误
    ERROR_ARGUMENT(118, "argument is error"),

    // 开启录制屏幕错误
    ERROR_START_RECORD_SCREEN(120, "start record error"),

    // 停止录制屏幕错误
    ERROR_STOP_RECORD_SCREEN(121, "stop record error"),

    /**
     * The 200 range holds the system and SDK failures.
     */
    ERROR_SYSTEM(200, "system error"),
    ERROR_SDK(201, "sdk error");

    private int code;
    private String msg;

    PushError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * Returns the current code, which reflects any earlier setCode call.
     */
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Each enum constant is a single shared instance, so setCode or setMsg changes what every
     * holder of that constant sees from then on.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
