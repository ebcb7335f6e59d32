package com.zalsavel.activity;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric at SDK 35 can't run LocalActivityManager.startActivity, which the section screens (ActivityGroups)
 * use to embed their tabs. This shadow builds each child with Robolectric, keeps it by id and hands back its
 * Window, so that the group puts the child's decor view into its own view tree as on a phone.
 */
@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {
    private final Map<String, ActivityController<? extends Activity>> children = new HashMap<>();
    private final Map<String, Intent> intents = new HashMap<>();
    private String current;

    @Implementation
    protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
        ActivityController<? extends Activity> old = children.get(id);
        if (old != null) {
            if (intents.get(id).filterEquals(intent) && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0) {
                current = id;
                return old.get().getWindow();
            }
            destroyActivity(id, true);
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName(), true,
                getClass().getClassLoader()).asSubclass(Activity.class);
        ActivityController<? extends Activity> child =
                Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume();
        children.put(id, child);
        intents.put(id, intent);
        current = id;
        return child.get().getWindow();
    }

    @Implementation
    protected Window destroyActivity(String id, boolean finish) {
        ActivityController<? extends Activity> child = children.remove(id);
        intents.remove(id);
        if (child == null) return null;
        child.pause().stop().destroy();
        return child.get().getWindow();
    }

    @Implementation
    protected Activity getActivity(String id) {
        ActivityController<? extends Activity> child = children.get(id);
        return child == null ? null : child.get();
    }

    @Implementation
    protected Activity getCurrentActivity() {
        return current == null ? null : getActivity(current);
    }
}
