// Stand-in for Play Games' EventEntity (not served here): one event as read from a parcel, keeping every field.
package com.google.android.gms.games.event;

import android.net.Uri;

import com.google.android.gms.games.PlayerEntity;

/**
 * Unlike Play Games' EventEntity, this stub cannot be written to a parcel, and it gives fields
 * other than id and value only as public fields, not getters.
 */
public final class EventEntity implements Event {
    public final String eventId;
    public final String name;
    public final String description;
    public final Uri iconImageUri;
    public final String iconImageUrl;
    public final PlayerEntity player;
    public final long value;
    public final String formattedValue;
    public final boolean visible;

    public EventEntity(String eventId, String name, String description, Uri iconImageUri, String iconImageUrl,
                       PlayerEntity player, long value, String formattedValue, boolean visible) {
        this.eventId = eventId;
        this.name = name;
        this.description = description;
        this.iconImageUri = iconImageUri;
        this.iconImageUrl = iconImageUrl;
        this.player = player;
        this.value = value;
        this.formattedValue = formattedValue;
        this.visible = visible;
    }

    @Override
    public String getEventId() {
        return eventId;
    }

    @Override
    public long getValue() {
        return value;
    }
}
