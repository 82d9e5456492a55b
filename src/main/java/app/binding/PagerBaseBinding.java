/*
 * Base holder for pager screens. It keeps final references to a progress bar, RecyclerView,
 * TabLayout and ViewPager2 that a subclass finds and passes in, and forwards the component, root
 * and local field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.databinding.ViewDataBinding;

public abstract class PagerBaseBinding extends ViewDataBinding {

	public final ProgressBar progressBar;

	public final RecyclerView recyclerView;

	public final TabLayout tabLayout;

	public final ViewPager2 viewPager;

	protected PagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ProgressBar progressBar,
			RecyclerView recyclerView,
			TabLayout tabLayout,
			ViewPager2 viewPager
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.progressBar = progressBar;
		this.recyclerView = recyclerView;
		this.tabLayout = tabLayout;
		this.viewPager = viewPager;
	}
}
