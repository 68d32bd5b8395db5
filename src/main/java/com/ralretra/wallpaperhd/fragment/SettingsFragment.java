/*
 * Settings screen with four rows: clear the image disk cache, check for an update, send feedback
 * by mail and open the store page. All four rows share one click listener that switches on the
 * view id. The update check runs on a background thread and, when the server reports status 1,
 * posts a GameInfosVersionModel to handler with UPDATE_TAG. The handler then shows either an
 * update dialog or a latest-version dialog, depending on whether the update path is empty.
 * Exceptions during the check set a flag that produces a failure toast once the task ends.
 */
package com.ralretra.wallpaperhd.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ralretra.wallpaperhd.R;
import com.ralretra.wallpaperhd.dialog.NoupdareversionDialog;
import com.ralretra.wallpaperhd.dialog.UpdateDialogVerison;
import com.ralretra.wallpaperhd.model.GameInfosVersionModel;
import com.ralretra.wallpaperhd.utils.Myutils;
import com.lion.material.widget.LFrameLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class SettingsFragment extends Fragment implements View.OnClickListener {
	private LFrameLayout cleracache;
	private LFrameLayout checkversion;
	private LFrameLayout feedback;
	private LFrameLayout ratingus;
	/**
	 * Shared loader instance whose disk cache the clear-cache task empties.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private UpdateDialogVerison updateDialog;
	/**
	 * Update URL from the last check; an empty value means no newer version.
	 */
	private String newVersionUrl = "";
	/**
	 * Message code the handler matches for version results.
	 */
	public static final int UPDATE_TAG = 564;
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.settingfragment, null, false);
		init(view);
		buildListener();
		return view;
	}
	private void init(View view) {
		cleracache = (LFrameLayout)view.findViewById(R.id.cleracache);
		checkversion = (LFrameLayout)view.findViewById(R.id.checkversion);
		feedback = (LFrameLayout)view.findViewById(R.id.feedback);
		ratingus = (LFrameLayout)view.findViewById(R.id.ratingus);
	}
	private void buildListener() {
		cleracache.setOnClickListener(this);
		checkversion.setOnClickListener(this);
		feedback.setOnClickListener(this);
		ratingus.setOnClickListener(this);
	}
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cleracache:
			new MyAsyncTask().execute();// 清空缓存
			break;
		case R.id.checkversion:
			new MyAsyncTaskVersion().execute();
			break;
		case R.id.feedback:
			Uri urifeedback = Uri.parse("mailto:feedback@mail.example");  
			Intent intentfeedback = new Intent(Intent.ACTION_SENDTO, urifeedback);  
			// A chooser lets the user pick which mail app sends the feedback.
			startActivity(Intent.createChooser(intentfeedback, getString(R.string.mail)));
			break;
		case R.id.ratingus:
			// The store page is built from the package name held by Myutils.
			Uri googleuri = Uri.parse("https://play.google.com/store/apps/details?id=" + Myutils.getInstance().packagename);
			Intent ti = new Intent(Intent.ACTION_VIEW, googleuri);
			ti.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(ti);
			break;
		}
	}

	/**
	 * Created with no looper, so it is bound to the thread constructing the fragment;
	 * handleMessage then runs there and can show dialogs, which doInBackground cannot.
	 */
	Handler handler = new Handler() {
		@SuppressWarnings("deprecation")
		public void handleMessage(Message msg) {
			if (msg.what == UPDATE_TAG) {
				GameInfosVersionModel versionmodel = (GameInfosVersionModel) msg.obj;
				newVersionUrl = versionmodel.getUpdatePath();
				// An update path of "" shows the latest-version dialog instead of the update
				// prompt.
				if (!newVersionUrl.equals("")) {
					View.OnClickListener itemsOnClick = new View.OnClickListener() {
						public void onClick(View v) {
							// Any button closes the dialog; only btnEnterversion also opens the
							// update URL.
							updateDialog.dismiss();
							switch (v.getId()) {
							case R.id.btnEnterversion:
								Uri uri = Uri.parse(newVersionUrl);
								Intent intent = new Intent(Intent.ACTION_VIEW, uri);
								startActivity(intent);
								break;
							default:
								break;
							}
						}
					};
					updateDialog = new UpdateDialogVerison(getActivity(), R.style.CustomDialog3, itemsOnClick);
					updateDialog.show();
					// Title and text are set after show.
					updateDialog.setTvTitle(getString(R.string.update_dialog_title));
					updateDialog.setTvContent(getString(R.string.update_dialog_msg));
				} else {
					final NoupdareversionDialog dialog = new NoupdareversionDialog(getActivity(),
							R.style.CustomProgressDialog);
					// Touching outside does not close it; only the ok button does.
					dialog.setCanceledOnTouchOutside(false);
					dialog.show();
					TextView text = (TextView) dialog.findViewById(R.id.tvversioncontent);
					text.setText("Current version: 1.0 is the latest version.");
					Button ok = (Button) dialog.findViewById(R.id.okversion);
					ok.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							dialog.dismiss();
						}
					});
				}
			}
		}
	};
	// 清空缓存
	class MyAsyncTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog mProgressDialog;

		@SuppressWarnings("deprecation")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = ProgressDialog.show(getActivity(), null, "Loading......");
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Clearing the disk cache touches files, so it runs off the main thread.
			imageLoader.clearDiscCache();
			return null;
		}

		@Override
		@SuppressWarnings("deprecation")
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Closes the progress dialog only if it is still showing, then drops the reference.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
			Toast.makeText(getActivity(), "done", Toast.LENGTH_LONG).show();
		}

	}
	// 联网读取版本号
	class MyAsyncTaskVersion extends AsyncTask<Void, Void, Void> {
		private ProgressDialog mProgressDialog;
		/**
		 * Set only when doInBackground throws; a non-200 reply or a status other than 1 leaves it
		 * false, so no toast and no dialog appear.
		 */
		private boolean failed;

		@SuppressWarnings("deprecation")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = ProgressDialog.show(getActivity(), null, "Loading......");
		}

		@SuppressWarnings("unused")
		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				// Waits one second before the request starts.
				Thread.sleep(1000);
				final String path = "http://app.example/gonglue_xilie/ping.php?id=" + Myutils.getInstance().packagename + "&version=" + Myutils.version;
				URL url = new URL(path);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				// Connecting gives up after five seconds and throws, which marks the check as
				// failed.
				conn.setConnectTimeout(5 * 1000);
				conn.setRequestMethod("GET");
				Log.v("ggg", conn.getResponseCode() + "");
				if (conn.getResponseCode() == 200) {
					StringBuffer sb = new StringBuffer();
					String line;
					BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
					// Lines are joined without separators, which the JSON parser accepts.
					while ((line = reader.readLine()) != null) {
						sb.append(line);
					}
					reader.close();
					// 解析数据
					JSONObject object = new JSONObject(sb.toString());
					int status = object.getInt("status");
					// Only status 1 produces a result; the handler builds the dialogs from it on
					// its own thread.
					if (status == 1) {
						GameInfosVersionModel versionmodel = new GameInfosVersionModel();
						versionmodel.setUpdatePath(object.getString("update_url"));
						handler.sendMessage(handler.obtainMessage(UPDATE_TAG, versionmodel));
					}
				}
				// Skipped when an exception is thrown earlier in the block.
				conn.disconnect();
			} catch (Exception e) {
				e.printStackTrace();
				failed = true;
			}
			return null;
		}

		@Override
		@SuppressWarnings("deprecation")
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
			// The progress dialog is closed first, so the failure toast shows alone.
			if (failed) {
				Toast.makeText(getActivity(), "Failed", Toast.LENGTH_LONG).show();
			}
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Analytics session tracking is paired with the call in onPause.
		MobclickAgent.onResume(getActivity());
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(getActivity());
	}
}
