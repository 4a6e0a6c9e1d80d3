package com.dralelia.whatsvpn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.dralelia.whatsvpn.AppDriver;
import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.backend.Backend;
import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.json.JsonPathValue;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GuestBookTest extends AppDriver {
	MainActivity main;

	@Before
	public void loggedIn() {
		// a process start has the guest book not loaded yet (static state)
		GuestBookActivity.firstLaunch = true;
		main = launchToMain();
		// A logged-in email account, which the posts below are made under.
		MemberSettingsTest.login("email");
	}

	/** Sidebar -> guest book. */
	GuestBookActivity openGuestBook() {
		ListView menu = main.findViewById(R.id.sidebar_menu_list);
		// The guest book is the sidebar's third item (index 2).
		menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 0);
		GuestBookActivity book = Robolectric.buildActivity(GuestBookActivity.class, nextActivity()).setup().get();
		pump(() -> Backend.last("get_guesbook") != null);
		return book;
	}

	static void post(GuestBookActivity book, int type, String text) {
		book.findViewById(R.id.typeButton).performClick();
		// The type is the drawer row's index; in the first test, 1 is sent as "account".
		shadowOf((ListView) book.findViewById(R.id.drawerListView)).performItemClick(type);
		((EditText) book.findViewById(R.id.contentEditText)).setText(text);
		book.findViewById(R.id.completeButton).performClick();
		// the loading dialog shows first; the message dialog follows the reply
		pump(() -> Backend.last("add_guesbook") != null && ShadowDialog.getLatestDialog() != null
			&& ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_message) != null);
	}

	static String entries(GuestBookActivity book) {
		ListView list = book.findViewById(R.id.commentsListView);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Each entry is "body=reply;"; with no reply yet it is "body=;".
			sb.append(((TextView) row.findViewById(R.id.commentBodyView)).getText()).append('=')
				.append(((TextView) row.findViewById(R.id.commentUrlView)).getText()).append(';');
		}
		return sb.toString();
	}

	@Test
	public void aPostWithItsTypeReachesTheGuestBookAndShowsInTheList() {
		GuestBookActivity book = openGuestBook();
		post(book, 1, "My account does not log in");
		Map<String, String> sent = Backend.last("add_guesbook");
		assertEquals("account", sent.get("questiontype"));
		assertEquals("My account does not log in", sent.get("question"));
		// The field is cleared after a post the server takes.
		assertEquals("", ((EditText) book.findViewById(R.id.contentEditText)).getText().toString());
		GuestBookActivity.firstLaunch = true; // the list loads again at the next process start
		GuestBookActivity next = openGuestBook();
		assertTrue(pump(() -> entries(next).equals("My account does not log in=;")));
	}

	@Test
	public void aTooShortPostIsRefusedWithTheServersMessage() {
		GuestBookActivity book = openGuestBook();
		// Two characters, below the server's five-character minimum.
		post(book, 0, "Hi");
		TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_message);
		assertEquals("Please write 5 to 500 characters.", message.getText().toString());
		// A refused post keeps its text in the field.
		assertEquals("Hi", ((EditText) book.findViewById(R.id.contentEditText)).getText().toString());
		assertEquals("", entries(book));
	}

	@Test
	public void withNoTypesToChooseSendSendsNothing() {
		AppConfig.getInstance().setNodes(new JsonPathValue("[]")); // base_lang gave no question types
		GuestBookActivity book = openGuestBook();
		((EditText) book.findViewById(R.id.contentEditText)).setText("My account does not log in");
		// Cleared first, so an earlier dialog cannot hide a new one, nor stand in for one.
		ShadowDialog.reset();
		book.findViewById(R.id.completeButton).performClick();
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(Backend.last("add_guesbook"));
	}

	@Test
	public void aNewReplyLightsTheBadgeAndShowsInTheGuestBook() {
		post(openGuestBook(), 0, "Is there a line in Brazil?");
		Backend.answer(MemberSettingsTest.EMAIL, "Not yet.");
		MemberSettingsTest.comeBack(main);
		assertTrue(pump(() -> main.notificationDot.getVisibility() == View.VISIBLE));
		ListView menu = main.findViewById(R.id.sidebar_menu_list);
		assertEquals(View.VISIBLE, menu.getAdapter().getView(2, null, menu).findViewById(R.id.menu_guest_new).getVisibility());
		GuestBookActivity book = openGuestBook();
		assertTrue(pump(() -> entries(book).equals("Is there a line in Brazil?=Not yet.;")));
		// Opening the guest book hides the new-reply mark (INVISIBLE, not GONE).
		assertEquals(View.INVISIBLE, menu.getAdapter().getView(2, null, menu).findViewById(R.id.menu_guest_new).getVisibility());
	}
}
