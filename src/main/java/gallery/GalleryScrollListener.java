package gallery;

import androidx.recyclerview.widget.RecyclerView;

// The grid's scroll listener; scrolling needs nothing extra.
public final class GalleryScrollListener extends RecyclerView.OnScrollListener {
}
