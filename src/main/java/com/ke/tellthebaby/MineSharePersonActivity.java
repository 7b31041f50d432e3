package com.ke.tellthebaby;

/**
 * The old personal page's list of people who commented (requestType COMMENTPEOPLES); the people list does the job.
 */
public class MineSharePersonActivity extends MinePersonSubpageActivity {
}
