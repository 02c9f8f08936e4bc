/*
 * Finds a cache directory under a "gensee" subfolder, creating it if needed, and deletes files or
 * directory trees either outright or by age. Both delete methods recurse depth-first into
 * directories.
 */
package com.gensee.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtil {

	public static String getCachePath(Context context, String childPath) {
		File cacheDir = null;
		// The external cache is tried only when external storage is mounted. If it throws or
		// returns null, the internal cache is used instead.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			try {
				cacheDir = context.getExternalCacheDir();
			} catch (Exception e) {
				GenseeLog.logException("FileUtil", e);
			}
			if (cacheDir == null) {
				cacheDir = context.getCacheDir();
			}
		} else {
			cacheDir = context.getCacheDir();
		}

		// With a cache dir of /c and childPath "logs" this gives /c/gensee/logs, and a null
		// childPath gives /c/gensee.
		String genseePath = cacheDir.getAbsolutePath() + File.separator + "gensee"
                + (childPath == null ? "" : (File.separator + childPath));
		cacheDir = new File(genseePath);
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		// The path ends with a separator so callers can append a file name directly.
		return cacheDir.getAbsolutePath() + File.separator;
	}

	/**
	 * 递归删除目录下的所有文件
	 * 
	 * @param fileOrDirectory
	 */
	public static void deleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory != null) {
			if (fileOrDirectory.isFile()) {
				fileOrDirectory.delete();
			} else if (fileOrDirectory.isDirectory()) {
				File[] children = fileOrDirectory.listFiles();
				if (children != null && children.length > 0) {
					for (int i = 0; i < children.length; i++) {
						deleteRecursive(children[i]);
					}
				}
				// The directory is removed only after its children, because File.delete does not
				// remove a non-empty directory.
				fileOrDirectory.delete();
			}

		}
	}

	/**
	 *
	 * 递归删除超过expiredTime的文件
	 * 
	 * @param fileOrDirectory
	 * @param nowTime
	 * @param expiredTime
	 */
	public static void deleteExpired(File fileOrDirectory, long nowTime,long expiredTime) {
		if (fileOrDirectory == null) {
			return;
		}
		if (fileOrDirectory.isFile()) {
			// Example: nowTime 1000, lastModified 400 and expiredTime 600 give 600 >= 600, so the
			// file is deleted. Directories themselves are kept; only files are removed.
			if (nowTime - fileOrDirectory.lastModified() >= expiredTime) {
				fileOrDirectory.delete();
			}
		} else if (fileOrDirectory.isDirectory()) {
			File[] children = fileOrDirectory.listFiles();
			if (children != null && children.length > 0) {
				for (int i = 0; i < children.length; i++) {
					deleteExpired(children[i], nowTime, expiredTime);
				}
			}
		}
	}

	public static void deletePath(String path) {
		// A null or empty path does nothing.
		if (!StringUtils.isEmpty(path)) {
			FileUtil.deleteRecursive(new File(path));
		}
	}

}
