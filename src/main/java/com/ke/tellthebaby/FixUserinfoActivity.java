package com.ke.tellthebaby;

import android.app.Activity;

/**
 * Target of the old personal page's "edit" link; that old edit page is not in the tree.
 */
public class FixUserinfoActivity extends Activity {
}
