/*
 * Checks SoundPlayer against SoundRes by reflection. loadSounds must put one entry in
 * SoundPlayer.sounds for every public SoundRes field, each field must equal the raw resource id of
 * the same name, and each must map to a positive pool id. playSound must then play the sounds that
 * bricks and game events refer to through the Robolectric SoundPool shadow, and must play nothing
 * when its last argument is false.
 */
package app.util;

import android.content.Context;

import app.game.config.BrickEffect;
import app.game.config.SoundEffect;
import app.notify.SoundRes;

import com.cyrovex.bricksbreackerhunt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** SoundPlayer loads SoundRes' sounds and plays the game's sounds by those ids. */
@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loadsEverySoundOfSoundResAndPlaysGameSoundsByThem() throws Exception {
        SoundPlayer.loadSounds(context);
        // getFields returns public fields only; matching the map's size means one entry per field,
        // and two fields sharing an id would make the map smaller and fail.
        Field[] fields = SoundRes.class.getFields();
        assertEquals(fields.length, SoundPlayer.sounds.size());
        for (Field field : fields) {
            // each fixed id is the app's raw resource of that name
            assertEquals(field.getName(), R.raw.class.getField(field.getName()).getInt(null), field.getInt(null));
            // The map is keyed by resource id; a positive value shows the pool returned a sound id
            // for that load.
            assertTrue(field.getName(), SoundPlayer.sounds.get(field.getInt(null)) > 0);
        }

        ShadowSoundPool pool = shadowOf(SoundPlayer.soundPool);
        int[] played = {BrickEffect.NORMAL.soundRes, BrickEffect.BOMB.soundRes, SoundEffect.POWERUP.soundRes,
                SoundEffect.WIN.soundRes, SoundEffect.LOSE.soundRes};
        for (int id : played) {
            // Each id is played with the last argument true; the shadow records plays by resource
            // id.
            SoundPlayer.playSound(context, id, true);
            assertTrue(pool.wasResourcePlayed(id));
        }
        // SoundRes.bad is not among the ids played above, so an earlier play cannot satisfy the
        // negative check.
        SoundPlayer.playSound(context, SoundRes.bad, false);
        assertFalse("sound off plays nothing", pool.wasResourcePlayed(SoundRes.bad));
    }
}
