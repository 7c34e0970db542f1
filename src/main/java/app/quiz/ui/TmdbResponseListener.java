/*
 * Volley string-response listener with no state: every instance acts the same whatever loader it
 * was built with.
 */
package app.quiz.ui;

import com.android.volley.Response;

/**
 * The handler ignores the object it receives, and the constructor keeps no reference.
 */
public class TmdbResponseListener implements Response.Listener<String> {
    public TmdbResponseListener(QuestionImageLoader questionImageLoader) {
    }

    @Override
    public void onResponse(String o) {

    }
}
