package com.zalsabex.dexloader;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DexLoaderTest {
    @Test
    public void installOnTheJvmLeavesDexNotInstalled() {
        // the JVM's class loader is no PathClassLoader: install ends without a crash
        DexLoader.install(RuntimeEnvironment.getApplication());
        assertFalse(DexLoader.isInstalled());
    }
}
