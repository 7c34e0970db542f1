/*
 * Shows the shop list of question packs with their progress, price and store package. onCreateView
 * wires the views and restores the saved sort choices from shared preferences. It also creates the
 * CoinsManager and starts syncing opened packs from Play Games events. onResume calls
 * loadOfferings, which locks sorting, shows the progress bar, refreshes the balance and asks
 * RevenueCat for offerings. Every outcome ends in showPacks, which builds one ShopItem per pack
 * table from parallel resource arrays, orders them with sortPacks, installs a new adapter,
 * restores the scroll position saved in onPause and unlocks sorting.
 */
package app.quiz.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.EventsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.event.Event;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.meldaria.moviequizgame.GameModesActivity;
import com.meldaria.moviequizgame.R;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import ads.AdMobRewardedSlot;
import ads.AdsInitializer;
import ads.RewardSlot;
import ads.YandexRewardedSlot;
import games.EventBuffer;

public class PackListFragment extends Fragment implements DatabaseConstants {

    public ConstraintLayout mainLayout, needInternetLayout;
    /**
     * Raw Comparator with casts; String.compareTo is case-sensitive, so "Zeta" sorts before
     * "alpha".
     */
    public static Comparator<ShopItem> alphabeticComparator = new Comparator() {
        @Override
        public int compare(Object o, Object t1) {
            ShopItem s  = (ShopItem) o;
            ShopItem s1  = (ShopItem) t1;
            return s.itemName.compareTo(s1.itemName);
        }
    };

    public LinearLayout coinsBalanceLayout;

    public RadioGroup sortTypeRadioGroup;
    public RadioGroup sortTypeDownUpRadioGroup;
    public ProgressBar loadingProgressBar;
    public ListView packListView;
    public FloatingActionButton signInFloatingButton;

    public CoinsManager coinsManager;
    public FirebaseAnalytics analytics;
    /**
     * Saved in onPause and applied in showPacks, so a reload keeps the scroll position; null until
     * the first pause.
     */
    public Parcelable listState = null;


    //Sync list of purchased packs with the events from Google Play Games
    public void syncPurchasedPacksFromGames() {
        // Needs the fragment attached; without sign-in there are no events to read.
        if (!GameUtils.isUserSignedIn(getActivity().getApplicationContext())) {
            return;
        }
        try {
            FragmentActivity activity = getActivity();
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
            EventsClient eventsClient = Games.getEventsClient(activity, account);

            // Passing true asks Play Games for fresh event data rather than its cache.
            eventsClient.load(true).addOnCompleteListener(new OnCompleteListener<AnnotatedData<EventBuffer>>() {
                @Override
                public void onComplete(Task<AnnotatedData<EventBuffer>> loadEventResult) {
                    try {
                        if (loadEventResult.isSuccessful()) {
                            AnnotatedData<EventBuffer> optionalResult = loadEventResult.getResult();
                            EventBuffer eventData = optionalResult.get();
                            boolean coinsChanged = false;
                            // The event-id array and product-id array are parallel: an event found
                            // at position 2 in the first opens packsIds[2].
                            List eventsIds = Arrays.asList(getResources().getStringArray(R.array.open_pack_events_ids_in_google_play_games));
                            String[] packsIds = getResources().getStringArray(R.array.product_ids_open_pack);
                            Iterator<Event> iterator = eventData.iterator();

                            while(iterator.hasNext()) {
                                Event event = (Event)iterator.next();
                                // Only events with a positive count are taken as proof the pack
                                // was opened.
                                if (event.getValue() > 0) {
                                    int index = eventsIds.indexOf(event.getEventId());
                                    if (index != -1) {
                                        String thisPackId = packsIds[index];
                                        // Packs already recorded are skipped, so coinsChanged is
                                        // set only for a new unlock and an unchanged list is not
                                        // reloaded.
                                        if (!coinsManager.isProductPurchased(thisPackId)) {
                                            coinsManager.openPack(thisPackId);
                                            coinsChanged = true;
                                        }
                                    }
                                }
                            }
                            // Frees the event buffer once iteration is done; it is not read after
                            // this.
                            eventData.release();

                            if (coinsChanged) {
                                loadOfferings();
                            }
                        }
                    } catch (Exception exeption) { }
                }
            });

        } catch (Exception exception) {}
    }

