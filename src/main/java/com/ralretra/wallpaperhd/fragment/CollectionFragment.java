/*
 * Shows the wallpapers stored by CollectDao in a grid and lets the user open or delete them.
 * onCreateView reads the list from the dao and hands the grid a MyAdapter, which reads the field
 * list on every call, so replacing list and calling notifyDataSetChanged redraws the grid. A tap
 * passes the whole list and the tapped position to CollectionDetailsActivity; a confirmed long
 * press deletes that row, re-reads the dao and redraws. Umeng's MobclickAgent is told of each
 * resume and pause.
 */
package com.ralretra.wallpaperhd.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.ralretra.wallpaperhd.R;
import com.ralretra.wallpaperhd.activity.CollectionDetailsActivity;
import com.ralretra.wallpaperhd.db.CollectDao;
import com.ralretra.wallpaperhd.imgload.ImageLoaderApp;
import com.ralretra.wallpaperhd.model.GridviewModel;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

/**
 * My collection: a grid of the collected wallpapers. A tap opens CollectionDetailsActivity at that
 * wallpaper; a long press removes it from the collection once the user confirms.
 */
public class CollectionFragment extends Fragment {
	private GridView gridView;
	private ImageLoaderApp app;
	private CollectDao dao;
	/** Null when nothing is collected, as CollectDao.query returns it. */
	private List<GridviewModel> list;
	private MyAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.collectionfragment, null, false);
		// The cast holds only when the app's Application class is ImageLoaderApp; getView loads
		// every thumbnail through it.
		app = (ImageLoaderApp) getActivity().getApplicationContext();
		dao = new CollectDao(getActivity());
		// Only this call and a confirmed delete read the list; onResume does not re-read it.
		list = dao.query();
		gridView = (GridView) view.findViewById(R.id.collectiongridview);
		adapter = new MyAdapter();
		gridView.setAdapter(adapter);
		buildListener();
		return view;
	}

	private void buildListener() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Intent ti = new Intent(getActivity(), CollectionDetailsActivity.class);
				// The grid shows list in order, so the grid position is also the index into the
				// list sent with it.
				ti.putExtra("pos", position);
				ti.putExtra("list", (Serializable) list);
				startActivity(ti);
			}
		});
		gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {
				new AlertDialog.Builder(getActivity()).setTitle(R.string.prompt).setMessage(R.string.deletecontent)
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// position was captured when the dialog opened and is read against
								// list as it stands when OK is tapped.
								dao.delete(list.get(position).getId());
								// Re-reading the dao keeps the grid in step with the database;
								// deleting the last item yields null, which getCount shows as an
								// empty grid.
								list = dao.query();
								adapter.notifyDataSetChanged();
								Toast.makeText(getActivity(), R.string.deletesucceed, Toast.LENGTH_SHORT).show();
							}
						}).setNegativeButton(android.R.string.cancel, null).show();
				// Returning true consumes the long press, so the item click listener does not also
				// fire.
				return true;
			}
		});
	}

	class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// A null list counts as zero, so the grid asks for no items and getItem and getView
			// never touch it.
			return list == null ? 0 : list.size();
		}

		@Override
		public GridviewModel getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if (view == null) {
				// A recycled cell is kept as it is; only its image is reloaded for the new
				// position.
				view = LayoutInflater.from(getActivity()).inflate(R.layout.for_gridview_item, parent, false);
			}
			app.asyncLoadImage(list.get(position).getThumb_url(), (ImageView) view.findViewById(R.id.gridview_item_img));
			return view;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the call in onPause, so the analytics session covers the time the fragment
		// is resumed.
		MobclickAgent.onResume(getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(getActivity());
	}
}
