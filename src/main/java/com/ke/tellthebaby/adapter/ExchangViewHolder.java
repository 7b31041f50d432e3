/*
 * Caches the content, points and time views of one exchange row and links back to its
 * ExchangAdapter.
 */
package com.ke.tellthebaby.adapter;

import android.widget.TextView;

public class ExchangViewHolder {
	  final ExchangAdapter owner;

	  public ExchangViewHolder(ExchangAdapter owner) {
		this.owner = owner;
	}

		  TextView contentView;
		  TextView pointView;
		  TextView timeView;
		
 
}
