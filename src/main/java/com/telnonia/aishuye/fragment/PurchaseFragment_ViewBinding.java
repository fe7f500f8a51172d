/*
 * Wires a fragment to its inflated layout by finding each required view by id, casting it to the
 * expected widget class and storing it in the fragment's fields. Four clickable views (the time
 * row, the order-status row and the two shadow images) all forward clicks to the fragment's single
 * onViewClicked handler. The constructor must run once the layout exists, and unbind must be
 * called exactly once afterwards: it nulls every field it set and detaches the four listeners it
 * added.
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

public class PurchaseFragment_ViewBinding implements Unbinder
{
	/**
	 * Fragment being bound; it is null once unbind has run, and that null is how a second unbind
	 * call is detected.
	 */
	private PurchaseFragment target;

	/**
	 * The four saved views are kept only so unbind can remove their click listeners, since each
	 * listener's anonymous class holds a reference to the fragment.
	 */
	private View viewIvShadow2;

	private View viewLlTime;

	private View viewIvShadow;

	private View viewLlOrderStatus;

	/**
	 * Annotated for the main thread because it reads the view tree. Every id below is searched for
	 * under source, so source must be the inflated root that contains them all.
	 */
	@UiThread
	public PurchaseFragment_ViewBinding( final PurchaseFragment target, View source )
	{
		this.target = target;

		View view;
		// ButterKnife's lookup fails with an exception naming the quoted field if the id is absent
		// or the view is not of the given class. Because lookups run in order, a failure leaves
		// earlier fields set and no binding object is returned.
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
		// Clickable views are found as plain View first, so the same object can be stored for
		// unbind and also cast into the typed field.
		view = Utils.findRequiredView( source, R.id.ll_time, "field 'mLlTime' and method 'onViewClicked'" );
		target.mLlTime = Utils.castView( view, R.id.ll_time, "field 'mLlTime'", LinearLayout.class );
		viewLlTime = view;
		// The debouncing listener drops taps that arrive in quick succession, so one fast double
		// tap on the row triggers the handler once.
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View clicked )
			{
				// All four clickable views call this one handler with the tapped view, so the
				// fragment has to tell them apart itself, for example by the view's id.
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
		// Same pattern as the time row: the saved reference lets unbind detach this listener
		// later.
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
		// Both shadow images are also clickable and share the same handler as the two rows above.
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
		// Last lookup; once this returns, every field on the fragment is non-null.
		target.mRvScreen = Utils.findRequiredViewAsType( source, R.id.rv_screen, "field 'mRvScreen'",
		                                                 RecyclerView.class );
	}

	@Override
	@CallSuper
	public void unbind()
	{
		// Read into a local first so that this.target can be cleared before the fragment's fields
		// are reset.
		PurchaseFragment target = this.target;
		// A second unbind, or one made after a failed bind, would otherwise act on a cleared
		// binding, so it throws instead.
		if( target == null )
		{
			throw new IllegalStateException( "Bindings already cleared." );
		}
		this.target = null;

		// After this point any fragment code that reads these view fields gets null, so it must
		// not run once the view has been released.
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

		// Removing each listener breaks the link from the view back to the fragment. These
		// references are non-null here because the constructor sets all four before it returns.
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
