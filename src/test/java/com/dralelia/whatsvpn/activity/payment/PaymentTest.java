package com.dralelia.whatsvpn.activity.payment;

import static com.dralelia.whatsvpn.activity.register.AccountScreensTest.dialogText;
import static com.dralelia.whatsvpn.activity.register.AccountScreensTest.open;
import static com.dralelia.whatsvpn.activity.register.AccountScreensTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;
import com.dralelia.whatsvpn.AppDriver;
import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.account.PayRequest;
import com.dralelia.whatsvpn.activity.register.AccountScreensTest;
import com.dralelia.whatsvpn.backend.Backend;
import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.utils.UiTextKeys;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The payment and pay record screens, signed in against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends AppDriver {
	/**
	 * Installs a package named com.android.vending. Without it the Google row stays invisible.
	 */
	static void installPlay() {
		PackageInfo play = new PackageInfo();
		play.packageName = "com.android.vending";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(play);
	}

	/** Whether an order reached pay.php. */
	static boolean ordered() {
		return Backend.received().stream().anyMatch(r -> r.get("path").equals("/android/pay.php"));
	}

	/** Opens the package screen of a payment row, taps its first package and returns the screen's texts. */
	static String buyFirstPackage(PayMentActivity pay, int row, Class<? extends PayPackageActivity> screen) {
		pay.findViewById(row).performClick();
		PayPackageActivity p = open(screen, nextActivity());
		ListView list = p.findViewById(R.id.package_list);
		// populateItems lays out the rows so the first one can be clicked.
		shadowOf(list).populateItems();
		shadowOf(list).performItemClick(0);
		return texts(p);
	}

	@Test
	public void packagesOfBothWalletsReachTheBillingWhichAnswersUnpaid() {
		installPlay();
		signedIn();
		PayMentActivity pay = open(PayMentActivity.class, null);
		assertTrue(texts(pay), texts(pay).contains("[Google Play] [$4.99] [Alipay] [¥30]"));
		String wallet = buyFirstPackage(pay, R.id.googlewallet_line, GoogleWalletActivity.class);
		assertTrue(wallet, wallet.contains("[Google Play] [VIP 1 month] [30 days] [$4.99]"));
		// The billing answers unpaid, so each purchase ends in the pay-failed message.
		assertEquals(UiTextKeys.getPayFailed(), dialogText());
		String alipay = buyFirstPackage(pay, R.id.alipay_line, AlipayActivity.class);
		assertTrue(alipay, alipay.contains("[Alipay] [VIP 1 month] [30 days] [¥30]"));
		assertEquals(UiTextKeys.getPayFailed(), dialogText());
		// A failed purchase sends no order.
		assertFalse(ordered());
	}

	@Test
	public void webPayAndBankTransferOpenTheirPages() {
		signedIn();
		PayMentActivity pay = open(PayMentActivity.class, null);
		pay.findViewById(R.id.webpay_line).performClick();
		Intent web = nextActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		// The address carries the user name URL-encoded: "@" becomes "%40".
		assertTrue(web.getDataString(), web.getDataString().contains("/login.php?type=login&page=payment&username=bob%40mail.example"));
		pay.findViewById(R.id.transfer_url_button).performClick();
		assertEquals(UiTextKeys.getBankTransferUrl(), nextActivity().getStringExtra("webviewUrl"));
	}

	@Test
	public void theGoogleRowNeedsThePlayStore() {
		signedIn();
		PayMentActivity pay = open(PayMentActivity.class, null);
		assertEquals(View.INVISIBLE, pay.findViewById(R.id.googlewallet_line).getVisibility());
		assertEquals(View.VISIBLE, pay.findViewById(R.id.alipay_line).getVisibility());
	}

	@Test
	public void payRecordsListTheStandInsRecords() {
		signedIn();
		// Sent directly. Its order id "GPA.1" is what the record line shows.
		PayRequest order = new PayRequest(); // the order a real billing helper sends
		order.setOrderParams(AppConfig.getInstance().getProfileName(), AccountScreensTest.MAIL, "vip_month", "USD", "4.99", "google", "GPA.1", "vip_month");
		order.submitOrder();
		assertTrue(pump(PaymentTest::ordered));
		open(PayMentActivity.class, null).findViewById(R.id.payment_record_button).performClick();
		PayRecordActivity records = open(PayRecordActivity.class, nextActivity());
		ListView list = records.findViewById(R.id.pay_record_list);
		// Records load after the screen opens, so wait for the first one before laying them out.
		pump(() -> list.getCount() > 0);
		shadowOf(list).populateItems();
		assertTrue(texts(records), texts(records).contains("[Order GPA.1: VIP 1 month, 4.99 USD by google, unpaid]"));
	}
}
