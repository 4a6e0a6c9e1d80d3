/*
 * Turns JsonPathValue trees from server replies into the app's data objects, and writes one of
 * them back out as JSON text. Each parse method starts from an empty object and fills it only when
 * the input is non-null, so a missing section yields a default object or an empty list rather than
 * null. parseUser is the top-level entry: it fills a VpnProfile and hands its homepagead,
 * bindstatus and pay sub-objects to parseHomePageAd, parseLoginSwitches and parseConfig.
 * parseHomePageAd in turn calls parseAlertContent. userToJson and parseThirdPartyAccount use the
 * same five keys in opposite directions.
 */
package com.dralelia.whatsvpn.utils;

import com.dralelia.whatsvpn.http.Base64Utils;
import com.dralelia.whatsvpn.data.Account;
import com.dralelia.whatsvpn.data.AccountInfo;
import com.dralelia.whatsvpn.data.GuestBookEntry;
import com.dralelia.whatsvpn.data.GuestBookItem;
import com.dralelia.whatsvpn.data.LineItemData;
import com.dralelia.whatsvpn.data.NameValue;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.data.NodeInfo;
import com.dralelia.whatsvpn.data.PageResult;
import com.dralelia.whatsvpn.data.PaymentChannel;
import com.dralelia.whatsvpn.data.ProxyConfig;
import com.dralelia.whatsvpn.data.ServerEntry;
import com.dralelia.whatsvpn.data.ServiceInfo;
import com.dralelia.whatsvpn.data.SwitchFlags;
import com.dralelia.whatsvpn.data.VpnProfile;
import com.dralelia.whatsvpn.json.JsonPathValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Parser for API responses - converts JSON to data models.
 */
public class ApiResponseParser {

	/**
	 * Parse config response
	 */
	public static PageResult parseConfig(JsonPathValue json) {
		// The PageResult is returned even for a null input, with nothing set on it.
		PageResult result = new PageResult();
		if (json != null) {
			String notifyUrl = json.query("notify_url").asString();
			String walletNotifyUrl = json.query("walletnotify_url").asString();
			// Only the exact lowercase text "true" sets the flag; "True" or "1" gives false.
			boolean payOnly = json.query("only_google").asString().equals("true");
			Map<String, Account> payTypeMap = new HashMap<String, Account>();
			List<ServerEntry> rows = new ArrayList<ServerEntry>();

			JsonPathValue payTypeJson = json.query("pay_type");
			// keys() comes back as a raw List and is cast unchecked; each member name becomes a
			// map key, so the map holds one Account per pay_type member.
			for (String key : (List<String>) payTypeJson.keys()) {
				JsonPathValue payItemJson = payTypeJson.query(key);
				// The Account setters serve as plain slots here: name goes to username, text to
				// password and url to token.
				Account account = new Account();
				account.setUsername(payItemJson.query("name").asString());
				account.setPassword(payItemJson.query("text").asString());
				account.setToken(payItemJson.query("url").asString());
				payTypeMap.put(key, account);
			}

			JsonPathValue pricelistJson = json.query("pricelist");
			// Rows keep the pricelist order, and an empty array gives an empty list.
			int len = pricelistJson.size();
			for (int index = 0; index < len; index++) {
				JsonPathValue itemJson = pricelistJson.elementAt(index);
				// The ten pricelist keys land in ServerEntry setters by a fixed mapping, e.g.
				// pkgname_show in name, wallet_price in ip and walletid in tag; readers of these
				// rows must use the same mapping.
				ServerEntry row = new ServerEntry();
				row.setName(itemJson.query("pkgname_show").asString());
				row.setHost(itemJson.query("shorttext").asString());
				row.setPort(itemJson.query("text").asString());
				row.setRegion(itemJson.query("wallet_show").asString());
				row.setCountry(itemJson.query("alipay_show").asString());
				row.setIp(itemJson.query("wallet_price").asString());
				row.setLoad(itemJson.query("alipay_price").asString());
				row.setLatency(itemJson.query("pkgname").asString());
				row.setSpeed(itemJson.query("user_level").asString());
				row.setTag(itemJson.query("walletid").asString());
				rows.add(row);
			}

			// notify_url is stored as the code, walletnotify_url as the title and only_google as
			// hasMore.
			result.setCode(notifyUrl);
			result.setTitle(walletNotifyUrl);
			result.setHasMore(payOnly);
			result.setData(payTypeMap);
			result.setRows(rows);
		}
		return result;
	}

