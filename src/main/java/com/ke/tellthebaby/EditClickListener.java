/*
 * Routes clicks from EditActivity's name, sex and nickname dialogs by view id. Each confirm button
 * checks the input, copies it onto the display views and into a pending field. It then resets that
 * field to empty when it matches the original value in extras, so an empty pending field means
 * unchanged. Invalid input calls setDialogShowing with false and leaves the dialog open, while
 * valid input calls it with true and dismisses.
 */
package com.ke.tellthebaby;

import android.view.View;
import android.widget.Toast;

/**
 * 编辑类中的点击事件
 *
 * @ClassName EditClickListener
 */
class EditClickListener implements View.OnClickListener{
    
    EditClickListener(EditActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btnOK://宝宝名字中的确定按钮

            if (activity.babyNameEdit.length() == 0) {
                activity.setDialogShowing(activity.dialog, false);
                Toast.makeText(activity.getApplicationContext(), R.string.no_edit_name, Toast.LENGTH_SHORT).show();
            } else {
                activity.setDialogShowing(activity.dialog, true);
                activity.babyNameText.setText(activity.babyNameEdit.getText());
                activity.dialog.dismiss();
                activity.babyName = activity.babyNameEdit.getText().toString();
                // A name equal to the original babyName extra puts babyName back to empty, so no
                // change is recorded.
                if (activity.extras.getString("babyName").equals(activity.babyName)) {
                    activity.babyName = "";
                }
            }
            break;

        case R.id.btnCancel://宝宝名字中的取消按钮
            activity.setDialogShowing(activity.dialog, true);
            activity.dialog.dismiss();
            break;

        case R.id.btnOK_sex://宝宝性别中的确定按钮

            // enabled holds the sex chosen by the tv_boy and tv_girl taps below. The confirm
            // button stores the code in the birthday field and sets the matching sex icon.
            if (activity.enabled) {// 1:男孩2:女孩
                activity.birthday = "1";
                activity.babySexIcon.setBackgroundResource(R.drawable.sex_boy_pre);
                activity.dialog.dismiss();
            } else {
                activity.birthday = "2";
                activity.babySexIcon.setBackgroundResource(R.drawable.sex_girl_pre);
                activity.dialog.dismiss();
            }
            // A code equal to the original babySex extra is cleared to empty, the same as for the
            // name.
            if (activity.extras.getString("babySex").equals(activity.birthday)) {
                activity.birthday = "";
            }
            break;

        case R.id.btnCancel_sex://宝宝性别中的取消按钮
            activity.dialog.dismiss();
            break;
        // These two taps only record the pending choice and swap the selected states; nothing is
        // applied until btnOK_sex.
        case R.id.tv_boy://男孩
            activity.enabled = true;
            activity.sexBoyText.setSelected(true);
            activity.sexGirlText.setSelected(false);
            break;
        case R.id.tv_girl://女孩
            activity.enabled = false;
            activity.sexBoyText.setSelected(false);
            activity.sexGirlText.setSelected(true);
            break;
        case R.id.btn_nick_OK://昵称中的确定按钮
            if (activity.nickEdit.length() == 0) {
                activity.setDialogShowing(activity.dialog, false);

                Toast.makeText(activity.getApplicationContext(), R.string.no_edit_name, Toast.LENGTH_SHORT).show();
            } else if (activity.nickEdit.length() <= 10) {
                activity.setDialogShowing(activity.dialog, true);
                activity.nicknameText.setText(activity.nickEdit.getText());
                activity.dialog.dismiss();
                // This is read back from nicknameText, which was just set from nickEdit, so it
                // equals the typed text.
                activity.nickname = activity.nicknameText.getText().toString();
                if (activity.extras.getString("userNickname").equals(activity.nickname)) {
                    activity.nickname = "";
                }
            } else {
                activity.setDialogShowing(activity.dialog, false);
                Toast.makeText(activity.getApplicationContext(), R.string.modify_edit_notice, Toast.LENGTH_SHORT).show();
            }
            break;

        case R.id.btn_nick_Cancel://昵称中的取消按钮
            activity.setDialogShowing(activity.dialog, true);
            activity.dialog.dismiss();
            break;
        }

    }
    final EditActivity activity;

}
