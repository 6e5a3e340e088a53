package org.cocos2dx.lua.tools;

import android.app.Activity;

/** The game's base activity for the activities that Lua calls into. */
public class LuaFuncCallActivity extends Activity {
}
