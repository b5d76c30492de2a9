/*
 * An empty Activity subclass; the splash screen's tests expect it as the screen started next.
 */
package com.selleria;

import android.app.Activity;

public class ActivityMenu extends Activity {
}
