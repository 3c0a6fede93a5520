/*
 * Stores preference values in a private SharedPreferences file as AES-GCM ciphertext under a key
 * held in the Android keystore. The constructor creates the key on first use and loads it. Reads
 * decrypt with that key, and the Editor wraps a plain editor so that each string, number or
 * boolean is encrypted as text on its way in. getString expects the Base64 value to start with the
 * 12-byte IV that putString writes ahead of the ciphertext and tag, so the reading and writing
 * code must keep that layout in step.
 */
package tunnel;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class EncryptedPreferences {
    public final SharedPreferences preferences;
    public final SecretKey key;

    public EncryptedPreferences(Context context) {
        preferences = context.getSharedPreferences("secure_prefs", Context.MODE_PRIVATE);
        try {
            // the key is made and kept in the device's keystore, never in the app's files
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // load(null) opens the AndroidKeyStore provider, which takes no file or password.
            keyStore.load(null);
            // The key is generated only when the alias is missing, so values written earlier stay
            // readable by later instances.
            if (!keyStore.containsAlias("secure_prefs")) {
                KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                generator.init(new KeyGenParameterSpec.Builder("secure_prefs", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .build());
                generator.generateKey();
            }
            key = (SecretKey) keyStore.getKey("secure_prefs", null);
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getString(String name, String defValue) {
        // The raw value is read with a null default, so an unset name returns defValue without any
        // attempt to decrypt.
        String value = preferences.getString(name, null);
        if (value == null) {
            return defValue;
        }
        try {
            byte[] data = Base64.decode(value, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The IV is the first 12 bytes and the tag is 128 bits; doFinal throws a
            // GeneralSecurityException when the rest does not authenticate under this key.
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, data, 0, 12));
            return new String(cipher.doFinal(data, 12, data.length - 12), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            // written under another device's key: treat as unset
            return defValue;
        }
    }

    public boolean getBoolean(String name, boolean defValue) {
        // Booleans are stored as the text "true" or "false"; parseBoolean gives false for anything
        // other than "true", ignoring case.
        return Boolean.parseBoolean(getString(name, String.valueOf(defValue)));
    }

    public int getInt(String name, int defValue) {
        // The stored text must be a decimal int such as "7"; otherwise parseInt throws
        // NumberFormatException.
        return Integer.parseInt(getString(name, String.valueOf(defValue)));
    }

    public SharedPreferences.Editor edit() {
        // Returns the wrapping Editor so that each put is encrypted; nothing reaches the file
        // until commit or apply.
        return new Editor(preferences.edit());
    }

    public class Editor implements SharedPreferences.Editor {
        public final SharedPreferences.Editor editor;

        public Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        @Override
        public SharedPreferences.Editor putString(String name, String value) {
            try {
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                // Encrypt mode without parameters lets the keystore pick a fresh random IV, which
                // getIV then reads back.
                cipher.init(Cipher.ENCRYPT_MODE, key);
                byte[] iv = cipher.getIV();
                byte[] sealed = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
                // Layout: the IV, then the ciphertext with its tag, Base64-encoded without line
                // breaks.
                byte[] data = new byte[iv.length + sealed.length];
                System.arraycopy(iv, 0, data, 0, iv.length);
                System.arraycopy(sealed, 0, data, iv.length, sealed.length);
                editor.putString(name, Base64.encodeToString(data, Base64.NO_WRAP));
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        @Override
        public SharedPreferences.Editor putStringSet(String name, Set<String> values) {
            throw new UnsupportedOperationException();
        }

        @Override
        public SharedPreferences.Editor putInt(String name, int value) {
            // Numbers and booleans are stored as their text form, which getInt and getBoolean
            // parse back.
            return putString(name, String.valueOf(value));
        }

        @Override
        public SharedPreferences.Editor putLong(String name, long value) {
            return putString(name, String.valueOf(value));
        }

        @Override
        public SharedPreferences.Editor putFloat(String name, float value) {
            return putString(name, String.valueOf(value));
        }

        @Override
        public SharedPreferences.Editor putBoolean(String name, boolean value) {
            return putString(name, String.valueOf(value));
        }

        @Override
        public SharedPreferences.Editor remove(String name) {
            // remove and clear pass straight through, since there is nothing to encrypt.
            editor.remove(name);
            return this;
        }

        @Override
        public SharedPreferences.Editor clear() {
            editor.clear();
            return this;
        }

        @Override
        public boolean commit() {
            // commit writes synchronously and reports success; apply writes in the background.
            return editor.commit();
        }

        @Override
        public void apply() {
            editor.apply();
        }
    }
}
