// Stand-in for the OpenImage image viewer library (not served here): the page of an image, loaded
// with Glide and fitted to the screen.
package com.flyjingfish.openimagelib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.bumptech.glide.Glide;

public class ImagePageFragment extends BaseImageFragment<ImageView> {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView image = new ImageView(requireContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(image).load(getOpenImageUrl().getImageUrl()).into(image);
        return image;
    }
}
