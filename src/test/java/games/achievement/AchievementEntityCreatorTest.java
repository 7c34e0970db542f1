/*
 * Checks that AchievementEntityCreator rebuilds an AchievementEntity from a safe-parcel by field
 * id, and that AchievementBuffer gives one AchievementRef per DataHolder row. The parcel holds
 * fields in mixed order plus an id the creator does not read. Fields that are not written must
 * keep their zero or null defaults.
 */
package games.achievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.os.Parcel;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.achievement.AchievementEntity;
import com.google.android.gms.games.achievement.AchievementRef;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AchievementEntityCreatorTest {
    @Test
    public void readsFieldsByIdSkippingUnknownOnesAndKeepingDefaults() {
        // Fields are written in the order 1, 2, 17, 13, 11, 16. The string under id 17 is not
        // read, so the creator must skip it by its size before reaching id 13.
        Parcel parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, "achievement_id", false);
        SafeParcelWriter.writeInt(parcel, 2, 1);
        SafeParcelWriter.writeString(parcel, 17, "unknown", false);
        SafeParcelWriter.writeInt(parcel, 13, 3);
        SafeParcelWriter.writeParcelable(parcel, 11, new PlayerEntity("p1", "Ann"), 0, false);
        SafeParcelWriter.writeLong(parcel, 16, 500L);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        // Rewinds so the creator starts reading at the object header.
        parcel.setDataPosition(0);

        AchievementEntity achievement = (AchievementEntity) new AchievementEntityCreator().createFromParcel(parcel);
        assertEquals("achievement_id", achievement.achievementId);
        assertEquals(1, achievement.type);
        assertEquals(3, achievement.currentSteps);
        assertEquals("p1", achievement.player.playerId);
        assertEquals(500L, achievement.xpValue);
        // Ids never written leave totalSteps and lastUpdatedTimestamp at 0 and name at null.
        assertEquals(0, achievement.totalSteps);
        assertEquals(0L, achievement.lastUpdatedTimestamp);
        assertNull(achievement.name);
    }

    @Test
    public void bufferGivesARefPerRow() {
        DataHolder.Builder rows = DataHolder.builder(new String[]{"external_achievement_id"});
        for (String id : new String[]{"first", "second"}) {
            ContentValues row = new ContentValues();
            row.put("external_achievement_id", id);
            rows.withRow(row);
        }
        DataHolder holder = rows.build(0);
        AchievementBuffer buffer = new AchievementBuffer(holder);
        assertEquals(2, buffer.getCount());
        // Expects the buffer's item at index 1 to equal a ref built directly on the same holder
        // and row 1, which is "second".
        assertEquals(new AchievementRef(holder, 1), buffer.get(1));
        // Releases the DataHolder that backs the buffer.
        buffer.release();
    }
}
