/*
 * `inject` reads the loader's `pathList` field through reflection and marks every file read-only.
 * If the path list has `addDexPath`, it hands each file to that method and returns. Otherwise it
 * builds dex elements with `makePathElements` or `makeDexElements`, throws the first `IOException`
 * they collected, and appends the new elements after the loader's existing ones. `injectLegacy`
 * always throws. The private helpers look members up only in the class they are given and make
 * them accessible.
 */
package com.zalsabex.dexloader;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.PathClassLoader;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Adds dex archives to the app's class loader, through the loader's hidden dex path list. */
final class DexInjector {
    private DexInjector() {
    }

    static void injectLegacy(String[] paths, PathClassLoader loader, File dexDir) {
        throw new UnsupportedOperationException("dex injection below API 11");
    }

    static void inject(ArrayList<File> files, PathClassLoader loader, File optimizedDir, boolean sdk19plus) throws Exception {
        // Throws `NoSuchFieldException` when the field is absent.
        Object pathList = field(BaseDexClassLoader.class, "pathList").get(loader);
        for (File file : files) {
            // Android 14 refuses to load a writable dex file
            file.setReadOnly();
        }
        Method addDexPath = method(pathList.getClass(), "addDexPath", String.class, File.class);
        if (addDexPath != null) {
            // API 26 and above
            for (File file : files) {
                // Files are added in list order, each with the same optimized directory.
                addDexPath.invoke(pathList, file.getPath(), optimizedDir);
            }
            return;
        }
        Object[] elements;
        ArrayList<IOException> errors = new ArrayList<>();
        Method make = method(pathList.getClass(), "makePathElements", List.class, File.class, List.class);
        if (make != null) {
            // API 23 to 25
            elements = (Object[]) make.invoke(null, files, optimizedDir, errors);
        } else {
            elements = (Object[]) method(pathList.getClass(), "makeDexElements", ArrayList.class, File.class, ArrayList.class)
                    .invoke(null, files, optimizedDir, errors);
        }
        if (!errors.isEmpty()) {
            // Only the first error is rethrown. In that case `dexElements` is left unchanged.
            throw errors.get(0);
        }
        Field dexElements = field(pathList.getClass(), "dexElements");
        Object[] old = (Object[]) dexElements.get(pathList);
        // Example: 2 old elements and 3 new ones give 5, with the new ones at indexes 2 to 4.
        // Classes are looked up in array order, so the existing dex files win when a name appears
        // in both.
        Object[] joined = (Object[]) Array.newInstance(old.getClass().getComponentType(), old.length + elements.length);
        System.arraycopy(old, 0, joined, 0, old.length);
        System.arraycopy(elements, 0, joined, old.length, elements.length);
        // The whole array is replaced in one assignment, not edited in place.
        dexElements.set(pathList, joined);
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Returns null instead of throwing, so the caller can test which method exists. Only methods
     * declared on this class are found, not inherited ones.
     */
    private static Method method(Class<?> type, String name, Class<?>... parameters) {
        try {
            Method method = type.getDeclaredMethod(name, parameters);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
