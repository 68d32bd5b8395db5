/*
 * Hosts the wallpaper browser: a ViewPager whose adapter is swapped for whichever category is
 * chosen in a left drawer, plus a keyword search box and a popup menu for collection and settings.
 * onCreate looks up the views, shows the all-categories adapter and starts neiTui, a background
 * thread that fetches a JSON config. That thread touches no views; it only sets fields and posts
 * messages to handlertimer and handlerversoin. Those handlers add a banner ad, show interstitials
 * on a repeating Timer, and show an update dialog and, five seconds later, a promoted-app dialog.
 * windowFocus is set in onResume and cleared in onPause, and it gates the dialogs and
 * interstitials; onDestroy stops the timer and drops pending timer messages.
 */
package com.ralretra.wallpaperhd.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralretra.wallpaperhd.R;
import com.ralretra.wallpaperhd.adapter.TabPagerAdapter1;
import com.ralretra.wallpaperhd.adapter.TabPagerAdapter10;
import com.ralretra.wallpaperhd.adapter.TabPagerAdapter11;
import com.ralretra.wallpaperhd.adapter.TabPagerAdapter12;
import com.ralretra.wallpaperhd.adapter.TabPagerAdapter13;
import com.ralretra.wallpaperhd.adapter.TabPagerAdapter14;
import com.ralretra.wallpaperhd.adapter.TabPagerAdapter15;
import com.ralretra.wallpaperhd.adapter.TabPagerAdapter16;
import com.ralretra.wallpaperhd.adapter.TabPagerAdapter17;
import com.ralretra.wallpaperhd.adapter.TabPagerAdapter18;
import com.ralretra.wallpaperhd.adapter.TabPagerAdapter19;
import com.ralretra.wallpaperhd.adapter.TabPagerAdapter2;
import com.ralretra.wallpaperhd.adapter.TabPagerAdapter20;
import com.ralretra.wallpaperhd.adapter.TabPagerAdapter21;
import com.ralretra.wallpaperhd.adapter.TabPagerAdapter22;
import com.ralretra.wallpaperhd.adapter.TabPagerAdapter3;
import com.ralretra.wallpaperhd.adapter.TabPagerAdapter4;
import com.ralretra.wallpaperhd.adapter.TabPagerAdapter5;
import com.ralretra.wallpaperhd.adapter.TabPagerAdapter6;
import com.ralretra.wallpaperhd.adapter.TabPagerAdapter7;
import com.ralretra.wallpaperhd.adapter.TabPagerAdapter8;
import com.ralretra.wallpaperhd.adapter.TabPagerAdapter9;
import com.ralretra.wallpaperhd.adapter.TabPagerAdapterAll;
import com.ralretra.wallpaperhd.adapter.TabPagerAdapterCollection;
import com.ralretra.wallpaperhd.adapter.TabPagerAdapterSearch;
import com.ralretra.wallpaperhd.adapter.TabPagerAdapterSettings;
import com.ralretra.wallpaperhd.dialog.UpdateDialogVerison;
import com.ralretra.wallpaperhd.dialog.UpdateDialogVerison2;
import com.ralretra.wallpaperhd.model.GameInfosVersionModel;
import com.ralretra.wallpaperhd.utils.Myutils;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.lion.material.widget.LDrawerButton;
import com.lion.material.widget.LFrameLayout;
import com.lion.material.widget.LImageButton;
import com.lion.material.widget.LTabIndicator;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the drawer entries and as the ad listener for the
 * interstitial, so one onClick and one onReceiveAd handle all of those sources.
 */
public class MainActivity extends FragmentActivity implements OnClickListener,AdListener{

	private LImageButton search, more;
	private EditText et_search_keywords;
	/**
	 * The drawer entries all and one to twentytwo map to ChangeTag tags 1000 and 1 to 22 in
	 * onClick; mycollection and mysetting belong to the popup and are found again each time
	 * popuWindow inflates it.
	 */
	private LFrameLayout all, one, two, three, four, five, six, seven, eigth,nine,ten,eleven,twelve,thirteen,fourteen,fifteen,sixteen,
	seventeen,eighteen,nineteen,twenty,twentyone,twentytwo,mycollection,mysetting;
	/**
	 * Static, so other classes can reach the drawer without a reference to this activity; each
	 * onCreate overwrites it through findViews.
	 */
	public static DrawerLayout mDrawerLayout;
	private LDrawerButton drawerButtonLeft;
	private View mLeftGravityView;
	private LTabIndicator lineTabIndicator;
	private ViewPager viewPager;
	private TextView cat_title;
	private PopupWindow mWindow;
	private LinearLayout banner;

