package app.quiz.ui;

import com.revenuecat.purchases.Package;

import java.util.Arrays;

/**
 * Holds one shop entry and decides at construction whether it is language restricted, whether it
 * is owned and what price to show. These steps read the question language and purchase state
 * through the given CoinsManager, so coinsManager must not be null.
 */
public class ShopItem {
    public int itemId;
    public String itemName;
    public int guessedCount;
    public int questionCount;
    public String priceText = null;
    public Package revenueCatPackage;
    public String productId;
    public String eventId;
    public int coinsPrice;
    public CoinsManager coinManager;
    public String[] availableLanguages = null;
    public boolean isLanguageRestricted = false;
    public int backgroundColor;
    public boolean isOwned = false;

    public ShopItem(int itemId, String itemName, int guessedCount, int questionCount, CoinsManager coinsManager,
                    Package revenueCatPackage, String productId, String eventId,
                    int coinsPrice, String[] availableLanguages, int backgroundColor) {
        this.itemId = itemId;
        this.itemName = itemName;
        this.guessedCount = guessedCount;
        this.questionCount = questionCount;
        this.coinManager = coinsManager;
        this.revenueCatPackage = revenueCatPackage;
        this.productId = productId;
        this.eventId = eventId;
        this.coinsPrice = coinsPrice;
        this.availableLanguages = availableLanguages;
        this.backgroundColor = backgroundColor;

        // True when availableLanguages is null, empty or lacks the current question language; with
        // {"en","de"} and language "de" it is false.
        isLanguageRestricted = !(this.availableLanguages != null && this.availableLanguages.length > 0 && Arrays.asList(this.availableLanguages).contains(GameUtils.getQuestionsLanguage(this.coinManager.context)));

        // Can only be true when isLanguageRestricted is true, and then needs either a purchase of
        // productId or full access.
        isOwned = isLanguageRestricted && (this.coinManager.isProductPurchased(this.productId) || this.coinManager.hasFullAccess());

        // The price is read only for items that are not owned; a null package or any failure while
        // reading it leaves priceText null.
        if (!isOwned) {
            try {
                this.priceText = revenueCatPackage.getProduct().getPrice().getFormatted();
            } catch (Exception e) {
                this.priceText = null;
            }
        }
    }
}
