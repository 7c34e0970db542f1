/*
 * Keeps the coin balance and the set of owned product ids in one SharedPreferences file and ties
 * them to store purchases through the Purchases shared instance. Store callbacks call
 * savePurchases, which sends each id to openPack. The ownership checks for full access, all levels
 * and removed ads all read that same stored set. addCoins always rereads the stored balance before
 * it writes, and updateBalance copies the balance into balanceView when a screen supplied one.
 */
package app.quiz.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.meldaria.moviequizgame.GameModesActivity;
import com.meldaria.moviequizgame.R;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.models.StoreTransaction;

import java.util.HashSet;
import java.util.Set;

import ads.RewardSlot;

/**
 * The coin balance and what the user owns. Both live in the "moviequizgamesharedpreferences" file
 * that the other screens read too. Store purchases and packs opened for coins are kept there as one
 * set of product ids.
 */
public class CoinsManager {
    /**
     * Coin product ids end in their amount, e.g. "coins_400". Any coin purchase also removes the
     * ads.
     */
    public static final String COINS_PRODUCT_PREFIX = "coins_";
    /**
     * Owning this id unlocks the levels by itself; owning full access does too.
     */
    public static final String ALL_LEVELS_PRODUCT_ID = "unlock_all_levels";
    /**
     * Owning this id counts both as levels unlocked and as ads removed.
     */
    public static final String FULL_ACCESS_PRODUCT_ID = "full_access";

    public Activity activity;
    public Context context;
    public SharedPreferences preferences;
    public int coinsBalance;
    /**
     * Null with the one-argument constructor; updateBalance then refreshes only coinsBalance.
     */
    public TextView balanceView;
    public InformationDialog informationDialog = new InformationDialog();
    /**
     * Set only by the four-argument constructor, otherwise null; GetCoinsWatchAdsClickListener
     * needs it.
     */
    public RewardedAdManager rewardedAdManager;

    public CoinsManager(Activity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        preferences = activity.getSharedPreferences("moviequizgamesharedpreferences", Context.MODE_PRIVATE);
        // Reads the stored balance at once, so coinsBalance is valid right after construction.
        updateBalance();
    }

    /**
     * A screen with a balance view and a rewarded video slot.
     */
    public CoinsManager(Activity activity, TextView balanceView, RewardSlot rewardedSlot, FirebaseAnalytics analytics) {
        this(activity);
        this.balanceView = balanceView;
        rewardedAdManager = new RewardedAdManager(activity, this, rewardedSlot, analytics);
        // Called a second time because balanceView was still null during the delegated
        // constructor's call, so only this call fills the view.
        updateBalance();
    }

    /**
     * Negative values spend coins. The balance is read again first, so a change made on another
     * screen is kept.
     */
    public void addCoins(int value) {
        // Example: a stored 120 with value -40 writes and shows 80.
        coinsBalance = preferences.getInt("moviequizgameusercoins", 0) + value;
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // new value, so the next read sees it.
        preferences.edit().putInt("moviequizgameusercoins", coinsBalance).apply();
        updateBalance();
    }

    public void updateBalance() {
        // A missing key reads as 0, so a first run starts with no coins.
        coinsBalance = preferences.getInt("moviequizgameusercoins", 0);
        if (balanceView != null) {
            balanceView.setText(String.valueOf(coinsBalance));
        }
    }

    /**
     * Opens the get-coins dialog: the buttons for more coins on the question and pack screens, and
     * the offer when a hint or pack costs more than the balance.
     */
    public void showGetCoinsDialog(FirebaseAnalytics analytics) {
        // Only the dialog's constructor is called; no reference to the dialog is kept here.
        new GetCoinsDialog(activity, analytics, this);
    }

    public void showNoInternetConnectionMessage() {
        Toast.makeText(context, R.string.please_connect_to_the_internet, Toast.LENGTH_LONG).show();
    }

