/*
 * Shows an alert dialog built from a stored title, message and icon. Its "复制" button shows a toast
 * and copies the message to the clipboard, and its "取消" button does nothing beyond closing. simple
 * builds the dialog and passes the builder through the two button helpers before creating and
 * showing it. copy uses the context given to the constructor.
 */
package com.britevel.shilaishiwang.custom.dialog;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

public class PromptBox {
  private int icon;
  private String title;
  private String msg;
  private Context context;

  //    绑定覆盖点击事件
  private BindClickEvent clickEvent;

  public PromptBox(Context context,String title,String msg,int icon) {
    this.context = context;
    this.title = title;
    this.msg = msg;
    this.icon = icon;
  }

  /**
   * 简单弹窗
   * @param context
   */
  public void simple(Context context){
    // The dialog is built on the context passed here, while the toast and the clipboard use the
    // context stored by the constructor.
    AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).
            setIcon(icon).
            setMessage(msg);
    // The return value can be ignored because the builder's setters change the builder itself and
    // return it.
    setPositiveButton(builder);
    setNegativeButton(builder).create().show();
  }

  /**
   * 确定键
   * @param builder
   */
  private AlertDialog.Builder setPositiveButton(AlertDialog.Builder builder){
    return builder.setPositiveButton("复制", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {
        Log.d("对话框：","点击了复制按钮");
        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
        // The whole stored message is copied, not any selected part of it.
        copy(msg);
      }
    });
  }

  /**
   * 取消键
   * @param builder
   */
  private AlertDialog.Builder setNegativeButton(AlertDialog.Builder builder){
    return builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
      }
    });
  }

    /**
    复制某段文字到剪贴板中
     */
    public void copy(String str) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // trim drops leading and trailing whitespace before the text reaches the clipboard.
        ClipData mClipData = ClipData.newPlainText("Label", str.trim());
        cm.setPrimaryClip(mClipData);

    }
}