    //Show packs in the list
    public final void showPacks(List<com.revenuecat.purchases.Package> availablePackages) {
        // Every array read below is indexed by the same i. Any array shorter than packTableNames
        // throws, and the outer catch then leaves the progress bar showing and sorting disabled.
        try {
            // The host must be GameModesActivity; otherwise the cast throws into the outer catch.
            SQLiteDatabase levelsDb = ((GameModesActivity) getActivity()).database;

            //Add packs to an array
            ArrayList<ShopItem> packs = new ArrayList<>();
            // packTableNames holds one table per pack, passed to countGuessed and countRows.
            for (int i = 0; i < DatabaseConstants.packTableNames.length; i++) {
                // Store packages are matched by position: with 3 packages and 5 packs, items 3 and
                // 4 get null, as do all items when availablePackages is null. Unavailable
                // languages are split on ';', so "de;fr" gives two entries.
                packs.add(new ShopItem(i, getResources().getStringArray(R.array.names_of_packs_of_levels)[i],
                        GameUtils.countGuessed(levelsDb, DatabaseConstants.packTableNames[i]), GameUtils.countRows(levelsDb, DatabaseConstants.packTableNames[i]),
                        coinsManager, availablePackages != null && availablePackages.size() > i ? availablePackages.get(i) : null,
                        getResources().getStringArray(R.array.product_ids_open_pack)[i],
                        getResources().getStringArray(R.array.open_pack_events_ids_in_google_play_games)[i],
                        getResources().getIntArray(R.array.coins_price_of_packs_of_levels)[i],
                        getResources().getStringArray(R.array.unavailable_languages_in_packs_of_levels)[i].split(";"),
                        getResources().getIntArray(R.array.pack_list_background_colors)[i]));
            }

            //Sort
            ArrayList<ShopItem> sortedPacks = sortPacks(packs);

            //Show
            loadingProgressBar.setVisibility(View.GONE);
            // A new adapter is built on each call rather than updating the old one.
            packListView.setVisibility(View.VISIBLE);
            PackListAdapter packListViewAdapter = new PackListAdapter(sortedPacks, getActivity());
            packListView.setAdapter(packListViewAdapter);
            // Restore failures are caught separately, so sorting is still re-enabled below.
            try {
                if (listState != null) {
                    packListView.onRestoreInstanceState(listState);
                }
            } catch (Exception exception) {

            }
            // Reached only when the whole list was built; sorting stays locked after any earlier
            // failure.
            setSortingEnabled(true);

        } catch (Exception exception) {
        }
    }

