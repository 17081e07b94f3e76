/*
 * Wraps another RecyclerView adapter and adds an entrance animation to item views as they are
 * bound. Every adapter call is forwarded to the wrapped adapter, and the lifecycle callbacks also
 * reach the base class, so the wrapped adapter still creates, counts and binds the items. This
 * class only works on the item view after the wrapped bind has finished. Subclasses supply the
 * animators for a view through getAnimators. lastPosition is shared across binds and decides
 * whether a bind animates the view or resets it to its plain state.
 */
package app.animation;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import app.picker.ui.MediaAdapter;

import java.lang.ref.Reference;

import java.lang.ref.WeakReference;

public abstract class AnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Owns the data and the view holders, and every overridden method delegates to it; the
    * constructor accepts only a MediaAdapter.
    */
   public final RecyclerView.Adapter wrappedAdapter;
   /**
    * Adapter position of the most recent animated bind; it starts at -1 so that position 0
    * animates on its first bind.
    */
   public int lastPosition;
   /**
    * Animator duration in milliseconds, passed to each animator through setDuration.
    */
   public final int duration;
   /**
    * When true, positions at or below lastPosition are reset instead of animated; the constructor
    * fixes it to true.
    */
   public final boolean firstOnly;
   public final LinearInterpolator interpolator;

   public AnimationAdapter(MediaAdapter wrapped) {
      this.duration = 250;
      this.interpolator = new LinearInterpolator();
      this.lastPosition = -1;
      this.firstOnly = true;
      this.wrappedAdapter = wrapped;
   }

   /**
    * Called once for each animated bind, with the holder's item view; each returned animator is
    * then given the duration here and started.
    */
   public abstract Animator[] getAnimators(View view);

   @Override
   public final int getItemCount() {
      return this.wrappedAdapter.getItemCount();
   }

   @Override
   public final long getItemId(int i) {
      return this.wrappedAdapter.getItemId(i);
   }

   @Override
   public final int getItemViewType(int i) {
      return this.wrappedAdapter.getItemViewType(i);
   }

   @Override
   public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
      super.onAttachedToRecyclerView(recyclerView);
      this.wrappedAdapter.onAttachedToRecyclerView(recyclerView);
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
      // The wrapped adapter binds first, so the animation runs on a view that already shows its
      // data.
      this.wrappedAdapter.onBindViewHolder(holder, i);
      int position = holder.getAdapterPosition();
      // Example: after positions 0 to 5 have animated, lastPosition is 5, so rebinding position 3
      // resets the view, while binding position 6 animates it and sets lastPosition to 6. A holder
      // with no current position returns -1, which is never above lastPosition, so it is reset.
      if (this.firstOnly && position <= this.lastPosition) {
         // Already animated once: reset the view to its plain state
         View view = holder.itemView;
         // Recycled item views keep whatever transforms earlier animators left, so each one is set
         // back to its neutral value.
         view.setAlpha(1.0F);
         view.setScaleY(1.0F);
         view.setScaleX(1.0F);
         view.setTranslationY(0.0F);
         view.setTranslationX(0.0F);
         view.setRotation(0.0F);
         view.setRotationY(0.0F);
         view.setRotationX(0.0F);
         // The pivot returns to the view's center; the measured size is halved with integer
         // division before the float conversion.
         view.setPivotY((float)(view.getMeasuredHeight() / 2));
         view.setPivotX((float)(view.getMeasuredWidth() / 2));
         // The view is read back through a weak reference and null-checked before its
         // ViewPropertyAnimator interpolator and start delay are cleared.
         Reference viewRef = new WeakReference<>(view);
         View animatedView = (View) viewRef.get();
         if (animatedView != null) {
            animatedView.animate().setInterpolator(null);
         }
         View delayedView = (View) viewRef.get();
         if (delayedView != null) {
            delayedView.animate().setStartDelay(0L);
         }
      } else {
         for (Animator animator : this.getAnimators(holder.itemView)) {
            // Each animator is given the fixed duration and started at once.
            animator.setDuration((long)this.duration).start();
            animator.setInterpolator(this.interpolator);
         }

         // From now on a bind at this position or any lower one takes the reset branch.
         this.lastPosition = position;
      }

   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return this.wrappedAdapter.onCreateViewHolder(parent, viewType);
   }

   @Override
   public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
      super.onDetachedFromRecyclerView(recyclerView);
      this.wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
   }

   @Override
   public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
      super.onViewAttachedToWindow(holder);
      this.wrappedAdapter.onViewAttachedToWindow(holder);
   }

   @Override
   public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
      super.onViewDetachedFromWindow(holder);
      this.wrappedAdapter.onViewDetachedFromWindow(holder);
   }

   @Override
   public final void onViewRecycled(RecyclerView.ViewHolder holder) {
      // The wrapped adapter hears about the recycled holder before the base class does; the other
      // lifecycle callbacks call super first.
      this.wrappedAdapter.onViewRecycled(holder);
      super.onViewRecycled(holder);
   }

   @Override
   public final void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
      // The observer is registered both here and on the wrapped adapter, so change notifications
      // from either adapter reach the RecyclerView.
      super.registerAdapterDataObserver(observer);
      this.wrappedAdapter.registerAdapterDataObserver(observer);
   }

   @Override
   public final void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
      super.unregisterAdapterDataObserver(observer);
      this.wrappedAdapter.unregisterAdapterDataObserver(observer);
   }
}
