package com.syrerio.pdconsole.common.base;

import com.ibm.crypto.provider.IBMJCE;
import com.syrerio.pd.rgy.util.RgyUtils;

import java.io.UnsupportedEncodingException;
import java.security.AccessController;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivilegedAction;
import java.security.Security;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * @ibm-api
 * PD Console Shared Class: Used to encrypt and decrypt sensitive information such
 *        as passwords.
 */
public class CryptoUtil{

    private final String CryptoUtil_java_sourceCodeID = "$Id: @(#)92  1.2 src/pd_web_console/common/java/base/CryptoUtil.java, pd.web_console, am700, 171012c 17/11/14 16:12:16 @(#) $";

    /**
     * Contrary to the name, this prefix doesn't indicate 'version' of PD crypto, it is used to indicate the actual key used to encrypt.
     */
    public static String PREFIX_CRYPTO_VERSION = "crypto_1:"; //!!! Do NOT change unless the actual key used to encrypt data changes.
    private static final int IV_LENGTH = 16; //!!! Do NOT change unless key length changes.


    /**
     * Decrypts the specified encryptedText using the specified keyString. The keyString 
     * must be the same as the keyString when the data was encrypted.
     * 
     * @param keyString the key used to secure the data.
     * @param encryptedText the encrypted base64 string (UTF-8).
     * @return The decrypted UTF-8 password (plain text).
     */
    public static String decrypt(String keyString, String encryptedText) throws InvalidKeyException, NoSuchAlgorithmException,
                                                                                NoSuchPaddingException, IllegalBlockSizeException,
                                                                                BadPaddingException, UnsupportedEncodingException,
                                                                                InvalidAlgorithmParameterException {
        if(keyString == null || encryptedText == null) {
            return null;
        }

        if(!encryptedText.startsWith(PREFIX_CRYPTO_VERSION))
            return null;

        loadProvider();

        String encryptedBody = encryptedText.substring(PREFIX_CRYPTO_VERSION.length());

        byte [] ivAndEncrypted = RgyUtils.base64Decode(encryptedBody); //decodes base64 to byte array
        if(ivAndEncrypted == null || ivAndEncrypted.length <= IV_LENGTH)
            return null;

        //extract iv
        byte [] iv = new byte[IV_LENGTH];
        byte [] encrypted = new byte[ivAndEncrypted.length - iv.length];
        System.arraycopy(ivAndEncrypted, 0, iv, 0, iv.length);
        System.arraycopy(ivAndEncrypted, iv.length, encrypted, 0, encrypted.length);


        byte[] keyDigest = getKeyDigest(keyString);

        SecretKeySpec secretKeySpec = new SecretKeySpec(keyDigest, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        //create cipher with iv
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);

        //decrypt
        byte[] utf8Bytes = cipher.doFinal(encrypted);

        String plainText = new String(utf8Bytes, "UTF-8");

        return plainText;
    }

    /**
     * This routine will use the keyString provided to encrypt the String provided in clear text and return back the string in encrypted format.
     * 
     * @param keyString the key used to secure the data.
     * @param cleartext to be encrypted (UTF-8).
     * @return The encrypted String (prefix followed by base64 of IV and cipher text).
     */
    public static String encrypt(String keyString, String cleartext) throws InvalidKeyException, NoSuchAlgorithmException,
    NoSuchPaddingException, IllegalBlockSizeException,
    BadPaddingException, UnsupportedEncodingException {
        if(keyString == null || cleartext == null) {
            return null;
        }

        byte [] utf8Bytes = cleartext.getBytes("UTF8");

        String encryptedPasswordAndIV = encrypt(keyString, utf8Bytes);

        if(encryptedPasswordAndIV != null)
        {
            return encryptedPasswordAndIV;
        }
        return null;
    }


    /**
     * Encrypts the given bytes; the generated IV is prepended to the cipher text
     * before base64 encoding.
     */
    public static String encrypt(String keyString, byte [] passwordBytes) throws UnsupportedEncodingException, NoSuchAlgorithmException,
                                                                                 NoSuchPaddingException, InvalidKeyException,
                                                                                 IllegalBlockSizeException, BadPaddingException {
        if(keyString == null || passwordBytes == null) {
            return null;
        }

        loadProvider();

        byte[] keyDigest = getKeyDigest(keyString);

        SecretKeySpec secretKeySpec = new SecretKeySpec(keyDigest, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);

        byte[] encrypted = cipher.doFinal(passwordBytes);

        byte[] iv = cipher.getIV(); 

        if(encrypted != null && iv != null) {
            byte [] ivAndEncrypted = new byte[encrypted.length + iv.length];
            System.arraycopy(iv, 0, ivAndEncrypted, 0, iv.length);
            System.arraycopy(encrypted, 0, ivAndEncrypted, iv.length, encrypted.length);

            String finalEncryption = PREFIX_CRYPTO_VERSION + RgyUtils.base64Encode(ivAndEncrypted);
            return finalEncryption;
        }
        return null;
    }

    /**
     * Resizes an array to the specified newArraySize. 
     * 
     * @param originalArray The array to resize.
     * @param newArraySize The new size of the array
     * @return The new resized array containing the original array elements.
     */
    private static byte[] resizeArray(byte[] originalArray, int newArraySize) {
        if(originalArray != null && newArraySize > 0) {
            byte [] newArray = new byte [newArraySize];
            int origArrayLength = newArraySize;
            // only copy the origional array length if 
            // the size of origional array is smaller than 
            // the desired result array length.
            if (newArraySize >= originalArray.length) {
                origArrayLength = originalArray.length;
            }
            System.arraycopy(originalArray, 0, newArray, 0, origArrayLength);
            return newArray;
        }
        return originalArray;
    }

    /**
     * Returns back a 128 bit digest of the key
     *
     * @param keyString
     * @return The 128 bit (16 bytes) digest of the key
     * @throws UnsupportedEncodingException
     * @throws NoSuchAlgorithmException
     */
    private static byte[] getKeyDigest(String keyString) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        byte []keyBytes = keyString.getBytes("UTF8");

        MessageDigest sha = MessageDigest.getInstance("SHA-1"); 
       
        byte [] keyDigest = sha.digest(keyBytes); //hash the key
 
        keyDigest = resizeArray(keyDigest, 16); //128 bits will get used (16 bytes)

        return keyDigest;
    }

    private static void loadProvider() {
        try{
            AccessController.doPrivileged(new PrivilegedAction<Object>() {
                public Object run() {
                    Security.addProvider(new IBMJCE());
                    return null;
                }
            });
        }catch(Throwable t) {
            //ignore
        }
    }
}
