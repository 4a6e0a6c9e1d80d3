// Texts of the backend stand-in: the UI texts it serves in base_lang and the texts of its replies, in English and Simplified Chinese.
package com.dralelia.whatsvpn.backend;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** "key=value" lines; UI holds the base_lang texts, MSG the texts of alerts, lists and buttons. */
final class BackendTexts {
	static final String EN_UI = """
		accesswithjumpip=Use jump IP
		accesswithoutlocal=Local addresses bypass the VPN
		alarttitle=Notice
		answer=Answer
		appsfilter=Apps
		bind=Bind
		bindemail=Bind an e-mail account
		blackapprunning=A blocked app is running:
		cancel=Cancel
		comfirmpassword=Confirm password
		confirm=Confirm
		confirmpw_mismatch=The two passwords differ
		contactus=Service mail
		contactustext=support@reports.example
		delete=Delete
		delete_account=Delete account
		delete_notice=Deleting the account removes all of its data.
		dev_center=Website
		done=Done
		editemail=Change e-mail
		editlanguage=Language
		edtipasswod=Change password
		email_mismatch=Please enter a valid e-mail address
		expiration=Valid until
		findpasswdnotice=Enter your e-mail and we will send your password to it.
		findpwd=Find password
		findpwdbtm=Send
		forcestop=Force stop
		forgetpwd=Forgot password?
		gettransfer=Bank transfer
		google_problem=Google Play is not available
		guestbook=Guest book
		guestbook_btm=Send
		guestbook_nobook=No messages yet
		guestbook_notice=Write your question here
		handdownshow=Pull down to refresh
		handslidelastdate=Last updated:
		handslideshow=Release to refresh
		helpcenter=Help
		input_email_hint=E-mail
		input_passwd_hint=Password (6 characters or more)
		input_referrer_hint=Invite code (optional)
		login=Log in
		memcenter=Member
		more=More
		nas_typename=Type
		nasleft=Zone
		nasregion=Region
		newemail=New e-mail
		newpwd=New password
		oldemail=Current e-mail
		oldpwd=Current password
		onekeyset=Connect mode
		onekeysettypetxt=Choose how the VPN connects
		onkeyfindpwd=Find by this device
		otheros=Other devices
		othertypelogin=Or log in with
		password=Password
		password_mismatch=The password needs 6 characters or more
		pay_notice=VIP lines open as soon as the payment arrives.
		payfalse=Payment failed
		payment_canceled=Payment canceled
		payrecord=Payment records
		paytypes=Payment
		prelogined=Please log in first
		question=Question
		quickbinded=Bound
		quitcomfirm=Press back again to quit
		referrer=Invite code
		refresh=Refresh
		selectappstext=Apps that use the VPN
		setting=Settings
		share=Share
		sharead=Share with your friends
		showinstalledapp=Installed apps
		showpassword=Show password
		showpingvalue=Show ping value
		showsystemapp=System apps
		signup=Register
		speedcheck=Line speed check
		startwithoutboot=Do not start on boot
		thisversion=Version
		user_level=Level
		username=E-mail
		webcenter=Web center
		yes=Yes
		pingfast=Fast
		pingmedium=Medium
		pingslow=Slow
		payment=Recharge
		appupdate=Check for updates
		logout=Log out
		quit=Quit
		windowsos=Windows
		iphonedevice=iPhone
		macos=Mac
		wifitethering=Wi-Fi hotspot
		""";
	static final String EN_MSG = """
		b_ok=OK
		b_connect=Connect
		b_upgrade=Upgrade
		b_download=Download
		b_later=Later
		t_free=Free line
		t_vip=VIP line
		t_update=New version
		t_nonet=No network
		t_register=Register with this sign-in
		t_share=Fast VPN lines
		lv_10=Free
		lv_20=VIP
		n_all=All lines
		z_all=All regions
		z_Asia=Asia
		z_America=America
		z_Europe=Europe
		q_line=Line problem
		q_account=Account
		q_payment=Payment
		q_other=Other
		s_connect=Connecting
		s_connecting=Building the tunnel
		s_connected=Connected
		s_servicebad=The VPN service could not start
		s_normal=Normal
		m_email_mismatch=Please enter a valid e-mail address.
		m_password_mismatch=The passwords must match and have 6 characters or more.
		m_email_registered=This e-mail address is already registered.
		m_device_registered=Too many accounts were registered on this device.
		m_authbinded=This sign-in is already bound to an account.
		m_registered=Your account %s is ready. Log in to start.
		m_badlogin=Wrong e-mail or password.
		m_needbind=Bind this sign-in to your account, or register a new account with it.
		m_bound=The sign-in is now bound to %s.
		m_hadbinded=This account already has a %s sign-in bound.
		m_quickautherror=The sign-in could not be verified.
		m_oldpw=The current password is wrong.
		m_newpw=The new password needs 6 characters or more.
		m_pwchanged=Your password was changed.
		m_emailchanged=Your e-mail is now %s.
		m_deleted=Your account was deleted.
		m_deletefalse=Disconnect the VPN before deleting the account.
		m_notfound=No account uses this e-mail address.
		m_mailsent=We sent your password to %s.
		m_mailbody=The password of your account %s is: %s
		m_nouser=No account was registered on this device.
		m_welcome=Welcome! Register for free to use the lines.
		m_devaccounts=Accounts registered on this device: %s
		m_lengthfalse=Please write 5 to 500 characters.
		m_questionsaved=Thank you. We will answer soon.
		m_nologin=Please log in again.
		m_noline=This line is gone. Pull down to refresh the list.
		m_connectline=Connect to this line now?
		m_needvip=This line is for VIP members.
		m_pkgerror=Unknown package.
		m_unpaid=Order %s is recorded. No payment has arrived yet.
		m_order=Order %s: %s, %s %s by %s, unpaid
		m_update=Version %s is out. Please update.
		m_latest=You have the latest version.
		m_connected=Connected to %s.
		m_nonet=The line cannot reach the internet. Try another line.
		m_member=Level: %s. Valid until %s.
		m_share=Fast VPN lines in five countries. Sign up with my invite code %s.
		""";
	static final String ZH_UI = """
		accesswithjumpip=使用跳板IP
		accesswithoutlocal=本地地址不走VPN
		alarttitle=提示
		answer=回答
		appsfilter=应用筛选
		bind=绑定
		bindemail=绑定邮箱账号
		blackapprunning=正在运行被禁止的应用：
		cancel=取消
		comfirmpassword=确认密码
		confirm=确定
		confirmpw_mismatch=两次输入的密码不一致
		contactus=客服邮箱
		contactustext=support@reports.example
		delete=删除
		delete_account=删除账号
		delete_notice=删除账号将清除它的全部数据。
		dev_center=官方网站
		done=完成
		editemail=修改邮箱
		editlanguage=语言
		edtipasswod=修改密码
		email_mismatch=请输入有效的邮箱地址
		expiration=到期时间
		findpasswdnotice=输入邮箱，我们会把密码发送到该邮箱。
		findpwd=找回密码
		findpwdbtm=发送
		forcestop=强制停止
		forgetpwd=忘记密码？
		gettransfer=银行转账
		google_problem=Google Play 不可用
		guestbook=留言板
		guestbook_btm=提交
		guestbook_nobook=暂无留言
		guestbook_notice=请在此输入您的问题
		handdownshow=下拉刷新
		handslidelastdate=上次更新：
		handslideshow=松开刷新
		helpcenter=帮助中心
		input_email_hint=邮箱
		input_passwd_hint=密码（至少6位）
		input_referrer_hint=邀请码（选填）
		login=登录
		memcenter=会员中心
		more=更多
		nas_typename=类型
		nasleft=大洲
		nasregion=地区
		newemail=新邮箱
		newpwd=新密码
		oldemail=原邮箱
		oldpwd=原密码
		onekeyset=连接模式
		onekeysettypetxt=选择VPN的连接方式
		onkeyfindpwd=一键找回
		otheros=其他设备
		othertypelogin=其他登录方式
		password=密码
		password_mismatch=密码至少需要6位
		pay_notice=付款到账后即可使用VIP线路。
		payfalse=支付失败
		payment_canceled=支付已取消
		payrecord=支付记录
		paytypes=支付方式
		prelogined=请先登录
		question=问题
		quickbinded=已绑定
		quitcomfirm=再按一次退出
		referrer=邀请码
		refresh=刷新
		selectappstext=使用VPN的应用
		setting=设置
		share=分享
		sharead=分享给好友
		showinstalledapp=已安装应用
		showpassword=显示密码
		showpingvalue=显示延迟数值
		showsystemapp=系统应用
		signup=注册
		speedcheck=线路测速
		startwithoutboot=开机不启动
		thisversion=当前版本
		user_level=等级
		username=邮箱
		webcenter=网页中心
		yes=是
		pingfast=快
		pingmedium=中
		pingslow=慢
		payment=充值
		appupdate=检查更新
		logout=退出登录
		quit=退出
		windowsos=Windows
		iphonedevice=iPhone
		macos=Mac
		wifitethering=WiFi热点
		""";
	static final String ZH_MSG = """
		b_ok=确定
		b_connect=连接
		b_upgrade=升级
		b_download=下载
		b_later=稍后
		t_free=免费线路
		t_vip=VIP线路
		t_update=新版本
		t_nonet=无网络
		t_register=用此登录方式注册
		t_share=高速VPN线路
		lv_10=免费
		lv_20=VIP
		n_all=全部线路
		z_all=全部地区
		z_Asia=亚洲
		z_America=美洲
		z_Europe=欧洲
		q_line=线路问题
		q_account=账号
		q_payment=支付
		q_other=其他
		s_connect=正在连接
		s_connecting=正在建立隧道
		s_connected=已连接
		s_servicebad=VPN服务无法启动
		s_normal=正常
		m_email_mismatch=请输入有效的邮箱地址。
		m_password_mismatch=两次密码必须一致，且至少6位。
		m_email_registered=该邮箱已被注册。
		m_device_registered=此设备注册的账号过多。
		m_authbinded=此登录方式已绑定其他账号。
		m_registered=账号 %s 已创建，请登录。
		m_badlogin=邮箱或密码错误。
		m_needbind=请将此登录方式绑定到您的账号，或用它注册新账号。
		m_bound=此登录方式已绑定到 %s。
		m_hadbinded=此账号已绑定 %s 登录。
		m_quickautherror=无法验证此登录方式。
		m_oldpw=原密码错误。
		m_newpw=新密码至少需要6位。
		m_pwchanged=密码已修改。
		m_emailchanged=您的邮箱已改为 %s。
		m_deleted=账号已删除。
		m_deletefalse=请先断开VPN再删除账号。
		m_notfound=没有账号使用该邮箱。
		m_mailsent=密码已发送到 %s。
		m_mailbody=您的账号 %s 的密码是：%s
		m_nouser=此设备未注册过账号。
		m_welcome=欢迎！免费注册即可使用线路。
		m_devaccounts=此设备注册的账号：%s
		m_lengthfalse=请输入5到500个字符。
		m_questionsaved=谢谢，我们会尽快回复。
		m_nologin=请重新登录。
		m_noline=该线路已不存在，请下拉刷新列表。
		m_connectline=现在连接此线路吗？
		m_needvip=此线路仅限VIP会员。
		m_pkgerror=未知套餐。
		m_unpaid=订单 %s 已记录，尚未收到付款。
		m_order=订单 %s：%s，%s %s，%s，未付款
		m_update=新版本 %s 已发布，请更新。
		m_latest=已是最新版本。
		m_connected=已连接到 %s。
		m_nonet=该线路无法访问互联网，请换一条线路。
		m_member=等级：%s。有效期至 %s。
		m_share=五个国家的高速VPN线路，注册时填写我的邀请码 %s。
		""";

	static final Map<String, Map<String, String>> UI = new HashMap<>(), MSG = new HashMap<>();

	static {
		UI.put("en", parse(EN_UI));
		UI.put("zh-cn", parse(ZH_UI));
		MSG.put("en", parse(EN_MSG));
		MSG.put("zh-cn", parse(ZH_MSG));
	}

	static Map<String, String> parse(String block) {
		Map<String, String> map = new LinkedHashMap<>();
		for (String line : block.split("\n")) {
			int at = line.indexOf('=');
			if (at > 0) {
				map.put(line.substring(0, at).trim(), line.substring(at + 1).trim());
			}
		}
		return map;
	}

	/** A message or UI text; a key a language lacks falls back to English, then to the key. */
	static String t(String lang, String key) {
		for (String l : new String[] { lang, "en" }) {
			for (Map<String, Map<String, String>> table : java.util.List.of(MSG, UI)) {
				String text = table.get(l).get(key);
				if (text != null) {
					return text;
				}
			}
		}
		return key;
	}
}
