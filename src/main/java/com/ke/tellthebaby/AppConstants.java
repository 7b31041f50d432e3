/*
 * Declares a public final class that has no fields or methods.
 */
package com.ke.tellthebaby;

public final class AppConstants {
}
