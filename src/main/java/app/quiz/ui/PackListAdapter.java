/*
 * Shows each ShopItem as a pack card in one of three states: owned, buyable or unavailable.
 * getView caches row views in a PackRowHolder tag and rebinds everything on every call, because
 * rows are recycled. An owned pack opens the level list after its table name is stored in
 * GameUtils.gameCategory. An unowned pack offers a money purchase through the item's CoinsManager,
 * and a coin purchase that checks connectivity and balance, asks for confirmation in a dialog and
 * hands off to OpenPackClickListener. A final check on isLanguageRestricted can override the
 * purchase views.
 */
package app.quiz.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldaria.moviequizgame.GameModesActivity;
import com.meldaria.moviequizgame.LevelListActivity;
import com.meldaria.moviequizgame.R;

import java.util.ArrayList;

public class PackListAdapter extends ArrayAdapter<ShopItem> implements View.OnClickListener {
    /**
     * Loaded once in the constructor and shared by the tap listener of every unowned card.
     */
    public Animation shakeAnimation;

    // View lookup cache аналог ViewHolder
    public static class PackRowHolder {
        public LinearLayout cardLayout;
        public ImageView lockImage;
        public TextView nameText;
        public LinearLayout progressLayout;
        public ProgressBar progressBar;
        public TextView percentText;
        public TextView progressText;
        public TextView blockedText;
        public LinearLayout buyLayout;
        public Button buyMoneyButton;
        public Button buyCoinsButton;
        public TextView unavailableText;

    }

    public PackListAdapter(ArrayList<ShopItem> data, Context context) {
        super(context, R.layout.listrow_details_pack, data);
        this.shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ShopItem item = getItem(position);
        PackRowHolder holder;


        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            holder = new PackRowHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.listrow_details_pack, parent, false);
            holder.cardLayout = convertView.findViewById(R.id.packCardLinearLayout);
            holder.lockImage = convertView.findViewById(R.id.padlockPackImageView);
            holder.nameText = convertView.findViewById(R.id.packNameTextView);
            holder.progressLayout = convertView.findViewById(R.id.progressInPackLinearLayout);
            holder.progressBar = convertView.findViewById(R.id.numberOfGuessedQuestionsInPackProgressBar);
            holder.percentText = convertView.findViewById(R.id.percentageOfGuessedQuestionsInPackTextView);
            holder.progressText = convertView.findViewById(R.id.numberOfGuessedQuestionsInPackTextView);
            holder.blockedText = convertView.findViewById(R.id.toBuyPackYouMustHaveInternetConnectionTextView);
            holder.buyLayout = convertView.findViewById(R.id.openPackButtonsLinearLayout);
            holder.buyMoneyButton = convertView.findViewById(R.id.openPackForMoneyButton);
            holder.buyCoinsButton = convertView.findViewById(R.id.openPackForCoinsButton);
            holder.unavailableText = convertView.findViewById(R.id.packIsNotAvailableInCurrentLanguageTextView);

