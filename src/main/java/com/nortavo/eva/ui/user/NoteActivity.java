/*
 * Shows a paged list of notes of one type, chosen by the `noteType` intent extra. `loadData`
 * fetches a page off the main thread within a time window from `startTime` to `updateTime`. The
 * result reaches `NoteListObserver` on the main thread, and the static accessors give the
 * callbacks the list, adapter, paging values and views. Pulling down resets the page and the
 * window, while pulling up requests again without resetting. Each request's disposable is
 * collected, so `onDestroy` can cancel requests still in flight.
 */
package com.nortavo.eva.ui.user;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.NoteAdapter;
import app.ui.callbacks.NoteErrorMapper;
import app.ui.callbacks.NoteListObserver;
import app.ui.callbacks.NoteListRequest;
import app.ui.callbacks.NoteRefreshTask;
import app.ui.callbacks.NoteScrollListener;
import app.util.DateUtils;
import app.util.ValueFormatter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.NoteBean;
import com.nortavo.eva.ui.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.dialog.EProgressDialog;

public class NoteActivity extends BaseActivity implements View.OnClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView> {
	/**
	 * Backing list handed to `noteAdapter` at construction; callbacks reach it through
	 * `getNoteList`.
	 */
	public List<NoteBean> noteList = new ArrayList<NoteBean>();
	public EProgressDialog progressDialog = null;
	public TextView backToTopView = null;
	public PullToRefreshListView refreshListView = null;
	public NoteAdapter noteAdapter = null;

	public int						pageSize	= 10;
	/**
	 * Pages count from 1, and a pull-down sets this back to 1.
	 */
	public int						pageIndex	= 1;
	/**
	 * 1 selects the system-warning title, 7 the chat title, and any other value the default
	 * message title.
	 */
	public int						noteType	= 1;
	public Runnable				stopRefreshTask	= new NoteRefreshTask(this);
	/**
	 * Holds every request subscription; `clear` in `onDestroy` disposes all of them.
	 */
	private final CompositeDisposable requestDisposables = new CompositeDisposable();

	public String startTime = "";
	public String updateTime = "";

	public AbsListView.OnScrollListener scrollListener = new NoteScrollListener(this);

	// Accessors used by the request callbacks
	public static void triggerFinishLoading(NoteActivity activity) {
		activity.finishLoading();
	}

	public static List getNoteList(NoteActivity activity) {
		return activity.noteList;
	}

	public static NoteAdapter getNoteAdapter(NoteActivity activity) {
		return activity.noteAdapter;
	}

	public static int getPageIndex(NoteActivity activity) {
		return activity.pageIndex;
	}

	/**
	 * Post-increment: when `pageIndex` is 1 this returns 1 and leaves the field at 2.
	 */
	public static int nextPageIndex(NoteActivity activity) {
		return activity.pageIndex++;
	}

	public static int getNoteType(NoteActivity activity) {
		return activity.noteType;
	}

	public static int getPageSize(NoteActivity activity) {
		return activity.pageSize;
	}

	public static String getStartTime(NoteActivity activity) {
		return activity.startTime;
	}

	public static PullToRefreshListView getRefreshListView(NoteActivity activity) {
		return activity.refreshListView;
	}

	public static TextView getBackToTopView(NoteActivity activity) {
		return activity.backToTopView;
	}

	public static String getUpdateTime(NoteActivity activity) {
		return activity.updateTime;
	}
	/**
	 * The end of the time window is the same value as `updateTime`.
	 */
	public static String getEndTime(NoteActivity activity) { return getUpdateTime(activity); }

	@Override
	public int getLayoutId() {
		return R.layout.activity_note;
	}

