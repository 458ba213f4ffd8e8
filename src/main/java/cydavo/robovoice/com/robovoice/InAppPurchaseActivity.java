/*
 * Screen that sells the full-version product through BillingProcessor. onCreate wires the buttons
 * and creates the processor last. When the processor reports it is initialized, the product's
 * price is fetched and shown on the buy button. A tap starts a purchase only if the processor is
 * ready. When the full version is bought, the remove-ads flag is saved and a dialog closes the
 * screen. onDestroy releases the processor.
 */
package cydavo.robovoice.com.robovoice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.SkuDetails;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class InAppPurchaseActivity extends Activity implements BillingProcessor.IBillingHandler {

    /**
     * Created at the end of onCreate and released in onDestroy; purchase reads it on each tap.
     */
    BillingProcessor bp;
    FancyButton btnRemoveAddAll;
    PreferenceManager preferenceManager;

    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }

    @Override
    public void onBillingInitialized() {
        // Runs only after the processor is ready. The price is loaded then, so the button label
        // stays as the layout set it until the listing arrives.
        bp.getPurchaseListingDetailsAsync(BillingData.INSTANCE.getFULL_VERSION(), new BillingProcessor.ISkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(List<SkuDetails> products) {
                for (SkuDetails productDetails : products) {
                    // Only the full-version product updates the button, so other products in the
                    // listing are ignored.
                    if (BillingData.INSTANCE.getFULL_VERSION().equals(productDetails.productId)) {
                        btnRemoveAddAll.setText(productDetails.priceText);
                    }

                }
            }

            @Override
            public void onSkuDetailsError(final String error) {
            }
        });
    }

    @Override
    public void onProductPurchased(String productId, PurchaseInfo purchaseInfo) {
        // Purchases of any other product id change nothing here.
        if (BillingData.INSTANCE.getFULL_VERSION().equals(productId)) {
            preferenceManager.setRemoveAds(true);

            AlertDialog.Builder adb = new AlertDialog.Builder(this);
            adb.setTitle(getString(R.string.purchased));
            // The dialog can't be dismissed by back or outside taps, so OK is the only way out,
            // and it also closes this screen.
            adb.setCancelable(false);
            adb.setPositiveButton(getString(R.string.okay), (dialog, id) -> {
                dialog.cancel();
                this.finish();
            });
            adb.show();
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferenceManager=PreferenceManager.getInstance(this);

        setContentView(R.layout.activity_in_app_purchase_list);

        btnRemoveAddAll = this.findViewById(R.id.btnRemoveAddAll);
        btnRemoveAddAll.setOnClickListener(view -> {
            if (view.getId() == R.id.btnRemoveAddAll) {
                purchase(BillingData.INSTANCE.getFULL_VERSION());
            }
        });

        ImageButton buttonBack = findViewById(R.id.button_back);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Created after the button fields are assigned, because the billing callbacks write to the
        // button.
        bp = new BillingProcessor(this, BillingData.INSTANCE.getAPP_KEY(), this);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, InAppPurchaseActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onDestroy() {
        // Guards the release in case the processor was never created.
        if (bp != null) {
            bp.release();
        }
        super.onDestroy();
    }

    private void purchase(final String purchaseId) {
        // A tap that arrives before the processor is initialized is ignored, with no message to
        // the user.
        if (bp.isInitialized()) {
            bp.purchase(InAppPurchaseActivity.this, purchaseId);
        }
    }

}
