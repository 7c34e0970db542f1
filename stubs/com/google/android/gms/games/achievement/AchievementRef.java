// Stand-in for Play Games' AchievementRef (not served here): one achievement row of a DataHolder.
package com.google.android.gms.games.achievement;

import com.google.android.gms.common.data.DataBufferRef;
import com.google.android.gms.common.data.DataHolder;

public final class AchievementRef extends DataBufferRef {
    public AchievementRef(DataHolder dataHolder, int dataRow) {
        super(dataHolder, dataRow);
    }
}
