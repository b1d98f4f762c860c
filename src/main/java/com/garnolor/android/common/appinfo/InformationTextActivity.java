/*
 * Shows one informational text in a scrolling, linkified text view, chosen by the view-type intent
 * extra. Terms, data protection and imprint text is read from the injected text holder when
 * present; otherwise `requestConstantType` enqueues a constant-type request. `onReceiveResult`
 * then joins and formats the returned values, stores them in the holder and displays them.
 * Open-source text is built locally from a string array and an asset. The result receiver's
 * listener is set in `onCreate`, `onStart` and before each request, and is cleared in `onStop`.
 */
package com.garnolor.android.common.appinfo;

import android.os.Bundle;
import android.os.Handler;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garnolor.cn.android.R;
import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.android.common.onetrust.OneTrustManager;
import com.garnolor.android.common.remoteaccess.HRSResultReceiver;
import com.garnolor.android.common.soapcore.baseclasses.HRSConstantTypeValue;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSConstantTypeValuesRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSConstantTypeValuesResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;
import com.garnolor.android.common.soapcore.helpers.ExceptionMessages;
import com.garnolor.android.common.soapcore.helpers.HRSExceptionVisualizer;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AppComponent3;
import unnamed.DateUtils2;
import unnamed.LinkifyHelper;
import android.text.method.LinkMovementMethod;
import unnamed.RemoteSyncClient;
import unnamed.RequestTransaction;
import unnamed.TextFormatter;
import unnamed.WebserviceOperationLandscape;

/**
 * 
 * {@link Activity} with a text view to display {@link HrsBaseFragmentActivity Information Text}.
 * 
 */
public class InformationTextActivity extends HrsBaseFragmentActivity implements HRSResultReceiver.OnReceiveResultListener {
	/**
	 * Holds -1 until `onCreate` reads the view-type extra, and stays -1 when that extra is
	 * missing.
	 */
	public int viewType = -1;

	public static final String EXTRA_SHOW_NEW_MARKETING_CLAUSE_PRIVACY_POLICY_SUFFIX = "extraShowNewMarketingClausePrivacyPolicySuffix";
	/**
	 * View type terms & conditions.
	 */
	public static final int VIEW_TYPE_TERMS_CONDITIONS = 0;
	/**
	 * View type data protection.
	 */
	public static final int VIEW_TYPE_DATA_PROTECTION = 1;
	/**
	 * View type impressum.
	 */
	public static final int VIEW_TYPE_IMPRINT = 2;
	/**
	 * View type open source.
	 */
	public static final int VIEW_TYPE_OPEN_SOURCE = 3;
	/**
	 * Extra name for title.
	 */
	public static final String EXTRA_NAME_TITLE_ID = "extraNameTitleId";
	/**
	 * Extra name for view type.
	 */
	public static final String EXTRA_NAME_VIEW_TYPE = "extraNameViewType";

	// the scrollview
	public ScrollView scrollView;
	public HRSResultReceiver resultReceiver;

	public RemoteSyncClient remoteRequestHandler;

	public WebserviceOperationLandscape textCache;

	/**
	 * Set only from the optional intent extra. When true, `showDataProtectionText` appends the
	 * privacy-policy suffix asset.
	 */
	public boolean showPrivacyPolicySuffix;

	public OneTrustManager oneTrustManager;

	/**
	 * Hides the progress and possible error message.
	 */
	public final void hideProgressAndError() {
		findViewById(android.R.id.progress).setVisibility(View.GONE);
		((TextView) findViewById(R.id.errorMessage)).setVisibility(View.GONE);
	}

	/**
	 * The key must be "terms", "dataProtection" or "imprint", because `onReceiveResult` only
	 * stores and shows values under those names. The listener is set again before enqueuing in
	 * case `onStop` cleared it.
	 */
	public final void requestConstantType(String constantTypeKey) {

		scrollView.setVisibility(View.GONE);
		findViewById(android.R.id.text1).setVisibility(View.GONE);
		findViewById(android.R.id.progress).setVisibility(View.VISIBLE);

		resultReceiver.setListener(this);
		HRSConstantTypeValuesRequest request = new HRSConstantTypeValuesRequest();
		request.setConstantTypeKey(constantTypeKey);
		remoteRequestHandler.enqueue(request, resultReceiver);
	}

	/**
	 * The suffix is appended only at display time. `onReceiveResult` caches the text before
	 * calling this method, so the holder keeps the text without the suffix, and later cache hits
	 * append it once.
	 */
	public final void showDataProtectionText(String Text) {
		if(showPrivacyPolicySuffix){
			Text+=DateUtils2.readAssetText(this, "privacy_policy_suffix_de.html");
		}
		showText(Text);
	}
	/**
	 * Shows {@link HRSException error} message.
	 * 
	 * @param exception
	 *            the exception whose message to show.
	 */
	public final void showError(HRSException exception) {

		// The message text is chosen for the MY_HRS request area.
		String errorMessage = ExceptionMessages.getErrorMessageForArea(exception, getApplicationContext(), HRSExceptionVisualizer.RequestArea.MY_HRS);
		
		findViewById(android.R.id.progress).setVisibility(View.GONE);
		TextView errorMessageView = (TextView) findViewById(R.id.errorMessage);
		errorMessageView.setVisibility(View.VISIBLE);
		errorMessageView.setText(errorMessage);
	}