	/**
	 * One field per adapter tag; each stays null until ChangeTag first builds it, and is replaced
	 * by a fresh instance on every later ChangeTag call with that tag.
	 */
	TabPagerAdapterAll alladapter;
	TabPagerAdapter1 adapter1;
	TabPagerAdapter2 adapter2;
	TabPagerAdapter3 adapter3;
	TabPagerAdapter4 adapter4;
	TabPagerAdapter5 adapter5;
	TabPagerAdapter6 adapter6;
	TabPagerAdapter7 adapter7;
	TabPagerAdapter8 adapter8;
	TabPagerAdapter9 adapter9;
	TabPagerAdapter10 adapter10;
	TabPagerAdapter11 adapter11;
	TabPagerAdapter12 adapter12;
	TabPagerAdapter13 adapter13;
	TabPagerAdapter14 adapter14;
	TabPagerAdapter15 adapter15;
	TabPagerAdapter16 adapter16;
	TabPagerAdapter17 adapter17;
	TabPagerAdapter18 adapter18;
	TabPagerAdapter19 adapter19;
	TabPagerAdapter20 adapter20;
	TabPagerAdapter21 adapter21;
	TabPagerAdapter22 adapter22;
	TabPagerAdapterSearch searchadapter;
	TabPagerAdapterCollection adaptercollection;
	TabPagerAdapterSettings adaptersetting;
	private AdView adView;
	private InterstitialAd interstitial;
	/**
	 * The what code for the config result that neiTui sends to handlerversoin, with a
	 * GameInfosVersionModel as obj.
	 */
	public static final int UPDATE_TAG = 0x234;
	PackageInfo packageInfo;
	/**
	 * Copied from the config's "status" and "in_control"; the update and interstitial path runs
	 * only for status 1 with in_control 0.
	 */
	public int status,in_control;
	/**
	 * The last config model received by handlerversoin, kept so the delayed 10000 message can
	 * still read the promoted app's title, text and image.
	 */
	GameInfosVersionModel info;
	/**
	 * Turns the config result into dialogs on the thread that constructs the activity. It ignores
	 * the message entirely while the activity is not resumed, so a result that arrives after
	 * onPause is dropped rather than deferred.
	 */
	Handler handlerversoin = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == UPDATE_TAG && windowFocus) {

				info = (GameInfosVersionModel) msg.obj;
				String ntId = info.getNtId();
				newVersionUrl = info.getUpdatePath();
				// A non-empty update path shows the update dialog at once; the promoted-app check
				// below still runs, so both dialogs can appear, the second five seconds later.
				if (!newVersionUrl.equals("")) {
					Log.v("version", "777777");
					View.OnClickListener itemsOnClick = new View.OnClickListener() {
						public void onClick(View v) {
							switch (v.getId()) {
							case R.id.btnEnterversion:
								// Hands the update path to whichever app resolves ACTION_VIEW for
								// that URI.
								Uri uri = Uri.parse(newVersionUrl);
								Intent intent = new Intent(Intent.ACTION_VIEW,
										uri);
								updateDialogVersion.dismiss();
								startActivity(intent);
								break;
							case R.id.btnCancelversion:
								updateDialogVersion.dismiss();
								break;
							default:
								break;
							}
						}
					};
					updateDialogVersion = new UpdateDialogVerison(
							MainActivity.this, R.style.CustomDialog3,
							itemsOnClick);
					// Touches outside the dialog do not close it.
					updateDialogVersion.setCanceledOnTouchOutside(false);
					updateDialogVersion.show();
					updateDialogVersion
							.setTvTitle(getString(R.string.update_dialog_title));
					updateDialogVersion
							.setTvContent(getString(R.string.update_dialog_msg));
				}
				// The promoted app is offered only when its package name is given and the lookup
				// below finds it is not installed.
				if (ntId != null && !"".equals(ntId)) {

					// 判断应用是否已经安装
					try {
						// Flags 0 asks for basic package data only; a package that is not
						// installed throws NameNotFoundException, which is mapped to null here.
						packageInfo = getPackageManager().getPackageInfo(ntId,
								0);
					} catch (PackageManager.NameNotFoundException e) {
						packageInfo = null;
						e.printStackTrace();
					}
					final String ntPath = info.getNtPath();
					// 未安装
					if (packageInfo == null && ntPath != null
							&& !"".equals(ntPath)) {
						// Kept in a field rather than a local because the dialog that uses it is
						// built later, in handlertimer's 10000 case.
						itemsOnClick2 = new View.OnClickListener() {
							public void onClick(View v) {
								switch (v.getId()) {
								case R.id.btnEnterversion2:
									Uri uri = Uri.parse(ntPath);
									Intent intent = new Intent(
											Intent.ACTION_VIEW, uri);
									updateDialogVersion2.dismiss();
									startActivity(intent);
									break;
								case R.id.btnCancelversion2:
									updateDialogVersion2.dismiss();
									break;
								default:
									break;
								}
							}

						};
						// Sending this with a 5000 ms delay makes the promoted-app dialog follow
						// the update dialog by five seconds.
						Message mymsg = new Message();
						mymsg.what = 10000;
						handlertimer.sendMessageDelayed(mymsg, 5000);
					} else {
						return;
					}
				} else {
					return;
				}

			}
		}
	};
	
	/**
	 * Dispatches by what code: 10 adds the banner, 20 is a timer tick for the interstitial, and
	 * 10000 shows the promoted-app dialog. The Timer thread and neiTui's thread post here, so the
	 * view work runs on this handler's thread and not on theirs.
	 */
	Handler handlertimer = new Handler() {
		public void handleMessage(Message mymsg) {
			switch (mymsg.what) {
			case 10:
				if (banner_type_name.equals("admob")) {
					// SMART_BANNER lets the ad SDK size the banner to the screen width.
					adView = new AdView(MainActivity.this, AdSize.SMART_BANNER,
							"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
					banner.addView(adView);
					AdRequest adRequest = new AdRequest();
					adView.loadAd(adRequest);
				}
				// isShown is true only if the banner and all its ancestors are visible and
				// attached to a window; only then does MyBanner add the bottom margin to the
				// drawer layout.
				if (adView.isShown()) {
					MyBanner();			}
				break;
			case 20:
				// Ticks keep arriving while the activity is paused, because the Timer keeps
				// running; windowFocus skips them so that no interstitial is requested off screen.
				if (windowFocus) {
					show_big_ad();
				}

				break;
			case 10000:
				Log.v("ppp", "sdsdsdsds");
				// Uses itemsOnClick2 and info that handlerversoin stored five seconds earlier;
				// both are set before this message is ever sent.
				updateDialogVersion2 = new UpdateDialogVerison2(MainActivity.this,
						R.style.CustomDialog3, itemsOnClick2);
				updateDialogVersion2.setCanceledOnTouchOutside(false);
				updateDialogVersion2.show();
				updateDialogVersion2.setTvTitle(info.getNtTitle());
				updateDialogVersion2.setTvContent(info.getNtMsg());
				updateDialogVersion2.setImgIcon(info.getPicPath());
				break;

			default:
				break;
			}
			super.handleMessage(mymsg);
		}
	};	

	
	/**
	 * Written by neiTui's thread before it posts message 10; it stays empty when the fetch fails,
	 * and then no banner is added.
	 */
	private String banner_type_name = "";
	/**
	 * True between onResume and onPause.
	 */
	private boolean windowFocus = false;
	/**
	 * The update path from the last config; the update dialog's button reads it when clicked, not
	 * when the dialog is built.
	 */
	private String newVersionUrl = "";
	UpdateDialogVerison updateDialogVersion = null;
	UpdateDialogVerison2 updateDialogVersion2 = null;
	View.OnClickListener itemsOnClick2;
	/** Shows the interstitial every big_ad_interval; cancelled when the activity is destroyed. */
	private Timer timer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	       // Must come before setContentView, because the platform rejects window features
	       // requested after the content is set.
	       requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		// findViews must run before buildListern, which registers listeners on the views it finds
		// and then starts the config fetch.
		findViews();
		buildListern();
	}
	

	/**
	 * Registers this activity as the click listener for the 23 category entries and the drawer
	 * button, and forwards left-drawer slide progress to the button's animation. It then shows the
	 * all-categories adapter and starts the config fetch.
	 */
	private void buildListern() {
		all.setOnClickListener(this);
		one.setOnClickListener(this);
		two.setOnClickListener(this);
		three.setOnClickListener(this);
		four.setOnClickListener(this);
		five.setOnClickListener(this);
		six.setOnClickListener(this);
		seven.setOnClickListener(this);
		eigth.setOnClickListener(this);
		nine.setOnClickListener(this);
		ten.setOnClickListener(this);
		eleven.setOnClickListener(this);
		twelve.setOnClickListener(this);
		thirteen.setOnClickListener(this);
		fourteen.setOnClickListener(this);
		fifteen.setOnClickListener(this);
		sixteen.setOnClickListener(this);
		seventeen.setOnClickListener(this);
		eighteen.setOnClickListener(this);
		nineteen.setOnClickListener(this);
		twenty.setOnClickListener(this);
		twentyone.setOnClickListener(this);
		twentytwo.setOnClickListener(this);
		drawerButtonLeft.setOnClickListener(this);
		mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

			public void onDrawerStateChanged(int drawerStatus) {
			}

			public void onDrawerSlide(View v, float progress) {
				// Only slides of the left drawer drive the button; onDrag receives whether the
				// drawer is open now and the slide offset, which runs from 0 for closed to 1 for
				// open.
				if (v == mLeftGravityView) {
					drawerButtonLeft.onDrag(mDrawerLayout.isDrawerOpen(Gravity.LEFT), progress);
				}
			}

			public void onDrawerOpened(View v) {
			}

			public void onDrawerClosed(View v) {
			}
		});
		
		// Shows all categories first so the pager has an adapter before any click; alladapter is
		// non-null from here on.
		ChangeTag(1000);
		
		neiTui();

	}
	
	
	/**
	 * Builds a new adapter for the tag and binds it to the pager: 1000 is all, 1 to 22 are the
	 * categories, 98 is search, 99 is collection and 100 is settings. An unknown tag keeps the
	 * current adapter and only re-binds the indicator. Callers set update flags on the matching
	 * field right after this call, so the call must come first, or that field can still be null.
	 */
	private void ChangeTag(int tag) {

		if (tag == 1000) {
			alladapter = new TabPagerAdapterAll(MainActivity.this,getSupportFragmentManager());
			viewPager.setAdapter(alladapter);
			lineTabIndicator.setViewPager(viewPager);
			// Selects the second tab, index 1, of the all-categories pager.
			lineTabIndicator.setCurrentItem(1);
		}
		else if (tag == 1) {
			adapter1 = new TabPagerAdapter1(MainActivity.this,
					getSupportFragmentManager());
			viewPager.setAdapter(adapter1);

		}else if(tag==2){
			adapter2 = new TabPagerAdapter2(MainActivity.this,
					getSupportFragmentManager());
			viewPager.setAdapter(adapter2);
		}else if(tag==3){
			adapter3 = new TabPagerAdapter3(MainActivity.this,
					getSupportFragmentManager());
			viewPager.setAdapter(adapter3);
		}else if(tag==4){
			adapter4 = new TabPagerAdapter4(MainActivity.this,
					getSupportFragmentManager());
			viewPager.setAdapter(adapter4);
		}else if(tag==5){
			adapter5 = new TabPagerAdapter5(MainActivity.this,
					getSupportFragmentManager());
			viewPager.setAdapter(adapter5);
		}else if(tag==6){
			adapter6 = new TabPagerAdapter6(MainActivity.this,
					getSupportFragmentManager());
			viewPager.setAdapter(adapter6);
		}else if(tag==7){
			adapter7 = new TabPagerAdapter7(MainActivity.this,
					getSupportFragmentManager());
			viewPager.setAdapter(adapter7);
		}else if(tag==8){
			adapter8 = new TabPagerAdapter8(MainActivity.this,
					getSupportFragmentManager());
			viewPager.setAdapter(adapter8);
		}else if(tag==9){
			adapter9 = new TabPagerAdapter9(MainActivity.this,
					getSupportFragmentManager());
			viewPager.setAdapter(adapter9);
		}else if(tag==10){
			adapter10 = new TabPagerAdapter10(MainActivity.this,
					getSupportFragmentManager());
			viewPager.setAdapter(adapter10);
		}else if(tag==11){
			adapter11 = new TabPagerAdapter11(MainActivity.this,
					getSupportFragmentManager());
			viewPager.setAdapter(adapter11);
		}else if(tag==12){
			adapter12 = new TabPagerAdapter12(MainActivity.this,
					getSupportFragmentManager());
			viewPager.setAdapter(adapter12);
		}else if(tag==13){
			adapter13 = new TabPagerAdapter13(MainActivity.this,
					getSupportFragmentManager());
			viewPager.setAdapter(adapter13);
		}else if(tag==14){
			adapter14 = new TabPagerAdapter14(MainActivity.this,
					getSupportFragmentManager());
			viewPager.setAdapter(adapter14);
		}else if(tag==15){
			adapter15 = new TabPagerAdapter15(MainActivity.this,
					getSupportFragmentManager());
			viewPager.setAdapter(adapter15);
		}else if(tag==16){
			adapter16 = new TabPagerAdapter16(MainActivity.this,
					getSupportFragmentManager());
			viewPager.setAdapter(adapter16);
		}else if(tag==17){
			adapter17 = new TabPagerAdapter17(MainActivity.this,
					getSupportFragmentManager());
			viewPager.setAdapter(adapter17);
		}else if(tag==18){
			adapter18 = new TabPagerAdapter18(MainActivity.this,
					getSupportFragmentManager());
			viewPager.setAdapter(adapter18);
		}else if(tag==19){
			adapter19 = new TabPagerAdapter19(MainActivity.this,
					getSupportFragmentManager());
			viewPager.setAdapter(adapter19);
		}else if(tag==20){
			adapter20 = new TabPagerAdapter20(MainActivity.this,
					getSupportFragmentManager());
			viewPager.setAdapter(adapter20);
		}else if(tag==21){
			adapter21 = new TabPagerAdapter21(MainActivity.this,
					getSupportFragmentManager());
			viewPager.setAdapter(adapter21);
		}else if(tag==22){
			adapter22 = new TabPagerAdapter22(MainActivity.this,
					getSupportFragmentManager());
			viewPager.setAdapter(adapter22);
		}else if(tag==98){
			searchadapter = new TabPagerAdapterSearch(MainActivity.this,
					getSupportFragmentManager());
			viewPager.setAdapter(searchadapter);
		}else if(tag==99){
			adaptercollection = new TabPagerAdapterCollection(MainActivity.this,
					getSupportFragmentManager());
			viewPager.setAdapter(adaptercollection);
		}else if(tag==100){
			adaptersetting = new TabPagerAdapterSettings(MainActivity.this,
					getSupportFragmentManager());
			viewPager.setAdapter(adaptersetting);
		}
		
		// Re-binds the tab indicator to the pager after every swap so that its tabs come from the
		// new adapter.
		lineTabIndicator.setViewPager(viewPager);

	}

	/**
	 * Looks up the views from activity_main and attaches the search, menu and keyword listeners.
	 * Those listeners use lineTabIndicator and viewPager, which are assigned only at the end of
	 * this method, but they run only after setup has finished.
	 */
	private void findViews() {
		banner = (LinearLayout) findViewById(R.id.banner);
		all = (LFrameLayout) findViewById(R.id.all);
		one = (LFrameLayout) findViewById(R.id.one);
		two = (LFrameLayout) findViewById(R.id.two);
		three = (LFrameLayout) findViewById(R.id.three);
		four = (LFrameLayout) findViewById(R.id.four);
		five = (LFrameLayout) findViewById(R.id.five);
		six = (LFrameLayout) findViewById(R.id.six);
		seven = (LFrameLayout) findViewById(R.id.seven);
		eigth = (LFrameLayout) findViewById(R.id.eigth);
		nine = (LFrameLayout) findViewById(R.id.nine);
		ten = (LFrameLayout) findViewById(R.id.ten);
		eleven = (LFrameLayout) findViewById(R.id.eleven);
		twelve = (LFrameLayout) findViewById(R.id.twelve);
		thirteen = (LFrameLayout) findViewById(R.id.thirteen);
		fourteen = (LFrameLayout) findViewById(R.id.fourteen);
		fifteen = (LFrameLayout) findViewById(R.id.fifteen);
		sixteen = (LFrameLayout) findViewById(R.id.sixteen);
		seventeen = (LFrameLayout) findViewById(R.id.seventeen);
		eighteen = (LFrameLayout) findViewById(R.id.eighteen);
		nineteen = (LFrameLayout) findViewById(R.id.nineteen);
		twenty = (LFrameLayout) findViewById(R.id.twenty);
		twentyone = (LFrameLayout) findViewById(R.id.twentyone);
		twentytwo = (LFrameLayout) findViewById(R.id.twentytwo);
		search = (LImageButton) findViewById(R.id.search);
		more = (LImageButton) findViewById(R.id.more);

		et_search_keywords = (EditText) findViewById(R.id.et_search_keywords);
		cat_title = (TextView) findViewById(R.id.cat_title);
		search.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The search button toggles between the keyword box and the category title:
				// opening shows the box, focuses it and asks for the soft keyboard, and closing
				// hides both the box and the keyboard.
				if (et_search_keywords.getVisibility() == View.GONE) {
					et_search_keywords.setVisibility(View.VISIBLE);
					cat_title.setVisibility(View.GONE);
					// Focus must be allowed and taken before showSoftInput, which shows the
					// keyboard only for the focused view.
					et_search_keywords.setFocusable(true);
					et_search_keywords.setFocusableInTouchMode(true);
					et_search_keywords.requestFocus();
					InputMethodManager inputManager = (InputMethodManager) et_search_keywords
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					inputManager.showSoftInput(et_search_keywords, 0);

				} else if (et_search_keywords.getVisibility() == View.VISIBLE) {
					et_search_keywords.setVisibility(View.GONE);
					cat_title.setVisibility(View.VISIBLE);
					InputMethodManager inputManager = (InputMethodManager) et_search_keywords
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(et_search_keywords
							.getWindowToken(), 0);
				}

			}

		});
		more.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// A new popup is built on every tap and anchored below the button.
				popuWindow();
				mWindow.showAsDropDown(v);

			}

		});
		et_search_keywords.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Handles only the key-down of Enter with non-empty text; returning false
				// otherwise lets the box process all other keys normally.
				if ((event.getAction() == KeyEvent.ACTION_DOWN)
						&& (keyCode == KeyEvent.KEYCODE_ENTER)
						&& !et_search_keywords.getText().toString().equals("")) {
					String keywords = et_search_keywords.getText()
							.toString();
					// Example: "Cute Cats" becomes "Cute Cats wallpaper" and is encoded to
					// "Cute+Cats+wallpaper"; "HD Wallpaper" already passes the case-insensitive
					// check and is only encoded, to "HD+Wallpaper".
					if (!keywords.toLowerCase().contains("wallpaper")) {
						keywords += " wallpaper";
					}
					keywords = URLEncoder.encode(keywords);
					// Stored on the shared Myutils instance before the search adapter is built and
					// refreshed.
					Myutils.getInstance().keywords = keywords;
					
					ChangeTag(98);
					// Only page 0 of the search adapter is marked for refresh, and the tab
					// indicator is hidden.
					searchadapter.fragmentsUpdateFlag[0] = true;
					searchadapter.notifyDataSetChanged();
					lineTabIndicator.setVisibility(View.GONE);
					return true;
				}
				return false;
			}
		});

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerButtonLeft = (LDrawerButton) findViewById(R.id.header_left);
		mLeftGravityView = findViewById(R.id.main_menu_left);
		lineTabIndicator = (LTabIndicator) findViewById(R.id.tab_indicator);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.header_left:
			if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
				mDrawerLayout.closeDrawer(Gravity.RIGHT);
			}

			if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
				mDrawerLayout.closeDrawer(Gravity.LEFT);
			} else {
				mDrawerLayout.openDrawer(Gravity.LEFT);
			}

			break;

		case R.id.all:
			ChangeTag(1000);
			// ChangeTag has just built this adapter, so these flags and notifyDataSetChanged apply
			// to the instance now on the pager.
			alladapter.fragmentsUpdateFlag[0] = true;
			alladapter.fragmentsUpdateFlag[1] = true;
			alladapter.fragmentsUpdateFlag[2] = true;
			alladapter.notifyDataSetChanged();
			lineTabIndicator.setVisibility(View.VISIBLE);
			cat_title.setText(R.string.all);
			break;
			
		case R.id.one:
			ChangeTag(1);
			adapter1.fragmentsUpdateFlag[0] = true;
			adapter1.fragmentsUpdateFlag[1] = true;
			adapter1.fragmentsUpdateFlag[2] = true;
			adapter1.notifyDataSetChanged();
			lineTabIndicator.setVisibility(View.VISIBLE);
			cat_title.setText(R.string.abstract1);
			break;
		case R.id.two:
			ChangeTag(2);
			adapter2.fragmentsUpdateFlag[0] = true;
			adapter2.fragmentsUpdateFlag[1] = true;
			adapter2.fragmentsUpdateFlag[2] = true;
			adapter2.notifyDataSetChanged();
			lineTabIndicator.setVisibility(View.VISIBLE);
			cat_title.setText(R.string.anime);
			break;
		case R.id.three:
			ChangeTag(3);
			adapter3.fragmentsUpdateFlag[0] = true;
			adapter3.fragmentsUpdateFlag[1] = true;
			adapter3.fragmentsUpdateFlag[2] = true;
			adapter3.notifyDataSetChanged();
			lineTabIndicator.setVisibility(View.VISIBLE);
			cat_title.setText(R.string.auto_vehicles);
			break;
		case R.id.four:
			ChangeTag(4);
			adapter4.fragmentsUpdateFlag[0] = true;
			adapter4.fragmentsUpdateFlag[1] = true;
			adapter4.fragmentsUpdateFlag[2] = true;
			adapter4.notifyDataSetChanged();
			lineTabIndicator.setVisibility(View.VISIBLE);
			cat_title.setText(R.string.bollywood);
			break;
		case R.id.five:
			ChangeTag(5);
			adapter5.fragmentsUpdateFlag[0] = true;
			adapter5.fragmentsUpdateFlag[1] = true;
			adapter5.fragmentsUpdateFlag[2] = true;
			adapter5.notifyDataSetChanged();
			lineTabIndicator.setVisibility(View.VISIBLE);
			cat_title.setText(R.string.comedy);
			break;
		case R.id.six:
			ChangeTag(6);
			adapter6.fragmentsUpdateFlag[0] = true;
			adapter6.fragmentsUpdateFlag[1] = true;
			adapter6.fragmentsUpdateFlag[2] = true;
			adapter6.notifyDataSetChanged();
			lineTabIndicator.setVisibility(View.VISIBLE);
			cat_title.setText(R.string.designs);
			break;
		case R.id.seven:
			ChangeTag(7);
			adapter7.fragmentsUpdateFlag[0] = true;
			adapter7.fragmentsUpdateFlag[1] = true;
			adapter7.fragmentsUpdateFlag[2] = true;
			adapter7.notifyDataSetChanged();
			lineTabIndicator.setVisibility(View.VISIBLE);
			cat_title.setText(R.string.drawn_cartoons);
			break;
		case R.id.eigth:
			ChangeTag(8);
			adapter8.fragmentsUpdateFlag[0] = true;
			adapter8.fragmentsUpdateFlag[1] = true;
			adapter8.fragmentsUpdateFlag[2] = true;
			adapter8.notifyDataSetChanged();
			lineTabIndicator.setVisibility(View.VISIBLE);
			cat_title.setText(R.string.entertainment);
			break;
		case R.id.nine:
			ChangeTag(9);
			adapter9.fragmentsUpdateFlag[0] = true;
			adapter9.fragmentsUpdateFlag[1] = true;
			adapter9.fragmentsUpdateFlag[2] = true;
			adapter9.notifyDataSetChanged();
			lineTabIndicator.setVisibility(View.VISIBLE);
			cat_title.setText(R.string.games);
			break;
		case R.id.ten:
			ChangeTag(10);
			adapter10.fragmentsUpdateFlag[0] = true;
			adapter10.fragmentsUpdateFlag[1] = true;
			adapter10.fragmentsUpdateFlag[2] = true;
			adapter10.notifyDataSetChanged();
			lineTabIndicator.setVisibility(View.VISIBLE);
			cat_title.setText(R.string.holiday_occasions);
			break;
		case R.id.eleven:
			ChangeTag(11);
			adapter11.fragmentsUpdateFlag[0] = true;
			adapter11.fragmentsUpdateFlag[1] = true;
			adapter11.fragmentsUpdateFlag[2] = true;
			adapter11.notifyDataSetChanged();
			lineTabIndicator.setVisibility(View.VISIBLE);
			cat_title.setText(R.string.logos);
			break;
		case R.id.twelve:
			ChangeTag(12);
			adapter12.fragmentsUpdateFlag[0] = true;
			adapter12.fragmentsUpdateFlag[1] = true;
			adapter12.fragmentsUpdateFlag[2] = true;
			adapter12.notifyDataSetChanged();
			lineTabIndicator.setVisibility(View.VISIBLE);
			cat_title.setText(R.string.love);
			break;
		case R.id.thirteen:
			ChangeTag(13);
			adapter13.fragmentsUpdateFlag[0] = true;
			adapter13.fragmentsUpdateFlag[1] = true;
			adapter13.fragmentsUpdateFlag[2] = true;
			adapter13.notifyDataSetChanged();
			lineTabIndicator.setVisibility(View.VISIBLE);
			cat_title.setText(R.string.music);
			break;
		case R.id.fourteen:
			ChangeTag(14);
			adapter14.fragmentsUpdateFlag[0] = true;
			adapter14.fragmentsUpdateFlag[1] = true;
			adapter14.fragmentsUpdateFlag[2] = true;
			adapter14.notifyDataSetChanged();
			lineTabIndicator.setVisibility(View.VISIBLE);
			cat_title.setText(R.string.nature_landscape);
			break;
		case R.id.fifteen:
			ChangeTag(15);
			adapter15.fragmentsUpdateFlag[0] = true;
			adapter15.fragmentsUpdateFlag[1] = true;
			adapter15.fragmentsUpdateFlag[2] = true;
			adapter15.notifyDataSetChanged();
			lineTabIndicator.setVisibility(View.VISIBLE);
			cat_title.setText(R.string.news_politics);
			break;
		case R.id.sixteen:
			ChangeTag(16);
			adapter16.fragmentsUpdateFlag[0] = true;
			adapter16.fragmentsUpdateFlag[1] = true;
			adapter16.fragmentsUpdateFlag[2] = true;
			adapter16.notifyDataSetChanged();
			lineTabIndicator.setVisibility(View.VISIBLE);
			cat_title.setText(R.string.other);
			break;
		case R.id.seventeen:
			ChangeTag(17);
			adapter17.fragmentsUpdateFlag[0] = true;
			adapter17.fragmentsUpdateFlag[1] = true;
			adapter17.fragmentsUpdateFlag[2] = true;
			adapter17.notifyDataSetChanged();
			lineTabIndicator.setVisibility(View.VISIBLE);
			cat_title.setText(R.string.people);
			break;
		case R.id.eighteen:
			ChangeTag(18);
			adapter18.fragmentsUpdateFlag[0] = true;
			adapter18.fragmentsUpdateFlag[1] = true;
			adapter18.fragmentsUpdateFlag[2] = true;
			adapter18.notifyDataSetChanged();
			lineTabIndicator.setVisibility(View.VISIBLE);
			cat_title.setText(R.string.pets_animals);
			break;
		case R.id.nineteen:
			ChangeTag(19);
			adapter19.fragmentsUpdateFlag[0] = true;
			adapter19.fragmentsUpdateFlag[1] = true;
			adapter19.fragmentsUpdateFlag[2] = true;
			adapter19.notifyDataSetChanged();
			lineTabIndicator.setVisibility(View.VISIBLE);
			cat_title.setText(R.string.signs_sayings);
			break;

			
		case R.id.twenty:
			ChangeTag(20);
			adapter20.fragmentsUpdateFlag[0] = true;
			adapter20.fragmentsUpdateFlag[1] = true;
			adapter20.fragmentsUpdateFlag[2] = true;
			adapter20.notifyDataSetChanged();
			lineTabIndicator.setVisibility(View.VISIBLE);
			cat_title.setText(R.string.spiritual);
			break;

		case R.id.twentyone:
			ChangeTag(21);
			adapter21.fragmentsUpdateFlag[0] = true;
			adapter21.fragmentsUpdateFlag[1] = true;
			adapter21.fragmentsUpdateFlag[2] = true;
			adapter21.notifyDataSetChanged();
			lineTabIndicator.setVisibility(View.VISIBLE);
			cat_title.setText(R.string.sport);
			break;
		case R.id.twentytwo:
			ChangeTag(22);
			adapter22.fragmentsUpdateFlag[0] = true;
			adapter22.fragmentsUpdateFlag[1] = true;
			adapter22.fragmentsUpdateFlag[2] = true;
			adapter22.notifyDataSetChanged();
			lineTabIndicator.setVisibility(View.VISIBLE);
			cat_title.setText(R.string.technology);
			break;
			
			
		default:
			break;
		}
		
		// Runs after every case, including the drawer button and unmatched ids: it closes an open
		// right drawer, then closes the left drawer if it is open or opens it if it is closed.
		if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
			mDrawerLayout.closeDrawer(Gravity.RIGHT);
		}

		if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
			mDrawerLayout.closeDrawer(Gravity.LEFT);
		} else {
			mDrawerLayout.openDrawer(Gravity.LEFT);
		}

	}

	/**
	 * Inflates the overflow menu, sizes it to half the screen width plus 50 pixels (a 1080 px wide
	 * screen gives 590 px) and wires its two entries; mWindow holds only the most recent popup.
	 */
	private void popuWindow() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.homepopuwidown, null);

		mycollection = (LFrameLayout) view.findViewById(R.id.mycollection);
		mysetting = (LFrameLayout) view.findViewById(R.id.mysetting);

		mWindow = new PopupWindow(view);
		int w = this.getWindowManager().getDefaultDisplay().getWidth();
		mWindow.setWidth(w / 2 + 50);
		mWindow.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Focusable lets the popup take input focus ahead of the activity.
		mWindow.setFocusable(true);
		mWindow.setAnimationStyle(R.style.mystyle);

		ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.background_1));
		mWindow.setBackgroundDrawable(dw);
		mycollection.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Collection and settings use tags 99 and 100, refresh only page 0, hide the tab
				// indicator and close the popup.
				ChangeTag(99);
				adaptercollection.fragmentsUpdateFlag[0] = true;
				
				adaptercollection.notifyDataSetChanged();
				lineTabIndicator.setVisibility(View.GONE);
				cat_title.setText(R.string.collection);
				mWindow.dismiss();
			}

		});
		mysetting.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ChangeTag(100);
				adaptersetting.fragmentsUpdateFlag[0] = true;
				
				adaptersetting.notifyDataSetChanged();
				lineTabIndicator.setVisibility(View.GONE);
				cat_title.setText(R.string.setting);
				mWindow.dismiss();
			}

		});
	}

	

	/**
	 * The other AdListener callbacks are left empty; only onReceiveAd acts.
	 */
	@Override
	public void onDismissScreen(Ad arg0) {
	
		
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
		
		
	}

	@Override
	public void onLeaveApplication(Ad arg0) {
		
		
	}

	@Override
	public void onPresentScreen(Ad arg0) {
		
		
	}

	@Override
	public void onReceiveAd(Ad arg0) {
		// An interstitial that a later show_big_ad call replaced before it loaded is ignored; only
		// the one currently held in the field is shown, as soon as it arrives.
		if (arg0 == interstitial) {
			interstitial.show();// 弹出来
		}
	}
	
	/**
	 * Requests a fresh interstitial on each call and replaces the field; showing it waits for
	 * onReceiveAd.
	 */
	public void show_big_ad() {
		interstitial = new InterstitialAd(this,
				"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		AdRequest adRequest = new AdRequest();
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(this);
	}
	
	/**
	 * Fetches the remote config on a new thread after a 2 second pause, with a 60 second connect
	 * timeout. Any exception, including a missing JSON key or a non-numeric interval, ends the
	 * thread after its stack trace is printed.
	 */
	private void neiTui() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Log.v("version", "11111111getversion");
				try {
					Thread.sleep(2000);

					String path = "http://app.wallpaper.example/gonglue_xilie/ping.php?id="
							+ Myutils.packagename + "&version=" + Myutils.version;
					Log.v("path", path);

					URL url = new URL(path);
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.setConnectTimeout(60 * 1000);
					conn.setRequestMethod("GET");
					int code = conn.getResponseCode();

					// Any response code other than 200 ends the thread with no effect, leaving
					// banner_type_name empty.
					if (code == 200) {
						InputStream is = conn.getInputStream();
						StringBuffer sb = new StringBuffer();
						BufferedReader bf = new BufferedReader(
								new InputStreamReader(is));
						for (String line; (line = bf.readLine()) != null;) {
							sb.append(line);
						}
						bf.close();
						conn.disconnect();
						JSONObject object = new JSONObject(sb.toString());
						// getInt and getString throw when a key is absent, which ends the fetch in
						// the outer catch.
						status = object.getInt("status");
						in_control = object.getInt("in_control");
						banner_type_name = object.getString("ad_banner");
						// Posts message 10 so that handlertimer adds the banner on its own thread;
						// banner_type_name is already set when that runs.
						if (banner_type_name.equals("admob")) {
							Message msg = new Message();
							msg.what = 10;
							handlertimer.sendMessage(msg);
						}
						
						// Example: status 1 with in_control 0 continues; status 1 with in_control
						// 1, or any status 0, ends here after the banner step.
						if (status == 1&&in_control==0) {
							GameInfosVersionModel info = new GameInfosVersionModel();
							info.setUpdatePath(object.getString("update_url"));
							// Converts seconds from the config to milliseconds for the Timer
							// period: "30" gives 30000.
							Myutils.big_ad_interval = Integer.parseInt(object
									.getString("big_ad_interval")) * 1000;
							Log.v("fdfd", "dd"+Myutils.big_ad_interval);
							// A literal "0" disables the timer; any other value starts it with no
							// initial delay, so the first message 20 goes out at once.
							if (!object.getString("big_ad_interval").equals("0")) {
								timer = new Timer();
                                Log.v("version", "3333");
								TimerTask task = new TimerTask() {
									public void run() {
										Message mymsg = new Message();
										mymsg.what = 20;
										handlertimer.sendMessage(mymsg);
									}
								};
								timer.schedule(task, 0, Myutils.big_ad_interval);
							}

							// 去判断是否存在内推广告
							Boolean has_neitui = false;
							Boolean has_update = false;
							// A missing or malformed neitui_list is swallowed here and leaves
							// has_neitui false. Only the first entry is read, and its url_scheme
							// becomes the package name that handlerversoin checks.
							try {
								JSONArray array = object
										.getJSONArray("neitui_list");

								if (array.length() > 0) {
									has_neitui = true;
									JSONObject object2 = array.getJSONObject(0);
									info.setNtTitle(object2
											.getString("headline"));
									info.setNtMsg(object2
											.getString("description"));
									info.setPicPath(object2
											.getString("thumb_url"));
									info.setNtPath(object2.getString("url"));
									info.setNtId(object2
											.getString("url_scheme"));
									Log.v("version", "44444");
								}
							} catch (Exception e) {

							}
							if (has_neitui) {

							} else {
								// Without a list entry, a non-empty update_url is reused as
								// ntPath; ntId is not set by this code on this path.
								if (!object.getString("update_url").equals("")) {
									has_update = true;
									info
											.setNtPath(object
													.getString("update_url"));
									Log.v("version", "55555");
								}
							}

							// Sends the model to handlerversoin only when there is something to
							// show; obtainMessage fills what with UPDATE_TAG and obj with info.
							if (has_neitui || has_update) {
								handlerversoin.sendMessage(handlerversoin
										.obtainMessage(UPDATE_TAG, info));
								Log.v("version", "66666");
							} else {
								return;
							}
						} else {
							return;
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}).start();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Lets handler messages show dialogs and interstitials again; messages handled while
		// paused were dropped, not queued.
		windowFocus = true;
		// Paired with MobclickAgent.onPause in onPause for session analytics.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		windowFocus = false;
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// timer is null when the interval was "0", when the fetch failed, or when the status check
		// ended the fetch.
		if (timer != null) {
			timer.cancel();
		}
		// The promoted app's dialog waits five seconds; a screen that is gone shows none.
		handlertimer.removeCallbacksAndMessages(null);
	}
	
	/**
	 * Called once the banner is shown, this adds a 100 pixel bottom margin to the drawer layout.
	 * The drawer's parent must be a RelativeLayout, or the cast of its layout params throws.
	 */
	private void MyBanner() {
		RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mDrawerLayout
				.getLayoutParams();
		linearParams.setMargins(0, 0, 0, 100);
		mDrawerLayout.setLayoutParams(linearParams);
	}
	
}
