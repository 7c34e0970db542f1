/*
 * Shows a full-screen list of other apps from the main menu. On click it builds the dialog,
 * fetches a JSON catalogue with Volley on a request queue kept on MainMenuActivity, and fills the
 * list through OurAppsListAdapter. This app and apps not offered in the current question language
 * are left out. A network or JSON failure hides the list and shows the need-internet text instead.
 */
package app.quiz.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.meldaria.moviequizgame.MainMenuActivity;
import com.meldaria.moviequizgame.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherAppsClickListener implements View.OnClickListener {
    private final MainMenuActivity menuActivity;

    public OtherAppsClickListener(MainMenuActivity menuActivity) {
        this.menuActivity = menuActivity;
    }

    @Override
    public void onClick(View v) {
        GameUtils.playSound(1, menuActivity.getApplicationContext());
        // The fullscreen theme makes the dialog cover the whole screen; it is final so that the
        // close button's listener can dismiss it.
        final Dialog dialog = new Dialog(menuActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.other_our_apps_dialog);

        ImageButton closeDialogButton = dialog.findViewById(R.id.otherOurAppsDialogCloseImageButton);
        closeDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameUtils.playSound(1, menuActivity.getApplicationContext());
                dialog.dismiss();
            }
        });

        // Final so the Volley callbacks, which run after onClick has returned, can still switch
        // these views.
        final TextView needInternetTextView = dialog.findViewById(R.id.otherOurAppsNeedInternetConnectionTextView);
        final ListView listView = dialog.findViewById(R.id.otherOurAppsListListView);

        // Instantiate the RequestQueue once and make request via Volley
        if (menuActivity.requestQueue == null) {
            menuActivity.requestQueue = Volley.newRequestQueue(menuActivity.getApplicationContext());
        }

        // Request a string response from the provided URL.
        final String url = "https://apps-catalog.example/ourapps/apps.json";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Filtering uses the question-language setting from
                            // getQuestionsLanguage, not the raw device locale.
                            String currentLanguage = GameUtils.getQuestionsLanguage(menuActivity);
                            JSONObject jsonObj = new JSONObject(response);
                            JSONArray appsArray = jsonObj.getJSONArray("apps");

                            // looping through Apps
                            ArrayList<OtherAppItem> otherAppsList = new ArrayList<>();

                            for (int i = 0; i < appsArray.length(); i++) {
                                // availableLanguages is a semicolon-separated list of language
                                // codes; an empty one means every language.
                                List<String> availableLanguagesList = Arrays.asList(appsArray.getJSONObject(i).getString("availableLanguages").split(";"));
                                // Keeps an entry only if its applicationId differs from this app's
                                // package name and its language list is empty or contains
                                // currentLanguage; with "ru;en" and currentLanguage "de", the
                                // entry is dropped. Codes such as "es_ES" must match exactly.
                                if ((!appsArray.getJSONObject(i).getString("applicationId").equals(menuActivity.getBaseContext().getPackageName()))
                                        && (availableLanguagesList.size() == 0 || appsArray.getJSONObject(i).getString("availableLanguages").isEmpty() || availableLanguagesList.contains(currentLanguage))) {
                                    otherAppsList.add(new OtherAppItem(appsArray.getJSONObject(i).getString("name"),
                                            appsArray.getJSONObject(i).getString("applicationId"),
                                            appsArray.getJSONObject(i).getString("imagePath")));
                                }
                            }

                            // The adapter is built once after the loop, so an empty result still
                            // gives a visible but empty ListView.
                            OurAppsListAdapter adapter = new OurAppsListAdapter(otherAppsList,
                                    menuActivity, menuActivity.analytics);
                            listView.setAdapter(adapter);
                        } catch (final JSONException e) {
                            needInternetTextView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley delivers this on the main thread, as it does onResponse, so the views can
                // be changed directly.
                needInternetTextView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        });

        // The tag lets requests of this kind be matched on the queue, for example by cancelAll
        // with the same tag.
        stringRequest.setTag("TagForOurAppsRequest");
        // Add the request to the RequestQueue.
        menuActivity.requestQueue.add(stringRequest);

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogThemeSlideUpAndDownAnimation;

        dialog.show();
    }
}
