/*
 * Holds a ConstraintLayout root with its card, tab strip and pager views; the constructor takes
 * them in the order root, card, tabs, pager and only stores them, with no lookup or checks.
 */
package app.ui;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabsLayoutBinding {
	public final CardView card;
	public final ConstraintLayout root;
	public final ViewPager2 pager;
	public final TabLayout tabs;

	public TabsLayoutBinding(ConstraintLayout constraintLayout, CardView cardView, TabLayout tabLayout, ViewPager2 viewPager2) {
		this.root = constraintLayout;
		this.card = cardView;
		this.tabs = tabLayout;
		this.pager = viewPager2;
	}
}
