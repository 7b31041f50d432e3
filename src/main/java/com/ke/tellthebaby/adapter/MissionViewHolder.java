/*
 * Holds a mission row's text views and button, plus the owning adapter. MissionAdapter.getView can
 * then rebind a recycled row without looking the views up again.
 */
package com.ke.tellthebaby.adapter;

import android.widget.Button;
import android.widget.TextView;

public class MissionViewHolder {
	final MissionAdapter adapter;  
	TextView titleText;  
	TextView depictText;
	TextView introduceText;
	Button actionButton; 
    
    public MissionViewHolder(MissionAdapter adapter) {  
        this.adapter = adapter;  
    }  
}
