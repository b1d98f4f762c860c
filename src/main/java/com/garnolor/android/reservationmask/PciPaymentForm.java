/*
 * Shows a card payment page in a WebView beside a total-price view and a saved-card row.
 * showPayment fills the price, sets up the WebView and installs a client that sorts each finished
 * page by its URL. A success URL is stored in pendingUrl and the page is blanked; a failure URL is
 * turned into an error message; any other URL is reported as a redirect. All of these go through
 * the PaymentCallback set with setListener. A caller then loads the page with loadUrl and, after
 * success, calls saveCardDetails to copy card fields from the stored URL into a reservation
 * profile.
 */
package com.garnolor.android.reservationmask;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.garnolor.android.common.domainutil.HotelDetailRateManager;
import com.garnolor.android.common.model.MyHrsReservationProfile;
import com.garnolor.android.common.payment.CreditCardManager;
import com.garnolor.android.common.soapcore.baseclasses.HRSPrice;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.widget.JoloPriceView;
import com.garnolor.cn.android.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import unnamed.CardBrandUtils;
import unnamed.IdGenerator;
import unnamed.Logger;

public class PciPaymentForm
{
    public final Context context;
    public final CreditCardManager creditCardManager;

    public WebView webView;
    public View notSupportedView;
    public View savedCardView;
    public JoloPriceView priceView;
    public TextView cardValueText;
    /**
     * URL of the last successful payment, read by saveCardDetails. It is null before a success and
     * after a failure.
     */
    public String pendingUrl;
    /**
     * Inserted into the support message shown for one particular gateway result code.
     */
    public String supportContact;
    public PaymentCallback listener;

    public PciPaymentForm(Context context, View owner)
    {
        this.context = context;
        this.creditCardManager = new CreditCardManager(context.getResources());
        bindViews(owner);
    }

    private void onSavedCardClicked(View view)
    {
        // Taps are ignored until setListener has been called.
        if (listener != null)
        {
            listener.onCardEditRequested();
        }
    }

    public void clearPage()
    {
        webView.loadUrl("about:blank");
    }

    public final void bindViews(View root)
    {
        webView = root
            .findViewById(R.id.pci_booking_webview);
        notSupportedView = root.findViewById(R.id.cc_not_supported);
        priceView = root
            .findViewById(R.id.payment_details_total_price_view);
        savedCardView = root.findViewById(R.id.jolo_view_saved_cc_view_pci);
        cardValueText = savedCardView
            .findViewById(R.id.booking_mask_payment_myHRS_credit_card_value);
        savedCardView.setOnClickListener(view -> onSavedCardClicked(view));
        priceView.setXlargeText(true);
    }

    public void loadUrl(String paymentUrl)
    {
        webView.loadUrl(paymentUrl);
    }

    // Decodes the URL, turns every '?' into '&' and then makes the first '&' the query separator again.
    public final String decodeUrl(String encodedUrl) throws UnsupportedEncodingException
    {
        try
        {
            String decoded = URLDecoder.decode(encodedUrl, StandardCharsets.UTF_8.name())
                .replace("?", "&");

            int ampersandIndex = decoded.indexOf(38);
            if (ampersandIndex != -1)
            {
                decoded = decoded.substring(0, ampersandIndex) + "?" + decoded
                    .substring(ampersandIndex + 1);
            }
            return decoded;
        }
        catch (Exception e)
        {
            // Any failure returns the input unchanged, so the declared exception never escapes.
            return encodedUrl;
        }
    }

    public void saveCardDetails(MyHrsReservationProfile orderer)
    {
        // Without a successful payment there is nothing to copy.
        if (pendingUrl == null)
        {
            return;
        }

        try
        {
            Uri uri = Uri.parse(pendingUrl);
            orderer.setCcToken(uri.getQueryParameter("cardToken"));
            orderer.setCcNumber(uri.getQueryParameter("cardNumber"));
            orderer.setCcHolder(uri.getQueryParameter("cardHolderName"));
            String expiry = uri.getQueryParameter("expiration");

            // Only a six-character expiry is reformatted, keeping its first two and last two
            // characters: "122027" becomes "12/27". Other lengths are stored as received.
            if (expiry != null && expiry.length() == 6)
            {
                expiry = expiry.substring(0, 2) + "/" + expiry.substring(4, 6);
            }
            orderer.setCcValidUntil(expiry);
            orderer.setCcType(CardBrandUtils.toDisplayBrand(uri.getQueryParameter("cardType")));
        }
        catch (Exception e)
        {
            // A failure is only logged. Values set on the orderer before the failure stay there.
            Logger.d("PayNow - Save CC", e.getMessage(), e);
        }
    }

