package app.quiz.ui;

import com.revenuecat.purchases.Package;

import java.util.Arrays;

public class ShopItem {
    public int itemId;
    public String itemName;
    public int cost;
    public int bonusCoins;
    public String priceText = null;
    public Package revenueCatPackage;
    public String productId;
    public String title;
    public int order;
    public CoinsManager coinManager;
    public String[] availableLanguages = null;
    public boolean isLanguageRestricted = false;
    public int imageResId;
    public boolean isOwned = false;

    public ShopItem(int itemId, String itemName, int cost, int bonusCoins, CoinsManager coinsManager,
                    Package revenueCatPackage, String productId, String title,
                    int order, String[] availableLanguages, int imageResId) {
        this.itemId = itemId;
        this.itemName = itemName;
        this.cost = cost;
        this.bonusCoins = bonusCoins;
        this.coinManager = coinsManager;
        this.revenueCatPackage = revenueCatPackage;
        this.productId = productId;
        this.title = title;
        this.order = order;
        this.availableLanguages = availableLanguages;
        this.imageResId = imageResId;

        // Restricted unless availableLanguages is non-empty and contains the current question
        // language. A null or empty array counts as restricted.
        isLanguageRestricted = !(this.availableLanguages != null && this.availableLanguages.length > 0 && Arrays.asList(this.availableLanguages).contains(GameUtils.getQuestionsLanguage(this.coinManager.context)));

        // Only restricted items can be owned, either by buying productId or through full access.
        isOwned = isLanguageRestricted && (this.coinManager.isProductPurchased(this.productId) || this.coinManager.hasFullAccess());

        // Unowned items take their price text from the package. A null package or missing price
        // leaves priceText null.
        if (!isOwned) {
            try {
                this.priceText = revenueCatPackage.getProduct().getPrice().getFormatted();
            } catch (Exception e) {
                this.priceText = null;
            }
        }
    }
}
