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

/**
 * Holds one screen's views and nested bindings; every field is set once in the constructor.
 */
public final class ScreenBinding {
	public final Button bottomButton;
	public final RelativeLayout bottomLayout;
	public final CoordinatorLayout coordinatorRoot;
	public final RelativeLayout endLayout;
	public final MaterialButton materialButton;
	public final LinearLayoutCompat leftLayout;
	public final Button leftButton;
	public final PhotoView photoView;
	public final LinearLayoutCompat rightLayout;
	public final Button rightButton;
	public final MaterialToolbar toolbar;
	public final TextView titleText;
	public final ViewPager2 viewPager;
	public final TabLayout tabLayout;
	public final ImageView imageView;
	public final RelativeLayout topLayout;
	public final FloatingActionButton fab;

	public final ToonCanvasBinding headerBinding;
	public final CropCanvasBinding footerBinding;
	public final CropControlsBinding bottomBinding;
	public final ToggleGroupBinding rightItemBinding;
	public final MaskControlsBinding endBinding;
	public final ToggleGroupBinding itemBinding;

	/**
	 * Arguments are positional and several share a type (three Buttons, three RelativeLayouts, two
	 * LinearLayoutCompats, two ToggleGroupBindings), so swapping two still compiles.
	 */
	public ScreenBinding(CoordinatorLayout coordinatorLayout, Button button, Button button5, MaterialButton materialButton, ImageView imageView, PhotoView photoView, TabLayout tabLayout, ViewPager2 viewPager2, MaterialToolbar materialToolbar, FloatingActionButton floatingActionButton, ToonCanvasBinding toonCanvasBinding, RelativeLayout relativeLayout, LinearLayoutCompat linearLayoutCompat, ToggleGroupBinding toggleGroupBinding, LinearLayoutCompat linearLayoutCompat2, ToggleGroupBinding toggleGroupBinding2, CropControlsBinding cropControlsBinding, CropCanvasBinding cropCanvasBinding, RelativeLayout relativeLayout2, TextView textView, Button button8, RelativeLayout relativeLayout3, MaskControlsBinding maskControlsBinding) {
		this.coordinatorRoot = coordinatorLayout;
		// button becomes leftButton, button5 rightButton, and button8 later becomes bottomButton.
		this.leftButton = button;
		this.rightButton = button5;
		this.materialButton = materialButton;
		this.imageView = imageView;
		this.photoView = photoView;
		this.tabLayout = tabLayout;
		this.viewPager = viewPager2;
		this.toolbar = materialToolbar;
		this.fab = floatingActionButton;
		// headerBinding holds a ToonCanvasBinding while footerBinding holds a CropCanvasBinding.
		this.headerBinding = toonCanvasBinding;
		// The three RelativeLayouts map in order to top, bottom and end layouts.
		this.topLayout = relativeLayout;
		this.leftLayout =  linearLayoutCompat;
		// The first ToggleGroupBinding becomes itemBinding, the second rightItemBinding.
		this.itemBinding = toggleGroupBinding;
		this.rightLayout = linearLayoutCompat2;
		this.rightItemBinding = toggleGroupBinding2;
		this.bottomBinding = cropControlsBinding;
		this.footerBinding = cropCanvasBinding;
		this.bottomLayout = relativeLayout2;
		this.titleText = textView;
		this.bottomButton = button8;
		this.endLayout = relativeLayout3;
		this.endBinding = maskControlsBinding;
	}

	/**
	 * Inflates fragment_i_p_editor.
	 */
	public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.fragment_i_p_editor, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static ScreenBinding bind(View rootView) {
		int id;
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
			return new ScreenBinding((CoordinatorLayout) rootView, leftButton, rightButton, doneButton, badge, photo, tabs, pager, toolbar, export,
					ToonCanvasBinding.bind(toonCanvas), loading, tools, ToggleGroupBinding.bind(toolGroup), actions, ToggleGroupBinding.bind(actionGroup),
					CropControlsBinding.bind(cropControls), CropCanvasBinding.bind(cropCanvas), error, title, errorImage, panels, MaskControlsBinding.bind(maskControls));
		}
		throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
	}
}