	@Override
	public void initData() {
		Context context = getApplicationContext();
		// Falls back to 1 when the intent carries no `noteType`.
		noteType = getIntent().getIntExtra("noteType", 1);

		RelativeLayout backRl = findViewById(R.id.title_bar_back);
		RelativeLayout rightRl = findViewById(R.id.title_bar_right);

		backRl.setVisibility(View.VISIBLE);
		backRl.setOnClickListener(this);

		rightRl.setVisibility(View.INVISIBLE);

		TextView msgText = findViewById(R.id.title_txt);
		String msg = context.getString(R.string.message_two);

		if (noteType == 1) {
			msg = context.getResources().getString(R.string.system_warning);
		} else if (noteType == 3) {
			msg = context.getString(R.string.message_two);
		} else if (noteType == 7) {
			msg = context.getResources().getString(R.string.chat_txt);
		}
		msgText.setText(msg);

		progressDialog = new EProgressDialog(this, "", false, true);
		showProgress();

		backToTopView = findViewById(R.id.back_top);
		backToTopView.setOnClickListener(this);
		refreshListView = findViewById(R.id.msg_detail_list);
		refreshListView.setOnScrollListener(scrollListener);
		refreshListView.setOnRefreshListener(this);
		noteAdapter = new NoteAdapter(context, R.layout.note_item, noteList);

		refreshListView.setAdapter(noteAdapter);

		// Sets the initial time window, which ends at the current time; `onPullDownToRefresh`
		// recomputes both bounds the same way.
		startTime = ValueFormatter.pastTime(100);
		updateTime = DateUtils.currentDateTime();

		loadData();
	}

	public final void loadData() {
		showProgress();
		Context context = getApplicationContext();
		if (!ValueFormatter.isNetworkAvailable(context)) {
			showToast(context.getString(R.string.no_net), "");
			finishLoading();
			return;
		}

		// Errors are mapped by `NoteErrorMapper` into a normal emission, so `NoteListObserver`
		// handles them like data.
		Observable.create(new NoteListRequest(this, context))
				.onErrorReturn(new NoteErrorMapper(this, context))
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(Disposable d) throws Exception {
						// Registering here means a request is tracked from the moment it is
						// subscribed.
						requestDisposables.add(d);
					}
				})
				.subscribe(new NoteListObserver(this, context));
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> scrollView) {
		// The page and both time bounds are reset before `loadData`, so the new request starts
		// from the first page of a fresh window.
		pageIndex = 1;
		startTime = ValueFormatter.pastTime(100);
		updateTime = DateUtils.currentDateTime();
		loadData();
		if (scrollView != null)
			scrollView.getLoadingLayoutProxy()
					.setLastUpdatedLabel(DateUtils.currentDateTime());
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> scrollView) {
		// Reuses the current `pageIndex` and time window; moving to the next page is left to the
		// callbacks through `nextPageIndex`.
		loadData();
		if (scrollView != null)
			scrollView.getLoadingLayoutProxy()
					.setLastUpdatedLabel(DateUtils.currentDateTime());
	}

	public final void finishLoading() {
		if (null != progressDialog)
			progressDialog.dismiss();

		scheduleStopRefresh();
	}

	public final void showProgress() {
		// The `isShowing` check stops a dialog that is already visible from being shown again when
		// loads overlap.
		if (progressDialog != null && !progressDialog.isShowing())
			progressDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_bar_back: {
				finish();
				break;
			}
			case R.id.back_top: {
				if (null != refreshListView) {
					refreshListView.getRefreshableView().setSelection(0);
				}
				break;
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Disposes pending requests first, so their callbacks do not touch views after the screen
		// is gone.
		requestDisposables.clear();
		finishLoading();
		if (null != refreshListView) {
			// Removes the task that `finishLoading` posted just above, so it does not run after
			// destruction.
			refreshListView.getRefreshableView().removeCallbacks(stopRefreshTask);
		}

		if (null != noteAdapter) {
			noteAdapter.release();
		}
	}

	public final void scheduleStopRefresh() {
		if (null != refreshListView) {
			refreshListView.getRefreshableView().postDelayed(stopRefreshTask, 1000);
		}
	}
}
