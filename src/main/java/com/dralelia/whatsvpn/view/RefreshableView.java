/*
 * A vertical layout that puts a pull-down header above a ListView, which must be its second child.
 * On the first layout onTouch is attached to the list. It then moves the header's top margin with
 * the finger while the list is at its top, switching state between pull and release as the margin
 * crosses zero. Lifting the finger runs ExpandHeaderTask or CollapseHeaderTask. updateHeader
 * redraws text, arrow and progress only when the state has changed. The last refresh time is kept
 * in shared preferences under a key per refresh id.
 */
package com.dralelia.whatsvpn.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.utils.UiTextKeys;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RefreshableView extends LinearLayout implements View.OnTouchListener
{
	private static final int STATUS_PULL_TO_REFRESH = 0;

	private static final int STATUS_RELEASE_TO_REFRESH = 1;

	static final int STATUS_REFRESHING = 2;

	static final int STATUS_REFRESH_FINISHED = 3;

	View headerView;

	private ImageView arrowView;

	private ProgressBar progressBar;

	private TextView statusText;

	private TextView timeText;

	private ListView listView;

	ViewGroup.MarginLayoutParams headerParams;

	private SharedPreferences prefs;

	/**
	 * Minus the header height, which is the top margin that hides the header fully above the view.
	 */
	int hiddenMargin;

	/**
	 * Stays -1 until setRefreshListener, so until then the time is stored under "updated_at-1".
	 */
	private int refreshId = -1;

	RefreshListener listener;

	/**
	 * Starts equal to lastState, so the header is not redrawn until a touch changes the state.
	 */
	int state = STATUS_REFRESH_FINISHED;

	private int lastState = state;

	private boolean pullEnabled;

	/**
	 * Raw screen Y from which the drag distance is measured.
	 */
	private float touchStartY;

	private int touchSlop;

	/**
	 * Ensures the header and listener setup in onLayout runs only once.
	 */
	private boolean headerLaidOut;

	@SuppressLint("InflateParams")
	public RefreshableView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		headerView = LayoutInflater.from(context).inflate(R.layout.ui_header_refresh, null, true);
		progressBar = (ProgressBar) headerView.findViewById(R.id.head_progress);
		arrowView = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
		statusText = (TextView) headerView.findViewById(R.id.head_tipsTextView);
		timeText = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Before any refresh this shows the current time, since no time is saved yet.
		updateTime();
		setOrientation(LinearLayout.VERTICAL);
		// Index 0 puts the header first, which makes the XML child the second child that onLayout
		// fetches.
		addView(headerView, 0);
	}

	/**
	 * Blocks the calling thread for the given milliseconds. An interrupt ends the wait early and
	 * is only logged.
	 */
	final void sleep(int time)
	{
		try
		{
			Thread.sleep(time);
		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}

	final void updateHeader()
	{
		// Skipping unchanged states keeps each move event from restarting the arrow animation.
		if (lastState != state)
		{
			if (state == STATUS_PULL_TO_REFRESH)
			{
				statusText.setText(UiTextKeys.getHandDownShow());
				arrowView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				// The arrow flips for both pull states, while the refreshing state hides it and
				// shows the progress bar.
				rotateArrow();
			} else if (state == STATUS_RELEASE_TO_REFRESH)
			{
				statusText.setText(UiTextKeys.getHandSlideShow());
				arrowView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				rotateArrow();
			} else if (state == STATUS_REFRESHING)
			{
				statusText.setText("Loading...");
				progressBar.setVisibility(View.VISIBLE);
				arrowView.clearAnimation();
				arrowView.setVisibility(View.GONE);
			}
			updateTime();
		}
	}

	private void rotateArrow()
	{
		// The arrow turns about its own centre.
		float pivotX = arrowView.getWidth() / 2f;
		float pivotY = arrowView.getHeight() / 2f;
		float fromDegrees = 0f;
		float toDegrees = 0f;

		// Pull turns the arrow from 180 to 360 degrees and release turns it from 0 to 180.
		// fillAfter keeps the end angle, so the arrow stays flipped between updates. In any other
		// state the angle goes from 0 to 0.
		if (state == STATUS_PULL_TO_REFRESH)
		{
			fromDegrees = 180f;
			toDegrees = 360f;
		} else if (state == STATUS_RELEASE_TO_REFRESH)
		{
			fromDegrees = 0f;
			toDegrees = 180f;
		}
		RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, pivotX, pivotY);
		animation.setDuration(100);
		animation.setFillAfter(true);
		arrowView.startAnimation(animation);
	}

	@SuppressLint("SimpleDateFormat")
	private void updateTime()
	{
		String currentTime = UiTextKeys.getHandSlideLastDate();
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
		// The time of this list's last refresh, or now before its first one.
		long updatedAt = prefs.getLong("updated_at" + refreshId, System.currentTimeMillis());
		// Appends the hour and minute, for example 14:05, after the label text.
		currentTime += formatter.format(new Date(updatedAt));
		timeText.setText(currentTime);
	}

	// Pulling is only allowed while the list is scrolled to its very top
	private void setIsAbleToPull(MotionEvent event)
	{
		View firstChild = listView.getChildAt(0);
		// An empty list has no first child and can always be pulled.
		if (firstChild != null)
		{
			int firstVisiblePos = listView.getFirstVisiblePosition();
			if (firstVisiblePos == 0 && firstChild.getTop() == 0)
			{
				// The start point is recorded only when the list first becomes pullable. A drag
				// that began mid-scroll is then measured from where the top was reached.
				if (!pullEnabled)
				{
					touchStartY = event.getRawY();
				}
				pullEnabled = true;
			} else
			{
				// Away from the top the header is forced back to its hidden margin, so it cannot
				// stay half shown while the list scrolls.
				if (headerParams.topMargin != hiddenMargin)
				{
					headerParams.topMargin = hiddenMargin;
					headerView.setLayoutParams(headerParams);
				}
				pullEnabled = false;
			}
		} else
		{
			pullEnabled = true;
		}
	}

	public void startRefresh()
	{
		// Marks the refresh as finished and saves now as this id's last update. commit writes
		// synchronously, so the time is stored before the header collapses.
		state = STATUS_REFRESH_FINISHED;
		prefs.edit().putLong("updated_at" + refreshId, System.currentTimeMillis()).commit();
		new CollapseHeaderTask(this).execute();
	}

	public void setRefreshListener(RefreshListener listener, int id)
	{
		this.listener = listener;
		this.refreshId = id;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		// The header height is known only after a layout pass, so hiddenMargin is worked out here
		// and only once.
		if (changed && !headerLaidOut)
		{
			hiddenMargin = -headerView.getHeight();
			headerParams = (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
			headerParams.topMargin = hiddenMargin;
			// The cast requires the second child to be a ListView, or it throws
			// ClassCastException.
			listView = (ListView) getChildAt(1);
			listView.setOnTouchListener(this);
			headerLaidOut = true;
			// The header stays gone until the first move of a pull.
			headerView.setVisibility(View.GONE);
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		setIsAbleToPull(event);
		if (pullEnabled)
		{
			switch (event.getAction())
			{
				case MotionEvent.ACTION_DOWN:
				{
					touchStartY = event.getRawY();
					break;
				}
				case MotionEvent.ACTION_MOVE:
				{
					if (headerView.getVisibility() == View.GONE)
					{
						headerView.setVisibility(View.VISIBLE);
					}
					int yMove = (int) (event.getRawY() - touchStartY);
					// Upward drags while the header is hidden, and any move shorter than
					// touchSlop, are handed back to the list. With a slop of 8 pixels, a 5 pixel
					// move returns false.
					if (yMove <= 0 && headerParams.topMargin <= hiddenMargin || yMove < touchSlop)
					{
						return false;
					}
					// While refreshing, dragging does not move the header.
					if (state != STATUS_REFRESHING)
					{
						// The state is chosen from the margin left by the previous move. With a
						// 100 pixel header, hiddenMargin is -100. A 150 pixel drag gives -25,
						// which is pull, and a 240 pixel drag gives 20, which is past zero and so
						// release on the next move.
						if (headerParams.topMargin > 0)
						{
							state = STATUS_RELEASE_TO_REFRESH;
						} else
						{
							state = STATUS_PULL_TO_REFRESH;
						}
						// The header follows the finger at half the drag distance
						headerParams.topMargin = ((yMove / 2) + hiddenMargin);
						headerView.setLayoutParams(headerParams);
					}
					break;
				}
				default:
				{
					// Up, cancel and other actions end the drag: release expands the header to
					// refresh, and pull collapses it.
					if (state == STATUS_RELEASE_TO_REFRESH)
					{
						new ExpandHeaderTask(this).execute();
					} else if (state == STATUS_PULL_TO_REFRESH)
					{
						new CollapseHeaderTask(this).execute();
					}
					break;
				}
			}

			// While pulling, the event is consumed and the list loses its pressed and focus state
			// so rows do not highlight. lastState is saved after updateHeader so the next change
			// is detected.
			if (state == STATUS_PULL_TO_REFRESH || state == STATUS_RELEASE_TO_REFRESH)
			{
				updateHeader();
				listView.setPressed(false);
				listView.setFocusable(false);
				listView.setFocusableInTouchMode(false);
				lastState = state;
				return true;
			}
		}
		// Unconsumed events let the list scroll normally.
		return false;
	}

}
