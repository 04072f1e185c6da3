/*
 * Reads an AES-encrypted text file bundled in the app's assets and returns its plain text.
 * readEncryptedAsset builds the key from Constants.cipherSalt followed by the about string
 * resource. readAssetDecrypted loads oprovider.txt into one buffer, and decryptAes turns that
 * buffer into text. Every failure along the way ends as an empty string.
 */
package com.lorrovex.helper;

import android.content.Context;
import android.util.Log;

import com.lorrovex.englishspellingcheck.Constants;
import com.lorrovex.englishspellingcheck.speechtotext.texttospeech.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class FileIOUtils {

    /**
     * Reads specified file from assets, and decrypts content.
     *
     * @param context to get file
     * @return decrypted file content
     */
    public static String readEncryptedAsset(Context context) {
        String encryptionKey = Constants.cipherSalt +
                context.getResources().getString(R.string.about);
        String fileName = "oprovider";
        return readAssetDecrypted(context, fileName, encryptionKey);
    }

    /**
     * Reads specified file from assets, and decrypts content.
     *
     * @param context       to get file
     * @param fileName      to read
     * @param encryptionKey to get AES encryption
     * @return decrypted file content, or an empty string on failure
     */
    private static String readAssetDecrypted(Context context, String fileName, String encryptionKey) {
        String message;
        try {
            InputStream is = context.getAssets().open(fileName + ".txt");
            // The buffer size comes from available(), and a single read call fills it.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return decryptAes(encryptionKey, buffer);
        } catch (IOException ex) {
            message = "File read failed: " + ex.toString();
        } catch (Exception e) {
            // Decryption exceptions also end up here, so callers cannot tell a missing file from a
            // bad key. Both cases are logged under the tag File and return an empty string.
            message = e.toString();
        }
        Log.e("File", message);
        return "";
    }

    /**
     * Decrypts data using AES algorithm
     *
     * @param secretKey to use for decryption
     * @param data      - encrypted data to be decrypted
     * @return decrypted data
     * @throws InvalidAlgorithmParameterException
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     */
    private static String decryptAes(String secretKey, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] key = secretKey.getBytes(Charset.forName("US-ASCII"));
        // Only a 16-byte key, which means AES-128, is accepted. For example, a 10-character salt
        // plus a 6-character about string passes, while a total of 15 or 17 characters returns an
        // empty string without throwing.
        if (key.length != 16) {
            return "";
        }
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        // CBC with PKCS5 padding needs input whose length is a multiple of 16. Other lengths make
        // doFinal throw IllegalBlockSizeException, and a wrong key usually shows up as
        // BadPaddingException.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec ivSpec = new IvParameterSpec(new byte[16]);
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

        byte[] decBytes = cipher.doFinal(data);
        return new String(decBytes, Charset.forName("US-ASCII"));
    }
}
