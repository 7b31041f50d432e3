/*
 * Lays out children in a box that takes the full width offered by the parent and forces its height
 * to width × 121 / 145.
 */
package com.ke.tellthebaby.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CustomAlbumLayout extends RelativeLayout {

	public CustomAlbumLayout(Context context) {
		
		super(context);
	}
	public CustomAlbumLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public CustomAlbumLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	
	@Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
		
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),  
                getDefaultSize(0, heightMeasureSpec));  
        int childWidthSize = getMeasuredWidth();  
          widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);  
        // Both specs are EXACTLY, and integer math truncates: a 290 px width gives 290 * 121 / 145
        // = 242 px height. Under an UNSPECIFIED width spec, getDefaultSize yields 0, so the height
        // is 0 too.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(childWidthSize * 121 / 145,  
                MeasureSpec.EXACTLY));  
    }  
}