            convertView.setTag(holder);
        } else {
            // Get viewHolder from the convertView
            holder = (PackRowHolder) convertView.getTag();
        }

        // Tints the card's existing background drawable with the item's colour; SRC_ATOP keeps the
        // drawable's shape and alpha and replaces its colour.
        holder.cardLayout.getBackground().setColorFilter(item.backgroundColor, PorterDuff.Mode.SRC_ATOP);
        holder.nameText.setText(item.itemName);
        holder.progressBar.setMax(item.questionCount);
        holder.progressBar.setProgress(item.guessedCount);
        // Truncated integer percentage: 4 guessed of 30 gives 400 / 30 = 13%. questionCount must
        // be nonzero, since it is the divisor.
        holder.percentText.setText((item.guessedCount * 100 / item.questionCount) + "%");
        holder.progressText.setText(item.guessedCount + "/" + item.questionCount);

        // Ownership alone picks the branch; progress is shown only for owned packs.
        boolean isOpened = item.isOwned;
        if (isOpened) {
            // Hides the lock, the blocked text and the buy buttons, which a recycled row may still
            // show from an unowned pack.
            holder.progressLayout.setVisibility(View.VISIBLE);
            holder.lockImage.setVisibility(View.GONE);
            holder.blockedText.setVisibility(View.GONE);
            holder.buyLayout.setVisibility(View.GONE);

            holder.cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GameUtils.playSound(1, getContext());
                    // itemId must be a valid index into DatabaseConstants.packTableNames. The
                    // chosen category is kept in GameUtils.gameCategory before the level list
                    // starts.
                    GameUtils.gameCategory = DatabaseConstants.packTableNames[item.itemId];
                    Intent intent = new Intent(getContext(), LevelListActivity.class);
                    getContext().startActivity(intent);
                }
            });
        } else {
            holder.progressLayout.setVisibility(View.GONE);
            holder.lockImage.setVisibility(View.VISIBLE);

            // Tapping the body of an unowned card only gives sound and shake feedback; purchases
            // go through the buttons below.
            holder.cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameUtils.playSound(3, getContext());
                    v.startAnimation(shakeAnimation);
                }
            });

            // A null price text takes the else branch: the buy buttons are hidden and the blocked
            // message is shown instead.
            if (item.priceText != null) {
                holder.buyMoneyButton.setText(getContext().getString(R.string.open_for, item.priceText));
                holder.buyMoneyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GameUtils.playSound(1, getContext());
                        // The money purchase starts only when a package is attached; otherwise the
                        // tap just plays the sound.
                        if (item.revenueCatPackage != null) {
                            item.coinManager.purchasePackage(item.revenueCatPackage);
                        }
                    }
                });

                // coinsPrice is converted to text and formatted into the open-for-coins string.
                holder.buyCoinsButton.setText(getContext().getString(R.string.open_for_coins, String.valueOf(item.coinsPrice)));
                holder.buyCoinsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GameUtils.playSound(1, getContext());
                        // Values are read from the item at tap time and passed on to the
                        // confirmation button's listener.
                        CoinsManager coinManager = item.coinManager;
                        int packIndex = item.itemId;
                        int price = item.coinsPrice;
                        String eventId = item.eventId;
                        // Connectivity is checked before the balance, so without a connection the
                        // no-internet message appears even when coins suffice.
                        if (!GameUtils.isInternetAvailable(coinManager.activity.getApplicationContext())) {
                            coinManager.showNoInternetConnectionMessage();
                        } else if (coinManager.coinsBalance - price >= 0) {
                            // Подтверждение открытия сборника за монеты
                            Dialog dialog = new Dialog(coinManager.activity);
                            // A transparent window background means only the custom layout's own
                            // background is drawn.
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.setContentView(R.layout.hint_confirmation_dialog);
                            ((TextView) dialog.findViewById(R.id.hintDescriptionTextView))
                                    .setText(R.string.confirmation);
                            Button button = dialog.findViewById(R.id.hintConfirmationButton);
                            button.setText(coinManager.activity.getString(R.string.open_for_coins, String.valueOf(price)));
                            // The listener receives the dialog together with the manager, price,
                            // pack index and event id.
                            button.setOnClickListener(new OpenPackClickListener(coinManager, price, packIndex, eventId, dialog));
                            dialog.show();
                        } else {
                            // Монет не хватает
                            GameModesActivity gameModesActivity = (GameModesActivity) coinManager.activity;
                            // This compares exact classes, so a subclass of PackListFragment, or
                            // any other current fragment, gets no feedback at all.
                            if (gameModesActivity.currentFragment.getClass() == PackListFragment.class) {
                                PackListFragment fragment = (PackListFragment) gameModesActivity.currentFragment;
                                GameUtils.playSound(3, fragment.getActivity().getApplicationContext());
                                fragment.coinsBalanceLayout.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.shake));
                                // Opens the get-coins dialog through the fragment's own
                                // CoinsManager, passing the fragment's analytics.
                                fragment.coinsManager.showGetCoinsDialog(fragment.analytics);
                            }
                        }
                    }
                });

                // With a known price, the buy buttons replace the blocked message.
                holder.blockedText.setVisibility(View.GONE);
                holder.buyLayout.setVisibility(View.VISIBLE);

            } else {
                holder.blockedText.setVisibility(View.VISIBLE);
                holder.buyLayout.setVisibility(View.GONE);
            }
        }

        // When isLanguageRestricted is true, the notice is hidden and the state set above stands.
        // When it is false, the notice is shown and the blocked text and buy buttons are hidden
        // whatever the branch above did, while the lock image and progress keep their earlier
        // state.
        boolean isVisible = item.isLanguageRestricted;
        if (isVisible) {
            holder.unavailableText.setVisibility(View.GONE);
        } else {
            holder.blockedText.setVisibility(View.GONE);
            holder.buyLayout.setVisibility(View.GONE);
            holder.unavailableText.setVisibility(View.VISIBLE);
        }


        // Return the completed view to render on screen
        return convertView;
    }
}
