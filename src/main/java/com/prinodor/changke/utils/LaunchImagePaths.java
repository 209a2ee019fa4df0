package com.prinodor.changke.utils;

import com.prinodor.changke.config.EnvManager;

/**
 * Paths of the launch image files.
 * 
 */

public class  LaunchImagePaths {
 
    /**
     * No trailing slash; callers append "/" plus a file name.
     */
    public static String getLaunchImageDir() {
    	return EnvManager.getInstance().getStorageDir() + "/LaunchImage";
    }
    
    /**
     * 
     * @return full filename of the advertisement image
     */
    public static String getAdvImagePath() {
    	// A fixed file name, so each new advertisement image replaces the previous one.
    	return getLaunchImageDir() + "/adv.jpg";
    }
    
}