	/**
	 * Parse wallet type string
	 */
	public static PaymentChannel parseWalletType(String str) {
		// Matching is exact and case-sensitive, so null, "GoogleWallet" or any other text stays
		// unknown.
		PaymentChannel walletType = PaymentChannel.unknown;
		if (str != null) {
			if (str.equals("googlewallet")) {
				walletType = PaymentChannel.googlewallet;
			} else if (str.equals("alipay")) {
				walletType = PaymentChannel.alipay;
			} else if (str.equals("webpay")) {
				walletType = PaymentChannel.webpay;
			}
		}
		return walletType;
	}

	/**
	 * Parse user response
	 */
	public static VpnProfile parseUser(JsonPathValue json, boolean raw) {
		VpnProfile profile = new VpnProfile();
		if (json != null) {
			profile.setName(json.query("uid").asString());
			profile.setServer(json.query("username").asString());
			profile.setEncodedSecret(json.query("password").asString());
			profile.setUser(json.query("expiration").asString());
			profile.setPassword(json.query("user_level").asString());
			profile.setDns(json.query("onekeyset").asString());
			profile.setDnsBackup(json.query("localiplist").asString());
			profile.setRoute(json.query("jumpip").asString());
			// When raw is false, the paycode text is turned into bytes with the platform default
			// charset and stored through Base64Utils.encode; when raw is true, it is stored as
			// received.
			if (!raw) {
				profile.setMtu(Base64Utils.encode(json.query("paycode").asString().getBytes()));
			} else {
				profile.setMtu(json.query("paycode").asString());
			}
			try {
				// Boolean.valueOf yields true only for "true" in any letter case and false for any
				// other text; if the lookup throws, enabled keeps its default and the stack trace
				// is printed.
				profile.setEnabled(Boolean.valueOf(json.query("is_update_all_apps").asString()).booleanValue());
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			profile.setRemark(json.query("user_level_name").asString());
			profile.setTag(json.query("account_status").asString());

			// Each sub-object goes to its own parse method below, which returns an empty object
			// when that part is null.
			profile.setNodeInfo(parseHomePageAd(json.query("homepagead")));
			profile.setSwitches(parseLoginSwitches(json.query("bindstatus")));
			profile.setPageResult(parseConfig(json.query("pay")));
		}
		return profile;
	}

	/**
	 * Convert connection settings to user JSON
	 */
	public static String userToJson(ProxyConfig settings) {
		// Each value is quoted and escaped by JSONObject.quote, so a quote or backslash inside it
		// stays part of the value.
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		if (settings != null) {
			// Keys and getters mirror parseThirdPartyAccount, so text built here for a ProxyConfig
			// parses back into the same five fields; a null settings gives {}.
			sb.append("\"username\":" + JSONObject.quote(settings.getServer()) + ",");
			sb.append("\"password\":" + JSONObject.quote(settings.getEncodedPassword()) + ",");
			sb.append("\"auth_type\":" + JSONObject.quote(settings.getPort()) + ",");
			sb.append("\"openid\":" + JSONObject.quote(settings.getUser()) + ",");
			sb.append("\"head_url\":" + JSONObject.quote(settings.getProtocol()));
		}
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Convert wallet type to string
	 */
	public static String walletTypeToString(PaymentChannel walletType) {
		String str = "unknown";
		// walletType must not be null, since switching on a null enum throws NullPointerException;
		// for the three named channels this returns the text that parseWalletType accepts.
		switch (walletType) {
		case googlewallet:
			str = "googlewallet";
			break;
		case alipay:
			str = "alipay";
			break;
		case webpay:
			str = "webpay";
			break;
		case unknown:
			str = "unknown";
			break;
		}
		return str;
	}

	/**
	 * Parse login switches from JSON
	 */
	public static SwitchFlags parseLoginSwitches(JsonPathValue json) {
		SwitchFlags account = new SwitchFlags();
		if (json != null) {
			// Each flag is true only for the exact text "true": google sets wifiOnly, facebook
			// autoReconnect, wechat killSwitch and qq splitTunnel.
			account.setWifiOnly(json.query("google").asString().equals("true"));
			account.setAutoReconnect(json.query("facebook").asString().equals("true"));
			account.setKillSwitch(json.query("wechat").asString().equals("true"));
			account.setSplitTunnel(json.query("qq").asString().equals("true"));
		}
		return account;
	}

	/**
	 * Parse home page ad from JSON
	 */
	public static NodeInfo parseHomePageAd(JsonPathValue json) {
		NodeInfo ad = new NodeInfo();
		if (json != null) {
			ad.setName(json.query("content").asString());
			ad.setGroup(parseAlertContent(json.query("alerts")));
		}
		return ad;
	}

	/**
	 * Parse alert content from JSON
	 */
	public static NodeGroup parseAlertContent(JsonPathValue json) {
		NodeGroup alert = new NodeGroup();
		if (json != null) {
			alert.setName(json.query("title").asString());
			alert.setCode(json.query("content").asString());
			List<AccountInfo> items = new ArrayList<AccountInfo>();
			JsonPathValue itemsJson = json.query("event");
			// One AccountInfo is built per element of the event array, in array order.
			int len = itemsJson.size();
			for (int i = 0; i < len; i++) {
				AccountInfo item = new AccountInfo();
				JsonPathValue itemJson = itemsJson.elementAt(i);
				item.setNickname(itemJson.query("name").asString());
				item.setEmail(itemJson.query("event").asString());
				item.setToken(itemJson.query("value").asString());
				// put is kept as the raw JsonPathValue rather than text, leaving its structure for
				// the consumer to read.
				item.setGroup(itemJson.query("put"));
				items.add(item);
			}
			alert.setItems(items);
		}
		return alert;
	}

	/**
	 * Parse third party account from JSON
	 */
	public static ProxyConfig parseThirdPartyAccount(JsonPathValue json) {
		ProxyConfig account = new ProxyConfig();
		if (json != null) {
			account.setServer(json.query("username").asString());
			account.setEncodedPassword(json.query("password").asString());
			account.setPort(json.query("auth_type").asString());
			account.setUser(json.query("openid").asString());
			account.setProtocol(json.query("head_url").asString());
		}
		return account;
	}

	/**
	 * Parse guest book entry from JSON
	 */
	public static GuestBookEntry parseGuestBookEntry(JsonPathValue json) {
		GuestBookEntry entry = new GuestBookEntry();
		if (json != null) {
			entry.setId(json.query("id").asString());
			entry.setQuestion(json.query("question").asString());
			entry.setAnswer(json.query("answer").asString());
		}
		return entry;
	}

	/**
	 * Convert JSON to string array
	 */
	public static String[] toStringArray(JsonPathValue json) {
		// Gives the same result as parseStringArray, which it calls.
		return parseStringArray(json);
	}

	/**
	 * Parse JSON to string array
	 */
	public static String[] parseStringArray(JsonPathValue json) {
		if (json != null) {
			// The array is sized from json.size() and filled by index; a null input gives a
			// zero-length array instead of null.
			String[] result = new String[json.size()];
			for (int i = 0, length = result.length; i < length; i++) {
				result[i] = json.elementAt(i).asString();
			}
			return result;
		} else {
			return new String[0];
		}
	}

	/**
	 * Parse JSON to string list
	 */
	public static List<String> parseStringList(JsonPathValue json) {
		// The list is pre-sized to the element count; a null input gives an empty list rather than
		// null.
		List<String> list = new ArrayList<String>(json != null ? json.size() : 0);
		if (json != null) {
			for (int i = 0, length = json.size(); i < length; i++) {
				JsonPathValue item = json.elementAt(i);
				list.add(item.asString());
			}
		}
		return list;
	}

	/**
	 * Parse JSON to key-value pairs
	 */
	public static List parseKeyValuePairs(JsonPathValue json) {
		List list = new ArrayList();
		if (json != null) {
			// Pairs follow the order that keys() returns, one GuestBookItem per member, with each
			// value read as text.
			List keys = json.keys();
			for (int i = 0, length = keys.size(); i < length; i++) {
				String key = (String) keys.get(i);
				JsonPathValue item = json.query(key);
				String value = item.asString();
				list.add(new GuestBookItem(key, value));
			}
		}
		return list;
	}

	/**
	 * Parse share content from JSON
	 */
	public static ServiceInfo parseShareContent(JsonPathValue json) {
		ServiceInfo shareContent = new ServiceInfo();
		if (json != null) {
			// Fields are stored by a fixed mapping: title to version, text to name, comment to
			// description, imageUrl to author, siteUrl to updateUrl, url to minVersion and
			// titleUrl to releaseNote.
			shareContent.setVersion(json.query("title").asString());
			shareContent.setName(json.query("text").asString());
			shareContent.setDescription(json.query("comment").asString());
			shareContent.setAuthor(json.query("imageUrl").asString());
			shareContent.setUpdateUrl(json.query("siteUrl").asString());
			shareContent.setMinVersion(json.query("url").asString());
			shareContent.setReleaseNote(json.query("titleUrl").asString());
		}
		return shareContent;
	}

	/**
	 * Parse server list from a comma separated string of "value#name" pairs
	 */
	public static List parseServerList(JsonPathValue json) {
		List list = new ArrayList();
		if (json != null) {
			// Example: "a#North,b" splits into "a#North" and "b", giving value a with name North,
			// then value b with no name. An empty string still yields one entry with value "".
			// Because split drops trailing empty strings, "a#" leaves the name unset.
			String[] ipPairs = json.asString().split(",");
			String[] ips;
			for (int i = 0, length = ipPairs.length; i < length; i++) {
				String ipPair = ipPairs[i];
				NameValue server = new NameValue();
				ips = ipPair.split("#");
				if (ips.length > 0) {
					server.setValue(ips[0]);
				}
				if (ips.length > 1) {
					server.setName(ips[1]);
				}
				list.add(server);
			}
		}
		return list;
	}

	/**
	 * Parse NAS list from JSON
	 */
	public static List parseNasList(JsonPathValue json) {
		List list = new ArrayList();
		if (json != null) {
			for (int i = 0, length = json.size(); i < length; i++) {
				// Elements are addressed through a "[i]" path query, and any element that is not
				// an object is skipped, so the list can be shorter than json.size().
				JsonPathValue item = json.query("[" + i + "]");
				if (item.isObject()) {
					LineItemData data = new LineItemData();
					data.setNasId(item.query("nas_id").asString());
					data.setName(item.query("name").asString());
					data.setNasGroupId(item.query("nasgroupid").asString());
					data.setChangeGroup(item.query("changegroup").asString());
					data.setStatus(item.query("status").asString());
					data.setNValue(item.query("n").asString());
					data.setNasType(item.query("nas_type").asString());
					data.setZhou(item.query("zhou").asString());
					data.setCountry(item.query("country").asString());
					data.setUserLevel(item.query("user_level").asString());
					data.setLeft(item.query("left").asString());
					data.setUserLevelName(item.query("user_level_name").asString());
					data.setRepair(item.query("repair").asString());
					data.setNasTypeName(item.query("nas_type_name").asString());
					data.setAlertType(item.query("alerttype").asString());
					list.add(data);
				}
			}
		}
		return list;
	}

	/**
	 * Build signature from the "n", "k" and "w" fields
	 */
	public static String buildSignature(JsonPathValue json) {
		// The n, k and w fields are passed to AesCipher.replaceAtPosition in that order, and its
		// result is returned unchanged.
		return AesCipher.replaceAtPosition(json.query("n").asString(), json.query("k").asString(), json.query("w").asString());
	}
}
