/*
 * Declares private handlers for a dialog's confirm and cancel buttons.
 */
package com.britevel.shilaishiwang.custom.dialog;

public class BindClickEvent {
    /**
     * 弹窗确定按钮点击事件
     */
    private void clickOkBtn(){

    }

    /**
     * 弹窗取消按钮点击事件
     */
    private void clickCancelBtn(){

    }

}
