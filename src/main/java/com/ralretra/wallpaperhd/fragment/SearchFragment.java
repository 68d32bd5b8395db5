/*
 * Shows image search results for the current keywords in a paging grid, twenty per page. Each
 * CountryAsyncTask fetches one page from an image search endpoint and posts the raw reply, with
 * the app version, to the app's server. It then parses the JSON that server returns into
 * SearchModel items. Loads start when the view is created, when refresh is tapped and when the
 * grid asks for more. A successful load advances pager and appends to the shared list, which the
 * adapter draws from and a tap passes whole to SearchDetailsActivity.
 */
package com.ralretra.wallpaperhd.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import com.ralretra.wallpaperhd.R;
import com.ralretra.wallpaperhd.activity.SearchDetailsActivity;
import com.ralretra.wallpaperhd.imgload.ImageLoaderApp;
import com.ralretra.wallpaperhd.model.SearchModel;
import com.ralretra.wallpaperhd.utils.MyUrlCotent;
import com.ralretra.wallpaperhd.utils.Myutils;
import com.ralretra.wallpaperhd.utils.SafeAsyncTask;
import com.ralretra.wallpaperhd.views.ProgressWheel;
import com.paging.gridview.FooterViewGridAdapter;
import com.paging.gridview.PagingBaseAdapter;
import com.paging.gridview.PagingGridView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class SearchFragment extends Fragment {
	private PagingGridView gridView;
	private ImageLoaderApp app;
	private MyPagingAdaper adapter;
	private ProgressWheel loadingDialog;
	/**
	 * Results of every page loaded so far, in load order; the adapter's count and thumbnails come
	 * from here.
	 */
	private List<SearchModel> list = new ArrayList<SearchModel>();
	/**
	 * One-based number of the next page to fetch; raised only in onSuccess, so a failed load asks
	 * for the same page again.
	 */
	private int pager = 1;
	private ImageView networkimg;
	private Button refresh;
	private int first = 1;
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.gridview_fragment, null, false);
		try {
			// A failed cast is ignored and leaves app unset; getView uses app to load thumbnails.
			app = (ImageLoaderApp) getActivity().getApplicationContext();
		} catch (Exception e) {
		}
		Log.v("onCreateView", "onCreateView");
		initview(view);
		BuildListeren();
		// The first page is requested at once; the grid gets its adapter only when that page
		// arrives.
		new CountryAsyncTask().execute();
		// Lets the grid call onLoadMoreItems when it is scrolled to its end.
		gridView.setHasMoreItems(true);
		gridView.setPagingableListener(new PagingGridView.Pagingable() {
			@Override
			public void onLoadMoreItems() {
				new CountryAsyncTask().execute();
			}
		});
		return view;
	}

	private void initview(View view) {
		refresh = (Button)view.findViewById(R.id.refresh);
		networkimg = (ImageView)view.findViewById(R.id.networkimg);
		refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				new CountryAsyncTask().execute();
			}
		});
		loadingDialog = (ProgressWheel)view.findViewById(R.id.progress_wheel);
		gridView = (PagingGridView) view.findViewById(R.id.paging_grid_view);
		adapter = new MyPagingAdaper();
		if(gridView.getAdapter() != null) {
			pager = 1;
			Log.v("ff", "sssssssss");
			adapter = (MyPagingAdaper)((FooterViewGridAdapter)gridView.getAdapter()).getWrappedAdapter();
			adapter.removeAllItems();
			gridView = null;
		}
	}
	private void BuildListeren() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Intent ti = new Intent(getActivity(), SearchDetailsActivity.class);
				ti.putExtra("pos", position);
				// The whole list, not just the tapped item, is sent with the position, so the
				// details screen can index into every loaded result.
				ti.putExtra("list", (Serializable)list);
				startActivity(ti);
			}
		});
	}
	private class CountryAsyncTask extends SafeAsyncTask<List<SearchModel>> {
		@Override
		public List<SearchModel> call() throws Exception {
			// Offset of the first result of this page: pager 3 gives (3 - 1) * 20 = 40.
			first = (pager - 1) * 20;
			String search_url = "http://www.bing.com/images/async?q="
					+ Myutils.getInstance().keywords
					+ "&async=content&first="
					+ first
					+ "&count=20&dgst=ro_u1202*&IID=images.1&SFX=5&IG=9159fd2b302942268b8fddaa59ce891d&CW=1903&CH=477&CT=1422509617361&dgsrr=false&bop=193&qft=+filterui:aspect-tall+filterui:imagesize-wallpaper&mkt=zh-CN&form=R5IR3";
			Log.v("vvv", search_url);
			HashMap<String, String> map2 = new HashMap<String, String>();
			// The first request sends no form parameters.
			String Content = Myutils.doHttpPost(search_url, map2);
			Log.v("cccc", Content);
			// doHttpPost tells of a failed request by a reply ending in ERROR; the load fails with it.
			if (Content.endsWith("ERROR")) {
				throw new IOException(Content);
			}
			// The raw reply goes to the app's server, which returns the JSON that parseSearchData
			// reads.
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("content", Content);
			map.put("version", Myutils.version);
			String jsondata = Myutils.doHttpPost(MyUrlCotent.POSTURL, map);
			Log.v("ssss", jsondata);
			if (jsondata.endsWith("ERROR")) {
				throw new IOException(jsondata);
			}
			// Only this page is returned; onSuccess adds it to list on the main thread.
			return Myutils.parseSearchData(jsondata);
		}
		@Override
		protected void onSuccess(List<SearchModel> newItems) throws Exception {
			super.onSuccess(newItems);
			pager++;
			list.addAll(newItems);
			// Only the first successful page attaches the adapter; later pages just grow list,
			// which getCount reads.
			if(gridView.getAdapter() == null) {
				gridView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
			// A page without results is the last one.
			gridView.onFinishLoading(!newItems.isEmpty(), newItems);
		};
		@Override
		protected void onException(Exception e) throws RuntimeException {
			super.onException(e);
			// Ends the load, so reaching the end of the grid asks for the same page again.
			gridView.onFinishLoading(true, null);
		}
		@Override
		protected void onFinally() throws RuntimeException {
			super.onFinally();
			// A grid still without an adapter means no page has loaded yet, so refresh and the
			// network image are offered.
			if(gridView.getAdapter() == null) {
				refresh.setVisibility(View.VISIBLE);
				networkimg.setVisibility(View.VISIBLE);
			} else {
				refresh.setVisibility(View.GONE);
				networkimg.setVisibility(View.GONE);
			}
			// The wheel is hidden after every load, whether it succeeded or failed.
			loadingDialog.setVisibility(View.GONE);
		}
	}

	class MyPagingAdaper extends PagingBaseAdapter<List<SearchModel>> {
		@Override
		public int getCount() {
			// Counts list directly, so items added in onSuccess show up after the grid is told
			// loading finished.
			return list.size();
		}

		@Override
		public List<SearchModel> getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Only new views are inflated; recycled ones keep their ImageView in the tag, so
			// findViewById runs once per view.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.for_gridview_item, parent, false);
				holder = new ViewHolder();
				assert convertView != null;
				holder.imageView = (ImageView) convertView.findViewById(R.id.gridview_item_img);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The thumbnail URL comes from list at this position and loads into the possibly
			// recycled ImageView.
			app.asyncLoadImage(list.get(position).getThumb_url(), holder.imageView);
			return convertView;
		}

		public class ViewHolder {
			ImageView imageView;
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
