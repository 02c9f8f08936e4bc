/*
 * Builds the FastSdk-logcat root path on external storage and its log subfolder, each ending with
 * a separator. It creates both folders when the class loads.
 */
package com.gensee.fastsdk.util;

import android.os.Environment;

import java.io.File;

public class LogPaths
{
	public static String rootDir = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + File.separator + "FastSdk-logcat" + File.separator;

	public static String logDir = rootDir + "log" + File.separator;

	/**
	 * Runs once when the class first loads, and folders that already exist are left alone.
	 */
	static
	{
		File file = new File(rootDir);
		if (!file.exists())
		{
			file.mkdirs();
		}

		file = new File(logDir);
		if (!file.exists())
		{
			file.mkdirs();
		}
	}
}
