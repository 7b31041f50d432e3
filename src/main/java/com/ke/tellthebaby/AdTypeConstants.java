package com.ke.tellthebaby;

/**
 * How an advert placed on a row of the old home lists is drawn.
 */
public final class AdTypeConstants {
	/** The advert image alone, with no title above it. */
	public static final String ADVERT_WITHOUT_TITLE_TYPE = "1";
}
