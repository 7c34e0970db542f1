/*
 * Fills a list of other apps, each row showing an HTML-formatted name and a logo fetched by Glide,
 * and opens the app's store page on tap. Rows are inflated once and their views cached in an
 * OurAppRowHolder tag. Every getView call rebinds the name, listener and logo for the current
 * item. On a tap, an analytics event with the package name is logged before the store is launched.
 */
package app.quiz.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.meldaria.moviequizgame.R;

import java.util.ArrayList;

import events.EventParam;

public class OurAppsListAdapter extends ArrayAdapter<OtherAppItem> implements View.OnClickListener{
    /**
     * Supplied by the caller and used only to log the tap event.
     */
    public FirebaseAnalytics analytics;

    // View lookup cache аналог ViewHolder
    public static class OurAppRowHolder {
        public ConstraintLayout cardLayout;
        public ImageView logoImage;
        public TextView nameText;
    }

    public OurAppsListAdapter(ArrayList<OtherAppItem> data, Context context, FirebaseAnalytics analytics) {
        super(context, R.layout.listrow_details_our_app, data);
        this.analytics = analytics;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final OtherAppItem item = getItem(position);
        OurAppsListAdapter.OurAppRowHolder holder;

        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            holder = new OurAppsListAdapter.OurAppRowHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.listrow_details_our_app, parent, false);
            holder.cardLayout = convertView.findViewById(R.id.otherOurAppConstraintLayout);
            holder.logoImage = convertView.findViewById(R.id.otherOurAppLogoImageView);
            holder.nameText = convertView.findViewById(R.id.otherOurAppNameTextView);

            convertView.setTag(holder);
        } else {
            // Get viewHolder from the convertView
            holder = (OurAppRowHolder) convertView.getTag();
        }

        // The name is parsed as HTML, so markup in it is rendered as styled text rather than shown
        // literally.
        Spanned name = Html.fromHtml(item.name);
        holder.nameText.setText(name);

        // Replaced on every bind, so a recycled row opens the package of the item it now shows.
        holder.cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameUtils.playSound(1, getContext());
                GameUtils.logEvent(analytics,
                        "open_our_other_app_in_google_play",
                        new EventParam("id", item.packageName));

                // First tries the store app's own URI scheme for this package name.
                Uri uri = Uri.parse("market://details?id="+item.packageName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen off the back stack once it is left;
                // NEW_DOCUMENT together with MULTIPLE_TASK opens it in a task of its own.
                intent.addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+ item.packageName)));
                }
            }
        });

        try {
            // The logo file name is appended to a fixed base address. The placeholder icon stays
            // until the image arrives, and any exception while setting up the request is dropped
            // so the row still renders.
            Glide.with(getContext())
                    .load("https://appsdev.example/ourapps/" + item.logoFileName)
                    .placeholder(R.drawable.ic_google_play)
                    .into(holder.logoImage);
        } catch (Exception ignored) {

        }

        return convertView;
    }
}
