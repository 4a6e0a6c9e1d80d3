/*
 * Configures and establishes the tunnel interface for a VpnService.Builder from the account data
 * held in AcceleratorConfig. The constructor copies fields from that data. startVpn then applies
 * the address, DNS, MTU and session settings, adds routes and per-app rules by API level, and
 * calls establish. It returns the tunnel file descriptor, or 0 when there is no account data or
 * establishment fails. On Lollipop and later the saved app list limits the tunnel to those apps,
 * or else listed packages are excluded; older versions route address space that leaves out the NAS
 * host's network.
 */
package com.dralelia.whatsvpn.Accelerator;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.VpnService;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.dralelia.whatsvpn.R;

import org.apache.commons.net.util.SubnetUtils;

public class VpnBuilder extends VpnService {

	Context context;
	PendingIntent configIntent;
	String onekeyMode;
	String nasName;
	String sessionName;
	String primaryDns;
	String secondaryDns;
	String fallbackDns;
	String localIpList;
	VpnService.Builder builder;
	ParcelFileDescriptor vpnInterface;
	int tunFd;
	String logTag;
	
	public  VpnBuilder(Context context){
		this.onekeyMode = null;
		this.nasName = null;
		this.sessionName = null;
		this.primaryDns = null;
		this.secondaryDns = null;
		this.fallbackDns = null;
		this.localIpList = null;
		this.tunFd = 0;
		this.logTag = "VpnBuilder";
		
		this.context = context;
		
		// Values are read once at construction, so this object reflects the account data present
		// at that moment.
		this.onekeyMode = AcceleratorConfig.accountInfo.query("onkeyset").toString();
		this.nasName = AcceleratorConfig.accountInfo.query("nasname").toString();
		this.sessionName = AcceleratorConfig.accountInfo.query("name").toString();
		this.primaryDns = AcceleratorConfig.accountInfo.query("dns1").toString();
		this.secondaryDns = AcceleratorConfig.accountInfo.query("dns2").toString();
		this.fallbackDns = AcceleratorConfig.accountInfo.query("dns8").toString();
		this.localIpList = AcceleratorConfig.accountInfo.query("localiplist").toString();
	}
	
	private boolean isInSubnet(SubnetUtils subnet,String ip){
		// Used so blocks holding the NAS address are never routed into the tunnel; range
		// membership is as SubnetUtils reports it.
		return subnet.getInfo().isInRange(ip);
	}
	
