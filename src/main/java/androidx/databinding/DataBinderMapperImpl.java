package androidx.databinding;

import android.view.View;

import com.draleza.masterforminecraft.R;

import app.binding.ActivityGuideCategoryBinding;
import app.binding.BannerRecyclerBinding;
import app.binding.NoFileRecyclerBinding;
import app.binding.NoFilesBinding;
import app.binding.ScrollRecyclerBinding;

/**
 * The mapper that the data binding runtime loads (the build tool generates it): it makes the
 * binding of each data-bound layout that is in the build.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_guide_main) {
            return new BannerRecyclerBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_guide_category) {
            return new ActivityGuideCategoryBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_guide_search) {
            return new NoFileRecyclerBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_guide_category) {
            return new NoFilesBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_store_new) {
            return new ScrollRecyclerBinding(bindingComponent, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
