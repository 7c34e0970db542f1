/*
 * Declares a deprecated API for loading events through a GoogleApiClient. It returns a
 * PendingResult whose EventsResult gives an EventBuffer and is Releasable.
 */
package games;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;

@Deprecated
public interface EventLoader {

    @Deprecated
    interface EventsResult extends Result, Releasable {
        EventBuffer getEvents();
    }

    PendingResult<EventsResult> load(GoogleApiClient apiClient, boolean forceReload);
}
