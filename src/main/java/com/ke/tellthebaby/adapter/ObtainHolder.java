/*
 * Keeps the three TextViews of one points row, so ObtainAdapter can rebind a recycled view through
 * its tag.
 */
package com.ke.tellthebaby.adapter;

import android.widget.TextView;

public class ObtainHolder {

    final ObtainAdapter adapter;

    public ObtainHolder(ObtainAdapter pointAdapter) {
        this.adapter = pointAdapter;
    }

    TextView pointContentView;
    TextView pointView;
    TextView timeView;
}
