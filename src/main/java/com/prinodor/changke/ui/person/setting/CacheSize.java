/*
 * Measures and empties the app's cache folders for the settings screen. totalCacheSize adds up the
 * internal cache, the external cache while storage is mounted and the EnvManager storage folder,
 * then turns the byte count into text. cleanCache deletes the contents of the same three folders,
 * so the two lists must be changed together.
 */
package com.prinodor.changke.ui.person.setting;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

import com.prinodor.changke.config.EnvManager;

public class CacheSize {

	/**
	 * 取得文件夹大小
	 */
	public static long dirSize(File f) throws Exception {
		// Sums file lengths through all subfolders. A null folder makes listFiles throw inside the
		// try, so the error is printed and 0 is returned. A folder that cannot be listed gives
		// null and adds nothing.
		long size = 0;
		try{
			File flist[] = f.listFiles();
			if(flist != null){
				for (int i = 0; i < flist.length; i++) {
					if (flist[i].isDirectory()) {
						size = size + dirSize(flist[i]);
					} else {
						size = size + flist[i].length();
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return size;
	}
	
	
	/**
	 * 取得缓存大小
	 */
	public static String totalCacheSize(Context context) throws Exception {
		long cacheSize = dirSize(context.getCacheDir());
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			cacheSize += dirSize(context.getExternalCacheDir());
		}
		cacheSize += dirSize(new File(EnvManager.getInstance().getStorageDir()));
		return formatSize(cacheSize);
	}

	/**
	 * 清除缓存: empties the folders totalCacheSize counts; the folders themselves stay.
	 */
	public static void cleanCache(Context context) {
		deleteContents(context.getCacheDir());
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			deleteContents(context.getExternalCacheDir());
		}
		deleteContents(new File(EnvManager.getInstance().getStorageDir()));
	}

	private static void deleteContents(File dir) {
		// A null folder, or a path that is not a listable folder, gives no list, so nothing is
		// deleted.
		File[] files = dir != null ? dir.listFiles() : null;
		if (files == null) {
			return;
		}
		for (File file : files) {
			// Children are emptied first because File.delete removes a folder only when it is
			// empty. Failed deletes are ignored, and the top folder itself is kept.
			if (file.isDirectory()) {
				deleteContents(file);
			}
			file.delete();
		}
	}

	public static String formatSize(Long size) {
		String suffix = null;
		// Each unit comes from integer division, so fractions are dropped before the next unit is
		// tried. For example, 5,000,000 bytes gives kb 4882 and mb 4, so the result is "4M".
		// Anything under 1024 bytes gives "0K".
		int kb = (int) (size / 1024);
		if (kb < 1) {
			return "0K";
		}
		int mb = kb / 1024;
		if (mb < 1) {
			BigDecimal bd = new BigDecimal(Double.toString(kb));
			suffix = "K";
			return bd.setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString()
					+ suffix;
		}
		int gb = mb / 1024;
		if (gb < 1) {
			BigDecimal bd = new BigDecimal(Double.toString(mb));
			suffix = "M";
			return bd.setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString()
					+ suffix;
		}
		int tb = gb / 1024;
		if (tb < 1) {
			BigDecimal bd = new BigDecimal(Double.toString(gb));
			suffix = "G";
			return bd.setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString()
					+ suffix;
		} else {
			BigDecimal bd = new BigDecimal(tb);
			suffix = "T";
			return bd.setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString()
					+ suffix;
		}
	}
}
