/*
 * Stores the application in a static field when onCreate runs, so getInstance returns null before
 * then, and then initializes CommonFunction with a drawable id.
 */
package org.selsarex.java;

import com.nswj.zbba.R;
import com.quicksdk.QuickSdkApplication;
import com.tornetia.res.CommonFunction;

public class RGApplication extends  QuickSdkApplication {
    private static RGApplication singleton;
    public static RGApplication getInstance() {
        return singleton;
    }

    @Override
    public void onCreate() {

            super.onCreate();

            singleton = this;
        CommonFunction.InitOnApplication(this, R.drawable.btn_radio_on_mtrl);

    }
}
