/*
 * Computes the MD5 digest of a string's bytes in the platform default charset and keeps it as 32
 * lowercase hex characters for getHash. A null or empty input leaves hash null, and when MD5 is
 * unavailable hash holds the decimal String.hashCode instead.
 */
package com.prinodor.changke.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hash {
	
	private String hash;
	private String shortHash;
	
	public Md5Hash(String str) {
		if (!TextUtils.isEmpty(str)) {
			try {
				MessageDigest digest = MessageDigest.getInstance("MD5");
				digest.update(str.getBytes());			
				hash = toHex(digest.digest());
				shortHash = hash.substring(8, 24);
			}
			catch (NoSuchAlgorithmException e) {
				hash = String.valueOf(str.hashCode());
			}
		}
	}
	
	/**
	 * Shifts each signed byte into 0 to 255 and pads it to two digits, so -1 becomes 255 and
	 * prints as ff, and 10 prints as 0a.
	 */
	private static String toHex(byte[] bytes) {   
	    StringBuffer sb = new StringBuffer("");   
	    int temp;   
	    for (int b=0; b<bytes.length; ++b) {   
	       temp = bytes[b];
	       if (temp < 0) {
	           temp += 256;  
	       }
	       if (temp < 16) {   
	           sb.append("0");   
	       }
	       sb.append(Integer.toHexString(temp));   
	    }    
	    return sb.toString();   
	}   
	
	
	public String getHash() {
		return hash;
	}
	
}
