/*
 * Binds each LevelItem to a reused list row that shows the level either as playable, with its
 * progress, or as locked. getView inflates a row once, caches its child views in a LevelRowHolder
 * stored as the view's tag, and on every call rewrites the text, progress, colours, visibilities
 * and click listener, because a recycled row still carries the state of the item it last showed.
 * Tapping an open level starts QuestionListActivity with the level number. Tapping a locked level
 * plays a sound and shakes the card with the one animation loaded in the constructor.
 */
package app.quiz.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldaria.moviequizgame.QuestionListActivity;
import com.meldaria.moviequizgame.R;

import java.util.ArrayList;

public class LevelListAdapter extends ArrayAdapter<LevelItem> implements View.OnClickListener {
    /**
     * Loaded once in the constructor and shared by the click listener of every locked row.
     */
    public Animation shakeAnimation;

    // View lookup cache аналог ViewHolder
    public static class LevelRowHolder {
        public LinearLayout cardLayout;
        public ImageView lockImage;
        public TextView nameText;
        public LinearLayout progressLayout;
        public ProgressBar progressBar;
        public TextView percentText;
        public TextView progressText;
        public TextView blockedText;
    }

    public LevelListAdapter(ArrayList<LevelItem> data, Context context) {
        super(context, R.layout.listrow_details_level, data);
        this.shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item at this position in the list passed to the constructor.
        final LevelItem item = getItem(position);
        LevelRowHolder holder;

        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            // First use of this row: its children are looked up once and kept in the tag, so later
            // bindings of the same row skip findViewById.
            holder = new LevelRowHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.listrow_details_level, parent, false);
            holder.cardLayout = convertView.findViewById(R.id.levelCardLinearLayout);
            holder.lockImage = convertView.findViewById(R.id.padlockLevelImageView);
            holder.nameText = convertView.findViewById(R.id.levelNameTextView);
            holder.progressLayout = convertView.findViewById(R.id.progressInLevelLinearLayout);
            holder.progressBar = convertView.findViewById(R.id.numberOfGuessedQuestionsInLevelProgressBar);
            holder.percentText = convertView.findViewById(R.id.percentageOfGuessedQuestionsInLevelTextView);
            holder.progressText = convertView.findViewById(R.id.numberOfGuessedQuestionsInLevelTextView);
            holder.blockedText = convertView.findViewById(R.id.levelBlockedNowTextView);

            convertView.setTag(holder);
        } else {
            // Get viewHolder from the convertView
            holder = (LevelRowHolder) convertView.getTag();
        }

        holder.nameText.setText(getContext().getString(R.string.level_name) + " " + item.number);
        holder.progressBar.setMax(item.questionCount);
        holder.progressBar.setProgress(item.guessedCount);
        // Integer percentage, truncated: 7 guessed of 15 gives 700 / 15 = 46%. questionCount must
        // be nonzero, since it is also the divisor.
        holder.percentText.setText((item.guessedCount * 100 / item.questionCount) + "%");
        holder.progressText.setText(item.guessedCount + "/" + item.questionCount);

        // A level counts as open only when exactly zero more questions are needed; any other value
        // takes the locked branch.
        boolean isOpened = item.questionsToUnlock == 0;
        if (isOpened) {
            // Each branch sets the visibility of all five toggled views, so a recycled row that
            // switches between open and locked shows no leftover views.
            holder.cardLayout.setBackgroundResource(R.drawable.background_shape_opened_level_card);
            holder.nameText.setTextColor(Color.BLACK);
            holder.progressLayout.setVisibility(View.VISIBLE);
            holder.lockImage.setVisibility(View.GONE);
            holder.blockedText.setVisibility(View.GONE);

            // This replaces the listener left by the row's previous item; it captures the final
            // item so the tap opens this level.
            holder.cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GameUtils.playSound(1, getContext());
                    Intent intent = new Intent(getContext(), QuestionListActivity.class);
                    intent.putExtra("level_number", item.number);
                    getContext().startActivity(intent);
                }
            });
        } else {
            holder.cardLayout.setBackgroundResource(R.drawable.background_shape_level_card);
            holder.nameText.setTextColor(getContext().getResources().getColor(R.color.closed_level));
            holder.progressLayout.setVisibility(View.GONE);
            holder.lockImage.setVisibility(View.VISIBLE);
            holder.blockedText.setVisibility(View.VISIBLE);
            // The remaining question count is formatted into the locked-level message string.
            holder.blockedText.setText(getContext().getResources().getString(R.string.level_locked_for_now, item.questionsToUnlock));

            holder.cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameUtils.playSound(3, getContext());
                    // The tapped card itself is shaken, using the shared animation.
                    v.startAnimation(shakeAnimation);
                }
            });
        }

        // Return the completed view to render on screen
        return convertView;
    }
}
