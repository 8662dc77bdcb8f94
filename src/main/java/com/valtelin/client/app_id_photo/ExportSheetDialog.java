/*
 * Shows the export settings as a bottom sheet: a title, the pixel width and height with their
 * millimetre size at the stored DPI, and two kilobyte fields that bound the file size. Starting
 * values come from the SavedStateHandle in ExportViewModel under IPExportSheet keys. Two
 * RangeTextWatchers check each field against the kilobyte range and against each other. Permission
 * results arrive through EasyPermissions. On a grant, the bounds are read from the watchers, the
 * sheet is dismissed and PhotoExportTask runs off the main thread. On a denial, an error dialog is
 * shown.
 */
package com.valtelin.client.app_id_photo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.idphoto.callbacks.ClickHandler;
import app.idphoto.callbacks.DialogChoiceListener;
import app.idphoto.callbacks.DrawableObserver;
import app.idphoto.callbacks.PhotoExportTask;
import app.idphoto.callbacks.RangeTextWatcher;
import app.ui.SheetExportBinding;
import app.camera.ActionDispatcher;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import listeners.LowerSizeListener;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import pub.devrel.easypermissions.EasyPermissions;

import com.valtelin.client.app_id_photo.cn.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import androidx.viewbinding.ViewBindings;
import util.RectMath;
import viewmodel.bridge.FragmentViewModelProviders;

