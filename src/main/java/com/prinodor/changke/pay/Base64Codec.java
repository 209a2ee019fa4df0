/*
 * Converts between byte arrays and standard Base64 text with '=' padding, using two lookup tables
 * built once in the static block. encode turns each three bytes into four characters and pads a
 * one- or two-byte tail. decode first strips whitespace in place, then decodes groups of four
 * characters, where only the last group may carry padding. Both methods return null for null
 * input, and decode also returns null for malformed text instead of throwing.
 */
package com.prinodor.changke.pay;

public final class Base64Codec {

    private static char PAD = '=';
    /**
     * Maps an ASCII code to its 6-bit value, or -1 for a character outside the alphabet; callers
     * check ch < 128 before indexing.
     */
    private static byte[] DECODE_TABLE = new byte[128];
    private static char[] ENCODE_TABLE = new char[64];

    static {
        // Filling with -1 first leaves '=', whitespace and every other non-alphabet code marked
        // invalid after the loops below overwrite their ranges.
        for (int i = 0; i < 128; ++i) {
            DECODE_TABLE[i] = (byte) (-1);
        }
        // 'A'..'Z' map to 0..25, 'a'..'z' to 26..51 and '0'..'9' to 52..61; the loop direction
        // does not matter.
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;
        for (int i = 0; i <= 25; ++i) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        for (int i = 26, j = 0; i <= 51; ++i, ++j) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }
        for (int i = 52, j = 0; i <= 61; ++i, ++j) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    /**
     * 将字符数组中的空格、回车、换行符、制表符等删除
     *
     * @param source 字符数组，有效字符会被前移
     * @return 删除后剩余的有效字符数
     */
    private static int stripWhitespace(char[] source) {
        // Moves kept characters to the front in place; slots after the returned count keep stale
        // characters, so callers must read only up to it. Null input counts as 0.
        int cursor = 0;
        if (source != null) {
            for (char ch : source) {
                if (!isWhitespace(ch)) {
                    source[cursor++] = ch;
                }
            }
        }
        return cursor;
    }