    /**
     * Buys a package of coins and adds its amount once the store confirms it.
     */
    public void buyPackage(final Package coinsPackage) {
        // The callback runs after the store flow ends; on an error or a cancel its empty onError
        // leaves balance and owned set unchanged.
        Purchases.getSharedInstance().purchasePackage(activity, coinsPackage, new PurchaseCallback() {
            @Override
            public void onCompleted(StoreTransaction transaction, CustomerInfo customerInfo) {
                // Owned ids are saved first, so a coin product id already marks the ads as removed
                // even if reading the amount below throws.
                savePurchases(customerInfo);
                String productId = coinsPackage.getProduct().getId();
                // The amount is the text after the prefix: coins_400 yields 400. An id with no
                // number after the prefix makes parseInt throw NumberFormatException.
                addCoins(Integer.parseInt(productId.substring(COINS_PRODUCT_PREFIX.length())));
                GameUtils.playSound(4, context);
            }

            @Override
            public void onError(PurchasesError error, boolean userCancelled) {
            }
        });
    }

    /**
     * Buys a pack of questions for money; the pack list shows it open once the store confirms it.
     */
    public void purchasePackage(Package packPackage) {
        // Same store flow as buyPackage, but no coins are added; saving the owned id is all that
        // opens the pack.
        Purchases.getSharedInstance().purchasePackage(activity, packPackage, new PurchaseCallback() {
            @Override
            public void onCompleted(StoreTransaction transaction, CustomerInfo customerInfo) {
                savePurchases(customerInfo);
                Toast.makeText(activity, R.string.now_the_pack_of_questions_is_open_thank_you, Toast.LENGTH_LONG).show();
                // Offerings are reloaded only when the pack list is the fragment on screen, so
                // that list redraws with the new ownership.
                if (activity instanceof GameModesActivity
                        && ((GameModesActivity) activity).currentFragment instanceof PackListFragment) {
                    ((PackListFragment) ((GameModesActivity) activity).currentFragment).loadOfferings();
                }
            }

            @Override
            public void onError(PurchasesError error, boolean userCancelled) {
            }
        });
    }

    /**
     * Adds the store's paid product ids to the ones kept here.
     */
    public void savePurchases(CustomerInfo customerInfo) {
        // Calls openPack once per id, so each id costs one read and one write of the set; an id
        // already present leaves the contents unchanged.
        for (String productId : customerInfo.getAllPurchasedProductIds()) {
            openPack(productId);
        }
    }

    /**
     * Keeps a product id as owned: a pack opened for coins or through Play Games, or a store
     * purchase.
     */
    public void openPack(String productId) {
        // A new set is filled and written back instead of the stored instance, which is what lets
        // the editor record the change; adding a duplicate id changes nothing.
        Set<String> owned = new HashSet<>(ownedProducts());
        owned.add(productId);
        preferences.edit().putStringSet("moviequizgamepurchasedproducts", owned).apply();
    }

    /**
     * The stored set must not be changed in place; openPack copies it.
     */
    private Set<String> ownedProducts() {
        // With no stored set an empty one is returned, so every ownership check is false.
        return preferences.getStringSet("moviequizgamepurchasedproducts", new HashSet<String>());
    }

    public boolean isProductPurchased(String productId) {
        return ownedProducts().contains(productId);
    }

    public boolean hasFullAccess() {
        return isProductPurchased(FULL_ACCESS_PRODUCT_ID);
    }

    public boolean areLevelsUnlocked() {
        return hasFullAccess() || isProductPurchased(ALL_LEVELS_PRODUCT_ID);
    }

    public boolean isAdsRemoved() {
        if (hasFullAccess()) {
            return true;
        }
        // Any id with the coins prefix is enough, whatever its amount.
        for (String productId : ownedProducts()) {
            if (productId.startsWith(COINS_PRODUCT_PREFIX)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the Google sign-in for Play Games; the pack list syncs its packs when it opens again.
     */
    public void signIn() {
        // startActivityForResult delivers the sign-in result to this activity's onActivityResult
        // with request code 9001.
        activity.startActivityForResult(GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).getSignInIntent(), 9001);
    }
}
