/*
 * Delays loadData until the fragment's view has been inflated and the fragment is visible to the
 * user. It runs loadData at most once, guarded by pendingInit. Either onCreateView or
 * setUserVisibleHint can arrive first, and whichever call completes both conditions triggers the
 * load.
 */
package app.filepicker;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class LazyLoadFragment extends Fragment {
   public boolean userVisible;
   public boolean pendingInit = true;
   public boolean viewCreated = false;

   /**
    * A subclass that overrides this must call super, or viewCreated stays false and loadData is
    * never called.
    */
   public void onViewInflated(View containerView) {
      this.viewCreated = true;
   }

   public final void onAttach(Context context) {
      super.onAttach(context);
      this.getActivity();
      this.getArguments();
      this.getChildFragmentManager();
   }

   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.onCreateView(inflater, container, savedInstanceState);
      // Layout resource id
      View containerView = inflater.inflate(2131558484, container, false);
      this.onViewInflated(containerView);
      // Covers the case where the visibility hint arrived before the view existed.
      if (this.pendingInit && this.userVisible && this.viewCreated) {
         this.loadData();
         this.pendingInit = false;
      }

      return containerView;
   }

   public abstract void loadData();

   public void setUserVisibleHint(boolean visible) {
      super.setUserVisibleHint(visible);
      if (this.getUserVisibleHint()) {
         this.userVisible = true;
         // Covers the case where the view was created while the fragment was hidden.
         if (this.pendingInit && this.viewCreated) {
            this.loadData();
            this.pendingInit = false;
         }
      } else {
         // Hiding does not reset pendingInit, so showing the fragment again does not call loadData
         // again.
         this.userVisible = false;
      }

   }
}
