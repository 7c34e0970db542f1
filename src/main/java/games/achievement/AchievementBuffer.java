package games.achievement;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.achievement.AchievementRef;

/**
 * Indexed buffer whose get builds a new AchievementRef for each position.
 */
public final class AchievementBuffer extends b7.a_2 {
    public AchievementBuffer(DataHolder dataHolder) {
        super(dataHolder);
    }

    @Override
    public final Object get(int index) {
        // A new AchievementRef is made on every call; nothing is cached.
        return new AchievementRef(this.b, index);
    }
}