    /**
     * 将字节数组编码为字符串
     *
     * @param original 要编码的字节数组
     * @return 编码后的字符串
     */
    public static String encode(byte[] original) {
        String ret = null;
        if (original != null) {//如果给定字节数组为空，则直接返回null
            int offset = 0;//偏移量初始值设为0
            int len = original.length * 8;//将字节数组中每个字节用8位无符号二进制表示后拼接，并获取总位数
            // Example: 5 bytes are 40 bits, one full unit with remainder 16, so cs holds (1 + 1) *
            // 4 = 8 characters; empty input gives an empty string.
            int unit = len / 24;//将总位数除以24（3个字节），获取单元数

            int remainder = len % 24;//将总位数除以24，获取余数
            // It based on unit and remainder that the result char array is initialized.
            //根据单元和余数判断：单元中有空位则将单元数再加上1，String中的单位是4个字节
            char[] cs = new char[(remainder != 0) ? (unit + 1) * 4 : unit * 4];
            int c = 0;
            /**
             * 1. 取单元中的三个数进行编码
             */
            for (int i = 0; i < unit; i++) {
                // Bytes widen to int with sign extension, so 0x80..0xFF arrive as -128..-1; the
                // masks and XORs below remove those extra high bits.
                int i1 = original[offset++];//i1、i2、i3表示单元取出的三个数
                int i2 = original[offset++];
                int i3 = original[offset++];

                byte b0 = (byte) (i2 & 0xf);
                byte b1 = (byte) (i1 & 0x3);
                // For a negative byte the arithmetic shift fills the top with ones, and the XOR
                // clears the ones that land inside the byte. Example: 0xFF is -1, -1 >> 2 is still
                // -1, and (byte) (-1 ^ 0xc0) is 0x3F = 63, the same as 0xFF >>> 2.
                byte b2 = ((i1 & 0xffffff80) == 0) ? (byte) (i1 >> 2) :
                        (byte) ((i1 >> 2) ^ 0xc0);//判断i1的最高位是否为0，若为0则i1向右移动两位；否则i1向右移动两位后与11000000异或
                byte b3 = ((i2 & 0xffffff80) == 0) ? (byte) (i2 >> 4) :
                        (byte) ((i2 >> 4) ^ 0xf0);
                byte b4 = ((i3 & 0xffffff80) == 0) ? (byte) (i3 >> 6) :
                        (byte) ((i3 >> 6) ^ 0xfc);
                //将字节分别通过编码表变为字符，并分别存在字符数组中
                cs[c++] = ENCODE_TABLE[b2];// i1数字的前六位
                cs[c++] = ENCODE_TABLE[b3 | (b1 << 4)];// i1数组的后2位和i2数字的前4位
                cs[c++] = ENCODE_TABLE[b4 | (b0 << 2)];// i2数字的后4位和i3数字前2位
                cs[c++] = ENCODE_TABLE[i3 & 0x3f];// i3数字的后6位
            }

            /**
             * 2. remainder为24的余数，可能为0、8或16
             */
            // The left 16 bits or 8 bits insufficient situation should be handled at last.
            int b0, b1, b2, b3, b4;
            // One byte left gives two characters plus two pads. Example: 'A' (65) gives high six
            // bits 16 and low bits 1 << 4 = 16, so "QQ==".
            if (remainder == 8) {//一个字节的情况
                b0 = original[offset];
                b1 = (byte) (b0 & 0x3);//只取原字节的低2位
                b2 = ((b0 & 0xffffff80) == 0) ? (byte) (b0 >> 2) :
                        (byte) ((b0 >> 2) ^ 0xc0);//取高六位
                cs[c++] = ENCODE_TABLE[b2];//取高六位
                cs[c++] = ENCODE_TABLE[b1 << 4];//取低2位
                cs[c++] = PAD;
                cs[c++] = PAD;
            } else if (remainder == 16) {//两个字节的情况
                b0 = original[offset];
                b1 = original[offset + 1];
                b3 = (byte) (b1 & 0xf);// 只取第二个字节的低四位
                b2 = (byte) (b0 & 0x3);
                b4 = ((b0 & 0xffffff80) == 0) ? (byte) (b0 >> 2) :
                        (byte) ((b0 >> 2) ^ 0xc0);//取高六位
                b0 = ((b1 & 0xffffff80) == 0) ? (byte) (b1 >> 4) :
                        (byte) ((b1 >> 4) ^ 0xf0);//去除低四位
                cs[c++] = ENCODE_TABLE[b4];//取高六位
                cs[c++] = ENCODE_TABLE[b0 | (b2 << 4)];//第一个字节的低两位和第二个字节的高四位
                cs[c++] = ENCODE_TABLE[b3 << 2];// 第二个字节的低四位
                cs[c++] = PAD;
            }
            ret = new String(cs);//将字符数组传入构造方法，转变为字符串类型并返回
        }
        return ret;//如果给定字节数组的值为空，则直接返回null
    }

    private static boolean isWhitespace(char ch) {
        return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
    }

