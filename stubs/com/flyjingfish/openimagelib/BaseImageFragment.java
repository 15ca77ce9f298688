// Stand-in for the OpenImage image viewer library (not served here): the base of a viewer page.
// It knows its item, and a tap on its view is reported to the viewer.
package com.flyjingfish.openimagelib;

import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.flyjingfish.openimagelib.beans.OpenImageUrl;

public class BaseImageFragment<V extends View> extends Fragment {
    static final String POSITION = "open_image_position";

    protected OpenImageUrl getOpenImageUrl() {
        return ((OpenImageActivity) requireActivity()).details.get(requireArguments().getInt(POSITION)).openImageUrl;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnClickListener(v -> ((OpenImageActivity) requireActivity()).onPageClick(requireArguments().getInt(POSITION)));
    }
}
