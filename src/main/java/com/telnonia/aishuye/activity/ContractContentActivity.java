/*
 * Shows a contract's pages as a vertical stack of images and lets the user drag a seal, a hand
 * signature and a date stamp over them. It then merges those stamps into the page beneath them and
 * uploads the result. loadData2 sets up the touch and scroll listeners and starts
 * loadContractDetail, whose response decides which bottom bar appears and fills mLlPicList. A
 * layout-change listener on mRlPicContent puts moved stamps back at their saved bounds. On sign,
 * placement is checked against page bounds, then composeSignatureImage, saveAsJpg or saveAsPng,
 * uploadSignFile and submitSignature run in that chain, while audit, refusal and revoke go through
 * submitAudit and submitUnsign.
 */
package com.telnonia.aishuye.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.Keys;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.api.RequestUtil;
import com.telnonia.aishuye.bean.ContractDetailBean;
import com.telnonia.aishuye.bean.ResponseBean;
import com.telnonia.aishuye.bean.UpLoadFileBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.OnRequestCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.SPUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.simple.eventbus.EventBus;

/**
 * Behaviour rests on shared fields: the drag handlers write each stamp's bound fields, the layout
 * listener reads them back, and the sign chain reads scrollY, selectedPicIndex and picUrls in
 * turn.
 */
public class ContractContentActivity extends BaseActivity {
	@BindView(R.id.iv_back)
	ImageView mIvBack;
	@BindView(R.id.iv_down_load)
	ImageView mIvDownLoad;
	@BindView(R.id.ll_root_view)
	LinearLayout mLlRootView;

	@BindView(R.id.rl_pic_content)
	RelativeLayout mRlPicContent;

	@BindView(R.id.iv_del_seal_sign)
	ImageView mIvDelSealSign;
	@BindView(R.id.rl_seal_sign)
	RelativeLayout mRlSealSign;

	@BindView(R.id.iv_del_hand_sign)
	ImageView mIvDelHandSign;
	@BindView(R.id.ll_bg_hand_sign)
	LinearLayout mLlBgHandSign;
	@BindView(R.id.rl_hand_sign)
	RelativeLayout mRlHandSign;

	@BindView(R.id.iv_del_date)
	ImageView mIvDelDate;
	@BindView(R.id.rl_date)
	RelativeLayout mRlDate;

	@BindView(R.id.iv_seal_sign)
	ImageView mIvSealSign;
	@BindView(R.id.iv_date)
	ImageView mIvDate;
	@BindView(R.id.iv_hand_sign)
	ImageView mIvHandSign;

	@BindView(R.id.btn_cancel_4_need_sign)
	Button mBtnCancel4NeedSign;
	@BindView(R.id.btn_sign)
	Button mBtnSign;
	@BindView(R.id.ll_need_sign)
	LinearLayout mLlNeedSign;

	@BindView(R.id.btn_add_seal)
	Button mBtnAddSeal;
	@BindView(R.id.btn_add_time)
	Button mBtnAddTime;
	@BindView(R.id.ll_need_approval)
	LinearLayout mLlNeedApproval;
	@BindView(R.id.btn_denied)
	Button mBtnDenied;
	@BindView(R.id.btn_pass)
	Button mBtnPass;

	/**
	 * Set only when the reason dialog's view is built, so both keyboard helpers check it for null.
	 */
	private EditText reasonEditText;
	private String contractName;
	private String contractId;
	/**
	 * Blocks a second download request while one is running; both download callbacks clear it.
	 */
	private boolean isDownloading;
	private String pdfUrl;
	private ContractDetailBean.DataBean.InfoBean contractInfo;
	/**
	 * Page URLs split from the contract's file URL on ';', in the same order as the children of
	 * mLlPicList. uploadSignFile swaps the selected entry for the uploaded URL before
	 * submitSignature joins them back together.
	 */
	private String[] picUrls;
	/**
	 * Sent as SignState: set to 1 after a successful upload and to 2 by the cancel buttons, and
	 * submitSignature adds SignMemo only for 2.
	 */
	private int signStatus;
	@BindView(R.id.fl_bottom)
	FrameLayout mFlBottom;
	@BindView(R.id.tv_detail)
	TextView mTvDetail;
	@BindView(R.id.ll_pic_list)
	LinearLayout mLlPicList;
	@BindView(R.id.nestedScrollView)
	NestedScrollView mNestedScrollView;
	@BindView(R.id.btn_cancel)
	Button mBtnCancel;

	/**
	 * Refreshed from the stamps' visibility at sign time rather than kept up to date as stamps are
	 * added or deleted.
	 */
	private boolean hasDate;
	private boolean hasSealSign;
	private boolean hasHandSign;

	/**
	 * When true, the layout listener leaves the date stamp where normal layout puts it. Adding a
	 * stamp sets only that stamp's flag, so the other visible stamps are restored to their saved
	 * bounds.
	 */
	private boolean isNewDate;
	/**
	 * Last bounds of the date stamp inside mRlPicContent, written by saveInitialPositions and the
	 * drag handler and reapplied on every relayout. A right edge of 0 counts as unset.
	 */
	private int dateRight;
	private int dateTop;
	private int dateLeft;
	private int dateBottom;

	private boolean isNewSealSign;
	private int sealRight;
	private int sealTop;
	private int sealLeft;
	private int sealBottom;

	private boolean isNewHandSign;
	private int handSignRight;
	private int handSignTop;
	private int handSignLeft;
	private int handSignBottom;

