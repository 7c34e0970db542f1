package app.quiz.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The handler ignores the error it receives, and the constructor keeps no reference.
 */
public class AdShowCallback implements Response.ErrorListener {
    public AdShowCallback(QuestionImageLoader questionImageLoader) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
