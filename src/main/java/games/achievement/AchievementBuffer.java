/*
 * Data buffer over a DataHolder whose get builds a new AchievementRef for the requested row on
 * every call, without caching.
 */
package games.achievement;

import com.google.android.gms.common.data.AbstractDataBuffer;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.achievement.AchievementRef;

public final class AchievementBuffer extends AbstractDataBuffer {
    public AchievementBuffer(DataHolder dataHolder) {
        super(dataHolder);
    }

    @Override
    public final Object get(int index) {
        return new AchievementRef(mDataHolder, index);
    }
}
