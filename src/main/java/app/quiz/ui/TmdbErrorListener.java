/*
 * Gives Volley a Response.ErrorListener to call; QuestionImageLoader appears only as the
 * constructor's parameter type.
 */
package app.quiz.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The handler ignores the error it receives, and the constructor keeps no reference.
 */
public class TmdbErrorListener implements Response.ErrorListener {
    public TmdbErrorListener(QuestionImageLoader questionImageLoader) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
