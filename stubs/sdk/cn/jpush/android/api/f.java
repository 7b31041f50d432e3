// Stand-in for the JPush Android SDK (obfuscated jar names): the tag/alias result callback.
// Written from the app's callers (jpush/JPushTagCallback, jpush/JPushAliasCallback), which
// implement it under this exact name.
package cn.jpush.android.api;

import java.util.Set;

public interface f {
    /** resultCode 0 means success; alias and tags are the values that were set. */
    void a(int resultCode, String alias, Set<String> tags);
}
