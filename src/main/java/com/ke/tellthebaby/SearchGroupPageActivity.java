package com.ke.tellthebaby;

import android.app.Activity;

/**
 * Target of the old story page's search button; that old search page is not in the tree.
 */
public class SearchGroupPageActivity extends Activity {
}
