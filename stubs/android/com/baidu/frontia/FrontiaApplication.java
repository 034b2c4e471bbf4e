/* Stand-in for the Baidu Frontia SDK's FrontiaApplication: a plain android Application the app's EtaxApplication extends. */
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
