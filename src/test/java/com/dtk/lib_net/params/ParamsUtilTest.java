/*
 * Checks that ParamsUtil.buildParams returns a new map with the caller's non-null entries plus
 * platform=android, and leaves the caller's map untouched.
 */
package com.dtk.lib_net.params;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ParamsUtilTest {

    @Test
    public void copiesTheCallersMapDropsNullsAndAddsThePlatform() {
        Map<String, String> caller = new HashMap<>();
        caller.put("page", "2");
        caller.put("shogakuinId", null);
        // HashMap accepts a null key, so this entry tests that null keys are dropped as well as
        // null values.
        caller.put(null, "x");

        Map<String, String> params = ParamsUtil.buildParams(caller, RuntimeEnvironment.getApplication());

        assertEquals("2", params.get("page"));
        assertEquals("android", params.get("platform"));
        assertFalse(params.containsKey("shogakuinId"));
        assertFalse(params.containsKey(null));
        // The caller still holds all 3 original entries, so the result is a copy and not the
        // caller's map changed in place.
        assertEquals(3, caller.size());
        assertFalse(caller.containsKey("platform"));
    }
}
