package com.fenberix.lib.util.crypto;

public class Base64Helper {

    public static String encode(String plain) {
        String result = Base64.encode(plain.getBytes());
        return result;
    }

    public static String decode(String encoded) {
        byte[] result = Base64.decode(encoded);
        return new String(result);
    }
}
