/*
 * Binds a second fragment to the same layout ids and in the same way: each required view is looked
 * up under the root, cast, and stored on the fragment. The time row, the order-status row and both
 * shadow images all send clicks to one onViewClicked method on the fragment. Binding happens once
 * in the constructor, and unbind, which must run only once, undoes it by clearing every field and
 * detaching the four listeners.
 */
package com.telnonia.aishuye.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SalesFragment_ViewBinding implements Unbinder
{
	/**
	 * Fragment whose fields this object fills in; it is set to null by unbind, which marks the
	 * binding as released.
	 */
	private SalesFragment target;

	/**
	 * References to the clickable views, held only so their listeners can be removed on unbind;
	 * each listener captures the fragment.
	 */
	private View viewIvShadow2;

	private View viewLlTime;

	private View viewIvShadow;

	private View viewLlOrderStatus;

	/**
	 * Must run on the UI thread once source has been inflated, because every view below is found
	 * by id beneath source.
	 */
	@UiThread
	public SalesFragment_ViewBinding( final SalesFragment target, View source )
	{
		this.target = target;

		View view;
		// Each lookup throws with the quoted field name when the id cannot be found or the view
		// has another class. Fields assigned before a failing lookup stay set on the fragment.
		target.mEtSearch = Utils.findRequiredViewAsType( source, R.id.et_search, "field 'mEtSearch'",
		                                                 EditText.class );
		target.mIvSearchIcon = Utils.findRequiredViewAsType( source, R.id.iv_search_icon, "field 'mIvSearchIcon'",
		                                                     ImageView.class );
		target.mRlSearch = Utils.findRequiredViewAsType( source, R.id.rl_search, "field 'mRlSearch'",
		                                                 RelativeLayout.class );
		target.mTvTime = Utils.findRequiredViewAsType( source, R.id.tv_time, "field 'mTvTime'", TextView.class );
		target.mTvTotalInfo = Utils.findRequiredViewAsType( source, R.id.tv_total_info, "field 'mTvTotalInfo'",
		                                                    TextView.class );
		target.mIvTimeArrow = Utils.findRequiredViewAsType( source, R.id.iv_time_arrow, "field 'mIvTimeArrow'",
		                                                    ImageView.class );
		// Found untyped, then cast, so the raw View can be kept for removing its listener while
		// the field gets the LinearLayout type.
		view = Utils.findRequiredView( source, R.id.ll_time, "field 'mLlTime' and method 'onViewClicked'" );
		target.mLlTime = Utils.castView( view, R.id.ll_time, "field 'mLlTime'", LinearLayout.class );
		viewLlTime = view;
		// Quick repeated taps are filtered by the debouncing listener, so only the first of a
		// rapid pair reaches the fragment.
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View clicked )
			{
				// The fragment receives the clicked view and must branch on it, because the same
				// method serves all four clickable views.
				target.onViewClicked( clicked );
			}
		} );
		target.mTvOrderStatus = Utils.findRequiredViewAsType( source, R.id.tv_order_status, "field 'mTvOrderStatus'",
		                                                      TextView.class );
		target.mIvOrderStatusArrow = Utils.findRequiredViewAsType( source, R.id.iv_order_status_arrow,
		                                                           "field 'mIvOrderStatusArrow'", ImageView.class );
		view = Utils.findRequiredView( source, R.id.ll_order_status,
		                               "field 'mLlOrderStatus' and method 'onViewClicked'" );
		target.mLlOrderStatus = Utils.castView( view, R.id.ll_order_status, "field 'mLlOrderStatus'",
		                                        LinearLayout.class );
		viewLlOrderStatus = view;
		// Uses the same handler as the time row; the saved view allows this listener to be
		// detached later.
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View clicked )
			{
				target.onViewClicked( clicked );
			}
		} );
		target.mLlScreen = Utils.findRequiredViewAsType( source, R.id.ll_screen_title, "field 'mLlScreen'",
		                                                 LinearLayout.class );
		target.mRecyclerView = Utils.findRequiredViewAsType( source, R.id.recycler_view, "field 'mRecyclerView'",
		                                                     RecyclerView.class );
		target.mIvEmpty = Utils.findRequiredViewAsType( source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class );
		target.mLlEmptyView = Utils.findRequiredViewAsType( source, R.id.ll_empty_view, "field 'mLlEmptyView'",
		                                                    LinearLayout.class );
		target.flTotalInfo = Utils.findRequiredViewAsType( source, R.id.fl_total_info, "field 'flTotalInfo'",
		                                                   FrameLayout.class );
		target.mSmartRefreshLayout = Utils.findRequiredViewAsType( source, R.id.smartRefreshLayout,
		                                                           "field 'mSmartRefreshLayout'",
		                                                           SmartRefreshLayout.class );
		target.mLlRootView = Utils.findRequiredViewAsType( source, R.id.ll_root_view, "field 'mLlRootView'",
		                                                   LinearLayout.class );
		target.mLlNoPermission = Utils.findRequiredViewAsType( source, R.id.ll_no_permission, "field 'mLlNoPermission'",
		                                                       LinearLayout.class );
		// Both shadow images follow the same find, cast, save and listen steps as the two rows.
		view = Utils.findRequiredView( source, R.id.iv_shadow, "field 'mIvShadow' and method 'onViewClicked'" );
		target.mIvShadow = Utils.castView( view, R.id.iv_shadow, "field 'mIvShadow'", ImageView.class );
		viewIvShadow = view;
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View clicked )
			{
				target.onViewClicked( clicked );
			}
		} );
		view = Utils.findRequiredView( source, R.id.iv_shadow2, "field 'mIvShadow2' and method 'onViewClicked'" );
		target.mIvShadow2 = Utils.castView( view, R.id.iv_shadow2, "field 'mIvShadow2'", ImageView.class );
		viewIvShadow2 = view;
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View clicked )
			{
				target.onViewClicked( clicked );
			}
		} );
		// Final binding; once it completes, all view fields on the fragment hold views from
		// source.
		target.mRvScreen = Utils.findRequiredViewAsType( source, R.id.rv_screen, "field 'mRvScreen'",
		                                                 RecyclerView.class );
	}

	@Override
	@CallSuper
	public void unbind()
	{
		// Kept in a local so the instance field can be nulled first, which makes any later call
		// hit the check below.
		SalesFragment target = this.target;
		// Calling unbind twice throws an IllegalStateException rather than clearing fields again.
		if( target == null )
		{
			throw new IllegalStateException( "Bindings already cleared." );
		}
		this.target = null;

		// Resetting the fields releases the views to the fragment's owner; any fragment code that
		// runs later must expect null here.
		target.mEtSearch = null;
		target.mIvSearchIcon = null;
		target.mRlSearch = null;
		target.mTvTime = null;
		target.mTvTotalInfo = null;
		target.mIvTimeArrow = null;
		target.mLlTime = null;
		target.mTvOrderStatus = null;
		target.mIvOrderStatusArrow = null;
		target.mLlOrderStatus = null;
		target.mLlScreen = null;
		target.mRecyclerView = null;
		target.mIvEmpty = null;
		target.mLlEmptyView = null;
		target.flTotalInfo = null;
		target.mSmartRefreshLayout = null;
		target.mLlRootView = null;
		target.mLlNoPermission = null;
		target.mIvShadow = null;
		target.mIvShadow2 = null;
		target.mRvScreen = null;

		// Detaching each listener removes the view's reference to the fragment. None of the four
		// can be null, because the constructor assigns them all or throws.
		viewLlTime.setOnClickListener( null );
		viewLlTime = null;
		viewLlOrderStatus.setOnClickListener( null );
		viewLlOrderStatus = null;
		viewIvShadow.setOnClickListener( null );
		viewIvShadow = null;
		viewIvShadow2.setOnClickListener( null );
		viewIvShadow2 = null;
	}
}
