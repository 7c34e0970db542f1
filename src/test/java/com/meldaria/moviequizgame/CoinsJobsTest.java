/*
 * Robolectric tests that drive the coin and purchase screens through their buttons. Purchases,
 * offerings and analytics are replaced by test hooks prepared in setUp. Each test starts with a
 * reset purchases client and an empty event log, then sets offerings through offer. The main
 * looper must be idled after each action, since offerings, purchase results and rewarded ads
 * arrive asynchronously. The pack list activity is created once per test and reused, so its shown
 * balance reflects every earlier step of the same test.
 */
package com.meldaria.moviequizgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;
import com.revenuecat.purchases.models.Price;
import com.revenuecat.purchases.models.StoreProduct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.quiz.ui.CoinsManager;

/**
 * The get-coins dialog, the shop and the rewarded coins, run from the pack list's get-more-coins
 * button and the shop's buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinsJobsTest {
    private Context context;
    private SharedPreferences preferences;
    private GameModesActivity packList;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Tests seed coins and owned products by writing this preferences file directly, and read
        // it back to check what a step changed.
        preferences = context.getSharedPreferences("moviequizgamesharedpreferences", Context.MODE_PRIVATE);
        // The client is reset before being configured again, so no offerings, approvals or paid
        // products carry over from an earlier test.
        Purchases.resetForTest();
        FirebaseAnalytics.clearLoggedEventsForTest();
        Purchases.configure(new PurchasesConfiguration.Builder(context, "key").build());
    }

    /**
     * Every given id gets the same three packages, in the order 400, 1500, 3000. With no ids there
     * are no offerings at all.
     */
    private static void offer(String... offeringIds) {
        List<Package> packages = Arrays.asList(coins("coins_400", "$0.99"), coins("coins_1500", "$2.99"), coins("coins_3000", "$4.99"));
        Map<String, Offering> all = new HashMap<>();
        for (String id : offeringIds) {
            all.put(id, new Offering(id, packages));
        }
        // No current offering is set, so the dialog has to find one by id, which the second test
        // relies on.
        Purchases.setOfferingsForTest(new Offerings(null, all));
    }

    private static Package coins(String id, String price) {
        // Only the formatted price string is expected in the button text.
        return new Package(id, new StoreProduct(id, new Price(price, 0, "USD")));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Dialog openGetCoinsDialog() {
        // The activity is built on first use, so later calls reuse the same activity and balance
        // view.
        if (packList == null) {
            packList = Robolectric.buildActivity(GameModesActivity.class).setup().get();
            idle();
        }
        packList.findViewById(R.id.getMoreCoinsImageButton).performClick();
        // The click shows the dialog, so the latest dialog is the one just opened.
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static boolean shown(Dialog dialog, int id) {
        return dialog.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private String balance() {
        return ((TextView) packList.findViewById(R.id.currentNumberOfCoinsTextView)).getText().toString();
    }

    @Test
    public void getCoinsDialogSellsTheThreeCoinPackagesAndOpensTheShop() {
        offer("coins");
        Dialog dialog = openGetCoinsDialog();
        // Before idling, offerings have not arrived, so only the progress bar shows.
        assertTrue(shown(dialog, R.id.processLoadingGetCoinsDialogProgressBar));
        assertFalse(shown(dialog, R.id.buyCoinsButton1) || shown(dialog, R.id.offAdsCaptureTextView)
                || shown(dialog, R.id.connectToInternetRequestTextView));

        idle();
        assertFalse(shown(dialog, R.id.processLoadingGetCoinsDialogProgressBar));
        // The amounts 400, 1500 and 3000 match the package ids and come with their formatted
        // prices.
        assertEquals("400 coins for $0.99", text(dialog, R.id.buyCoinsButton1));
        assertEquals("1500 coins for $2.99", text(dialog, R.id.buyCoinsButton2));
        assertEquals("3000 coins for $4.99", text(dialog, R.id.buyCoinsButton3));
        assertTrue(shown(dialog, R.id.offAdsCaptureTextView));
        // The no-ads caption shows because nothing is owned yet.
        assertEquals("+ no ads", text(dialog, R.id.offAdsCaptureTextView));

        // Unpaid: the dialog closes, nothing is added or owned.
        dialog.findViewById(R.id.buyCoinsButton2).performClick();
        idle();
        // The dialog closes either way. With payment not approved, the balance stays 0 and ads are
        // not removed.
        assertFalse(dialog.isShowing());
        assertEquals("0", balance());
        assertFalse(new CoinsManager(packList).isAdsRemoved());

        // Paid: the third package's amount is added and its product kept, which removes the ads.
        Purchases.setPurchasesApprovedForTest(true);
        // The dialog closed after the purchase, so it is opened again on the same activity.
        dialog = openGetCoinsDialog();
        idle();
        dialog.findViewById(R.id.buyCoinsButton3).performClick();
        idle();
        // 3000 is added to a balance of 0.
        assertEquals("3000", balance());
        // Owning a coin package is what the next test treats as ads removed.
        assertTrue(new CoinsManager(packList).isProductPurchased("coins_3000"));

        dialog = openGetCoinsDialog();
        dialog.findViewById(R.id.goToShopButton).performClick();
        assertFalse(dialog.isShowing());
        // The shop is started from the pack list, and the last logged event is open_shop.
        assertEquals(ShopActivity.class.getName(), shadowOf(packList).getNextStartedActivity().getComponent().getClassName());
        List<FirebaseAnalytics.LoggedEvent> events = FirebaseAnalytics.getLoggedEventsForTest();
        assertEquals("open_shop", events.get(events.size() - 1).name);
    }

    @Test
    public void getCoinsDialogOnceAdsAreRemovedAsksForItsOwnOfferingAndHidesTheCaption() {
        // Owning coins_400 removes ads, so the dialog looks for the coins_when_ads_off offering.
        // With only coins offered it finds nothing and shows the connect-to-internet text.
        preferences.edit().putStringSet("moviequizgamepurchasedproducts", Collections.singleton("coins_400")).commit();
        offer("coins");
        Dialog dialog = openGetCoinsDialog();
        idle();
        assertTrue(shown(dialog, R.id.connectToInternetRequestTextView));
        assertFalse(shown(dialog, R.id.processLoadingGetCoinsDialogProgressBar) || shown(dialog, R.id.buyCoinsButton1));

        // Now the matching offering exists, so the buttons appear. The no-ads caption stays hidden
        // because ads are already off.
        offer("coins_when_ads_off");
        dialog = openGetCoinsDialog();
        idle();
        assertTrue(shown(dialog, R.id.buyCoinsButton3));
        assertFalse(shown(dialog, R.id.offAdsCaptureTextView) || shown(dialog, R.id.connectToInternetRequestTextView));
    }

    @Test
    public void shopRestoresOnlyWhatWasPaidAndCloses() {
        // A balance of 70 shows that restoring never changes coins.
        preferences.edit().putInt("moviequizgameusercoins", 70).commit();
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        View restore = shop.findViewById(R.id.shopRestorePurchasesButton);
        restore.performClick();
        idle();
        // With nothing paid, a toast says there is nothing to restore and the owned-products set
        // is never written.
        assertEquals(shop.getString(R.string.no_purchases_to_restore), ShadowToast.getTextOfLatestToast());
        assertEquals(70, preferences.getInt("moviequizgameusercoins", 0));
        assertFalse(preferences.contains("moviequizgamepurchasedproducts"));

        // Paying for all levels unlocks levels only, and neither full access nor ad removal
        // follows from it.
        Purchases.markPaidForTest(CoinsManager.ALL_LEVELS_PRODUCT_ID);
        restore.performClick();
        idle();
        assertEquals("Your purchases have been restored.", ShadowToast.getTextOfLatestToast());
        CoinsManager owned = new CoinsManager(shop);
        assertTrue(owned.areLevelsUnlocked() && owned.isProductPurchased("unlock_all_levels"));
        assertFalse(owned.hasFullAccess() || owned.isAdsRemoved());

        Purchases.markPaidForTest(CoinsManager.FULL_ACCESS_PRODUCT_ID);
        restore.performClick();
        idle();
        // The same CoinsManager sees the new state, so its checks are not fixed when it is built.
        // Full access brings ad removal with it.
        assertTrue(owned.hasFullAccess() && owned.isAdsRemoved());
        assertEquals(70, preferences.getInt("moviequizgameusercoins", 0));

        shop.findViewById(R.id.shopCloseButton).performClick();
        // The close button finishes the shop.
        assertTrue(shop.isFinishing());
    }

    @Test
    public void rewardedVideoAddsTheBonusThanksTriplesLogsAndReloads() {
        // With no offerings at all, the rewarded video button still works.
        offer();
        Dialog dialog = openGetCoinsDialog();
        idle();
        dialog.findViewById(R.id.watchAdsVideoButton).performClick();
        // The dialog closes at once, and the reward arrives only after idling.
        assertFalse(dialog.isShowing());
        idle();
        // A rewarded video adds 50 to a balance of 0, and the thanks dialog and the logged event
        // report it.
        assertEquals("50", balance());
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertEquals("Thanks!", text(thanks, R.id.informationDialogTitleTextView));
        assertEquals("You got 50 more coins!", text(thanks, R.id.informationDialogTextTextView));
        FirebaseAnalytics.LoggedEvent event = FirebaseAnalytics.getLoggedEventsForTest().get(0);
        assertEquals("watch_video_ads", event.name);
        // The event carries the balance after the reward.
        assertEquals(50, event.params.getInt("coins_balance"));

        // The guess screen's level-complete dialog (30 coins) with its triple button.
        CoinsManager coinsManager = ((app.quiz.ui.PackListFragment) packList.currentFragment).coinsManager;
        // The ad is ready again after being shown, so it can be shown a second time for the
        // triple.
        assertTrue(coinsManager.rewardedAdManager.rewardedVideoAd.isReady());
        coinsManager.informationDialog.show(packList, "", "", null, 3, coinsManager.rewardedAdManager, 4, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.tripleYourBonusButton).performClick();
        idle();
        // The balance goes from 50 to 110, 60 more, while the text reports the bonus as 90, three
        // times 30.
        assertEquals("110", balance());
        assertEquals("You have tripled the bonus to 90 coins!", text(ShadowDialog.getLatestDialog(), R.id.informationDialogTextTextView));
        event = FirebaseAnalytics.getLoggedEventsForTest().get(1);
        assertEquals("triple_level_complete_coins_bonus", event.name);
        // The second event carries the new balance of 110.
        assertEquals(110, event.params.getInt("coins_balance"));
        // The ad is reloaded again after its second showing.
        assertTrue(coinsManager.rewardedAdManager.rewardedVideoAd.isReady());
    }
}
