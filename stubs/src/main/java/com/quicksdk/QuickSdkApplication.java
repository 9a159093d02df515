// Stand-in for QuickSDK's application class (a game sign-in and payment SDK that no registry serves).
// It does nothing beyond being the Application that RGApplication extends.
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