    public void showSavedCard(String label, String value, String cardType)
    {
        savedCardView.setVisibility(View.VISIBLE);
        // Label and value are joined with a space, and the brand icon for cardType is placed at
        // the start of the text.
        cardValueText.setText(String.format("%s %s", label, value));
        cardValueText.setCompoundDrawablePadding(
                (int) context.getResources().getDimension(R.dimen.jolo_spacing_vertical_headline_content));
        cardValueText.setCompoundDrawablesWithIntrinsicBounds(
                creditCardManager.findImageResourceId(cardType), 0, 0, 0);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void showPayment(HotelDetailRateManager rateManager, boolean b, String
            currencyCode)
    {
        HRSPrice hotelIncl = rateManager.getTotalHotelPrice();
        HRSPrice customerIncl = rateManager.sumCustomerPrice();

        priceView.setTotalPrices(hotelIncl, customerIncl, b, true, currencyCode);
        priceView.setTitleTextLabel(context.getString(R.string.Hotel_Detail_TotalPrice));

        // JavaScript is on for the hosted page, while access from file URLs stays off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.setWebViewClient(new WebViewClient()
        {
            @Override public void onPageFinished(WebView view, String url)
            {
                listener.onLoadingFinished();

                // A success URL is kept for saveCardDetails before the page is blanked.
                if (url.contains("pcibooking/success"))
                {
                    listener.onPaymentSuccess(url);
                    pendingUrl = url;
                    clearPage();
                }
                else if (url.contains("pcibooking/failure"))
                {
                    pendingUrl = null;
                    String errorMessage = context.getString(R.string
                            .Dialog_PayNow_Error_UnknownError);
                    try
                    {
                        Uri uri = Uri.parse(decodeUrl(url));
                        String gatewayCode = uri.getQueryParameter("gatewayResultCode");
                        String gatewayDesc = uri.getQueryParameter("gatewayResultDescription");
                        String reason = uri.getQueryParameter("reason");

                        // Message priority: the support-contact message for this code, then the
                        // gateway description, then the last ';'-separated part of reason. For
                        // example, "x;y;Card declined" gives "Card declined". If none applies, the
                        // generic unknown-error text is used.
                        if (gatewayCode != null && gatewayCode.equals("CAS33029"))
                        {
                            errorMessage = context.getString(R.string.DialogContactSupportPayNow, supportContact);
                        }
                        else if (gatewayDesc != null)
                        {
                            errorMessage = gatewayDesc;
                        }
                        else if (reason != null)
                        {
                            String[] parts = reason.split(";");
                            if (parts.length > 0)
                            {
                                errorMessage = parts[parts.length - 1];
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    finally
                    {
                        // Placed in finally so the error reaches the listener even when parsing
                        // the URL throws.
                        listener.onPaymentError(new HRSException(Integer.valueOf(10210),
                                errorMessage), url);
                    }
                }
                else
                {
                    listener.onPaymentRedirect(url);
                }
            }

            @Override public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // The query can carry card data, so only the part before it is logged.
                String loggedUrl = url != null && url.indexOf('?') != -1
                        ? url.substring(0, url.indexOf('?')) : url;
                Logger.info("CAMI", "should override " + loggedUrl);
                // Each navigation is loaded in this same WebView and reported as handled.
                view.loadUrl(url);
                return true;
            }
        });
        // Starts on a blank page; the payment page arrives later through loadUrl.
        clearPage();
    }

    public void setSupportContact(String supportContact)
    {
        this.supportContact = supportContact;
    }

    public void setListener(PaymentCallback listener)
    {
        this.listener = listener;
    }

    public void setNotSupportedVisible(boolean visible)
    {
        IdGenerator.setVisibleOrGone(notSupportedView, visible);
    }

    public void setSavedCardVisible(boolean visible)
    {
        IdGenerator.setVisibleOrGone(savedCardView, visible);
    }

    public interface PaymentCallback
    {
        void onPaymentSuccess(String url);

        void onCardEditRequested();

        void onLoadingFinished();

        void onPaymentRedirect(String url);

        void onPaymentError(HRSException error, String url);
    }
}
