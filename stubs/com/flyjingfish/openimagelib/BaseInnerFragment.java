// Stand-in for the OpenImage image viewer library (not served here): the base of the fragment laid
// over the viewer's pages. It hears page taps and page changes, and can close the viewer or turn
// it to a page.
package com.flyjingfish.openimagelib;

import androidx.fragment.app.Fragment;
import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import java.util.ArrayList;
import java.util.List;

public class BaseInnerFragment extends Fragment {
    public interface OnItemClickListener {
        void onClick(BaseInnerFragment fragment, OpenImageUrl item, int position);
    }

    /** Told the viewer's pages, the item shown and its page, now and after each change. */
    public interface OnSelectMediaListener {
        void onSelect(List<OpenImageDetail> list, OpenImageUrl item, int position);
    }

    private final List<OnItemClickListener> itemClickListeners = new ArrayList<>();
    private final List<OnSelectMediaListener> selectMediaListeners = new ArrayList<>();

    public void addOnItemClickListener(OnItemClickListener listener) {
        itemClickListeners.add(listener);
    }

    public void addOnSelectMediaListener(OnSelectMediaListener listener) {
        selectMediaListeners.add(listener);
        if (getActivity() instanceof OpenImageActivity) {
            OpenImageActivity viewer = (OpenImageActivity) getActivity();
            listener.onSelect(viewer.details, viewer.details.get(viewer.current).openImageUrl, viewer.current);
        }
    }

    /** Called while a page is dragged, with its scale. */
    public void onTouchScale(float scale) {
    }

    public void close() {
        requireActivity().finish();
    }

    /** Turns the viewer to the page. */
    protected void choseItem(OpenImageDetail item, int position) {
        if (getActivity() instanceof OpenImageActivity) {
            ((OpenImageActivity) getActivity()).pager.setCurrentItem(position);
        }
    }

    void dispatchItemClick(OpenImageUrl item, int position) {
        for (OnItemClickListener listener : new ArrayList<>(itemClickListeners)) {
            listener.onClick(this, item, position);
        }
    }

    void dispatchSelect(OpenImageActivity viewer) {
        for (OnSelectMediaListener listener : new ArrayList<>(selectMediaListeners)) {
            listener.onSelect(viewer.details, viewer.details.get(viewer.current).openImageUrl, viewer.current);
        }
    }
}
