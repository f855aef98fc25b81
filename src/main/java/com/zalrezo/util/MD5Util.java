/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as hex text.
 */
package com.zalrezo.util;

import java.math.BigInteger;
import java.security.MessageDigest;

public class MD5Util
{
    /**
     * 字符串的 MD5（32 位十六进制）
     */
    public static String MD5(String str)
    {
        try
        {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            // Signum 1 makes the digest a positive number, and %032x keeps leading zeros, so the
            // 16-byte digest always becomes 32 lowercase hex characters.
            return String.format("%032x", new BigInteger(1, digest));
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }
}
