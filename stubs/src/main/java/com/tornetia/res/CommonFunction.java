// Stand-in for CommonFunction of a helper library that no registry serves.
// InitOnApplication only: it keeps the application and the icon resource it is given.
package com.tornetia.res;

import android.app.Application;

public class CommonFunction {
    private static Application application;
    private static int iconResId;

    public static void InitOnApplication(Application app, int iconId) {
        application = app;
        iconResId = iconId;
    }
}