    /**
     * 将字符串解码为字节数组
     *
     * @param encoded 要解码的字符串
     * @return 解码后的字节数组
     */
    public static byte[] decode(String encoded) {
        // Stays null on every rejection path, so a null result means null or malformed input.
        byte[] bytes = null;
        if (encoded != null) {//如果要解码的字符串为空，则直接返回null
            char[] cs = encoded.toCharArray();//将字符串转换为字符数组
            // Whitespace is dropped before the length check, so line-wrapped text decodes; len
            // counts only the kept characters.
            int len = stripWhitespace(cs);//去掉字符数组中的空格、回车、换行符和制表符等

            if (len % 4 != 0) {//字符串长度不能被4整除，返回null
                return bytes;// returns null;
            }

            int intCnt = len / 4;
            // Zero groups (empty or whitespace-only input) yield an empty array, not null.
            if (intCnt != 0) {
                byte[] ret = new byte[3 * intCnt];
                int index = 0;

                int i;
                byte b1, b2, b3, b4;

                // Every group but the last must be four alphabet characters, so a '=' before the
                // final group makes the method return null.
                for (i = 0; i < intCnt - 1; ++i) {
                    //遍历可解码字符串中的所有长度为4的分组进行解码
                    char c1 = cs[index++];
                    if (!isBase64Char(c1)) {//如果字符不在范围内，则返回null
                        return bytes;
                    }
                    char c2 = cs[index++];
                    if (!isBase64Char(c2)) {
                        return bytes;
                    }
                    char c3 = cs[index++];
                    if (!isBase64Char(c3)) {
                        return bytes;
                    }
                    char c4 = cs[index++];
                    if (!isBase64Char(c4)) {
                        return bytes;
                    }
                    b1 = DECODE_TABLE[c1];//根据解码表反向解码为相应的字节
                    b2 = DECODE_TABLE[c2];
                    b3 = DECODE_TABLE[c3];
                    b4 = DECODE_TABLE[c4];//一个单元4个字符，获得4个6位值

                    // b1 joins b2's top two bits, b2's low four join b3's top four, and b3's low
                    // two join b4.
                    ret[i * 3] = (byte) ((b1 << 2) | (b2 >> 4));//位运算，从高位开始，获得三个字节
                    ret[i * 3 + 1] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
                    ret[i * 3 + 2] = (byte) ((b3 << 6) | b4);
                }
                char c1 = cs[index++];
                if (!isBase64Char(c1)) {
                    return bytes;
                }

                char c2 = cs[index++];
                if (!isBase64Char(c2)) {
                    return bytes;
                }

                b1 = DECODE_TABLE[c1];
                b2 = DECODE_TABLE[c2];
                char c3 = cs[index++];
                char c4 = cs[index++];
                // A non-alphabet character in the third or fourth slot is accepted only as
                // padding: "==" or a single trailing "=".
                if (!isBase64Char(c3) || !isBase64Char(c4)) {
                    if (isPad(c3) && isPad(c4)) {//末尾两个填充符，只剩一个字节
                        boolean isLeftLastTwoChars = (b2 & 0xf) == 0;//第二个字符的低四位须为0
                        if (isLeftLastTwoChars) {
                            // Example: "QQ==" has b1 = b2 = 16; 16 & 0xf is 0, so the result is
                            // one byte, (16 << 2) | (16 >> 4) = 65.
                            bytes = new byte[i * 3 + 1];
                            System.arraycopy(ret, 0, bytes, 0, i * 3);//从0位置进行赋值，长度为i * 3
                            bytes[i * 3] = (byte) ((b1 << 2) | (b2 >> 4));
                        }
                        return bytes;//返回处理后的字节数组
                    } else if (!isPad(c3) && isPad(c4)) {
                        b3 = DECODE_TABLE[c3];
                        // With one pad the low two bits of b3 are unused and must be 0. Example:
                        // "QUI=" gives 16, 20, 8 and the bytes 65 and 66.
                        boolean isLeftLastOneChar = (b3 & 3) == 0;
                        if (isLeftLastOneChar) {//末尾一个填充符，剩两个字节
                            bytes = new byte[i * 3 + 2];
                            System.arraycopy(ret, 0, bytes, 0, i * 3);
                            bytes[i * 3] = (byte) ((b1 << 2) | (b2 >> 4));
                            bytes[i * 3 + 1] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
                            return bytes;
                        }
                    }
                    // Any other mix, such as "=Q", a non-alphabet character or nonzero leftover
                    // bits, returns null.
                    return bytes;
                }
                b3 = DECODE_TABLE[c3];
                b4 = DECODE_TABLE[c4];
                ret[i * 3] = (byte) ((b1 << 2) | (b2 >> 4));
                ret[i * 3 + 1] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
                ret[i * 3 + 2] = (byte) ((b3 << 6) | b4);
                bytes = ret;
            } else {
                bytes = new byte[0];
            }
        }
        return bytes;
    }

    private static boolean isPad(char ch) {
        return ch == PAD;//传入字符是否是指定填充字符
    }

    private static boolean isBase64Char(char ch) {
        return (ch < 128 && DECODE_TABLE[ch] != -1);//传入字符是否为需要解码的字符
    }
}