	/**
	 * Drag limits, taken from mRlPicContent's right and bottom on the first touch-down of any
	 * stamp and kept after that, so later size changes are not picked up.
	 */
	private int maxBottom;
	private int maxRight;
	/**
	 * Vertical scroll offset of the page list, kept current by the scroll listener and used to
	 * line up stamp positions with page positions.
	 */
	private int scrollY;
	/**
	 * Raw screen coordinates of the previous touch event for each stamp; the difference from the
	 * next event gives the move offset.
	 */
	private int lastHandX;
	private int lastHandY;
	private int lastSealX;
	private int lastSealY;
	private int lastDateX;
	private int lastDateY;
	/**
	 * Paint, canvas and bitmap for the date text, built on the first date press and held
	 * afterwards.
	 */
	private Paint textPaint;
	private Canvas textCanvas;
	private Bitmap textBitmap;
	/**
	 * Once the date bitmap exists, later time presses only show the stamp again, so the stamp
	 * keeps the date of the first press.
	 */
	private boolean hasDateText;
	/**
	 * Chooses between refusing approval and revoking: it sets the dialog's title and hint and
	 * decides what the send button submits.
	 */
	private boolean isRefuse;
	private Dialog revokeDialog;
	/**
	 * Reason typed in the dialog, sent as AuditMemo, ClosedMemo or SignMemo depending on the
	 * request.
	 */
	private String signMemo;
	/**
	 * Matched in onActivityResult to pick up the stamp returned by the seal list screen.
	 */
	private int sealRequestCode = 291;

	/**
	 * Glide callbacks check the activity through this reference before touching views or the
	 * loading dialog; it must be set before pages start loading.
	 */
	WeakReference<ContractContentActivity> weakSelf;

	/**
	 * Index of the page chosen at sign time; it picks the view to capture, the file type and the
	 * picUrls entry to replace.
	 */
	private int selectedPicIndex;
	/**
	 * Static, so shared by every instance. It counts page loads that finished, whether they
	 * succeeded or failed, against picUrls.length.
	 */
	private static int loadedImageCount;
	/**
	 * Public and static, overwritten by each detail response; 8 shows the download icon, and 7, 8
	 * and 9 keep every action bar hidden.
	 */
	public static int contractState;

