/*
 * Keeps FeedBackActivity's remaining-character counter current and cuts input that goes beyond
 * maxWords. onTextChanged records the new text first. afterTextChanged then updates the counter
 * and, if that text is over the limit, deletes the character just before the cursor.
 */
package com.ke.tellthebaby;

import android.text.Editable;
import android.text.TextWatcher;

class FeedBackTextWatcher implements TextWatcher {
    
    FeedBackTextWatcher(FeedBackActivity activity){
        this.activity = activity;
    }
    private CharSequence lastText;  
    private int selectionStart;  
    private int selectionEnd;  
    
    @Override
    public void afterTextChanged(Editable s) {
        // If maxWords were 200, then 195 characters would show 5, and 201 would briefly show -1
        // before the cut.
        int number = activity.maxWords - s.length();
        activity.wordsCountView.setText(String.valueOf(number));  
        selectionStart = activity.contentEdit.getSelectionStart();  
        selectionEnd = activity.contentEdit.getSelectionEnd();  
        // Deleting from selectionStart-1 to selectionEnd removes the character just typed; setText
        // runs this watcher again, and the cursor is then put back one step.
        if (lastText.length() > activity.maxWords) {  
            s.delete(selectionStart - 1, selectionEnd);  
            int tempSelection = selectionStart - 1;  
            activity.contentEdit.setText(s);  
            activity.contentEdit.setSelection(tempSelection);  
        }
        
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;  
        
    }
    final FeedBackActivity activity;

}