public class ExportSheetDialog
		extends BottomSheetDialogFragment
		implements EasyPermissions.PermissionCallbacks {
	/**
	 * Serves as the default value for the DPI, width and height keys, not as a list index.
	 */
	public static final int DEFAULT_INDEX = 0;

	public FragmentManager fragmentManager;
	public String title;

	/**
	 * Null until onCreateDialog has found every required view.
	 */
	public SheetExportBinding binding;

	public ExportViewModel viewModel;

	/**
	 * 修改最小输入控件
	 */
	@Nullable
	public RangeTextWatcher minSizeWatcher;

	/**
	 * 修改最大输入控件
	 */
	@Nullable
	public RangeTextWatcher maxSizeWatcher;

	/**
	 * Both watchers stay null until onCreateDialog builds them.
	 */
	public ExportSheetDialog() {
		this.minSizeWatcher = null;
		this.maxSizeWatcher = null;
	}

	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreateDialog reads viewModel.savedState. DialogFragment calls onCreate before
		// onCreateDialog, so the model is set by then.
		viewModel =
				(FragmentViewModelProviders.forParentFragment(this, getArguments())
						.get(ExportViewModel.class));
	}

	@NonNull
	@Override
	public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		BottomSheetDialog dialog =
				(BottomSheetDialog) super.onCreateDialog(savedInstanceState);
		LayoutInflater layoutInflater = getLayoutInflater();
		// Inflated with no parent because the view only becomes the dialog's content at
		// setContentView below.
		View view = layoutInflater.inflate(R.layout.sheet_export, null,
				false);
		// id always holds the id of the last lookup, so the exception at the end names the first
		// view that is missing.
		int id = R.id.ip_config_title;
		// Each lookup runs only if the one before it succeeded. The first null skips everything
		// and falls through to the throw at the end.
		TextView configTitle = (TextView) ViewBindings.findChildViewById(view, id);
		if (null != configTitle) {
			id = R.id.ip_dialog_button_export;
			MaterialButton dialogButtonExport = (MaterialButton) ViewBindings.findChildViewById(view, id);
			if (null != dialogButtonExport) {
				id = R.id.ip_guide1_1;
				Guideline guide1_1 = (Guideline) ViewBindings.findChildViewById(view, id);
				if (null != guide1_1) {
					id = R.id.ip_guide1_2;
					Guideline guide1_2 = (Guideline) ViewBindings.findChildViewById(view, id);
					if (null != guide1_2) {
						id = R.id.ip_guide2_1;
						Guideline guide2_1 = (Guideline) ViewBindings.findChildViewById(view, id);
						if (null != guide2_1) {
							id = R.id.ip_guide2_2;
							Guideline guide2_2 = (Guideline) ViewBindings.findChildViewById(view, id);
							if (null != guide2_2) {
								id = R.id.ip_size_higher;
								TextInputLayout sizeHigher = (TextInputLayout) ViewBindings.findChildViewById(view, id);
								if (null != sizeHigher) {
									id = R.id.ip_size_higher_et;
									TextInputEditText sizeHigherEt = (TextInputEditText) ViewBindings.findChildViewById(view, id);
									if (null != sizeHigherEt) {
										id = R.id.ip_size_lower;
										TextInputLayout sizeLower = (TextInputLayout) ViewBindings.findChildViewById(view, id);
										if (null != sizeLower) {
											id = R.id.ip_size_lower_et;
											TextInputEditText sizeLowerEt = (TextInputEditText) ViewBindings.findChildViewById(view, id);
											if (null != sizeLowerEt) {
												id = R.id.ip_value_dpi;
												TextView valueDpi = (TextView) ViewBindings.findChildViewById(view, id);
												if (null != valueDpi) {
													id = R.id.ip_value_height;
													TextView valueHeight = (TextView) ViewBindings.findChildViewById(view, id);
													if (null != valueHeight) {
														id = R.id.ip_value_width;
														TextView valueWidth = (TextView) ViewBindings.findChildViewById(view, id);
														if (null != valueWidth) {
															id = R.id.iv_preview;
															ImageView preview = (ImageView) ViewBindings.findChildViewById(view, id);
															if (null != preview) {
																// llFields and llValues must exist for the sheet to
																// build.
																id = R.id.ll_fields;
																LinearLayoutCompat llFields = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
																if (null != llFields) {
																	id = R.id.ll_values;
																	LinearLayoutCompat llValues = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
																	if (null != llValues) {
																		// The layout's root is cast to ConstraintLayout. A
																		// different root type throws ClassCastException
																		// here.
																		ConstraintLayout root = (ConstraintLayout) view;
																		this.binding = new SheetExportBinding(root,
																				configTitle,
																				dialogButtonExport,
																				sizeHigher,
																				sizeHigherEt,
																				sizeLower, sizeLowerEt,
																				valueDpi, valueHeight,
																				valueWidth, preview);
																		dialog.setContentView(root);
																		// DPI, width and height default to 0 when absent.
																		int exportDpi = (int) viewModel.savedState
																				.getLiveData("IPExportSheet.KEY_DPI",
																						DEFAULT_INDEX)
																				.getValue();
																		// Bounds default to -1 and are restored later only
																		// when positive. So a missing key or a stored 0
																		// leaves the field empty.
																		int minSize = (int) viewModel.savedState.getLiveData(
																						"IPExportSheet.KEY_MIN_SIZE_BS",
																						-1)
																				.getValue();
																		int maxSize = (int) viewModel.savedState.getLiveData("IPExportSheet.KEY_MAX_SIZE_BS",
																						-1)
																				.getValue();
																		int width = (int) viewModel.savedState.getLiveData(
																						"IPExportSheet.KEY_WIDTH_PIXEL",
																						DEFAULT_INDEX)
																				.getValue();
																		int height = (int) viewModel.savedState.getLiveData("IPExportSheet.KEY_HEIGHT_PIXEL",
																						DEFAULT_INDEX)
																				.getValue();
																		// This local shadows the title field. A null value
																		// leaves the layout's own text in place.
																		String title = (String) viewModel.savedState.getLiveData(
																						"IPExportSheet.KEY_TITLE",
																						null)
																				.getValue();
																		if (null != title)
																			this.binding.ipConfigTitle.setText(title);

																		Context context =
																				requireContext();
																		// Text has the form "413px = Xmm", where X is
																		// RectMath.pxToMm(413, exportDpi).
																		this.binding.ipValueWidth.setText(width + "px = " + RectMath.pxToMm(
																						width, exportDpi) + "mm");
																		this.binding.ipValueHeight.setText(height + "px = " + RectMath.pxToMm(height, exportDpi) + "mm");
																		this.binding.ipValueDpi.setText(Integer.toString(exportDpi));
																		// Both watchers run this same runnable at the end of
																		// every validate, whether or not the field is valid.
																		Runnable error = new androidx.activity.ViewRefreshRunnable(
																				this,
																				16);
																		// Both watchers get the bounds MIN_KB and MAX_KB with
																		// ip_error_kb_range. The overrides add a cross-check
																		// between the two fields.
																		this.minSizeWatcher = new RangeTextWatcher(this.binding.ipSizeLower,
																				this.binding.ipSizeLowerEt, LowerSizeListener.MIN_KB,
																				LowerSizeListener.MAX_KB, R.string.ip_error_kb_range,
																				true) {

																			@Override
																			public final void validate(CharSequence charSequence,
																					                   int start,
																					                   int before,
																					                   int count) {
																				super.validate(charSequence,
																						start, before, count);
																				// The cross-check runs only after the range check
																				// passed. For example, min 200 and max 100 gives 100
																				// < 200, so the minimum is marked invalid with
																				// ip_error_more_than_max. Equal values pass because
																				// the comparison is strict.
																				if (valid) {
																					Integer ownValue = parsedValue;
																					if (null != ownValue) {
																						RangeTextWatcher other = ExportSheetDialog.this.maxSizeWatcher;
																						if (null != other) {
																							Integer otherValue = other.parsedValue;
																							// the maximum is below this minimum
																							if (null != otherValue && otherValue < ownValue) {
																								valid = false;
																								inputLayout.setError(ExportSheetDialog.this.getString(R.string.ip_error_more_than_max));
																							}
																						}
																					}

																					// While the user types here, the other field is
																					// re-validated so its cross-field error appears or
																					// clears. That field is not focused, so its own
																					// validate does not call back into this one. Both
																					// watchers exist by then, because text listeners are
																					// attached only after both are built.
																					if (editText.isFocused()) {
																						RangeTextWatcher other = ExportSheetDialog.this.maxSizeWatcher;
																						other.validate(other.editText.getText(),
																								0,
																								0,
																								0);
																					}
																				}
																				// Runs after every validation, including failed
																				// ones.
																				error.run();
																			}
																		};
																		this.maxSizeWatcher = new RangeTextWatcher(this.binding.ipSizeHigher, this.binding.ipSizeHigherEt, LowerSizeListener.MIN_KB, LowerSizeListener.MAX_KB,
																				R.string.ip_error_kb_range, true) {
																			@Override
																			public final void validate(CharSequence charSequence,
																					                   int start,
																					                   int before,
																					                   int count) {
																				super.validate(charSequence,
																						start, before, count);
																				// Mirror of the minimum check. For example, max 100
																				// and min 200 gives 100 < 200, so the maximum is
																				// marked invalid with ip_error_less_than_min.
																				if (valid) {
																					Integer ownValue = parsedValue;
																					if (null != ownValue) {
																						RangeTextWatcher other = ExportSheetDialog.this.minSizeWatcher;
																						if (null != other) {
																							Integer otherValue = other.parsedValue;
																							// this maximum is below the minimum
																							if (null != otherValue && ownValue < otherValue) {
																								valid = false;
																								inputLayout.setError(ExportSheetDialog.this.getString(R.string.ip_error_less_than_min));
																							}
																						}
																					}

																					// Same re-check in reverse: typing in the maximum
																					// refreshes the minimum's cross-field state.
																					if (editText.isFocused()) {
																						RangeTextWatcher other = ExportSheetDialog.this.minSizeWatcher;
																						other.validate(other.editText.getText(),
																								0,
																								0,
																								0);
																					}
																				}
																				error.run();
																			}
																		};

																		// Both watchers start as valid with no value, so a
																		// field left empty counts as no bound.
																		minSizeWatcher.valid = true;
																		maxSizeWatcher.valid = true;
																		minSizeWatcher.parsedValue = null;
																		maxSizeWatcher.parsedValue = null;
																		// Listeners are attached before the restored text is
																		// set, so setText below also reaches the watchers.
																		this.binding.ipSizeLowerEt.addTextChangedListener(this.minSizeWatcher);
																		this.binding.ipSizeHigherEt.addTextChangedListener(this.maxSizeWatcher);
																		// A restored bound is validated at once so its error
																		// shows when the sheet opens. The minimum is
																		// restored first and sees no maximum yet. For
																		// example, with min 300 and max 200 restored, the
																		// minimum passes, then the maximum check finds 200 <
																		// 300 and flags the maximum field.
																		if (minSize > 0) {
																			this.binding.ipSizeLowerEt.setText(Integer.toString(minSize));
																			minSizeWatcher.validate(minSizeWatcher.editText.getText(),
																					0,
																					0,
																					0);
																		}

																		if (maxSize > 0) {
																			this.binding.ipSizeHigherEt.setText(Integer.toString(maxSize));
																			maxSizeWatcher.validate(maxSizeWatcher.editText.getText(),
																					0,
																					0,
																					0);
																		}
																		this.binding.ipDialogButtonExport.setOnClickListener(new ClickHandler(this,
																				5));

																		// Observed with the fragment as owner, so updates
																		// stop when the fragment is destroyed.
																		viewModel.drawable.observe(
																				this,
																				new DrawableObserver(this, context));
																		return dialog;
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	@Override
	public void onPermissionsDenied(int requestCode, @NonNull List grants) {
		// The denial message is wrapped in an exception so the shared error path can both log it
		// and show it.
		Context context = requireContext();
		String target = context.getString(R.string.cf_grant_failed_export);
		this.showExportError(context, new IllegalStateException(target));
	}

	/**
	 * Logs under the IPExportSheet tag, then shows an alert whose body is the throwable's message.
	 */
	public final void showExportError(@NonNull Context context, Throwable throwable) {
		String TAG = "IPExportSheet";
		Log.e(TAG, "export failed ", throwable);
		(new AlertDialog.Builder(context)).setTitle(R.string.ip_dialog_title_save_failed).setMessage(throwable.getMessage()).setPositiveButton(R.string.cf_ok, DialogChoiceListener.CHOICE_SECOND).show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// The base call runs first. EasyPermissions then turns the raw result into
		// onPermissionsGranted or onPermissionsDenied.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// ClickHandler 5 asks through EasyPermissions, which answers through the callbacks.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	@Override
	public final void onPermissionsGranted(int requestCode, @NonNull List grants) {
		Context context = requireContext();
		// Reads the watchers built in onCreateDialog, so this needs the dialog to have been
		// created.
		Integer minValue = minSizeWatcher.parsedValue;
		Integer maxValue = maxSizeWatcher.parsedValue;
		// Empty fields become 0 for the minimum and -1 for the maximum. For example, an empty
		// minimum with a maximum of 500 passes (0, 500) to the task.
		Integer minOrDefault = minValue == null ? Integer.valueOf(0) : minValue;
		Integer maxOrDefault = maxValue == null ? Integer.valueOf(-1) : maxValue;
		// The context is taken before dismiss and handed to the task and both handlers.
		dismiss();
		int minSize = minOrDefault;
		int maxSize = maxOrDefault;
		PhotoExportTask task = new PhotoExportTask(this, minSize, maxSize, context);
		// Nothing runs until subscribe. subscribeOn puts the task on an IO thread, and observeOn
		// delivers the resulting string or error on the main thread.
		Observable<String> request = Observable.create(task).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
		androidx.camera.lifecycle.SavedPathDialog resultHandler = new androidx.camera.lifecycle.SavedPathDialog(context);
		ActionDispatcher errorHandler = new ActionDispatcher(this, context, 11);
		// SavedPathDialog receives the emitted string, and ActionDispatcher receives any error.
		request.subscribe(resultHandler, errorHandler);
	}

	/**
	 * Shared state the sheet reads: the observed drawable and the handle holding the stored export
	 * values.
	 */
	public static final class ExportViewModel
			extends ViewModel {

		/**
		 * Observed in onCreateDialog through DrawableObserver.
		 */
		public MutableLiveData<Drawable> drawable = new MutableLiveData<>();

		/**
		 * 保存状态
		 */
		public SavedStateHandle savedState;

		/**
		 * The handle is kept so that onCreateDialog can read the stored IPExportSheet values from it.
		 */
		public ExportViewModel(@NonNull SavedStateHandle handle) {
			this.savedState = handle;
		}
	}
}
