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
 * Grid of wallpapers loaded page by page for a category id and type passed to a constructor, which
 * keeps them in the arguments too, so that a fragment the system rebuilds loads the same grid. The
 * ValidFragment lint check is suppressed because both constructors take arguments.
 */
@SuppressLint("ValidFragment")
public class BaseFragment extends Fragment {

	private PagingGridView gridView;

	private Button refresh;
	private ImageView networkimg;
	private ProgressWheel loadingDialog;
	private ImageLoaderApp app;
	private List<GridviewModel> list = new ArrayList<GridviewModel>();
	/**
	 * Page number sent with each request. It starts at 1 and is incremented only in onSuccess, so a
	 * page that fails is asked for again.
	 */
	private int pager = 1;
	/**
	 * Read from the last parsed item; 1 means the server has another page.
	 */
	private int next = 0;
	private String type;
	private String catId;
	private MyPagingAdaper adapter;

	public BaseFragment() {
	}

	public BaseFragment(String type) {
		this(null, type);
	}

	public BaseFragment(String cat_id, String type) {
		catId = cat_id;
		this.type = type;
		pager = 1;
		Bundle args = new Bundle();
		args.putString("cat_id", cat_id);
		args.putString("type", type);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.gridview_fragment, null, false);
		catId = getArguments().getString("cat_id");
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
						// Further pages are fetched only while next is 1. Otherwise paging is
						// finished and a message is shown.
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
				// The full accumulated list is sent along with the tapped position.
				ti.putExtra("list", (Serializable) list);
				startActivity(ti);
			}
		});
	}

	/**
	 * Fetches one page. It is shared by the first load, the refresh button and paging.
	 */
	private class CountryAsyncTask extends SafeAsyncTask<List<GridviewModel>> {
		@Override
		protected void onPreExecute() throws Exception {
			super.onPreExecute();
			// The spinner is shown only until the grid first gets an adapter.
			if (gridView.getAdapter() == null) {
				loadingDialog.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public List<GridviewModel> call() throws Exception {
			List<GridviewModel> list1 = new ArrayList<GridviewModel>();
			try {
				// With catId "7", type "new" and page 3, this requests BASEURL +
				// "7&type=new&page=3&version=1.0".
				String jsondata = Myutils.getUrLData(MyUrlCotent.BASEURL + catId + "&type=" + type + "&page=" + pager
						+ "&version=" + Myutils.version);

				// Failures are swallowed here, leaving list1 empty.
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
			// The adapter is set only on the first success. Later pages reach the grid through the
			// shared list it reads.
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

			// Without an adapter no load has succeeded, so the retry button and network image
			// remain visible.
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
			// Uses the shared list's size, so items appended in onSuccess are counted.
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
