/*
 * Writes cookies into a private SharedPreferences file as hex-encoded Java serialized
 * SerializableCookie objects, one entry per cookie. saveAll puts every cookie of a call into one
 * editor and commits once, so a batch is written together. SerializingCookieJar reads these
 * entries back.
 */
package app.http.cookie.persist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import okhttp3.Cookie;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Collection;

/**
 * 基于 {@link SharedPreferences} 实现的持久化
 */
@SuppressLint("CommitPrefEdits")
public class SharedPrefsCookiePersistor implements CookiePersistor {
    public final SharedPreferences prefs;

    public SharedPrefsCookiePersistor(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        this.prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            // 键由url和cookie名组成
            String key = (cookie.secure() ? "https" : "http")
                    + "://" + cookie.domain() + cookie.path()
                    + "|" + cookie.name();
            SerializableCookie sCookie = new SerializableCookie();
            sCookie.cookie = cookie;
            ObjectOutputStream objectOutputStream = null;
            String cookieString = null;
            boolean written = false;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                objectOutputStream.writeObject(sCookie);
                written = true;
            } catch (IOException e) {
                Log.d(SerializableCookie.TAG, "IOException in encodeCookie", e);
            } finally {
                if (objectOutputStream != null) {
                    try {
                        objectOutputStream.close();
                    } catch (IOException e) {
                        Log.d(SerializableCookie.TAG, "Stream not closed in encodeCookie", e);
                    }
                }
            }
            // 序列化失败时保存null
            if (written) {
                byte[] bytes = byteArrayOutputStream.toByteArray();
                StringBuilder builder = new StringBuilder(bytes.length * 2);
                for (byte element : bytes) {
                    // Masking with 0xFF maps negative bytes into 0..255, and the zero pad keeps
                    // each byte at two digits: byte -1 becomes ff, byte 10 becomes 0a.
                    int v = element & 0xFF;
                    if (v < 16) {
                        builder.append('0');
                    }
                    builder.append(Integer.toHexString(v));
                }
                cookieString = builder.toString();
            }
            editor.putString(key, cookieString);
        }
        // commit writes every entry of this call at once, synchronously on the calling thread.
        editor.commit();
    }
}
