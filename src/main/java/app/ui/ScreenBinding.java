package app.ui;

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

import canvas.CropCanvasBinding;
import crop.CropControlsBinding;
import widgets.MaskControlsBinding;
import widgets.ToggleGroupBinding;
import widgets.ToonCanvasBinding;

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
}
