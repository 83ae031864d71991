/*
 * Callback through which password pages report entered passwords and close requests.
 */
package com.zenlaza.teenager;

public interface PasswordOnInputListener {

    /**
     * @return 返回0时，走输入下一步，返回其他值不走下一步
     */
    int inputPassword(String step, String password);

    /**
     * 关闭弹窗
     */
    void closeDialog();
}
