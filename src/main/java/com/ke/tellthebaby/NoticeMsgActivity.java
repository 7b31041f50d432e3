package com.ke.tellthebaby;

import android.app.Activity;

/**
 * Target of the old personal page's notices row; that old notice page is not in the tree.
 */
public class NoticeMsgActivity extends Activity {
}