	private Builder buildBuilder(){
		builder.addAddress(AcceleratorConfig.ipPrefix + "1",24);
		builder.addDnsServer(primaryDns);
		builder.addDnsServer(secondaryDns);
		builder.setMtu(1492);
		builder.setSession(sessionName);
		builder.setConfigureIntent(configIntent);
		return builder;
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void configureLollipop(){
		AcceleratorConfig.logMessage(logTag+"="+"ANDROID L");
		List allowedApplications = getAllowedApps();
		boolean isFiltered = false;
		// If at least one saved package name is accepted, only those apps use the tunnel and a
		// default route is added; names that throw NameNotFoundException are skipped.
		if(allowedApplications!=null && allowedApplications.size()>0)
		{
			for(Object app : allowedApplications){	
				try {
					builder.addAllowedApplication((String)app);
					isFiltered = true;
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}
			if(isFiltered==true){
				builder.addRoute("0.0.0.0",0);
				return;
			}
		}
		
		// Reached only when no allowed app was added, because Android forbids mixing allowed and
		// disallowed apps on one builder. Each launcher app found in blockedpackagelists is
		// disallowed.
		int flags = 0;
		PackageManager pm = context.getPackageManager();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> pkgAppsList = pm.queryIntentActivities(mainIntent, flags);
		String[] packages = context.getResources().getStringArray(R.array.blockedpackagelists);
		for (ResolveInfo resolveInfo : pkgAppsList) {
			String packageName = resolveInfo.activityInfo.packageName;
			builder.allowBypass();
			
			for(String p : packages){
				if(packageName.equals(p)){
					try {
						builder.addDisallowedApplication(packageName);
					}catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
				}
			}
		}
		builder.addRoute("0.0.0.0",0);
	}
	
	private List getAllowedApps(){
		String appstring =null;		
		SharedPreferences settings = context.getSharedPreferences("accelerator", Context.MODE_PRIVATE);
		
		// The preference is semicolon-separated, e.g. "a.b;c.d" gives two names; a missing value
		// gives an empty list, never null.
		appstring = settings.getString("applistofvpn", null);
		AcceleratorConfig.logMessage("applistofvpn:"+appstring);
		List appList = new ArrayList();
		if(appstring!=null)
		{
			String[] apps = appstring.split(";");
			appList = new ArrayList(Arrays.asList(apps));	
		}
		return appList;
	}
	
	private void configureLegacy(){
		AcceleratorConfig.logMessage(logTag+"="+"ANDROID SDK<21");
		String[] removeRoutes = null;
		// When localiplist is "true", routes come from the gfw_list array in CIDR form, and any
		// block holding the NAS address is skipped.
		if(localIpList.equals("true")){
			removeRoutes = context.getResources().getStringArray(R.array.gfw_list);
			for(String route : removeRoutes){
				SubnetUtils nasSubnet = new SubnetUtils(route);
				if(!isInSubnet(nasSubnet, nasName)){
					String routeNet = route.split("/")[0];
					int routePrefix = Integer.parseInt(route.split("/")[1]);
					builder.addRoute(routeNet, routePrefix);
				}
			}
		}else{
			for(int octet1=1; octet1<=223; octet1++){
				if(octet1==10 || octet1==127)
					continue;
	                
				String nasRoute = String.valueOf(octet1)+".0.0.0";
				String nasRoute8 = nasRoute + "/8";
				SubnetUtils nasSubnet8 = new SubnetUtils(nasRoute8);
				if(!isInSubnet(nasSubnet8, this.nasName)){
					try {
						if(!InetAddress.getByName(nasRoute).isSiteLocalAddress())
							builder.addRoute(nasRoute, 8);
					} catch (UnknownHostException e) {
						e.printStackTrace();
					}	                	                    	                
				}else{					
					for(int octet2=0; octet2<=255; octet2++){
						String nasRoute2 = String.valueOf(octet1) + "." + 
								String.valueOf(octet2) + ".0.0";
						String nasRoute16 = nasRoute2+"/16";
						SubnetUtils nasSubnet16 = new SubnetUtils(nasRoute16);
	                    if(!isInSubnet(nasSubnet16, this.nasName)){
	                    	try {
								if(!InetAddress.getByName(nasRoute2).isSiteLocalAddress())
									builder.addRoute(nasRoute2, 16);
							} catch (UnknownHostException e) {
								e.printStackTrace();
							}	
	                    }
					}
				}
			}            
		}            
		// The /16 network of the fallback DNS address is routed in both branches.
		builder.addRoute(new SubnetUtils(this.fallbackDns + "/16").getInfo().getNetworkAddress(), 16);	
	}
	
	private void establishTunnel(){
		try {
			// establish returns null when the app is not prepared for VPN, so getFd throws and the
			// catch only logs, leaving tunFd at 0 and vpnInterface null.
			vpnInterface = builder.establish();
			tunFd = vpnInterface.getFd();
			AcceleratorConfig.logMessage(logTag+"="+"vpnservice"+"添加完成");
		} catch (Exception e) {
			AcceleratorConfig.logMessage(logTag+"="+"vpnservice"+"报错"+e.toString());
		}
	}
	//整体逻辑
	public int startVpn(Builder builder,PendingIntent pendingIntent) {
		// Order matters: the helpers read the builder and intent from fields, so they are stored
		// first, then base settings, routes and app rules, and establish last.
		if (AcceleratorConfig.accountInfo == null){
			return tunFd;
		}else{
			configIntent = pendingIntent;
			this.builder = builder;
			buildBuilder();
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
				configureLollipop();
			}else{
				configureLegacy();
			}
			establishTunnel();
		}
		return this.tunFd;
	}
	
	public ParcelFileDescriptor getVpnInterface(){
		// Null until establishTunnel succeeds.
		return vpnInterface;
	}
}
