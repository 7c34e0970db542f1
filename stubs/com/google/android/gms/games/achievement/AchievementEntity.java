// Stand-in for Play Games' AchievementEntity (not served here): one achievement as read from a parcel, keeping every field.
package com.google.android.gms.games.achievement;

import android.net.Uri;

import com.google.android.gms.games.PlayerEntity;

/**
 * Unlike Play Games' AchievementEntity, which implements the Achievement interface with getters
 * and can be written to a parcel, this stub only holds public fields and has neither.
 */
public final class AchievementEntity {
    public final String achievementId;
    public final int type;
    public final String name;
    public final String description;
    public final Uri unlockedImageUri;
    public final String unlockedImageUrl;
    public final Uri revealedImageUri;
    public final String revealedImageUrl;
    public final int totalSteps;
    public final String formattedTotalSteps;
    public final PlayerEntity player;
    public final int state;
    public final int currentSteps;
    public final String formattedCurrentSteps;
    public final long lastUpdatedTimestamp;
    public final long xpValue;

    public AchievementEntity(String achievementId, int type, String name, String description, Uri unlockedImageUri,
                             String unlockedImageUrl, Uri revealedImageUri, String revealedImageUrl, int totalSteps,
                             String formattedTotalSteps, PlayerEntity player, int state, int currentSteps,
                             String formattedCurrentSteps, long lastUpdatedTimestamp, long xpValue) {
        this.achievementId = achievementId;
        this.type = type;
        this.name = name;
        this.description = description;
        this.unlockedImageUri = unlockedImageUri;
        this.unlockedImageUrl = unlockedImageUrl;
        this.revealedImageUri = revealedImageUri;
        this.revealedImageUrl = revealedImageUrl;
        this.totalSteps = totalSteps;
        this.formattedTotalSteps = formattedTotalSteps;
        this.player = player;
        this.state = state;
        this.currentSteps = currentSteps;
        this.formattedCurrentSteps = formattedCurrentSteps;
        this.lastUpdatedTimestamp = lastUpdatedTimestamp;
        this.xpValue = xpValue;
    }
}
