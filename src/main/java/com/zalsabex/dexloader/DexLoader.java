/*
 * Copies a bundled dex archive from the app's assets into a private directory and adds it to the
 * app's own class loader. install reaches loadDexFiles only after the copy succeeds; loadDexFiles
 * keeps just the archives that exist as files and hands them to DexInjector, choosing the call by
 * platform level. The outcome is kept in a static flag that isInstalled reports.
 */
package com.zalsabex.dexloader;

import android.content.Context;
import android.os.Build;

import dalvik.system.PathClassLoader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public final class DexLoader {
	/**
	 * Captured on the first install only; later calls reuse it whatever context they pass.
	 */
	private static Context appContext;
	private static boolean dexInstalled = false;
    
    public static boolean isInstalled() {
    	return dexInstalled;
    }
    
    public static void install(final Context context) {
		try {
			if (null == appContext) {
				appContext = context.getApplicationContext();
			}
			
			// The file is written inside the app's private "dex" directory, which getDir creates
			// when it does not exist.
			File cache = new File(appContext.getDir("dex", Context.MODE_PRIVATE), "dex.zip");
			
			// copy the bundled dex archive from the assets into the private dex directory
			try (BufferedInputStream is = new BufferedInputStream(appContext.getAssets().open("dex.zip"));
					OutputStream os =  new BufferedOutputStream(new FileOutputStream(cache))) {
				byte[] buf = new byte[1024];
				int read = 0;
				// read returns -1 at end of stream, which ends the loop.
				while ((read = is.read(buf, 0, buf.length)) > 0) {
					os.write(buf, 0, read);
				}
			} catch (IOException e) {
				com.veltenex.util.AppLogger.exception(e);
				// Nothing is loaded without the archive; dexInstalled stays as it was.
				return;
			}

			// Names are relative to the dex directory; loadDexFiles prefixes them with its
			// absolute path.
			String[] dexJars = {
				"dex.zip"
			};
			
			dexInstalled = loadDexFiles(appContext, appContext.getDir("dex", Context.MODE_PRIVATE), dexJars);
			
		} catch (Exception e) {
			com.veltenex.util.AppLogger.exception(e);
			dexInstalled = false;
		}
	}
    
	private static ArrayList<File> toFileList(String[] dex) {
		ArrayList<File> list = new ArrayList<File>(dex.length);
		for (String s: dex) {
			list.add(new File(s));
		}
		return list;
	}
    
	/**
	 * Only archives that exist as regular files under dexDir are passed on.
	 */
	private static boolean loadDexFiles(Context context, File dexDir, String[] dex) {
		String absolutePath = dexDir.getAbsolutePath();
		ArrayList<String> origDexJars = new ArrayList<String>();
		for (int i = 0; i < dex.length; i++) {
			// For a directory of /data/x/app_dex this yields /data/x/app_dex/dex.zip; a missing
			// file is skipped, so the array may be empty.
			String newDexPath = absolutePath + "/" + dex[i];
			File newDex = new File(newDexPath);
			if (newDex.isFile()) {
				origDexJars.add(newDexPath);
			}
		}

		String[] origDexJarsArray = new String[origDexJars.size()];
		origDexJars.toArray(origDexJarsArray);

		// A class loader of another type throws ClassCastException here, which install catches.
		PathClassLoader classLoader = (PathClassLoader) context.getClassLoader();

		try {			
			// Below API 11 the legacy call takes path strings; later levels take File objects and
			// a flag that is true from API 19 on.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				DexInjector.injectLegacy(origDexJarsArray, classLoader, dexDir);				
			} else {
				DexInjector.inject(toFileList(origDexJarsArray), classLoader, dexDir, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT));
			}
			
			return true;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
