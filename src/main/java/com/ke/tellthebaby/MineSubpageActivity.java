package com.ke.tellthebaby;

/**
 * The old personal page's shared-stories list (requestType MYSHARENEWS); the works list does the job.
 */
public class MineSubpageActivity extends MineWorksSubpageActivity {
}
