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
import android.widget.Toast;

import com.ralretra.wallpaperhd.R;
import com.ralretra.wallpaperhd.activity.WallpaperDetailsActivity;
import com.ralretra.wallpaperhd.imgload.ImageLoaderApp;
import com.ralretra.wallpaperhd.model.GridviewModel;
import com.ralretra.wallpaperhd.utils.MyUrlCotent;
import com.ralretra.wallpaperhd.utils.Myutils;
import com.ralretra.wallpaperhd.utils.SafeAsyncTask;
import com.ralretra.wallpaperhd.views.ProgressWheel;
import com.paging.gridview.FooterViewGridAdapter;
import com.paging.gridview.PagingBaseAdapter;
import com.paging.gridview.PagingGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of wallpapers loaded page by page for the type passed to the constructor, which keeps it in
 * the arguments too, so that a fragment the system rebuilds loads the same grid. The ValidFragment
 * lint check is suppressed because that constructor takes an argument.
 */
@SuppressLint("ValidFragment")
public class AllBaseFragment extends Fragment {

	private PagingGridView gridView;

	private Button refresh;
	private ImageView networkimg;
	private ProgressWheel loadingDialog;
	private ImageLoaderApp app;
	private List<GridviewModel> list = new ArrayList<GridviewModel>();
	/**
	 * Page number sent with each request. It starts at 1 and advances only when a load reaches
	 * onSuccess, so a page that fails is asked for again.
	 */
	private int pager = 1;
	/**
	 * Taken from the last parsed item; 1 means another page can be requested.
	 */
	private int next = 0;
	private String type;
	private MyPagingAdaper adapter;

	public AllBaseFragment() {
	}

	public AllBaseFragment(String type) {
		this.type = type;
		pager = 1;
		Bundle args = new Bundle();
		args.putString("type", type);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.gridview_fragment, null, false);
		type = getArguments().getString("type");
		try {
			app = (ImageLoaderApp) getActivity().getApplicationContext();
		} catch (Exception e) {
		}
		Log.v("ww", "1111");
		initview(view);
		BuildListeren();

		new CountryAsyncTask().execute();
		gridView.setHasMoreItems(true);
		gridView.setPagingableListener(new PagingGridView.Pagingable() { // 进行异步访问回调
					@Override
					public void onLoadMoreItems() {
						// Reaching the end fetches again only while the last response reported
						// more pages. Otherwise paging is closed and a message is shown.
						if (next == 1) {
							new CountryAsyncTask().execute();
						} else {
							gridView.onFinishLoading(false, null);
							Toast.makeText(getActivity(), getString(R.string.data), Toast.LENGTH_LONG).show();
						}

					}

				});

		return view;
	}

	private void initview(View view) {
		refresh = (Button) view.findViewById(R.id.refresh);
		networkimg = (ImageView) view.findViewById(R.id.networkimg);
		refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new CountryAsyncTask().execute();
			}
		});
		loadingDialog = (ProgressWheel) view
				.findViewById(R.id.progress_wheel);
		gridView = (PagingGridView) view.findViewById(R.id.paging_grid_view);
		adapter = new MyPagingAdaper();
		if (gridView.getAdapter() != null) {
			pager = 1;
			Log.v("ff", "sssssssss");
			adapter = (MyPagingAdaper) ((FooterViewGridAdapter) gridView.getAdapter()).getWrappedAdapter();
			adapter.removeAllItems();
			gridView = null;
		}
	}

	private void BuildListeren() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Intent ti = new Intent(getActivity(), WallpaperDetailsActivity.class);
				ti.putExtra("pos", position);
				// The whole accumulated list goes along with the tapped position.
				ti.putExtra("list", (Serializable) list);
				startActivity(ti);
			}
		});
	}

	/**
	 * Runs one page request. The first load, the refresh button and paging all use this task.
	 */
	private class CountryAsyncTask extends SafeAsyncTask<List<GridviewModel>> {
		@Override
		protected void onPreExecute() throws Exception {
			super.onPreExecute();
			// The spinner only shows before an adapter is attached, on the first load.
			if (gridView.getAdapter() == null) {
				loadingDialog.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public List<GridviewModel> call() throws Exception {
			List<GridviewModel> list1 = new ArrayList<GridviewModel>();
			try {
				// On page 2 this requests ALLURL + type + "&page=2&version=1.0".
				String jsondata = Myutils.getUrLData(MyUrlCotent.ALLURL + type + "&page=" + pager + "&version="
						+ Myutils.version);
				Log.v("sd", MyUrlCotent.ALLURL + type + "&page=" + pager + "&version=" + Myutils.version);

				// Request and parse errors are swallowed here and leave list1 empty.
				list1.addAll(Myutils.parseGridview(jsondata));
			} catch (Exception e) {

			}
			// An empty page throws here, so the load fails: onSuccess is skipped and the page stays
			// the next one to ask for.
			GridviewModel m = list1.get(list1.size() - 1);
			next = m.getNext();

			// Only this page is returned; onSuccess adds it to list on the main thread, where the
			// adapter reads list.
			return list1;
		}

		@Override
		protected void onSuccess(List<GridviewModel> newItems) throws Exception {
			super.onSuccess(newItems);
			pager++;
			Log.v("ee", pager + "");
			list.addAll(newItems);
			// The adapter is attached once, on the first success. It reads list directly, so later
			// pages need no new adapter.
			if (gridView.getAdapter() == null) {
				gridView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
			gridView.onFinishLoading(true, newItems);
		}

		@Override
		protected void onException(Exception e) throws RuntimeException {
			super.onException(e);
			// Ends the load, so reaching the end of the grid asks for the same page again.
			gridView.onFinishLoading(true, null);
		}

		@Override
		protected void onFinally() throws RuntimeException {
			super.onFinally();

			// With no adapter attached, no load has succeeded yet, so the retry button and network
			// image stay visible.
			if (gridView.getAdapter() == null) {
				refresh.setVisibility(View.VISIBLE);
				networkimg.setVisibility(View.VISIBLE);
			} else {
				refresh.setVisibility(View.GONE);
				networkimg.setVisibility(View.GONE);
			}

			loadingDialog.setVisibility(View.GONE);
		}

	}

	class MyPagingAdaper extends PagingBaseAdapter<List<GridviewModel>> {
		@Override
		public int getCount() {
			// Counts the shared list, so rows appended in onSuccess are shown.
			return list.size();
		}

		@Override
		public List<GridviewModel> getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder viewHold;
			if (view == null) {

				view = LayoutInflater.from(getActivity()).inflate(R.layout.for_gridview_item, parent, false);
				viewHold = new ViewHolder();
				viewHold.imageView = (ImageView) view.findViewById(R.id.gridview_item_img);
				view.setTag(viewHold);
			} else {
				viewHold = (ViewHolder) view.getTag();
			}
			app.asyncLoadImage(list.get(position).getThumb_url(), viewHold.imageView);
			return view;
		}

		public class ViewHolder {
			ImageView imageView;
		}

	}
}
