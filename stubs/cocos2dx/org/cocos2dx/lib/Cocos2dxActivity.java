// Stand-in for the cocos2d-x engine, which no registry serves: a plain (support) FragmentActivity with no game view, since the engine is native.
package org.cocos2dx.lib;

import android.support.v4.app.FragmentActivity;

public class Cocos2dxActivity extends FragmentActivity {
}