    //Sort packs
    public final ArrayList<ShopItem> sortPacks(ArrayList<ShopItem> src) {
        // Despite its name, this collects the result for the index-based orders.
        ArrayList<ShopItem> unsortedPacks = new ArrayList<>();
        // Aliases src, so the alphabetic and newest orders reorder the caller's list in place.
        ArrayList<ShopItem> sortedPacks = src;
        switch (sortTypeRadioGroup.getCheckedRadioButtonId()) {
            case R.id.popularSortRadioButton: {
                // The array lists pack positions in display order and src is still in table order
                // here, so [2,0,1] yields packs 2, 0, 1. A position outside src throws into
                // showPacks' catch.
                int[] sortedIndexes = getResources().getIntArray(R.array.sort_by_popularity_packs_of_levels);
                for (int index : sortedIndexes) {
                    unsortedPacks.add(sortedPacks.get(index));
                }
                sortedPacks = unsortedPacks;
                break;
            }
            case R.id.alphabetSortRadioButton: {
                Collections.sort(sortedPacks, alphabeticComparator);
                break;
            }
            case R.id.newSortRadioButton: {
                // Reverses table order, so the last entry of packTableNames comes first.
                Collections.reverse(sortedPacks);
                break;
            }
            case R.id.openSortRadioButton: {
                // Starts from the popularity order; the block below then moves owned packs ahead
                // of the rest.
                int[] sortedIndexes = getResources().getIntArray(R.array.sort_by_popularity_packs_of_levels);
                for (int index : sortedIndexes) {
                    unsortedPacks.add(sortedPacks.get(index));
                }
                sortedPacks = unsortedPacks;


                break;
            }
            default:
                // With no button checked the result is empty and the list shows nothing.
                sortedPacks = unsortedPacks;
                break;
        }

        //Move the open packs to the top of the list
        if (sortTypeRadioGroup.getCheckedRadioButtonId() == R.id.openSortRadioButton) {
            // thisIndex counts owned packs already moved to the front, which the scan must not
            // revisit.
            int thisIndex = 0;
            int packIndexInTheList = sortedPacks.size() - 1;
            // Scans from the end; after a move the pack that was at p-1 now sits at p, so p is not
            // decremented. Trace [A,B,C,D] with B and D owned: D moves giving [D,A,B,C], C is
            // skipped, B moves giving [B,D,A,C], then p=1 is below thisIndex=2 and the scan stops.
            // Owned and unowned packs each keep their relative order.
            while (packIndexInTheList >= thisIndex) {
                if (sortedPacks.get(packIndexInTheList).isOwned) {
                    sortedPacks.add(0, sortedPacks.remove(packIndexInTheList));
                    thisIndex++;

                } else {
                    packIndexInTheList--;
                }
            }
        }
        // Applied last, so with the open order and up chosen, owned packs end at the bottom.
        if (sortTypeDownUpRadioGroup.getCheckedRadioButtonId() == R.id.upSortRadioButton) {
            Collections.reverse(sortedPacks);
        }
        return sortedPacks;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_pack_list, container, false);

        mainLayout = (ConstraintLayout) root.findViewById(R.id.mainLayoutForPackListActivityConstraintLayout);

        ((ImageButton) root.findViewById(R.id.backToMainMenuImageButton)).setOnClickListener(new CloseActivityClickListener(this));


        coinsBalanceLayout = (LinearLayout) root.findViewById(R.id.coinsBalanceLinearLayout);
        ((ImageButton) root.findViewById(R.id.getMoreCoinsImageButton)).setOnClickListener(new PackListGetMoreCoinsClickListener(this));

        // Saved sort positions and the dismissed-notice flag are read from these preferences.
        final SharedPreferences sharedPref = getActivity().getSharedPreferences(
                "moviequizgamesharedpreferences", Context.MODE_PRIVATE);
        needInternetLayout = (ConstraintLayout) root.findViewById(R.id.needInternetConnectionConstraintLayout);

        // Once the flag is true the internet notice stays hidden on every later visit.
        if (sharedPref.getBoolean(
                "moviequizgameuserclosedcaptionneedinternetconnectionforpacks", false)) {
            needInternetLayout.setVisibility(View.GONE);
        }

        ((ImageButton) root.findViewById(R.id.hideConstraintLayoutAboutNeedInternetConnectionImageButton))
                .setOnClickListener(new DismissInternetMessageClickListener(this));

        sortTypeRadioGroup = (RadioGroup) root.findViewById(R.id.sortTypeRadioGroup);
        ((RadioButton) sortTypeRadioGroup.getChildAt(sharedPref.getInt("moviequizgameusersavedstatesorttypeforpackslist", 0))).setChecked(true);
        sortTypeDownUpRadioGroup = (RadioGroup) root.findViewById(R.id.sortTypeDownUpRadioGroup);
        ((RadioButton) sortTypeDownUpRadioGroup.getChildAt(sharedPref.getInt("moviequizgameusersavedstatesorttypedownupforpackslist", 0))).setChecked(true);
        // Both selections are restored before the change listener is attached below, so restoring
        // them triggers no reload; sorting stays locked until showPacks finishes.
        setSortingEnabled(false);
        SortTypeChangeListener changeListener = new SortTypeChangeListener(this);
        sortTypeRadioGroup.setOnCheckedChangeListener(changeListener);
        sortTypeDownUpRadioGroup.setOnCheckedChangeListener(changeListener);


