package games;

import api.ApiClient;
import api.PendingResult;
import api.Releasable;
import api.Result;

@Deprecated
public interface EventLoader {

    @Deprecated
    interface EventsResult extends Result, Releasable {
        EventBuffer getEvents();
    }

    /**
     * The result is Releasable, so callers release it after reading the events.
     */
    PendingResult<EventsResult> load(ApiClient apiClient, boolean forceReload);
}
