package com.zalsavel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import org.robolectric.RuntimeEnvironment;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** res/values/public.xml must give every resource that res/ defines the id that the given R.java names. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void everyDefinedResourceHasItsRId() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int defined = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            if (type.getSimpleName().equals("styleable")) continue;
            for (Field f : type.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
                String name;
                try {
                    name = res.getResourceName(f.getInt(null));
                } catch (Resources.NotFoundException notDefined) {
                    continue;
                }
                defined++;
                assertEquals("com.zalsavel.activity:" + type.getSimpleName() + "/" + f.getName(), name);
            }
        }
        assertTrue("res/ defines resources", defined > 0);
    }
}