	/**
	 * Builds the reason dialog's content. revokeDialog must already be assigned, since a dismiss
	 * listener is set on it here. The title and hint follow isRefuse as it stands when the view is
	 * built.
	 */
	private View createRevokeDialogView() {
		View view = View.inflate(this,R.layout.dialog_revoke, null);

		view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clearing the field makes the next showRevokeDialog build a fresh dialog.
				revokeDialog.dismiss();
				revokeDialog = null;
			}
		});

		((TextView) view.findViewById(R.id.tv_title)).setText(isRefuse ? R.string.refuse_approval_title : R.string.revoke_contract_title);

		reasonEditText = (EditText) view.findViewById(R.id.et_reason);
		String hintText = String.format("请输入%s的理由(最多50字)", isRefuse ? "不通过" : "撤销");
		reasonEditText.setHint(hintText);

		revokeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				//弹窗消失
				// The keyboard is hidden 200 ms after the dialog closes.
				getWindow().getDecorView().postDelayed(new Runnable() {
					@Override
					public void run() {
						hideReasonKeyboard();
					}
				}, 200);
			}
		});

		view.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// An empty reason shows a toast and leaves the dialog open; only a non-empty
				// reason dismisses it and submits.
				signMemo = reasonEditText.getText().toString();
				if (StringUtil.isNullOrEmpty(signMemo)) {
					ToastUtil.showResToast(getApplicationContext(), R.string.please_input_revoke_reason);
				} else {
					revokeDialog.dismiss();

					// A refusal goes to submitAudit with AuditState 2 and the reason; otherwise
					// the reason is sent with submitUnsign.
					if (isRefuse){
						submitAudit();
					}else{
						submitUnsign();
					}

				}
			}
		});

		return view;
	}


	/**
	 * One handler for every bound button, dispatched by view id.
	 */
	@OnClick({R.id.iv_back, R.id.tv_detail, R.id.btn_cancel, R.id.btn_cancel_4_need_sign, R.id.iv_down_load, R.id.btn_add_time, R.id.btn_add_seal, R.id.btn_sign, R.id.iv_del_seal_sign, R.id.iv_del_hand_sign, R.id.iv_del_date, R.id.btn_denied, R.id.btn_pass})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;

			case R.id.iv_down_load:
				if (isDownloading) {
					ToastUtil.showResToast(App.getInstance(), R.string.dont_click_again);
					return;
				}
				isDownloading = true;

				if (!StringUtil.isNullOrEmpty(pdfUrl)) {
					showLoadingDialog();
					// Saves the PDF under the contract name plus ".pdf"; on success the toast
					// shows the saved path for 5000 ms. Both outcomes close the loading dialog and
					// clear isDownloading.
					RequestUtil.downloadFile(pdfUrl, contractName + ".pdf", new OnRequestCallBack() {
						@Override
						public void onRequestSuccess(String downLoadPath) {
							isDownloading = false;
							ToastUtil.showTextToastWithDuration(App.getInstance(), "下载文件成功,文件位置:" + downLoadPath, 5000);
							hideLoadingDialog(false);
						}

						@Override
						public void onRequestFailed(String error) {
							isDownloading = false;
							hideLoadingDialog(false);
							ToastUtil.showTextToast(App.getInstance(), getString(R.string.down_failed));
						}
					});
				}
				break;

			case R.id.btn_add_seal:
				// 新建跳转印章管理,选择印章并返回
				Intent sealListIntent = new Intent(this, SealListActivity.class);
				// The extra tells the seal list it was opened from here; its result comes back
				// through onActivityResult with sealRequestCode.
				sealListIntent.putExtra(Keys.INTENT.isFromContractContent, true);
				startActivityForResult(sealListIntent, sealRequestCode);
				break;

			case R.id.btn_add_time:
				// Today's date as year, month and day with Chinese unit characters, month and day
				// zero-padded.
				String date = new SimpleDateFormat("yyyy年MM月dd日").format(new Date(System.currentTimeMillis()));
				// The first press draws the date bitmap, which also shows the stamp; later presses
				// only make the existing stamp visible again.
				if (!hasDateText) {
					drawDateText(date);
				} else {
					mRlDate.setVisibility(View.VISIBLE);
				}

				// Only the date is marked new, so the relayout below leaves it at its layout
				// position while any other visible stamps go back to their saved bounds.
				isNewHandSign = false;
				isNewSealSign = false;
				isNewDate = true;

				// Bounds are recorded only for stamps not yet recorded; requestLayout then fires
				// the layout listener that reapplies them.
				saveInitialPositions();

				mRlPicContent.requestLayout();
				break;

			case R.id.btn_sign:
				// Presence is read from visibility, because the delete buttons only hide stamps.
				hasHandSign = mRlHandSign.getVisibility() == View.VISIBLE;
				hasSealSign = mRlSealSign.getVisibility() == View.VISIBLE;
				hasDate = mRlDate.getVisibility() == View.VISIBLE;
				// The date and the seal are both required, and the hand signature is optional.
				// When both are missing, only the date toast appears, since the date is checked
				// first.
				if (!hasSealSign || !hasDate) {
					if (!hasDate) {
						ToastUtil.showResToast(getApplicationContext(), R.string.please_add_date);
					} else if (!hasSealSign) {
						ToastUtil.showResToast(getApplicationContext(), R.string.please_add_auth_sign);
					}
					return;
				}

				// The loading dialog cannot be cancelled while composing and uploading run.
				showLoadingDialog();
				if (loadingDialog != null) {
					loadingDialog.setCancelable(false);
				}
				// Adding scrollY moves the stamp edges onto the same scale as the page tops in the
				// scrolled list. For example, with scrollY 1200 a date top of 300 becomes 1500.
				int handSignTop = scrollY + mRlHandSign.getTop();
				int handSignBottom = scrollY + mRlHandSign.getBottom();
				int sealSignTop = scrollY + mRlSealSign.getTop();
				int sealSignBottom = scrollY + mRlSealSign.getBottom();
				int dateTop = scrollY + mRlDate.getTop();
				int dateBottom = scrollY + mRlDate.getBottom();
				int imgCount = mLlPicList.getChildCount();
				// Pages are checked in order. A page whose bottom edge falls between a stamp's top
				// and bottom means that stamp straddles a page break and is rejected: with a page
				// of 0..1000 and a date of 980..1040 the date toast appears. With a single page, a
				// stamp wholly below it is also rejected.
				for (int i = 0; i < imgCount; i++) {
					ImageView imageView = (ImageView) mLlPicList.getChildAt(i);
					int top = imageView.getTop();
					int bottom = imageView.getBottom();
					if (((bottom >= dateTop && top <= dateTop && bottom <= dateBottom) || (imgCount == 1 && bottom <= dateTop))) {
						hideLoadingDialog(false);
						ToastUtil.showResToast(getApplicationContext(), R.string.please_sign_right_time);
						return;
					} else if (hasHandSign && ((bottom >= handSignTop && top <= handSignTop && bottom <= handSignBottom) || (imgCount == 1 && bottom <= handSignTop))) {
						hideLoadingDialog(false);
						ToastUtil.showResToast(getApplicationContext(), R.string.please_sign_right_seal);
						return;
					} else if (hasSealSign && ((bottom >= sealSignTop && top <= sealSignTop && bottom <= sealSignBottom) || (imgCount == 1 && bottom <= sealSignTop))) {
						hideLoadingDialog(false);
						ToastUtil.showResToast(getApplicationContext(), R.string.please_sign_right_seal);
						return;
					} else {
						// A page qualifies only if it fully contains every visible stamp. The
						// first such page is captured and the loop ends. For example, a page of
						// 1000..2000 with the date at 1500..1540 and the seal at 1600..1700 is
						// chosen. If stamps sit on different pages, none qualifies and the toast
						// appears after the last page.
						boolean isRightTimeSeal = top <= dateTop && bottom >= dateBottom;
						boolean isRightHandSeal = !hasHandSign || (top <= handSignTop && bottom >= handSignBottom);
						boolean isRightAuthSeal = !hasSealSign || (top <= sealSignTop && bottom >= sealSignBottom);
						LogUtils.debug("top: " + top + ",bottom: " + bottom);
						LogUtils.debug("isRightTimeSeal: " + isRightTimeSeal + ",dateTop: " + dateTop + ",dateBottom: " + dateBottom);
						LogUtils.debug("isRightHandSeal: " + isRightHandSeal + ",handSignTop: " + handSignTop + ",handSignBottom: " + handSignBottom);
						LogUtils.debug("isRightAuthSeal: " + isRightAuthSeal + ",sealSignTop: " + sealSignTop + ",sealSignBottom: " + sealSignBottom);
						LogUtils.debug("----------------------------------------------");

						if (isRightTimeSeal && isRightHandSeal && isRightAuthSeal) {
							LogUtils.debug("被合成图片的index: " + selectedPicIndex);
							selectedPicIndex = i;
							composeSignatureImage();
							return;
						} else {
							if (i == imgCount - 1) {
								hideLoadingDialog(false);
								ToastUtil.showResToast(getApplicationContext(), R.string.please_sign_right_position);
							}
						}
					}
				}

				break;

			// Delete buttons set INVISIBLE, so the stamp keeps its layout slot and bounds and can
			// be shown again in place.
			case R.id.iv_del_seal_sign:
				mRlSealSign.setVisibility(View.INVISIBLE);
				break;

			case R.id.iv_del_hand_sign:
				mRlHandSign.setVisibility(View.INVISIBLE);
				break;

			case R.id.iv_del_date:
				mRlDate.setVisibility(View.INVISIBLE);
				break;

			// Both cancel buttons open the reason dialog and set signStatus to 2; isRefuse is left
			// as it is.
			case R.id.btn_cancel:
			case R.id.btn_cancel_4_need_sign:
				showRevokeDialog();
				signStatus = 2;
				break;
			case R.id.btn_denied:
				isRefuse = true;
				showRevokeDialog();
				break;
			// Approval needs no reason and is submitted straight away.
			case R.id.btn_pass:
				isRefuse = false;
				submitAudit();
				break;

			case R.id.tv_detail:
				Intent contractDetailIntent = new Intent(this, ContractDetailActivity.class);
				contractDetailIntent.putExtra(Keys.INTENT.contractInfo, contractInfo);
				startActivity(contractDetailIntent);
				break;

			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null && requestCode == sealRequestCode) {

			String picPath = data.getStringExtra(Keys.INTENT.signImg);
			boolean isHandSeal = data.getBooleanExtra(Keys.INTENT.isHandSeal, false);
			Glide.with(this).load(picPath).into(isHandSeal ? mIvHandSign : mIvSealSign);

			isNewDate = false;
			if (isHandSeal) {
				mRlHandSign.setVisibility(View.VISIBLE);

				isNewHandSign = true;
				isNewSealSign = false;
			} else {
				isNewHandSign = false;
				isNewSealSign = true;

				mRlSealSign.setVisibility(View.VISIBLE);
			}
			saveInitialPositions();

			mRlPicContent.requestLayout();
		}
	}

	/**
	 * Joins picUrls with ';' and drops the trailing separator, so ["a","b"] gives "a;b". The list
	 * needs at least one entry, since an empty builder would make the substring end at -1.
	 */
	private void submitSignature() {
		showLoadingDialog();

		HashMap<String, Object> params = new HashMap<>();
		params.put("ContractId", contractId);
		StringBuilder picUrlBuilder = new StringBuilder();
		for (String picUrl : picUrls) {
			picUrlBuilder.append(picUrl).append(";");
		}
		params.put("FileUrl", picUrlBuilder.substring(0, picUrlBuilder.length() - 1));
		params.put("SignState", signStatus);
		if (signStatus == 2) {
			params.put("SignMemo", signMemo);
		}
		String requestBody = buildParams(params);
		LogUtils.debug("签署合同params: " + requestBody);
		PostRequest request = OkGo.post("https://api.esign.example/api/Contract/EditSign");
		request.upJson(requestBody)
				.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
					@Override
					public void retry() {
						try {
							if (ContractContentActivity.this != null && !ContractContentActivity.this.isFinishing()) {
								submitSignature();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
					@Override
					protected void handleResponse(String response) {
						LogUtils.debug("签署合同: " + response);
						ResponseBean responseBean = App.getGson().fromJson(response, ResponseBean.class);
						// The outer ret must equal App.successCode and the inner code must be 0
						// for success. Success posts the "NOTIFY_CONTRACT_STATUS_CHANGE" event
						// with an empty payload and closes the screen; any other inner code shows
						// the server message, and any other ret shows nothing here.
						if (responseBean.getRet() == App.successCode) {
							if (responseBean.getData().getCode() == 0) {
								EventBus.getDefault().post("", "NOTIFY_CONTRACT_STATUS_CHANGE");
								ToastUtil.showTextToast(getApplicationContext(), responseBean.getData().getMsg());
								finish();
							} else {
								ToastUtil.showTextToast(getApplicationContext(), responseBean.getData().getMsg());
							}
						}

					}
				});
	}

	/**
	 * Called when details arrive, so stamps start hidden; INVISIBLE keeps their layout slots.
	 */
	private void hideSignViews() {
		if (mRlHandSign.getVisibility() == View.VISIBLE) {
			mRlHandSign.setVisibility(View.INVISIBLE);
		}
		if (mRlSealSign.getVisibility() == View.VISIBLE) {
			mRlSealSign.setVisibility(View.INVISIBLE);
		}
		if (mRlDate.getVisibility() == View.VISIBLE) {
			mRlDate.setVisibility(View.INVISIBLE);
		}
	}

	// Records the current bounds of each sign view once, while they are still unset
	private void saveInitialPositions() {
		if (handSignRight == 0) {
			handSignLeft = mRlHandSign.getLeft();
			handSignTop = mRlHandSign.getTop();
			handSignRight = mRlHandSign.getRight();
			handSignBottom = mRlHandSign.getBottom();
		}
		if (sealRight == 0) {
			sealLeft = mRlSealSign.getLeft();
			sealTop = mRlSealSign.getTop();
			sealRight = mRlSealSign.getRight();
			sealBottom = mRlSealSign.getBottom();
		}
		if (dateRight == 0) {
			dateLeft = mRlDate.getLeft();
			dateTop = mRlDate.getTop();
			dateRight = mRlDate.getRight();
			dateBottom = mRlDate.getBottom();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_contract_content;
	}

	/**
	 * Registers the scroll listener and three drag handlers that share the same logic, one per
	 * stamp.
	 */
	private void setupTouchListeners() {
		mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				ContractContentActivity.this.scrollY = scrollY;

			}
		});

		mRlHandSign.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Raw screen coordinates keep the offsets correct while the view moves under the
				// finger.
				int x = (int) event.getRawX();
				int y = (int) event.getRawY();

				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// Limits are read only on the first touch-down of any stamp, because
						// maxRight stays non-zero after that.
						if (maxRight == 0) {
							maxRight = mRlPicContent.getRight();
							maxBottom = mRlPicContent.getBottom();
						}

						lastHandX = x;
						lastHandY = y;
						break;

					case MotionEvent.ACTION_MOVE:
						// The move offset is added to the current bounds, then clamped by shifting
						// rather than shrinking. For example, left 10 with offX -30 gives left
						// -20, so right moves back by 20 and left becomes 0, keeping the width.
						int offX = x - lastHandX;
						int offY = y - lastHandY;

						handSignLeft = mRlHandSign.getLeft() + offX;
						handSignTop = mRlHandSign.getTop() + offY;
						handSignRight = mRlHandSign.getRight() + offX;
						handSignBottom = mRlHandSign.getBottom() + offY;
						if (handSignLeft < 0) {
							handSignRight += -handSignLeft;
							handSignLeft = 0;
						}
						if (handSignTop < 0) {
							handSignBottom += -handSignTop;
							handSignTop = 0;
						}
						if (handSignRight > maxRight) {
							handSignLeft -= handSignRight - maxRight;
							handSignRight = maxRight;
						}
						if (handSignBottom > maxBottom) {
							handSignTop -= handSignBottom - maxBottom;
							handSignBottom = maxBottom;
						}

						// layout() places the view directly without changing its layout params;
						// the stored bounds are what the layout listener reapplies after a
						// relayout.
						mRlHandSign.layout(handSignLeft, handSignTop, handSignRight, handSignBottom);

						lastHandX = x;
						lastHandY = y;
						break;

					default:
						break;

				}
				// Returning true takes every event, so the stamp receives the whole gesture.
				return true;
			}
		});

		// Same drag logic as the hand signature, writing the seal's bound fields.
		mRlSealSign.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				int x = (int) event.getRawX();
				int y = (int) event.getRawY();

				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						if (maxRight == 0) {
							maxRight = mRlPicContent.getRight();
							maxBottom = mRlPicContent.getBottom();
						}

						lastSealX = x;
						lastSealY = y;
						break;

					case MotionEvent.ACTION_MOVE:
						int offX = x - lastSealX;
						int offY = y - lastSealY;

						sealLeft = mRlSealSign.getLeft() + offX;
						sealTop = mRlSealSign.getTop() + offY;
						sealRight = mRlSealSign.getRight() + offX;
						sealBottom = mRlSealSign.getBottom() + offY;

						if (sealLeft < 0) {
							sealRight += -sealLeft;
							sealLeft = 0;
						}
						if (sealTop < 0) {
							sealBottom += -sealTop;
							sealTop = 0;
						}
						if (sealRight > maxRight) {
							sealLeft -= sealRight - maxRight;
							sealRight = maxRight;
						}
						if (sealBottom > maxBottom) {
							sealTop -= sealBottom - maxBottom;
							sealBottom = maxBottom;
						}

						mRlSealSign.layout(sealLeft, sealTop, sealRight, sealBottom);

						lastSealX = x;
						lastSealY = y;
						break;

					default:
						break;
				}
				return true;
			}
		});

		// Same drag logic again, writing the date's bound fields.
		mRlDate.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				int x = (int) event.getRawX();
				int y = (int) event.getRawY();

				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						if (maxRight == 0) {
							maxRight = mRlPicContent.getRight();
							maxBottom = mRlPicContent.getBottom();
						}

						lastDateX = x;
						lastDateY = y;
						break;

					case MotionEvent.ACTION_MOVE:
						int offX = x - lastDateX;
						int offY = y - lastDateY;

						dateLeft = mRlDate.getLeft() + offX;
						dateTop = mRlDate.getTop() + offY;
						dateRight = mRlDate.getRight() + offX;
						dateBottom = mRlDate.getBottom() + offY;
						if (dateLeft < 0) {
							dateRight += -dateLeft;
							dateLeft = 0;
						}
						if (dateTop < 0) {
							dateBottom += -dateTop;
							dateTop = 0;
						}
						if (dateRight > maxRight) {
							dateLeft -= dateRight - maxRight;
							dateRight = maxRight;
						}
						if (dateBottom > maxBottom) {
							dateTop -= dateBottom - maxBottom;
							dateBottom = maxBottom;
						}
						mRlDate.layout(dateLeft, dateTop, dateRight, dateBottom);

						lastDateX = x;
						lastDateY = y;
						break;

					default:
						break;
				}
				return true;
			}
		});

	}

	/**
	 * Reads the contract id from the "CONTRACT_ID" extra on every call, including retries, then
	 * requests the details and builds the screen from the response.
	 */
	private void loadContractDetail() {
		contractId = getIntent().getStringExtra("CONTRACT_ID");
		HashMap<String, Object> params = new HashMap<>();
		params.put("Id", contractId);
		final String requestBody = buildParams(params);
		LogUtils.debug("合同详情json4OkGo: " + requestBody);

		PostRequest request = OkGo.post("https://api.esign.example/api/Contract/GetContract");
		request.upJson(requestBody).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
			@Override
			public void retry() {
				try {
					if (ContractContentActivity.this != null && !ContractContentActivity.this.isFinishing()) {
						loadContractDetail();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}) {
			@Override
			protected void handleResponse(String response) {
				LogUtils.debug("合同详情: " + response);
				ContractDetailBean contractDetailBean = App.getGson().fromJson(response, ContractDetailBean.class);
				if (contractDetailBean.getRet() == App.successCode) {
					if (contractDetailBean.getData().getCode() == 0) {
						mTvDetail.setVisibility(View.VISIBLE);
						// Stamps are hidden before the new pages are added.
						hideSignViews();

						contractInfo = contractDetailBean.getData().getInfo();

						pdfUrl = contractInfo.getPDFUrl();
						contractName = contractInfo.getName();

						int signState = contractInfo.getSignState();
						int auditState = contractInfo.getAuditState();
						boolean isCheckContract = contractInfo.isSelfCreate();
						int cancel = contractInfo.getCloseState();
						boolean isApprovalContract = contractInfo.isSelfAudit();
						contractState = contractInfo.getState();

						if (contractState == 8) {
							mIvDownLoad.setVisibility(View.VISIBLE);
						}

						// Every bar is hidden first, then at most one is shown. The approval bar
						// needs isSelfAudit with audit and close states 0. Otherwise the sign bar
						// needs isSelfCreate with audit 1, sign 0 and close 0. Otherwise the
						// cancel button needs isSelfCreate, close 0 and an audit state other than
						// 2.
						mFlBottom.setVisibility(View.GONE);
						mLlNeedSign.setVisibility(View.INVISIBLE);
						mLlNeedApproval.setVisibility(View.INVISIBLE);
						mBtnCancel.setVisibility(View.INVISIBLE);

						if (contractState != 7 && contractState != 8 && contractState != 9) {
							if (isApprovalContract && auditState == 0 && cancel == 0) {
								mFlBottom.setVisibility(View.VISIBLE);
								mLlNeedApproval.setVisibility(View.VISIBLE);
							} else if (isCheckContract && auditState == 1 && signState == 0 && cancel == 0) {
								mFlBottom.setVisibility(View.VISIBLE);
								mLlNeedSign.setVisibility(View.VISIBLE);
							} else if (isCheckContract && cancel == 0 && auditState != 2) {
								mFlBottom.setVisibility(View.VISIBLE);
								mBtnCancel.setVisibility(View.VISIBLE);
							}
						}

						// The counter is reset before the pages load. The loading dialog closes
						// only when every page has either loaded or failed to load.
						loadedImageCount = 0;
						showLoadingDialog();
						String url = contractInfo.getFileUrl();
						// Each page gets its own full-width ImageView whose height is set later by
						// loadImageFitWidth. A URL with no ';' gives a single page.
						picUrls = url.split(";");
						// Clearing the old children keeps a repeated response from adding
						// duplicate pages.
						mLlPicList.removeAllViews();
						for (String picUrl : picUrls) {
							ImageView imageView = new ImageView(ContractContentActivity.this);
							imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
							imageView.setScaleType(ImageView.ScaleType.FIT_XY);
							loadImageFitWidth(ContractContentActivity.this, picUrl, imageView);
							mLlPicList.addView(imageView);
						}
					} else {
						ToastUtil.showTextToast(getApplicationContext(), contractDetailBean.getData().getMsg());
					}
				}
			}
		});
	}

	/**
	 * Sends AuditState 2 with AuditMemo when refusing and 1 when passing. When ret succeeds the
	 * server message is always shown, and only code 0 posts the event and closes the screen.
	 */
	private void submitAudit() {
		showLoadingDialog();

		HashMap<String, Object> params = new HashMap<>();
		params.put("Id", contractId);
		params.put("AuditState", isRefuse ? 2 : 1);
		if (isRefuse) {
			params.put("AuditMemo", signMemo);
		}
		String requestBody = buildParams(params);
		LogUtils.debug("审批params: " + requestBody);
		PostRequest request = OkGo.post("https://api.esign.example/api/Contract/Audit");
		request.upJson(requestBody)
				.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
					@Override
					public void retry() {
						try {
							if (ContractContentActivity.this != null && !ContractContentActivity.this.isFinishing()) {
								submitAudit();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
					@Override
					protected void handleResponse(String response) {
						LogUtils.debug("审批: " + response);
						ResponseBean responseBean = App.getGson().fromJson(response, ResponseBean.class);
						if (responseBean.getRet() == App.successCode) {
							ToastUtil.showTextToast(getApplicationContext(), responseBean.getData().getMsg());
							if (responseBean.getData().getCode() == 0) {
								EventBus.getDefault().post("", "NOTIFY_CONTRACT_STATUS_CHANGE");
								finish();
							}
						}
					}
				});
	}

	/**
	 * Sends the typed reason as ClosedMemo; success shows a fixed revoke message instead of the
	 * server's.
	 */
	private void submitUnsign() {
		showLoadingDialog();

		HashMap<String, Object> params = new HashMap<>();
		params.put("Id", contractId);
		params.put("ClosedMemo", signMemo);
		String requestBody = buildParams(params);
		LogUtils.debug("撤销合同params: " + requestBody);
		PostRequest request = OkGo.post("https://api.esign.example/api/Contract/UnSign");
		request.upJson(requestBody)
				.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
					@Override
					public void retry() {
						try {
							if (ContractContentActivity.this != null && !ContractContentActivity.this.isFinishing()) {
								submitUnsign();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
					@Override
					protected void handleResponse(String response) {
						LogUtils.debug("撤销合同: " + response);
						ResponseBean responseBean = App.getGson().fromJson(response, ResponseBean.class);
						if (responseBean.getRet() == App.successCode) {
							if (responseBean.getData().getCode() == 0) {
								ToastUtil.showResToast(getApplicationContext(), R.string.revoke_success);
								EventBus.getDefault().post("", "NOTIFY_CONTRACT_STATUS_CHANGE");
								finish();
							} else {
								ToastUtil.showTextToast(getApplicationContext(), responseBean.getData().getMsg());
							}
						}

					}
				});
	}

	/**
	 * Does nothing while the dialog is showing. The dialog is built only when none exists, and it
	 * is assigned before createRevokeDialogView runs, because that method attaches a listener to
	 * it. The keyboard request is posted 200 ms after show.
	 */
	private void showRevokeDialog() {
		if (revokeDialog != null && revokeDialog.isShowing()) {
			return;
		}

		if (revokeDialog == null) {
			revokeDialog = new Dialog(this, R.style.fileChooseDialogStyle);
			Window window = revokeDialog.getWindow();
			window.setContentView(createRevokeDialogView());
			window.setBackgroundDrawableResource(android.R.color.transparent);
			window.setGravity(Gravity.CENTER);
		}

		revokeDialog.show();

		getWindow().getDecorView().postDelayed(new Runnable() {
			@Override
			public void run() {
				showReasonKeyboard();
			}
		}, 200);
	}

	@Override
	public void loadData2() {
		// weakSelf is set before loadContractDetail, because the Glide callbacks for the pages
		// read it.
		weakSelf = new WeakReference<>(this);

		setupTouchListeners();


		// This non-cancelable loading dialog is closed by the page-load callbacks once every page
		// has finished.
		showLoadingDialog();
		if (loadingDialog != null) {
			loadingDialog.setCancelable(false);
		}
		loadContractDetail();


		// A relayout of mRlPicContent places children from their layout params, which would undo
		// positions set with layout(). This listener puts every visible stamp not flagged new back
		// at its saved bounds.
		mRlPicContent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				if (!isNewHandSign && mRlHandSign.getVisibility() == View.VISIBLE) {
					mRlHandSign.layout(handSignLeft, handSignTop, handSignRight, handSignBottom);
				}
				if (!isNewSealSign && mRlSealSign.getVisibility() == View.VISIBLE) {
					mRlSealSign.layout(sealLeft, sealTop, sealRight, sealBottom);
				}
				if (!isNewDate && mRlDate.getVisibility() == View.VISIBLE) {
					mRlDate.layout(dateLeft, dateTop, dateRight, dateBottom);
				}

			}
		});
	}

	/**
	 * offsetY converts a stamp's top in mRlPicContent into the page bitmap's coordinates. For
	 * example, with a page top of 1000 and scrollY 1200, offsetY is -200, so a seal top of 300
	 * lands at 500 before the span offset.
	 */
	public void composeSignatureImage() {
		ImageView selectedPicView = (ImageView) mLlPicList.getChildAt(selectedPicIndex);
		int selectedPicTop = selectedPicView.getTop();
		int offsetY = selectedPicTop - scrollY;
		Bitmap selectedContractPicBitmap = captureView(selectedPicView);
		if (selectedContractPicBitmap == null) {
			hideLoadingDialog(false);
			return;
		}

		hasHandSign = mRlHandSign.getVisibility() == View.VISIBLE;
		hasSealSign = mRlSealSign.getVisibility() == View.VISIBLE;
		hasDate = mRlDate.getVisibility() == View.VISIBLE;
		// Needs the hand signature or the seal, plus the date; the date toast appears only when a
		// stamp is present.
		if (!hasHandSign && !hasSealSign) {
			hideLoadingDialog(false);
			ToastUtil.showResToast(getApplicationContext(), R.string.please_add_seal);
			return;
		} else if (!hasDate) {
			hideLoadingDialog(false);
			ToastUtil.showResToast(getApplicationContext(), R.string.please_add_date);
			return;
		}

		// The captured page is copied as a mutable ARGB_8888 bitmap because a Canvas can only draw
		// into a mutable bitmap.
		Bitmap composedSignatureBitmap = selectedContractPicBitmap.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(composedSignatureBitmap);

		// Each stamp image is drawn at its container's position plus fixed offsets of 1dp
		// horizontally and 10dp vertically.
		int padding = getResources().getDimensionPixelSize(R.dimen.dimen_1dp);
		int span = getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
		boolean showHandSign = mRlHandSign.getVisibility() == View.VISIBLE;
		boolean showSealSign = mRlSealSign.getVisibility() == View.VISIBLE;
		boolean showDate = mRlDate.getVisibility() == View.VISIBLE;

		Bitmap handSignBitmap = captureView(mIvHandSign);
		Bitmap sealSignBitmap = captureView(mIvSealSign);
		Bitmap dateBitmap = captureView(mIvDate);
		if (showHandSign) {
			canvas.drawBitmap(handSignBitmap, mRlHandSign.getLeft() + padding, mRlHandSign.getTop() - offsetY + span, null);
			hasHandSign = true;
		}
		if (showSealSign) {
			canvas.drawBitmap(sealSignBitmap, mRlSealSign.getLeft() + padding, mRlSealSign.getTop() - offsetY + span, null);
			hasSealSign = true;
		}
		if (showDate) {
			canvas.drawBitmap(dateBitmap, mRlDate.getLeft() + padding, mRlDate.getTop() - offsetY + span, null);
			hasDate = true;
		}

		canvas.save();
		canvas.restore();

		// The file type is the text after the last dot of the page URL, lowercased. "jpg" or "JPG"
		// goes to JPEG; "jpeg", "png" or a URL with no dot goes to PNG.
		String picUrl = picUrls[selectedPicIndex];
		int dotIndex = picUrl.lastIndexOf(".");
		String picType = null;
		if (dotIndex != -1) {
			picType = picUrl.substring(dotIndex + 1, picUrl.length()).toLowerCase();
		}
		LogUtils.debug("picType: " + picType);
		if ("jpg".equals(picType)) {
			saveAsJpg(composedSignatureBitmap);
		} else {
			saveAsPng(composedSignatureBitmap);
		}
	}

	/**
	 * Uses the decor view's window token, so the keyboard is hidden even when no reason field
	 * exists.
	 */
	public void hideReasonKeyboard() {
		if (reasonEditText != null) {
			reasonEditText.clearFocus();
		}
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}

	/**
	 * Makes the field focusable and focused before asking for the keyboard, which is needed for
	 * showSoftInput to target it.
	 */
	public void showReasonKeyboard() {
		if (reasonEditText != null) {
			reasonEditText.setFocusable(true);
			reasonEditText.setFocusableInTouchMode(true);
			reasonEditText.requestFocus();

			InputMethodManager inputManager = (InputMethodManager) reasonEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.showSoftInput(reasonEditText, 0);
		}
	}

	/**
	 * Builds the paint once. Center alignment makes drawText's x the middle of the text.
	 */
	private void drawDateText(String text) {
		if (textPaint == null) {
			textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			textPaint.setTextAlign(Paint.Align.CENTER);
			textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			// 数字\符号颜色
			textPaint.setColor(Color.BLACK);
			textPaint.setAntiAlias(true);
			textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.dimen_9dp));
		}

		// 1. 垂直方向基线需要加上负的画笔Font属性的top和bottom高度差一半
		// 2. 水平方向绘制时居中展示需要加上图片宽度一半
		Rect bounds = new Rect(mIvDate.getLeft(), mIvDate.getTop(), mIvDate.getRight(), mIvDate.getBottom());
		Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
		float top = fontMetrics.top;
		float bottom = fontMetrics.bottom;
		// The baseline centers the text vertically: centerY minus half of (top + bottom), where
		// top is negative. With centerY 14, top -9 and bottom 2, this gives 14 + 4.5 - 1 = 17.5,
		// stored as 17.
		int baseLineY = (int) (bounds.centerY() - top / 2 - bottom / 2);
		int width = getResources().getDimensionPixelSize(R.dimen.dimen_92dp);
		int height = getResources().getDimensionPixelSize(R.dimen.dimen_28dp);
		// The bitmap is 92dp by 28dp. textCanvas is bound only to the first bitmap made here;
		// hasDateText makes this path run once per screen.
		textBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		if (textCanvas == null) {
			textCanvas = new Canvas(textBitmap);
		}
		textCanvas.drawColor(Color.TRANSPARENT);
		textCanvas.drawText(text, bounds.centerX(), baseLineY, textPaint);
		textCanvas.drawBitmap(textBitmap, width, height, textPaint);

		mIvDate.setImageBitmap(textBitmap);
		mRlDate.setVisibility(View.VISIBLE);
		hasDateText = true;
	}

	/**
	 * Dismisses the reason dialog when the activity is released and drops the reference.
	 */
	@Override
	public void onRelease() {
		super.onRelease();
		if (revokeDialog != null) {
			revokeDialog.dismiss();
			revokeDialog = null;
		}
	}

	/**
	 * Writes the file on the calling thread, then uploads it from a new thread. A write failure
	 * closes the loading dialog and stops the chain.
	 */
	public void saveAsJpg(Bitmap signatureBitmap) {
		try {
			String path = getSignDir("sign_contract") + String.format("Signature_%d.jpg", System.currentTimeMillis());
			File file = new File(path);
			writeJpeg(signatureBitmap, file);
			new Thread(new Runnable() {
				@Override
				public void run() {
					uploadSignFile(path, "jpg");
				}
			}).start();
		} catch (IOException e) {
			LogUtils.debug("saveJpg IOException e");
			hideLoadingDialog(false);
			e.printStackTrace();
		}
	}

	/**
	 * Uploads the composed page with its extension, FileType 1, and the token and app id stored in
	 * SPUtils, each defaulting to empty. The response is handled on the UI thread. Success
	 * replaces the selected page URL, sets signStatus to 1 and calls submitSignature.
	 */
	private void uploadSignFile(String filePath, String fileExt) {
		String token = SPUtils.getString2(getApplicationContext(), "ACCESS_TOKEN", "");
		String appId = SPUtils.getString2(getApplicationContext(), "APP_ID", "");
		LogUtils.debug("FileData:" + StringUtil.formatFileSize(new File(filePath).length()));
		LogUtils.debug("FileExt: " + fileExt);
		PostRequest request = OkGo.post("https://api.esign.example/api/File/UploadFile");
		request.params("FileData", new File(filePath))
				.params("FileExt", fileExt)
				.params("Access_Token", token)
				.params("appId", appId)
				.params("FileType", 1)
				.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
					@Override
					public void retry() {
						try {
							if (ContractContentActivity.this != null && !ContractContentActivity.this.isFinishing()) {
								// The retry shows the non-cancelable loading dialog on the UI
								// thread and uploads again from a new thread, the same way the
								// first attempt ran.
								new Thread(new Runnable() {
									@Override
									public void run() {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												showLoadingDialog();
												if (loadingDialog != null) {
													loadingDialog.setCancelable(false);
												}
											}
										});
										uploadSignFile(filePath, fileExt);
									}
								}).start();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}) {
					@Override
					protected void handleResponse(final String response) {
						LogUtils.debug("上传签章合同照片: " + response);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								UpLoadFileBean upLoadFileBean = App.getGson().fromJson(response, UpLoadFileBean.class);
								if (upLoadFileBean.getRet() == App.successCode) {
									if (upLoadFileBean.getData().getCode() == 0) {
										String imgUrl = upLoadFileBean.getData().getImgUrl();
										picUrls[selectedPicIndex] = imgUrl;

										signStatus = 1;
										submitSignature();
									} else {
										ToastUtil.showTextToast(getApplicationContext(), upLoadFileBean.getData().getMsg());
									}
								}
							}
						});

					}
				});

	}

	/**
	 * Draws the image over a white fill first, because JPEG has no alpha channel; transparent
	 * pixels become white. Quality is 80.
	 */
	public void writeJpeg(Bitmap bitmap, File file) throws IOException {
		Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(bitmap, 0, 0, null);
		FileOutputStream stream = new FileOutputStream(file);
		out.compress(Bitmap.CompressFormat.JPEG, 80, stream);
		stream.close();
	}

	/**
	 * Same steps as saveAsJpg, but the file is PNG and the upload uses the "png" extension.
	 */
	public void saveAsPng(Bitmap signatureBitmap) {
		try {
			String path = getSignDir("sign_contract") + String.format("Signature_%d.png", System.currentTimeMillis());
			File file = new File(path);
			writePng(signatureBitmap, file);
			new Thread(new Runnable() {
				@Override
				public void run() {
					uploadSignFile(path, "png");
				}
			}).start();
		} catch (IOException e) {
			LogUtils.debug("saveJpg IOException e");
			hideLoadingDialog(false);
			e.printStackTrace();
		}
	}

	/**
	 * Renders the view at its current size. A view with zero width or height makes createBitmap
	 * throw.
	 */
	public Bitmap captureView(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		return bitmap;
	}

	/**
	 * The white fill also flattens the PNG, so the saved page has no transparency.
	 */
	public void writePng(Bitmap bitmap, File file) throws IOException {
		Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(bitmap, 0, 0, null);
		FileOutputStream stream = new FileOutputStream(file);
		out.compress(Bitmap.CompressFormat.PNG, 80, stream);
		stream.close();
	}

	/**
	 * Uses a folder under the public Pictures directory. mkdirs also returns false when the folder
	 * already exists, so the error log appears on every call after the first.
	 */
	public File getSignDir(String dirName) {
		File file = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), dirName);
		if (!file.mkdirs()) {
			Log.e("SignaturePad", "Directory not created");
		}
		return file;
	}

	public void loadImageFitWidth(Context context, final String imageUrl, final ImageView imageView) {
		//使用GLide框架加载图片,并按照固定宽度进行缩放处理
		//实现原理是通过网络加载图片到内存中,将得到的图片的实际宽度,还有要显示的ImageView的宽度,计算需要缩放的粒度,并按照宽的目标值重新设置ImageView的高度
		Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(new RequestListener<String, GlideDrawable>() {
			@Override
			public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
				//模型加载失败回调
				if (e != null) {
					e.printStackTrace();
				}
				LogUtils.debug("loadIntoUseFitWidth onException: " + imageUrl);
				// Failed pages still count, so one bad URL does not keep the loading dialog open.
				loadedImageCount++;
				if (weakSelf.get() != null && !weakSelf.get().isFinishing() && loadedImageCount == weakSelf.get().picUrls.length) {
					hideLoadingDialog(false);
				}
				return false;
			}

			@Override
			public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
				//资源加载完成回调
				if (weakSelf.get() != null && !weakSelf.get().isFinishing()) {
					ImageView.ScaleType tempScaleType = imageView.getScaleType();
					if (tempScaleType != ImageView.ScaleType.FIT_XY) {
						imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					}

					ViewGroup.LayoutParams params = imageView.getLayoutParams();
					int vw = imageView.getWidth();
					// The scale comes from the view's width at callback time. For example, a width
					// of 1080 and an image of 1240 by 1754 gives a height of round(1754 × 1080 /
					// 1240) = 1528. A view width of 0 gives a height of 0.
					float scale = (float) vw / (float) resource.getIntrinsicWidth();
					int vh = Math.round(resource.getIntrinsicHeight() * scale);
					params.height = vh;
					imageView.setLayoutParams(params);

					loadedImageCount++;
					// The loading dialog is hidden only when the count of finished pages reaches the
					// number of page URLs.
					if (weakSelf.get() != null && !weakSelf.get().isFinishing() && loadedImageCount == weakSelf.get().picUrls.length) {
						hideLoadingDialog(false);
					}
				}
				return false;
			}
		}).into(imageView);
	}
}
