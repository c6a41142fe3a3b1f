/*
 * Lists FriendCircleBean posts that are fetched page by page through MyPublishPresenter, with
 * swipe-to-refresh and pull-to-load-more. slideRefresh empties the adapter and asks for offset 0,
 * while loadMoreData asks for an offset equal to the number of rows already shown. The presenter
 * answers through articleList or setError, and both stop the refresh and load-more indicators. The
 * initentType flag is shared by the thumbnail grid, onItemClick and onResume, and it decides
 * whether coming back to this fragment reloads the list. Tapping a row opens the post detail, and
 * tapping a thumbnail opens the image viewer.
 */
package com.app.shiheng.presentation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.base.BaseFragment;
import com.app.shiheng.data.model.ask.FriendCircleBean;
import com.app.shiheng.data.model.ask.MyCommentBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.activity.FriendDetailActivity;
import com.app.shiheng.presentation.adapter.quickadapter.BaseAdapterHelper;
import com.app.shiheng.presentation.adapter.quickadapter.QuickAdapter;
import com.app.shiheng.presentation.presenter.MyPublishPresenter;
import com.app.shiheng.presentation.view.MyPublicView;
import com.app.shiheng.ui.widget.CustomGridView;
import com.app.shiheng.ui.widget.image.ShowImagesActivity;
import com.app.shiheng.ui.widget.listview.WaterDropListView;
import com.app.shiheng.utils.ApplicationUtils;
import com.app.shiheng.utils.DateUtils;
import com.app.shiheng.utils.ErrorUtils;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.ToastUtil;
import com.app.shiheng.utils.glide.GlideManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class MyPublishFragment extends BaseFragment<MyPublishPresenter> implements MyPublicView, WaterDropListView.IWaterDropListViewListener {
	private View mView;
	@BindView(R.id.layout_nodata)
	RelativeLayout mLayoutNodata;
	@BindView(R.id.listview)
	WaterDropListView mListview;
	@BindView(R.id.layout_swiperRefresh)
	SwipeRefreshLayout mLayoutSwiperRefresh;
	private QuickAdapter<FriendCircleBean> mAdapter;
	private Intent mIntent;
	/**
	 * A value of 1 means the next onResume reloads from scratch. A thumbnail tap sets it to 0, so
	 * returning from the image viewer keeps the rows already loaded.
	 */
	private int initentType = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// One Intent is reused for every row tap; each tap overwrites its class and both extras.
		mIntent = new Intent();
	}

	/**
	 * The swipe gesture runs slideRefresh, the same full reload that onResume triggers.
	 */
	private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

		@Override
		public void onRefresh() {
			slideRefresh();
		}
	};
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_my_publish, container, false);
    // Binding here fills the @BindView fields and wires onItemClick before onViewCreated uses
    // them.
    ButterKnife.bind(this, mView);
		return mView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setSwipeRefreshLayout(mLayoutSwiperRefresh, onRefreshListener);
		// onResume runs after this and calls the presenter through slideRefresh, so the presenter
		// has to exist by then.
		presenter = new MyPublishPresenter(this);
		mAdapter = new QuickAdapter<FriendCircleBean>(getActivity(), R.layout.item_mypublish) {
			@Override
			protected void convert(BaseAdapterHelper helper, FriendCircleBean item) {
				helper.setText(R.id.tv_content, item.getContent());
				helper.setText(R.id.tv_time, DateUtils.formarDataByLong("MM-dd HH:mm",Long.valueOf(item.getPublishTime())));
				FriendCircleBean.CircleBean circle = item.getCircle();
				ImageView ivHeader = (ImageView) helper.getViews(R.id.iv_header);
				TextView tvTitle = (TextView) helper.getViews(R.id.tv_title);
				CustomGridView gvImage = (CustomGridView) helper.getViews(R.id.gv_image);
				TextView tvZanNum = (TextView) helper.getViews(R.id.tv_zanNum);
				TextView tvCommentNum = (TextView) helper.getViews(R.id.tv_commentNum);
				TextView tvImageNum = (TextView) helper.getViews(R.id.tv_imageNum);
				// The doctor drawable is set first on every row because rows are reused; without
				// it, a row reused from a 医患圈 post would keep the patient image.
				ivHeader.setImageResource(R.drawable.publish_doctor);
				if (circle != null) {
					// Only a circle named "医患圈" changes the header image. Any other circle, or no
					// circle, shows the layout's publish_doctor drawable.
					if ("医患圈".equals(circle.getName())) {
						ivHeader.setImageDrawable(getResources().getDrawable(R.drawable.publish_patient_title));
					}
				}
				if (StringUtil.isNotEmpty(item.getTitle())) {
					tvTitle.setVisibility(View.VISIBLE);
					tvTitle.setText(item.getTitle());
				} else {
					tvTitle.setVisibility(View.GONE);
				}

				if (item.getCommentCount() != 0) {
					tvCommentNum.setText(String.valueOf(item.getCommentCount()));
				} else {
					tvCommentNum.setText("0");
				}
				if (item.getSupportCount() != 0) {
					tvZanNum.setText(String.valueOf(item.getSupportCount()));
				} else {
					tvZanNum.setText("0");
				}
				// A new image adapter is built each time a row is drawn, so a reused row never
				// shows thumbnails left over from an earlier post.
				QuickAdapter<String> adapter = new QuickAdapter<String>(getActivity(), R.layout.item_patient_consult_image) {
					@Override
					protected void convert(BaseAdapterHelper helper, String item) {
						ImageView ivImage = (ImageView) helper.getViews(R.id.tv_image);
						int width = 0;
						int screenWidth = ApplicationUtils.getScreenWidth(getActivity());
						int dip2px = ApplicationUtils.dip2px(getActivity(), 44.0F);
						// Three equal square cells fit across the screen after 44dp is taken off.
						// On a 1080px screen where 44dp is 132px, each side is (1080 - 132) / 3 =
						// 316px.
						width = (screenWidth - dip2px) / 3;
						ViewGroup.LayoutParams layoutParams = ivImage.getLayoutParams();
						layoutParams.height = width;
						layoutParams.width = width;
						ivImage.setLayoutParams(layoutParams);
						try {
							// The host activity must be a BaseActivity, or this cast throws. An
							// encoding failure is only printed, and the cell keeps whatever image
							// it had.
							GlideManager.showImage((BaseActivity) getActivity(), item, 200, R.drawable.detail_loading, ivImage);
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
				};
				adapter.clear();
				if (item.getImages() != null) {
					// When there are more than three images, only the first three are shown, and
					// the label gives the full total. Five images give three thumbnails and "共5张".
					// A null list leaves the grid empty and hides the label.
					if (item.getImages().size() > 3) {
						adapter.addAll(item.getImages().subList(0, 3));
						tvImageNum.setText(StringUtil.joinString("共", String.valueOf(item.getImages().size()), "张"));
						tvImageNum.setVisibility(View.VISIBLE);
					} else {
						adapter.addAll(item.getImages());
						tvImageNum.setVisibility(View.GONE);
					}
				} else {
					tvImageNum.setVisibility(View.GONE);
				}
				gvImage.setAdapter(adapter);
				gvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Set before the viewer opens, so that the onResume that follows skips the
						// reload.
						initentType = 0;
						// getImages must return an ArrayList, or this cast throws. The full list
						// is sent with the tapped grid position, so positions 0 to 2 match the
						// first three images.
						ArrayList<String> images = (ArrayList<String>) item.getImages();
						if (images != null && images.size() > 0) {
							Intent intent = new Intent();
							intent.setClass(getActivity(), ShowImagesActivity.class);
							intent.putExtra("position", position);
							intent.putStringArrayListExtra("listurl", images);
							startActivity(intent);
						}
					}
				});
			}

		};
		mListview.setAdapter(mAdapter);
		mListview.setWaterDropListViewListener(this);
		// The list's own pull-down refresh is turned off; refreshing comes from the
		// SwipeRefreshLayout, so onRefresh below does nothing.
		mListview.setPullRefreshEnable(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// initentType starts at 1, so the first resume also performs the initial load.
		if (initentType == 1) {
			slideRefresh();
		}
		// The flag is reset on every resume, so only the single return from the image viewer is
		// skipped.
		initentType = 1;
	}
	@Override
	public void articleList(List<FriendCircleBean> list) {
		// A page with fewer than 10 rows is treated as the last page. With 7 rows, load-more turns
		// off; with exactly 10, it stays on and the next request starts at the new count.
		if (list != null && list.size() > 0) {
			mAdapter.addAll(list);
			if (list.size() < 10) {
				mListview.setPullLoadEnable(false);
			} else {
				mListview.setPullLoadEnable(true);
			}
		} else {
			// An empty page turns load-more off. The no-more-data toast appears only when more
			// than 10 rows are already shown: with 20 rows an empty page shows it, with 10 it does
			// not.
			if (mAdapter.getCount() > 10) {
				ToastUtil.showToast(getResources().getString(R.string.no_more_data));
			}
			mListview.setPullLoadEnable(false);
		}
		mListview.stopLoadMore();
		mLayoutSwiperRefresh.setRefreshing(false);
		// The empty view depends on the total row count, not on the size of this page.
		if (mAdapter.getCount() == 0) {
			mLayoutNodata.setVisibility(View.VISIBLE);
		} else {
			mLayoutNodata.setVisibility(View.GONE);
		}
	}

	@Override
	public void repleyList(List<MyCommentBean> list) {
	}
	
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		loadMoreData();
	}

	public void slideRefresh() {
		// Load-more stays off during the reload until articleList receives a full page.
		mListview.setPullLoadEnable(false);
		mAdapter.clear();
		presenter.getArticleList(0);
	}

	public void loadMoreData() {
		// The offset is the number of rows already shown, so after two full pages it asks from 20.
		presenter.getArticleList(mAdapter.getCount());
	}

	@OnItemClick({ R.id.listview })
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is read through the parent's adapter at the given position. A null item opens
		// nothing.
		FriendCircleBean data = (FriendCircleBean) parent.getAdapter().getItem(position);
		if (data != null) {
			mIntent.setClass(getActivity(), FriendDetailActivity.class);
			mIntent.putExtra("id", data.getId());
			// circleId is "1" only for a circle named 医生圈. Any other name, or a missing circle,
			// gives "2".
			if (data.getCircle() != null && "医生圈".equals(data.getCircle().getName())) {
				mIntent.putExtra("circleId", "1");
			} else {
				mIntent.putExtra("circleId", "2");
			}
			// Setting the flag to 1 makes the list reload when the user returns from the detail
			// screen.
			initentType = 1;
			startActivityForResult(mIntent, 1);
		}
	}

	@Override
	public void setError(HttpException mError) {
		super.setError(mError);
		// The error is shown only while the host activity is alive and not finishing. The
		// indicators are stopped in either case, so the list is not left spinning.
		if (getActivity()!=null&&!getActivity().isFinishing()) {	
	    ErrorUtils.showError(getActivity(), mError);
		}
	  mLayoutSwiperRefresh.setRefreshing(false);
	  mListview.stopLoadMore();
  }
}
