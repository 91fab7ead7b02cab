/*
 * Loads every sound resource id declared as a public field of SoundRes into one shared SoundPool
 * and plays them by resource id. playSound loads the pool lazily on first use and ignores any
 * failure.
 */
package app.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;
import android.util.SparseIntArray;

import app.notify.SoundRes;

import java.lang.reflect.Field;

/**
 * Provides a simple way to load and play sounds.
 */
public class SoundPlayer {
    public static SoundPool soundPool;
    public static SparseIntArray sounds;

    public static void loadSounds(Context context) {
        try {
            Field[] fields = SoundRes.class.getFields();
            // Allows one stream per sound.
            soundPool = new SoundPool(fields.length, AudioManager.STREAM_MUSIC, 0);
            sounds = new SparseIntArray();

            for (Field field : fields) {
                // For a static field the object argument is ignored, and each field must hold an
                // int resource id.
                int soundID = field.getInt(field);
                // Maps each resource id to the sound id that the pool returns.
                sounds.put(soundID, soundPool.load(context, soundID, 1));
            }

            Log.i(SoundPlayer.class.getSimpleName(), "Loaded sounds");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void playSound(Context context, int soundID, boolean soundsOn) {
        if (soundsOn) {
            try {
                // SoundPool loads asynchronously, so a sound played right after this lazy load may
                // not be ready yet.
                if (soundPool == null)
                    loadSounds(context);

                soundPool.play(sounds.get(soundID), 1f, 1f, 1, 0, 1f);
            } catch (Exception e) {
                // do nothing
            }
        }
    }
}