	public final void showText(String Text) {
		findViewById(android.R.id.progress).setVisibility(View.GONE);
		// show scrollview and text view
		scrollView.setVisibility(View.VISIBLE);
		TextView textView = (TextView) findViewById(android.R.id.text1);
		textView.setVisibility(View.VISIBLE);

		// set text
		textView.setText(TextFormatter.toHtml(Text));

		// linkify phone numbers
		linkifyPhoneNumbers(textView);
	}

	@Override
	public void finish() {
		super.finish();
		// The transition is applied after `super.finish()`, as the activity closes.
		DateUtils2.applyScaleTransition(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The component is taken from the app's provider and set
		// before super.onCreate runs.
		setComponent(AppComponent3.Provider.getComponent());
		// The component must be set before this call, as the comment above requires.
		super.onCreate(savedInstanceState);

		// use private view
		setContentView(R.layout.information_text_activity);
		setupToolbar();

		resultReceiver = new HRSResultReceiver(new Handler());
		// set listener for receiving responses
		resultReceiver.setListener(this);

		// set title
		if (getIntent().hasExtra(EXTRA_NAME_TITLE_ID)) {
			setActionBarTitle2(getString(getIntent().getIntExtra(EXTRA_NAME_TITLE_ID, 0)));
		}

		// check required extras
		if (!getIntent().hasExtra(EXTRA_NAME_VIEW_TYPE)) {
			// Without a view-type extra, `onCreate` stops here. `scrollView` stays null and the
			// suffix flag stays false.
			return;
		}
		if (getIntent().hasExtra(EXTRA_SHOW_NEW_MARKETING_CLAUSE_PRIVACY_POLICY_SUFFIX)) {
			showPrivacyPolicySuffix = getIntent().getBooleanExtra(EXTRA_SHOW_NEW_MARKETING_CLAUSE_PRIVACY_POLICY_SUFFIX, false);
		}

		// set padding if we are on a tablet
		if (DateUtils2.isTablet(this)) {
			View textView = findViewById(android.R.id.text1);
			// The padding is the text view's current top padding plus the tablet dimension,
			// applied to all four sides. For example, a top padding of 16 plus 24 gives 40 on
			// every side.
			int tabletInnerPadding = textView.getPaddingTop() + (int) getResources().getDimension(R.dimen.tablet_inner_padding);
			textView.setPadding(tabletInnerPadding, tabletInnerPadding, tabletInnerPadding, tabletInnerPadding);
		}

		scrollView = (ScrollView) findViewById(R.id.content);

		int viewType = getIntent().getIntExtra(EXTRA_NAME_VIEW_TYPE, VIEW_TYPE_TERMS_CONDITIONS);
		this.viewType = viewType;
		hideProgressAndError();
		// A view type matching no case leaves progress and error hidden and shows nothing.
		switch (viewType) {
		case VIEW_TYPE_DATA_PROTECTION:

			if (textCache.dataProtectionText != null) {
				
				showDataProtectionText(textCache.dataProtectionText);
			} else {
				requestConstantType("dataProtection");
			}
			break;
		case VIEW_TYPE_IMPRINT:
			if (textCache.imprintText != null) {
				showText(textCache.imprintText);
			} else {
				requestConstantType("imprint");
			}

			break;
		case VIEW_TYPE_OPEN_SOURCE:
			showText(buildOpenSourceText());
			break;
		case VIEW_TYPE_TERMS_CONDITIONS:
			if (textCache.termsText != null) {
				showText(textCache.termsText);
			} else {
				requestConstantType("terms");
			}

		}
	}

	@Override
	public void onReceiveResult(int resultCode, Bundle resultData) {
		switch (resultCode) {
		// Result code 1 carries a response and 2 an exception, the same codes the worker fragment
		// switches on.
		case 1:
			long requestTicket2 = resultData.getLong("com.garnolor.REQUEST_TICKET");
			RequestTransaction transaction2 = remoteRequestHandler.getTransaction(requestTicket2);
			HRSResponse response = transaction2.getResponse();

			if (response instanceof HRSConstantTypeValuesResponse) {
				List<HRSConstantTypeValue> typeValues = ((HRSConstantTypeValuesResponse) response).getConstantTypeValues();
				// One response may hold several named values. Each recognised name is cached and
				// shown, so the last one processed ends up visible. Unrecognised names are
				// ignored.
				for (HRSConstantTypeValue hrsConstantTypeValue : typeValues) {
					List<String> values = hrsConstantTypeValue.getValues();
					StringBuilder builder = new StringBuilder();
					// The value fragments are joined without any separator.
					for (String string : values) {
						builder.append(string);
					}
					String result = builder.toString();

					// format html (bold enumerations, line breaks as "<br/>")
					result = formatHtml(result);

					if ("terms".equals(hrsConstantTypeValue.getName())) {
						textCache.termsText = result;
						showText(result);
					} else if ("dataProtection".equals(hrsConstantTypeValue.getName())) {
						textCache.dataProtectionText = result;
						showDataProtectionText(result);
					} else if ("imprint".equals(hrsConstantTypeValue.getName())) {
						textCache.imprintText = result;
						showText(result);
					}
				}
			}

			break;
		case 2:
			long requestTicket = resultData.getLong("com.garnolor.REQUEST_TICKET");
			RequestTransaction transaction = remoteRequestHandler.getTransaction(requestTicket);
			// The error path reads the exception from the transaction registered under the same
			// ticket.
			showError(transaction.getException());
			break;

		default:
			break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Recreates the receiver if it is missing, then restores the listener that `onStop`
		// cleared.
		if(resultReceiver == null){
			resultReceiver = new HRSResultReceiver(new Handler());
		}
		// set listener for receiving responses
		resultReceiver.setListener(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Only the listener is detached; the receiver object is kept for `onStart` to reuse.
		if(resultReceiver != null){
			resultReceiver.setListener(null);			
		}
	}

	// optional leading +, then a digit, then 9 to 16 digits or blanks

	public final void linkifyPhoneNumbers(TextView textView) {
		// Web URLs and e-mail addresses are linked first. The phone pattern below then adds "tel:"
		// links.
		LinkifyHelper.addLinks(textView, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);

		// For example, "+49 221 1234567" matches: "+", then "4", then 13 digits or blanks.
		String phoneNumberRegex = "\\+?[0-9][0-9 ]{9,16}";

		Pattern phoneNumberPattern = Pattern.compile(phoneNumberRegex);

		// Linkify's own phone match and transform filters decide which matches become links and
		// how each number is rewritten in the URI.
		LinkifyHelper.addLinksForPattern(textView, phoneNumberPattern, "tel:", Linkify.sPhoneNumberMatchFilter, Linkify.sPhoneNumberTransformFilter);

		// Without `LinkMovementMethod` the spans are drawn but do not respond to taps.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * This Method formats an given html string,
	 * it finds all enumerations and inserts tags to show them with a bold font
	 *  + a line break
	 *  + last it replace every "\n" (new line) with "<br/>"
	 * @param html the html to format
	 * @return the formatted html
	 */
	public final String formatHtml(String html) {

		// The matcher scans the unmodified input, while insertions go into the builder. Each
		// earlier match therefore shifts later positions by 46: the 30-character opening tag plus
		// the 16-character closing tag.
		StringBuilder builder = new StringBuilder(html);
		// A match begins at the newline before an item such as "\n3. Payment" and runs to the end
		// of that line.
		String regex = "[\n][0-9]{1,2}\\.\\s[^\\n]*";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(html);

		int i = 0;
		while (m.find()) {
			// Example: the first match spans 10 to 20, so the opening tag goes at 10 and the
			// closing tag at 20 + 30 = 50. A second match spanning 40 to 55 gets its tags at 86
			// and 131.
			builder.insert(m.start() + (46 * i), "<br/><b><font color=\"#000000\">");
			builder.insert(m.end() + (46 * i) + 30, "</font></b><br/>");
			i++;
		}
		// Every remaining newline, including the one kept inside each bold item, becomes "<br/>".
		return builder.toString().replaceAll("\\n", "<br/>");
	}

	/**
	 * Builds a bold heading, one bullet (HTML entity 149) per license name in the resource array,
	 * and a link for the "FillTheForm" entry. The Apache license asset follows.
	 */
	public final String buildOpenSourceText() {
		StringBuilder builder = new StringBuilder();
		builder.append("<b>Open Source Projects</b><br />");
		for (String license : getResources().getStringArray(R.array.openSourceLicenses)) {
			builder.append("<br />&#149; ");
			builder.append(license);
			if ("FillTheForm".equals(license)) {
				builder.append(": ");
				builder.append("<a href='https://repo.example/opensource/FillTheForm'>https://repo.example/opensource/FillTheForm</a>");
			}
		}
		builder.append("<br /><br /><br />");
		builder.append("<b>License</b><br />");
		// The asset text is appended as is and rendered through the same HTML conversion in
		// `showText`.
		builder.append(DateUtils2.readAssetText(this, "apache_v2.txt"));
		return builder.toString();
	}

}
