package com.fenberix.lib.util.crypto;

public final class Base64 {

    private static final char[] alphabet = new char[64];
    private static final byte[] decodeTable = new byte[256];
    static {
        int i = 0;
        for (int j = 65; j < 91;) {
            alphabet[i] = ((char) j);
            i++;
            j++;
        }
        for (int k = 97; k < 123;) {
            alphabet[i] = ((char) k);
            i++;
            k++;
        }
        for (int l = 48; l < 58;) {
            alphabet[i] = ((char) l);
            i++;
            l++;
        }
        alphabet[62] = '+';
        alphabet[63] = '/';
        
        for (int ch=0; ch<256; ch+=1) {
            decodeTable[ch] = -1;
        }
        
        for (int ch='Z'; ch>='A'; ch-=1) {
            decodeTable[ch] = (byte)(ch-'A');
        }
        for (int ch='z'; ch>='a'; ch-=1) {
            decodeTable[ch] = (byte)(ch-'a'+26);
        }
        for (int ch='9'; ch>='0'; ch-=1) {
            decodeTable[ch] = (byte)(ch-'0'+52);
        }
        decodeTable['+'] = 62;
        decodeTable['/'] = 63;
        decodeTable['='] = 0;
    }

    public static String encode(byte in[]) {
        StringBuilder sb = new StringBuilder(((in.length + 2) / 3) * 4);
        int i = 0;
        for (int len = in.length - 2; i < len;) {
            int v = (in[i++] & 0xff) << 16;
            v |= (in[i++] & 0xff) << 8;
            v |= in[i++] & 0xff;
            sb.append(alphabet[v >> 18]);
            sb.append(alphabet[(v >> 12) & 0x3f]);
            sb.append(alphabet[(v >> 6) & 0x3f]);
            sb.append(alphabet[v & 0x3f]);
        }
        
        if (i < in.length) {
            int v = (in[i++] & 0xff) << 16;
            sb.append(alphabet[v >> 18]);
            if (i < in.length) {
                v |= (in[i] & 0xff) << 8;
                sb.append(alphabet[(v >> 12) & 0x3f]);
                sb.append(alphabet[(v >> 6) & 0x3f]);
            } else {
                sb.append(alphabet[(v >> 12) & 0x3f]);
                sb.append('=');
            }
            sb.append('=');
        }
        return sb.toString();
    }

    public static byte[] decode(String s) {
        int pad =0;
        for (int i=s.length()-1; s.charAt(i)=='='; i-=1) {
            pad++;
        }
        int length = s.length()*6/8-pad;
        byte[] raw = new byte[length];
        int rawIndex = 0;
        for (int i=0; i<s.length(); i+=4) {
            int block = (decodeTable[s.charAt(i)]<<18)
                + (decodeTable[s.charAt(i+1)]<<12)
                + (decodeTable[s.charAt(i+2)]<<6)
                + (decodeTable[s.charAt(i+3)]);
            for (int j=0; j<3 && rawIndex+j<raw.length; j+=1) {
                raw[rawIndex+j] = (byte)(block>>(8*(2-j)));
            }
            rawIndex+=3;
        }
        return raw;
    }
}
