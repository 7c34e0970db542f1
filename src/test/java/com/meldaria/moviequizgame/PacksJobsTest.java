/*
 * Robolectric tests that drive the pack list and level list screens as a player would. Each pack
 * test saves the two sort choices to shared preferences, builds an activity whose current fragment
 * is a PackListFragment, and idles the main looper so posted work runs before it checks anything.
 * setUp and tearDown reset Purchases and Games through their ForTest hooks and sign out, so no
 * test sees another's purchases, events or sign-in. pack() derives product and event ids from a
 * pack's index, which lines those ids up with the arrays PacksActivity returns. tearDown also
 * restores GameUtils.gameCategory, which the level list test changes.
 */
package com.meldaria.moviequizgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.games.EventsClient;
import com.google.android.gms.games.Games;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;
import com.revenuecat.purchases.models.Price;
import com.revenuecat.purchases.models.StoreProduct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import app.quiz.ui.GameUtils;
import app.quiz.ui.LevelListFragment;
import app.quiz.ui.MovieDatabaseHelper;
import app.quiz.ui.PackListAdapter;
import app.quiz.ui.PackListFragment;
import app.quiz.ui.ShopItem;

/**
 * The Robolectric runner provides the shadows used below: shadowOf for the looper, activity and
 * connectivity manager, plus the dialog and toast shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class PacksJobsTest {

    /**
     * The pack list with three packs in the arrays the shipped data leaves empty. packTableNames
     * still lists none, so the list itself stays empty and shows only when the popular order is not
     * the chosen one.
     */
    public static class PacksActivity extends GameModesActivity {
        /**
         * Built on the first getResources call and then reused, so every lookup in the activity
         * goes through the same overriding instance.
         */
        Resources packs;

        @Override
        public Resources getResources() {
            if (packs == null) {
                // Only the two array lookups are overridden, and any other id falls through to
                // super, so all other resources resolve as usual.
                packs = new Resources(getClassLoader()) {
                    @Override
                    public String[] getStringArray(int id) {
                        // Product and event ids are paired by position: opening the pack at index
                        // 1 is pack_b, and the coins test expects event_b to be counted for it.
                        return id == R.array.product_ids_open_pack ? new String[] {"pack_a", "pack_b", "pack_c"}
                                : id == R.array.open_pack_events_ids_in_google_play_games ? new String[] {"event_a", "event_b", "event_c"}
                                : super.getStringArray(id);
                    }

                    @Override
                    public int[] getIntArray(int id) {
                        // Popularity order as pack indexes. With beta at 0, Zed at 1 and alpha at
                        // 2, the sort test expects "alpha beta Zed" for popular and down, which is
                        // index 2, then 0, then 1.
                        return id == R.array.sort_by_popularity_packs_of_levels ? new int[] {2, 0, 1} : super.getIntArray(id);
                    }
                };
                // Gives the subclass the real resource implementation, so the calls that reach
                // super have something to read.
                packs.setImpl(super.getResources().getImpl());
            }
            return packs;
        }
    }

    /**
     * The application context, which is also the one passed to the Games sign-in hooks and the
     * Purchases configuration.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Reset before configure, so each test starts from a freshly configured Purchases
        // instance.
        Purchases.resetForTest();
        Purchases.configure(new PurchasesConfiguration.Builder(ctx, "key").build());
        Games.resetForTest();
        Games.signOutForTest(ctx);
    }

    @After
    public void tearDown() {
        // Repeats the reset and sign-out from setUp so that nothing a test approved or signed in
        // carries into the next test class.
        Purchases.resetForTest();
        Games.resetForTest();
        Games.signOutForTest(ctx);
        GameUtils.gameCategory = "Movie";
    }

    /**
     * Runs the main-looper tasks that are due now without moving the clock on, for example
     * re-enabling the popular choice after a sort change.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The pack list opened with the given saved sort choices (child indexes of the two groups).
     */
    private PackListFragment packList(Class<? extends GameModesActivity> type, int sort, int downUp) {
        // commit writes synchronously, so the values are stored before the activity reads them.
        // Sort index 1 is the alphabet choice (the first test checks this), and 2 with downUp 1
        // gives new and up.
        ctx.getSharedPreferences("moviequizgamesharedpreferences", Context.MODE_PRIVATE).edit()
                .putInt("moviequizgameusersavedstatesorttypeforpackslist", sort)
                .putInt("moviequizgameusersavedstatesorttypedownupforpackslist", downUp).commit();
        // setup takes the activity through create, start and resume, then the test reads the
        // fragment it exposes as currentFragment.
        PackListFragment fragment = (PackListFragment) Robolectric.buildActivity(type).setup().get().currentFragment;
        idle();
        return fragment;
    }

    /**
     * An index of 0, 1 or 2 gives pack_a/event_a to pack_c/event_c; any higher index throws from
     * charAt. An empty language string splits into one empty entry, while "de;en" gives two. The
     * 100 is the coin price the cards show.
     */
    private static ShopItem pack(PackListFragment f, int index, String name, Package money, String languages) {
        return new ShopItem(index, name, 3, 20, f.coinsManager, money, "pack_" + "abc".charAt(index),
                "event_" + "abc".charAt(index), 100, languages.split(";"), 0xFF336699);
    }

    /**
     * Joins the item names with single spaces; trim drops the trailing space, so an empty list
     * gives "".
     */
    private static String names(ArrayList<ShopItem> packs) {
        StringBuilder s = new StringBuilder();
        for (ShopItem item : packs) {
            s.append(item.itemName).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void packListRestoresAndSavesTheSortDismissesTheCaptionAndSignsIn() {
        PackListFragment f = packList(GameModesActivity.class, 2, 1);
        Activity a = f.getActivity();
        // The saved indexes 2 and 1 are restored as the new and up choices.
        assertEquals(R.id.newSortRadioButton, f.sortTypeRadioGroup.getCheckedRadioButtonId());
        assertEquals(R.id.upSortRadioButton, f.sortTypeDownUpRadioGroup.getCheckedRadioButtonId());

        // Picking the alphabet sort saves index 1 at once. The popular choice stays disabled until
        // the looper runs its posted task.
        a.findViewById(R.id.alphabetSortRadioButton).performClick();
        assertFalse(a.findViewById(R.id.popularSortRadioButton).isEnabled());
        assertEquals(1, f.coinsManager.preferences.getInt("moviequizgameusersavedstatesorttypeforpackslist", 0));
        idle();
        assertTrue(a.findViewById(R.id.popularSortRadioButton).isEnabled());

        a.findViewById(R.id.hideConstraintLayoutAboutNeedInternetConnectionImageButton).performClick();
        assertEquals(View.GONE, f.needInternetLayout.getVisibility());
        // A freshly built screen also hides the internet caption, so dismissing it is persisted
        // and not only applied to the view.
        assertEquals(View.GONE, packList(GameModesActivity.class, 2, 1).needInternetLayout.getVisibility());

        assertTrue(f.signInFloatingButton.isShown());
        f.signInFloatingButton.performClick();
        // Signing in starts the sign-in activity for a result with request code 9001.
        ShadowActivity.IntentForResult signIn = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(9001, signIn.requestCode);
        assertTrue(signIn.intent.getComponent().getClassName().endsWith("SignInHubActivity"));

        Games.signInForTest(ctx);
        // Once the player is signed in, a new screen no longer shows the sign-in button.
        assertFalse(packList(GameModesActivity.class, 2, 1).signInFloatingButton.isShown());
    }

    @Test
    public void sortsByPopularityNameAgeAndOwnershipAndReverses() {
        PackListFragment f = packList(PacksActivity.class, 1, 0);
        // Owning b (Zed) and c (alpha) is what gives the ownership sort an order to check.
        f.coinsManager.openPack("pack_b");
        f.coinsManager.openPack("pack_c");
        ArrayList<ShopItem> packs = new ArrayList<>();
        // Names are added in index order, so beta is 0, Zed is 1 and alpha is 2.
        for (String name : new String[] {"beta", "Zed", "alpha"}) {
            packs.add(pack(f, packs.size(), name, null, ""));
        }
        int[][] choices = {{R.id.popularSortRadioButton, R.id.downSortRadioButton},
                {R.id.alphabetSortRadioButton, R.id.downSortRadioButton},
                {R.id.newSortRadioButton, R.id.downSortRadioButton},
                {R.id.openSortRadioButton, R.id.downSortRadioButton},
                {R.id.openSortRadioButton, R.id.upSortRadioButton}};
        // Alphabet down puts Zed first, so the order is case-sensitive. New down gives indexes 2,
        // 1, 0. Ownership down puts the owned alpha and Zed ahead of beta, and up reverses that.
        String[] expected = {"alpha beta Zed", "Zed alpha beta", "alpha Zed beta", "alpha Zed beta", "beta Zed alpha"};
        for (int i = 0; i < choices.length; i++) {
            f.sortTypeRadioGroup.check(choices[i][0]);
            f.sortTypeDownUpRadioGroup.check(choices[i][1]);
            idle();
            // A copy is sorted each time, so every choice starts from the original beta, Zed,
            // alpha order.
            assertEquals(expected[i], names(f.sortPacks(new ArrayList<>(packs))));
        }
    }

    @Test
    public void packCardsShowTheirStateBuyForMoneyAndShakeWhenCoinsAreShort() {
        PackListFragment f = packList(GameModesActivity.class, 2, 1);
        // A $1.99 product, which gives the "Open for $1.99" label on the money button.
        Package money = new Package("pack", new StoreProduct("pack_a", new Price("$1.99", 1990000, "USD")));
        f.coinsManager.openPack("pack_b");
        // A stays locked, B is owned because pack_b is open, and C lists only de and en, so the
        // current language makes it unavailable.
        PackListAdapter adapter = new PackListAdapter(new ArrayList<>(Arrays.asList(pack(f, 0, "A", money, ""),
                pack(f, 1, "B", money, ""), pack(f, 2, "C", money, "de;en"))), f.getActivity());
        f.packListView.setAdapter(adapter);
        View locked = adapter.getView(0, null, f.packListView);
        View owned = adapter.getView(1, null, f.packListView);
        View unavailable = adapter.getView(2, null, f.packListView);
        assertEquals("15%", ((TextView) owned.findViewById(R.id.percentageOfGuessedQuestionsInPackTextView)).getText().toString());
        // Owned and unavailable cards both hide the open buttons.
        assertEquals(View.GONE, owned.findViewById(R.id.openPackButtonsLinearLayout).getVisibility());
        assertEquals(View.VISIBLE, unavailable.findViewById(R.id.packIsNotAvailableInCurrentLanguageTextView).getVisibility());
        assertEquals(View.GONE, unavailable.findViewById(R.id.openPackButtonsLinearLayout).getVisibility());
        locked.findViewById(R.id.packCardLinearLayout).performClick();
        // Tapping a locked card starts an animation on it.
        assertNotNull(locked.findViewById(R.id.packCardLinearLayout).getAnimation());

        Button forCoins = locked.findViewById(R.id.openPackForCoinsButton);
        assertEquals("Open for 100 coins", forCoins.getText().toString());
        // No coins were added, so opening for coins animates the balance and shows a dialog that
        // has no confirmation button.
        forCoins.performClick();
        assertNotNull(f.coinsBalanceLayout.getAnimation());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, ShadowDialog.getLatestDialog().findViewById(R.id.hintConfirmationButton));
        // With no active network, the same tap shows the connect-to-the-internet toast instead.
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        forCoins.performClick();
        assertEquals(ctx.getString(R.string.please_connect_to_the_internet), ShadowToast.getTextOfLatestToast());

        Button forMoney = locked.findViewById(R.id.openPackForMoneyButton);
        assertEquals("Open for $1.99", forMoney.getText().toString());
        forMoney.performClick();
        idle();
        // The first money purchase is not approved, so the pack stays closed. After approval, the
        // second click records it and shows the thank-you toast.
        assertFalse(f.coinsManager.isProductPurchased("pack_a"));
        Purchases.setPurchasesApprovedForTest(true);
        forMoney.performClick();
        idle();
        assertTrue(f.coinsManager.isProductPurchased("pack_a"));
        assertEquals(ctx.getString(R.string.now_the_pack_of_questions_is_open_thank_you), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openingAPackForCoinsChargesThemRecordsThePackCountsItsEventAndReloads() {
        // Signed in before the screen opens, so opening the pack can count its event.
        Games.signInForTest(ctx);
        PackListFragment f = packList(PacksActivity.class, 1, 0);
        // 150 coins less the price of 100 leaves the 50 shown after confirming.
        f.coinsManager.addCoins(150);
        Package money = new Package("pack", new StoreProduct("pack_b", new Price("$1.99", 1990000, "USD")));
        PackListAdapter adapter = new PackListAdapter(new ArrayList<>(Arrays.asList(pack(f, 0, "A", money, ""),
                pack(f, 1, "B", money, ""))), f.getActivity());
        // Index 1 is pack_b, so only pack_b opens and event_b is counted once.
        adapter.getView(1, null, f.packListView).findViewById(R.id.openPackForCoinsButton).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        Button open = confirm.findViewById(R.id.hintConfirmationButton);
        assertEquals("Open for 100 coins", open.getText().toString());
        open.performClick();
        assertEquals("50", ((TextView) f.getActivity().findViewById(R.id.currentNumberOfCoinsTextView)).getText().toString());
        assertTrue(f.coinsManager.isProductPurchased("pack_b"));
        assertFalse(f.coinsManager.isProductPurchased("pack_a"));
        assertEquals(Long.valueOf(1), Games.getEventsForTest().get("event_b"));
        // The list is hidden while it reloads and becomes visible again once the looper has run
        // the reload.
        assertEquals(View.INVISIBLE, f.packListView.getVisibility());
        assertFalse(confirm.isShowing());
        idle();
        assertEquals(View.VISIBLE, f.packListView.getVisibility());
    }

    @Test
    public void syncingFromPlayGamesOpensThePacksWithPositiveEventsAndReloads() {
        PackListFragment f = packList(PacksActivity.class, 1, 0);
        // Kept so the test can show that syncing installs a new adapter.
        Object shown = f.packListView.getAdapter();
        EventsClient events = Games.getEventsClient(f.getActivity(), Games.signInForTest(ctx));
        // A zero count leaves pack_a closed, a count of 2 opens pack_c, and an event that matches
        // no pack is ignored without an error.
        events.increment("event_a", 0);
        events.increment("event_c", 2);
        events.increment("event_unknown", 1);
        f.syncPurchasedPacksFromGames();
        idle();
        assertTrue(f.coinsManager.isProductPurchased("pack_c"));
        assertFalse(f.coinsManager.isProductPurchased("pack_a"));
        assertNotSame(shown, f.packListView.getAdapter());
    }

    @Test
    public void levelListShowsTheLevelsOfTheChosenPack() {
        MovieDatabaseHelper helper = new MovieDatabaseHelper(ctx, "moviesclip1.db");
        SQLiteDatabase db = helper.getDatabase();
        // Creates a PackOne table from the first 20 quiz rows and marks three of them guessed.
        db.execSQL("create table PackOne as select * from Movie where m_number_in_quiz <= 20");
        db.execSQL("update PackOne set m_is_guessed = 1 where m_number_in_quiz <= 3");
        // Closed before the level screen opens the same database file itself.
        helper.close();
        // The category names the table the level list reads. tearDown restores "Movie".
        GameUtils.gameCategory = "PackOne";
        LevelListFragment f = (LevelListFragment) Robolectric.buildActivity(LevelListActivity.class).setup().get().currentFragment;
        assertEquals("3/20", f.guessedCountText.getText().toString());
        // The 20 rows give "3/20" guessed and two entries in the level list.
        assertEquals(2, f.levelList.getAdapter().getCount());
    }
}
