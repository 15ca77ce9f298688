// A view binding for layout fake_home_view, written by hand (no binding generator runs here);
// FakeHomeView looks its views up itself and hands them to the constructor.
package top.drararen.blackboxa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the FrameLayout root of fake_home_view together with the views and nested bindings handed
 * in by its caller.
 */
public final class FakeHomeViewBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RecyclerView fakeSuggestRecyclerView;
    /**
     * ilFakeHomeCenterLayout and ilFakeHomeItem are bindings, not views. Their views are reached
     * through those bindings' own members.
     */
    public final HomeCenterLayoutBinding ilFakeHomeCenterLayout;
    public final HomeItemAppBinding ilFakeHomeItem;
    public final ImageView imageAdd;
    public final ImageView imageHome;
    public final ViewToolbarBinding includeToolKit;
    public final LinearLayout llHome;
    public final LinearLayout llToolKit;
    public final RelativeLayout rlHome;
    public final RelativeLayout rlToolKit;
    public final TextView tvMyAppsTip;

    /**
     * A public constructor that does no lookups. Every argument is stored as given, so each field
     * is only as correct as what the caller passes. Nested bindings arrive already built.
     */
    public FakeHomeViewBinding(FrameLayout rootView, RecyclerView fakeSuggestRecyclerView,
            HomeCenterLayoutBinding ilFakeHomeCenterLayout, HomeItemAppBinding ilFakeHomeItem, ImageView imageAdd,
            ImageView imageHome, ViewToolbarBinding includeToolKit, LinearLayout llHome, LinearLayout llToolKit,
            RelativeLayout rlHome, RelativeLayout rlToolKit, TextView tvMyAppsTip) {
        this.rootView = rootView;
        this.fakeSuggestRecyclerView = fakeSuggestRecyclerView;
        this.ilFakeHomeCenterLayout = ilFakeHomeCenterLayout;
        this.ilFakeHomeItem = ilFakeHomeItem;
        this.imageAdd = imageAdd;
        this.imageHome = imageHome;
        this.includeToolKit = includeToolKit;
        this.llHome = llHome;
        this.llToolKit = llToolKit;
        this.rlHome = rlHome;
        this.rlToolKit = rlToolKit;
        this.tvMyAppsTip = tvMyAppsTip;
    }

    /**
     * Declared to return View rather than FrameLayout, unlike the other bindings here, so callers
     * need a cast for FrameLayout methods.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
