/*
 * Robolectric tests of the coin economy: store purchases, restore, bonus and rewarded ads that
 * credit coins, and spending coins on a priced skin. Coins are kept as rows in the app database's
 * bought-product ledger, and queryPurchasesFromDB recounts them into CoinsManager; several tests
 * recount after an ad to show the coins are in the ledger and not only in memory. freshLedger runs
 * before and after each test, passing the BillingHandler and AppDB instance fields to
 * Statics.forget and zeroing the balance. Database reads go through offMain, off the main thread,
 * and await drains the main looper and polls until a condition holds.
 */
package com.draleza.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.UnpaidBillingClient;
import com.draleza.masterforminecraft.R;
import com.draleza.project.activity.SkinItemActivity;
import com.draleza.project.activity.StoreActivity;
import com.draleza.project.core.models.BoughtItem;
import com.draleza.project.core.models.ItemModel;
import com.draleza.project.dialogs.NotEnoughCoinsDialog;
import com.draleza.project.dialogs.ReceivedCoinsDialog;
import com.draleza.project.dialogs.RewardedInterstitialDialog;
import com.draleza.project.commons.BillingHandler;
import com.draleza.project.core.database.AppDB;
import com.draleza.project.core.models.BoughtProduct;
import com.draleza.project.managers.CoinsManager;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoinsTest {

    /** A store that takes the money: test code alone sets the app's billing to paid. */
    static class PaidBillingClient extends BillingClient {
        final PurchasesUpdatedListener listener;
        /**
         * Holds purchases until a consume, and is what queryPurchasesAsync reports.
         */
        final List<Purchase> owned = new ArrayList<>();

        PaidBillingClient(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        static BillingResult ok() {
            return BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        }

        /**
         * Setup reports OK at once, so the handler never waits for a connection.
         */
        @Override public void startConnection(BillingClientStateListener l) { l.onBillingSetupFinished(ok()); }

        /**
         * Completes the purchase synchronously: builds a purchase for the requested SKU with a
         * fixed token, records it as owned and reports it to the app's listener before returning
         * OK.
         */
        @Override public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            Purchase purchase = new Purchase("{\"productId\":\"" + params.getSkuDetails().getSku()
                    + "\",\"purchaseToken\":\"token\",\"purchaseTime\":1,\"quantity\":1}", "");
            owned.add(purchase);
            List<Purchase> bought = new ArrayList<>();
            bought.add(purchase);
            listener.onPurchasesUpdated(ok(), bought);
            return ok();
        }

        @Override public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
            List<SkuDetails> list = new ArrayList<>();
            // Every SKU asked for comes back with the same price text, so the store gets one entry
            // per id.
            for (String sku : params.getSkusList()) list.add(new SkuDetails("{\"productId\":\"" + sku + "\",\"price\":\"1 $\"}"));
            l.onSkuDetailsResponse(ok(), list);
        }

        @Override public void queryPurchasesAsync(String type, PurchasesResponseListener l) {
            // A copy is handed over, so a later consume that clears owned leaves the delivered
            // list as it was.
            l.onQueryPurchasesResponse(ok(), new ArrayList<>(owned));
        }

        @Override public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
            // Clears every owned purchase, not just the one named by the token.
            owned.clear();
            l.onConsumeResponse(ok(), params.getPurchaseToken());
        }

        @Override public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
            l.onAcknowledgePurchaseResponse(ok());
        }
    }

    @Before
    @After
    public void freshLedger() throws Exception {
        Statics.forget(BillingHandler.class, "instance");
        Statics.forget(AppDB.class, "instance");
        CoinsManager.INSTANCE.setCoins(0);
    }

    /**
     * Polls up to 300 times at 10 ms, about three seconds, and then asserts, so a condition that
     * never holds fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Runs the job on a new single-thread executor and blocks for its result; a failure reaches
     * the caller wrapped by Future.get.
     */
    private static <T> T offMain(Callable<T> job) throws Exception {
        return Executors.newSingleThreadExecutor().submit(job).get();
    }

    private static List<BoughtProduct> ledger(Activity activity) throws Exception {
        return offMain(() -> AppDB.Companion.getInstance(activity).boughtProductDao().getAll());
    }

    private static RecyclerView storeGrid(Activity store) throws InterruptedException {
        RecyclerView grid = store.findViewById(R.id.recycler_view);
        // Six entries must be present before the grid is measured and laid out at 1000 by 3000, so
        // view holders exist for the positions tapped later.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 6);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 3000);
        return grid;
    }

    @Test
    public void storePurchaseThroughTheStandInCompletesNothing() throws Exception {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        RecyclerView grid = storeGrid(store);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Sleeping and then idling again lets work posted from other threads reach the main
        // looper.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // With the app's own billing client, the tap on the first entry leaves the ledger empty
        // and the balance at 0.
        assertTrue(ledger(store).isEmpty());
        assertEquals(0, CoinsManager.INSTANCE.getCoins());
    }

    @Test
    public void paidPathSetByATestRecordsTheCoinsOnce() throws Exception {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        BillingHandler handler = BillingHandler.Companion.getInstance(store);
        Field client = BillingHandler.class.getDeclaredField("billingClient");
        client.setAccessible(true);
        // The handler's private billingClient is replaced by reflection, reusing the listener the
        // default UnpaidBillingClient was built with, so purchase results reach the handler.
        client.set(handler, new PaidBillingClient(((UnpaidBillingClient) client.get(handler)).getListener()));
        RecyclerView grid = storeGrid(store);
        // The grid follows the ids asked for: purchase_2000_coins, purchase_no_ads, purchase_1000_coins, ...
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        await(() -> CoinsManager.INSTANCE.getCoins() == 1000);
        // The recount from the ledger must still give 1000, so the purchase was stored once and
        // not credited twice.
        handler.queryPurchasesFromDB();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ledger(store).size());
        assertEquals(1000, CoinsManager.INSTANCE.getCoins());
        // The toolbar shows the balance followed by the word Coins.
        assertEquals("1000 Coins", ((android.widget.TextView) store.findViewById(R.id.toolbar_coins_text)).getText().toString());
    }

    @Test
    public void restoreFindsNothingOnTheUnpaidStandIn() throws Exception {
        Activity activity = Robolectric.buildActivity(StoreActivity.class).setup().get();
        boolean[] done = new boolean[2];
        BillingHandler.Companion.getInstance(activity).restorePurchases(() -> { done[0] = true; return kotlin.Unit.INSTANCE; },
                () -> { done[1] = true; return kotlin.Unit.INSTANCE; });
        await(() -> done[0] || done[1]);
        // Either callback ends the wait; the first is the one expected, with nothing added to the
        // ledger.
        assertTrue(done[0]);
        assertTrue(ledger(activity).isEmpty());
        assertEquals(0, CoinsManager.INSTANCE.getCoins());
    }

    @Test
    public void bonusAdCoinsSurviveARecount() throws Exception {
        Intent intent = new Intent().putExtra("key", "bonus_dialog");
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The bonus_dialog key makes the store show its bonus dialog, found here under the empty
        // tag.
        DialogFragment bonus = (DialogFragment) store.getSupportFragmentManager().findFragmentByTag("");
        assertNotNull(bonus);
        bonus.getDialog().findViewById(R.id.yes_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> ledgerSize(store) == 1);
        BillingHandler.Companion.getInstance(store).queryPurchasesFromDB();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // The accepted bonus ad adds one ledger row whose quantity is 200, and the recount keeps
        // the balance at 200.
        assertEquals(200, CoinsManager.INSTANCE.getCoins());
        assertEquals(200, ledger(store).get(0).getQuantity());
    }

    @Test
    public void bonusAdRewardAfterTheDialogIsClosedShowsTheReceivedCoins() throws Exception {
        Intent intent = new Intent().putExtra("key", "bonus_dialog");
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment bonus = (DialogFragment) store.getSupportFragmentManager().findFragmentByTag("");
        bonus.getDialog().findViewById(R.id.yes_btn).performClick();
        // Closed while the ad loads: the reward comes to a detached dialog.
        bonus.dismiss();
        // Runs the dismiss now, so the ad's reward surely arrives after the dialog is gone.
        store.getSupportFragmentManager().executePendingTransactions();
        await(() -> ledgerSize(store) == 1);
        // A ReceivedCoinsDialog is still added to the store's fragments.
        assertNotNull(dialog(store, ReceivedCoinsDialog.class));
    }

    /** Puts the given coins in the ledger, as an ad's reward does, and recounts the balance. */
    public static void earn(int coins) throws Exception {
        // A built activity that is never set up is enough as a database context.
        Activity context = Robolectric.buildActivity(Activity.class).get();
        // With zero coins nothing is inserted, and the recount must give 0.
        if (coins > 0) offMain(() -> {
            // One row holds the whole amount as its quantity, under the reward_coins id.
            AppDB.Companion.getInstance(context).boughtProductDao().insert(new BoughtProduct(null, "reward_coins", 1L, "", coins));
            return null;
        });
        BillingHandler.Companion.getInstance(context).queryPurchasesFromDB();
        await(() -> CoinsManager.INSTANCE.getCoins() == coins);
    }

    /** A skin page for an item of the given price, with the given coins in the ledger. */
    private static SkinItemActivity skinPage(int price, int coins) throws Exception {
        earn(coins);
        ItemModel skin = new ItemModel();
        skin.setId("Skins");
        skin.setName("Knight");
        // This link is read back later as the bought item's name.
        skin.setImage_link("http://127.0.0.1:1/knight.png");
        skin.setPrice(price);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkinItemActivity.class).putExtra("data", skin).putExtra("fromMyFiles", true);
        return Robolectric.buildActivity(SkinItemActivity.class, intent).setup().get();
    }

    private static List<BoughtItem> bought(Activity activity) throws Exception {
        return offMain(() -> AppDB.Companion.getInstance(activity).boughtItemDao().getAll());
    }

    /**
     * Returns the first fragment of the given type, or null; used to find dialogs by class.
     */
    private static <T> T dialog(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void buyingWithEnoughCoinsRecordsTheItemAndLowersTheBalance() throws Exception {
        // 100 coins less a price of 60 leaves 40.
        SkinItemActivity page = skinPage(60, 100);
        await(() -> page.findViewById(R.id.buy_button).getVisibility() == android.view.View.VISIBLE);
        page.findViewById(R.id.buy_button).performClick();
        await(() -> CoinsManager.INSTANCE.getCoins() == 40);
        assertEquals(1, bought(page).size());
        // The bought row stores the item's image link as its name.
        assertEquals("http://127.0.0.1:1/knight.png", bought(page).get(0).getName());
        // The buy button hides once the item is owned.
        await(() -> page.findViewById(R.id.buy_button).getVisibility() == android.view.View.GONE);
        assertEquals("40", ((android.widget.TextView) page.findViewById(R.id.coins_text)).getText().toString());
        assertNull(dialog(page, NotEnoughCoinsDialog.class));
    }

    @Test
    public void withTooFewCoinsTheDialogShowsAndAdsUnlockOnlyOnceTheBalanceCoversThePrice() throws Exception {
        // A price of 120 with no coins opens the not-enough-coins dialog on the first tap.
        SkinItemActivity page = skinPage(120, 0);
        await(() -> page.findViewById(R.id.buy_button).getVisibility() == android.view.View.VISIBLE);
        page.findViewById(R.id.buy_button).performClick();
        await(() -> dialog(page, NotEnoughCoinsDialog.class) != null);
        NotEnoughCoinsDialog notEnough = dialog(page, NotEnoughCoinsDialog.class);
        assertTrue(bought(page).isEmpty());
        // The first ad brings 50 coins, less than the price: nothing is bought, the dialog stays.
        notEnough.getDialog().findViewById(R.id.get_coins_button).performClick();
        // Waiting on both the balance and one ledger row makes sure the 50 coins are stored before
        // the next tap.
        await(() -> CoinsManager.INSTANCE.getCoins() == 50 && ledgerSize(page) == 1);
        assertTrue(bought(page).isEmpty());
        assertTrue(notEnough.isAdded());
        // The second brings 100 more: the balance covers the price and the item is bought.
        notEnough.getDialog().findViewById(R.id.get_coins_button).performClick();
        // 50 plus 100 makes 150, and paying 120 leaves 30.
        await(() -> CoinsManager.INSTANCE.getCoins() == 30);
        assertEquals(1, bought(page).size());
        // The dialog closes once the item is bought.
        assertFalse(notEnough.isAdded());
    }

    @Test
    public void theRewardedAdOfferedBeforeADownloadAddsFiftyCoinsThatSurviveARecount() throws Exception {
        SkinItemActivity page = skinPage(0, 0);
        // The download waits for the purchase check, which finds nothing to pay for a free skin.
        await(() -> page.getItemViewModel().getAvailableForPurchase().getValue() != null);
        page.findViewById(R.id.download_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With price 0, the download tap offers a rewarded ad in this dialog.
        RewardedInterstitialDialog offer = dialog(page, RewardedInterstitialDialog.class);
        assertNotNull(offer);
        offer.getDialog().findViewById(R.id.get_btn).performClick();
        await(() -> ledgerSize(page) == 1);
        BillingHandler.Companion.getInstance(page).queryPurchasesFromDB();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // The recount from the ledger gives the ad's 50 coins, so they were stored and not only
        // added in memory.
        assertEquals(50, CoinsManager.INSTANCE.getCoins());
        assertFalse(offer.isAdded());
    }

    /**
     * Turns checked exceptions into unchecked ones, so this can be used inside BooleanSupplier
     * lambdas, which cannot throw them.
     */
    private static int ledgerSize(Activity activity) {
        try {
            return ledger(activity).size();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
