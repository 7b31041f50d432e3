/*
 * Confirms deletion of the popup's stored story audio: it deletes the music record first, then the
 * mp3 under the app directory, and closes the popup on success.
 */
package com.ke.tellthebaby.util;

import android.app.Dialog;
import android.view.View;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.media.StoragePaths;
import com.ke.tellthebaby.request.BackMusicManager;

import java.io.File;

class DeleteConfirmListener extends DebouncedClickListener {
	final SharePopupWindow2 owner;
	private final Dialog dialog;

	DeleteConfirmListener(SharePopupWindow2 owner, Dialog dialog) {
		super();
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onDebouncedClick(View v) {
		// The file name joins title and author with no separator, e.g. title "Moon" and author
		// "Ann Lee" give appDir + "MoonAnn Lee.mp3".
		String msicpath = StoragePaths.appDir  + owner.title + owner.author + ".mp3";
		File musicFile = new File(msicpath);
		if(musicFile.exists()){
			// The file is only removed once its stored record has been deleted
			if(BackMusicManager.deleteMusic(owner.context, owner.title +"_"+ owner.author.replace(" ", ""))){
				musicFile.delete();
				owner.dismiss();
			}else {
				// If the record could not be deleted, the mp3 is kept, a notice toast is shown,
				// and the popup stays open.
				ToastHelper.showToast(owner.context, R.string.notice);
			}
		}
		// The confirm dialog closes in every case, including when no file exists.
		dialog.dismiss();
	}
}
