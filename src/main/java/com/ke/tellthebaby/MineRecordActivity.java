package com.ke.tellthebaby;

/**
 * The old personal page's play-history list (requestType PLAYHISTORY); the works list does the job.
 */
public class MineRecordActivity extends MineWorksSubpageActivity {
}
