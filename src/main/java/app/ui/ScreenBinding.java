/*
 * Binds the photo editor screen's views into one object. inflate builds the layout and hands its
 * root to bind, which looks up every required child by ID in a fixed order and turns included
 * sections into nested bindings. The lookups sit inside a labeled block: the first missing view
 * breaks out, and a NullPointerException names that view's resource. The root must be a
 * CoordinatorLayout, because bind casts it directly.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.github.chrisbanes.ljphotoview.PhotoView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.valtelin.client.app_id_photo.cn.R;

import canvas.CropCanvasBinding;
import crop.CropControlsBinding;
import widgets.MaskControlsBinding;
import widgets.ToggleGroupBinding;
import widgets.ToonCanvasBinding;
import androidx.viewbinding.ViewBindings;

public final class ScreenBinding {
	/**
	 * Filled from the view with ID ip_editor_error_image, looked up as a Button.
	 */
	public final Button errorButton;
	public final RelativeLayout errorLayout;
	public final CoordinatorLayout coordinatorRoot;
	public final RelativeLayout panelsLayout;
	public final MaterialButton doneButton;
	public final LinearLayoutCompat toolsLayout;
	/**
	 * cropButton and maskButton come from ip_editor_crop and ip_editor_mask; bind calls them
	 * leftButton and rightButton.
	 */
	public final Button cropButton;
	public final PhotoView photoView;
	public final LinearLayoutCompat actionsLayout;
	public final Button maskButton;
	public final MaterialToolbar toolbar;
	public final TextView titleText;
	public final ViewPager2 viewPager;
	public final TabLayout tabLayout;
	public final ImageView originBadge;
	public final RelativeLayout loadingLayout;
	/**
	 * Filled from the view with ID ip_editor_export.
	 */
	public final FloatingActionButton fab;

	/**
	 * Nested bindings for included sections, each built by its own bind from a child view of this
	 * layout.
	 */
	public final ToonCanvasBinding toonCanvasBinding;
	public final CropCanvasBinding cropCanvasBinding;
	public final CropControlsBinding cropControlsBinding;
	public final ToggleGroupBinding actionGroupBinding;
	public final MaskControlsBinding maskControlsBinding;
	public final ToggleGroupBinding toolGroupBinding;

	/**
	 * Only stores its arguments; the order must match the call in bind, which passes views in
	 * lookup order with the nested bindings placed among them.
	 */
	public ScreenBinding(CoordinatorLayout coordinatorRoot, Button cropButton, Button maskButton, MaterialButton doneButton, ImageView originBadge, PhotoView photoView, TabLayout tabLayout, ViewPager2 viewPager, MaterialToolbar toolbar, FloatingActionButton fab, ToonCanvasBinding toonCanvasBinding, RelativeLayout loadingLayout, LinearLayoutCompat toolsLayout, ToggleGroupBinding toolGroupBinding, LinearLayoutCompat actionsLayout, ToggleGroupBinding actionGroupBinding, CropControlsBinding cropControlsBinding, CropCanvasBinding cropCanvasBinding, RelativeLayout errorLayout, TextView titleText, Button errorButton, RelativeLayout panelsLayout, MaskControlsBinding maskControlsBinding) {
		this.coordinatorRoot = coordinatorRoot;
		this.cropButton = cropButton;
		this.maskButton = maskButton;
		this.doneButton = doneButton;
		this.originBadge = originBadge;
		this.photoView = photoView;
		this.tabLayout = tabLayout;
		this.viewPager = viewPager;
		this.toolbar = toolbar;
		this.fab = fab;
		this.toonCanvasBinding = toonCanvasBinding;
		this.loadingLayout = loadingLayout;
		this.toolsLayout = toolsLayout;
		this.toolGroupBinding = toolGroupBinding;
		this.actionsLayout = actionsLayout;
		this.actionGroupBinding = actionGroupBinding;
		this.cropControlsBinding = cropControlsBinding;
		this.cropCanvasBinding = cropCanvasBinding;
		this.errorLayout = errorLayout;
		this.titleText = titleText;
		this.errorButton = errorButton;
		this.panelsLayout = panelsLayout;
		this.maskControlsBinding = maskControlsBinding;
	}

	/**
	 * Inflates fragment_i_p_editor.
	 */
	public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// Inflated with attachToParent false so the parent only supplies layout params; the view
		// is added by hand below when asked, and parent must then be non-null.
		View root = inflater.inflate(R.layout.fragment_i_p_editor, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static ScreenBinding bind(View rootView) {
		// id keeps the last ID tried, so after a break it names the view that was missing.
		int id;
		// Each lookup breaks out of this block on null; only the final return leaves it any other
		// way.
		missingId:
		{
			id = R.id.ip_editor_crop;
			Button leftButton = (Button) ViewBindings.findChildViewById(rootView, id);
			if (leftButton == null) {
				break missingId;
			}
			id = R.id.ip_editor_mask;
			Button rightButton = (Button) ViewBindings.findChildViewById(rootView, id);
			if (rightButton == null) {
				break missingId;
			}
			id = R.id.ip_editor_done;
			MaterialButton doneButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
			if (doneButton == null) {
				break missingId;
			}
			id = R.id.ip_editor_origin_badge;
			ImageView badge = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (badge == null) {
				break missingId;
			}
			id = R.id.ip_editor_photo;
			PhotoView photo = (PhotoView) ViewBindings.findChildViewById(rootView, id);
			if (photo == null) {
				break missingId;
			}
			id = R.id.ip_editor_tabs;
			TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
			if (tabs == null) {
				break missingId;
			}
			id = R.id.ip_editor_pager;
			ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
			if (pager == null) {
				break missingId;
			}
			id = R.id.toolbar;
			MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}
			id = R.id.ip_editor_export;
			FloatingActionButton export = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
			if (export == null) {
				break missingId;
			}
			id = R.id.ip_editor_toon_canvas;
			// Included sections are fetched as plain Views and become nested bindings only after
			// every lookup has succeeded.
			View toonCanvas = ViewBindings.findChildViewById(rootView, id);
			if (toonCanvas == null) {
				break missingId;
			}
			id = R.id.ip_editor_loading;
			RelativeLayout loading = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (loading == null) {
				break missingId;
			}
			id = R.id.ip_editor_tools;
			LinearLayoutCompat tools = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
			if (tools == null) {
				break missingId;
			}
			id = R.id.ip_editor_tool_group;
			View toolGroup = ViewBindings.findChildViewById(rootView, id);
			if (toolGroup == null) {
				break missingId;
			}
			id = R.id.ip_editor_actions;
			LinearLayoutCompat actions = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
			if (actions == null) {
				break missingId;
			}
			id = R.id.ip_editor_action_group;
			View actionGroup = ViewBindings.findChildViewById(rootView, id);
			if (actionGroup == null) {
				break missingId;
			}
			id = R.id.ip_editor_crop_controls;
			View cropControls = ViewBindings.findChildViewById(rootView, id);
			if (cropControls == null) {
				break missingId;
			}
			id = R.id.ip_editor_crop_canvas;
			View cropCanvas = ViewBindings.findChildViewById(rootView, id);
			if (cropCanvas == null) {
				break missingId;
			}
			id = R.id.ip_editor_error;
			RelativeLayout error = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (error == null) {
				break missingId;
			}
			id = R.id.ip_editor_title;
			TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}
			id = R.id.ip_editor_error_image;
			Button errorImage = (Button) ViewBindings.findChildViewById(rootView, id);
			if (errorImage == null) {
				break missingId;
			}
			id = R.id.ip_editor_panels;
			RelativeLayout panels = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (panels == null) {
				break missingId;
			}
			id = R.id.ip_editor_mask_controls;
			View maskControls = ViewBindings.findChildViewById(rootView, id);
			if (maskControls == null) {
				break missingId;
			}
			// The root cast happens here, so a layout with another root type fails with
			// ClassCastException rather than the missing-view message.
			return new ScreenBinding((CoordinatorLayout) rootView, leftButton, rightButton, doneButton, badge, photo, tabs, pager, toolbar, export,
					ToonCanvasBinding.bind(toonCanvas), loading, tools, ToggleGroupBinding.bind(toolGroup), actions, ToggleGroupBinding.bind(actionGroup),
					CropControlsBinding.bind(cropControls), CropCanvasBinding.bind(cropCanvas), error, title, errorImage, panels, MaskControlsBinding.bind(maskControls));
		}
		// Reached only through a break; getResourceName turns the numeric ID into its resource
		// name for the message.
		throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
	}
}
