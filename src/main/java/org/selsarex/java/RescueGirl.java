/*
 * Reads an integer meta-data entry from this app's own manifest and returns it as a decimal
 * string. It returns null when the package has no meta-data bundle, when the key is absent, or
 * when the package lookup fails.
 */
package org.selsarex.java;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/* 游戏主界面。它承载的游戏引擎不在此工程中，这里只是一个普通的 Activity。 */
public class RescueGirl extends Activity {

    public static String getAppMetaIntData(Context context, String name) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null && appInfo.metaData.containsKey(name)) {
                // A key holding a non-integer value still passes containsKey, and getInt then
                // returns its default 0, giving "0".
                return String.valueOf(appInfo.metaData.getInt(name));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
