/*
 * Checks that EventEntityCreator rebuilds an EventEntity from a safe-parcel by field id, and that
 * EventBuffer turns each DataHolder row into an event. The parcel test writes the fields out of
 * order, adds an id the creator does not read, and then reads the parcel back from position 0. The
 * buffer test builds two rows and reads the second one.
 */
package games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Parcel;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.event.EventEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventEntityCreatorTest {
    @Test
    public void readsFieldsByIdSkippingUnknownOnesAndKeepingDefaults() {
        // Fields are written in the order 7, 1, 40, 4, 6, 9, so a creator that read by position
        // instead of by id would fail. The creator reads no field 40, so it must skip that field
        // by its recorded size.
        Parcel parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 7, 42L);
        SafeParcelWriter.writeString(parcel, 1, "event_id", false);
        SafeParcelWriter.writeInt(parcel, 40, 9);
        SafeParcelWriter.writeParcelable(parcel, 4, Uri.parse("https://example.org/icon.png"), 0, false);
        SafeParcelWriter.writeParcelable(parcel, 6, new PlayerEntity("p1", "Ann"), 0, false);
        SafeParcelWriter.writeBoolean(parcel, 9, true);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        // Rewinds so the creator starts reading at the object header.
        parcel.setDataPosition(0);

        EventEntity event = (EventEntity) new EventEntityCreator().createFromParcel(parcel);
        assertEquals("event_id", event.eventId);
        assertEquals(42L, event.value);
        assertEquals("https://example.org/icon.png", event.iconImageUri.toString());
        assertEquals("Ann", event.player.displayName);
        assertTrue(event.visible);
        // Fields that were never written keep their defaults, which is null for these two.
        assertNull(event.name);
        assertNull(event.formattedValue);
        // The creator must consume the whole object, up to the end its header records, even after
        // skipping id 40.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
    }

    @Test
    public void bufferGivesAnEventPerRow() {
        DataHolder.Builder rows = DataHolder.builder(new String[]{"external_event_id", "value"});
        for (int i = 0; i < 2; i++) {
            ContentValues row = new ContentValues();
            row.put("external_event_id", "event_" + i);
            row.put("value", 10L * i);
            rows.withRow(row);
        }
        // build(0) gives the holder status code 0.
        EventBuffer buffer = new EventBuffer(rows.build(0));
        assertEquals(2, buffer.getCount());
        // Row 1 holds "event_" + 1 and the value 10L × 1 = 10.
        assertEquals("event_1", buffer.get(1).getEventId());
        assertEquals(10L, buffer.get(1).getValue());
        // Releases the DataHolder that backs the buffer.
        buffer.release();
    }
}
