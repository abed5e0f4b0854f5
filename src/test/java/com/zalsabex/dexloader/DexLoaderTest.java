/*
 * Checks that DexLoader.install, given a context that is its own application context and whose
 * class loader is a PathClassLoader on an empty path, leaves DexLoader reporting that it is not
 * installed.
 */
package com.zalsabex.dexloader;

import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.ContextWrapper;

import dalvik.system.PathClassLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DexLoaderTest {
    @Test
    public void installWithoutTheDexArchiveLoadsNothing() {
        // an app without the dex archive loads nothing, even through a PathClassLoader
        PathClassLoader loader = new PathClassLoader("", getClass().getClassLoader());
        // Returning the wrapper itself means any getApplicationContext call still reaches the
        // overridden getClassLoader below.
        DexLoader.install(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            public Context getApplicationContext() {
                return this;
            }

            public ClassLoader getClassLoader() {
                return loader;
            }
        });
        assertFalse(DexLoader.isInstalled());
    }
}