        loadingProgressBar = (ProgressBar) root.findViewById(R.id.processLoadingPackListProgressBar);
        packListView = (ListView) root.findViewById(R.id.packListListView);

        signInFloatingButton = (FloatingActionButton) root.findViewById(R.id.signInGooglePlayGamesFloatingActionButton);
        signInFloatingButton.setOnClickListener(new SignInClickListener(this));
        // The sign-in button shows only while no Play Games account is signed in.
        if (!GameUtils.isUserSignedIn(getActivity().getApplicationContext())) {
            signInFloatingButton.show();
        } else {
            signInFloatingButton.hide();
        }
        packListView.setOnScrollListener(new PackListScrollListener(this));
        analytics = FirebaseAnalytics.getInstance(getActivity());

        // The rewarded-ad source is chosen by locale: Yandex for a Russian locale, AdMob
        // otherwise.
        final RewardSlot rewardedSlot = AdsInitializer.isRussianLocale(getActivity()) ?
                new YandexRewardedSlot(getActivity(), getString(R.string.yandex_rewarded_video)) :
                new AdMobRewardedSlot(getActivity(), getString(R.string.mobile_ads_rewarded_video_for_getting_coins_in_pack_list_activity));
        // Must exist before syncPurchasedPacksFromGames' callback and onResume's loadOfferings,
        // since both use it.
        coinsManager = new CoinsManager(getActivity(), (TextView) root.findViewById(R.id.currentNumberOfCoinsTextView), rewardedSlot, analytics);
        syncPurchasedPacksFromGames();
        return root;
    }

    //load packs offerings
    public void loadOfferings() {
        // Hiding the list and locking sorting keeps sort changes from acting while packs load;
        // showPacks undoes all three.
        setSortingEnabled(false);
        packListView.setVisibility(View.INVISIBLE);
        loadingProgressBar.setVisibility(View.VISIBLE);

        coinsManager.updateBalance();
        try {
            ReceiveOfferingsCallback receiveOfferingsCallback = new ReceiveOfferingsCallback() {
                @Override
                public void onError(PurchasesError error) {
                    // A store error still shows the local packs, each with a null store package.
                    showPacks(null);
                }

                @Override
                public void onReceived(Offerings offerings) {
                    // Only the offering with the identifier "packs" is used; if it is absent,
                    // every pack gets a null package.
                    showPacks(offerings.get("packs") != null ? offerings.get("packs").getAvailablePackages() : null);
                }
            };
            // Returns at once; one of the callbacks above later calls showPacks.
            Purchases.getSharedInstance().getOfferings(receiveOfferingsCallback);

        } catch (Exception exception) {
            // Any exception while requesting, including from getSharedInstance, falls back to the
            // list without store packages.
            showPacks(null);
        }
    }

    /**
     * Sets each button in both groups, so touch on every sort option is switched together.
     */
    public final void setSortingEnabled(boolean isEnabled) {
        for (int i = 0; i < sortTypeRadioGroup.getChildCount(); i++) {
            sortTypeRadioGroup.getChildAt(i).setEnabled(isEnabled);
        }
        for (int i = 0; i < sortTypeDownUpRadioGroup.getChildCount(); i++) {
            sortTypeDownUpRadioGroup.getChildAt(i).setEnabled(isEnabled);
        }
    }

    @Override
    public void onPause() {
        try {
            listState = packListView.onSaveInstanceState();
        } catch (Exception exception) {}
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first display after onCreateView, so the first load
        // happens here.
        loadOfferings();
    }
}
