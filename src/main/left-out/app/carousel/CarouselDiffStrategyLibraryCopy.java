// Library-copy code of CarouselDiffStrategy (Material Components MultiBrowseCarouselStrategy), out of the build: no app caller reaches it and it compiles only against that library's hidden internals.
package app.carousel;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.i1_2;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.dallavio.audio.R;

/**
 * Builds the keyline state for one carousel measurement. c0 sizes small, medium and large items
 * from the container and the measured item, picks counts through CarouselArrangement, trims them
 * when the adapter holds fewer items, and lays keylines out along the axis. j0 then reads the item
 * total that c0 left in itemType.
 */
public final class CarouselDiffStrategyLibraryCopy extends com.bumptech.glide.c_2 {

    /**
     * Holds the sum of the small, medium and large counts from the first arrangement c0 chose,
     * stored before any trimming for a short adapter. It is 0 until c0 runs.
     */
    public int itemType;

    /**
     * Default small-count candidates. c0 swaps in a new array for {0} or for doubled counts
     * instead of writing into this shared one.
     */
    public static final int[] ONE_ITEM_WEIGHTS = new int[] {1};
    /**
     * Medium-count candidates, tried as one medium item or none. Doubling copies them into a new
     * array as well.
     */
    public static final int[] TWO_ITEM_WEIGHTS = new int[] {1, 0};

    /**
     * Reads every size along one axis, chosen by q(), so every size and margin below refers to the
     * same direction. Candidate counts are built as arrays and handed to
     * CarouselArrangement.findLowestCostArrangement. When the result asks for more items than the
     * adapter has, counts are cut and the arrangement is found again with those exact counts
     * before keylines are placed.
     */
    @Override
    public KeylineState c0(
            CarouselLayoutManager carouselLayoutManager, View itemView) {

        // 获取布局方向下 CarouselRecyclerView(或者 carouselLayoutManager)的尺寸
        float containerSize = carouselLayoutManager.getHeight();
        // Height is the default container size. When q() returns true the width is used instead,
        // and the lines below switch margins and item size to the same axis by testing q() again.
        if (carouselLayoutManager.q()) {
            containerSize = carouselLayoutManager.getWidth();
        }

        // 获取子视图的 margin
        ViewGroup.MarginLayoutParams marginLayoutParams =
                (i1_2) itemView.getLayoutParams();
        // Top and bottom margins pair with measured height. The q() branch replaces both with left
        // and right margins and measured width, so itemMargins is always added to a size from the
        // same axis.
        float itemMargins = marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
        float itemSize = itemView.getMeasuredHeight();
        if (carouselLayoutManager.q()) {
            itemMargins = marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
            itemSize = itemView.getMeasuredWidth();
        }

        //带margin的小图标最小宽度
        float smallItemSizeMin = itemMargins + itemView.getContext().getResources().getDimension(R.dimen.m3_carousel_small_item_size_min);
        //带margin的小图标最大宽度
        float smallItemSizeMax =
                itemMargins
                        + itemView.getContext().getResources().getDimension(R.dimen.m3_carousel_small_item_size_max);
        //带 margin 的组件尺寸，不超过容器尺寸
        float extraSmallItemSize = Math.min(itemSize + itemMargins, containerSize);
        //组件尺寸的三分之一加 margin，限制在小图标尺寸范围内
        float idealMediumItemSize =
                k(
                        itemSize / 3 + itemMargins,
                        itemMargins
                                + itemView.getContext().getResources().getDimension(R.dimen.m3_carousel_small_item_size_min),
                        itemMargins
                                + itemView.getContext().getResources().getDimension(R.dimen.m3_carousel_small_item_size_max));
        //上述两种尺寸的平均值
        float largeItemSize = (extraSmallItemSize + idealMediumItemSize) / 2;

        // Small candidates default to exactly one small item.
        int[] smallCounts = ONE_ITEM_WEIGHTS;

        // Worked case: with a small minimum of 48 after margins, a container of 90 is below 96.
        // Small items are then ruled out and the only candidate becomes 0.
        if (containerSize < (smallItemSizeMin * 2)) {
            smallCounts = new int[] {
                    0
            }; // if a small item can't fit twice in a container, force 0 small items
        }
        int[] mediumCounts = TWO_ITEM_WEIGHTS;

        // 两侧对称排列时各数量翻倍
        if (carouselLayoutManager.n == 1) {
            // Each count is doubled into a fresh array, so {1} becomes {2} and {1, 0} becomes {2,
            // 0}. The keyline section later splits these with floor and ceil of half, putting one
            // share before the large range and one after it.
            int[] doubledSmallCounts = new int[smallCounts.length];
            for (int i = 0; i < smallCounts.length; i++) {
                doubledSmallCounts[i] = smallCounts[i] * 2;
            }
            smallCounts = doubledSmallCounts;

            int[] doubledMediumCounts = new int[mediumCounts.length];
            for (int i = 0; i < mediumCounts.length; i++) {
                doubledMediumCounts[i] = mediumCounts[i] * 2;
            }
            mediumCounts = doubledMediumCounts;
        }

        // Finds the largest medium candidate, starting from Integer.MIN_VALUE so any element wins.
        // {1, 0} gives 1, and doubled {2, 0} gives 2.
        int maxMediumCount = Integer.MIN_VALUE;
        for (int mediumCountsItem : mediumCounts) {
            if (mediumCountsItem > maxMediumCount) {
                maxMediumCount = mediumCountsItem;
            }
        }
        // Space left after reserving the largest medium count, with each medium item charged at
        // largeItemSize. For example, container 400, largeItemSize 150 and a medium maximum of 1
        // leave 250.
        float spaceForLargeItems = containerSize - maxMediumCount * largeItemSize;

        // Finds the largest small candidate the same way. With {0} forced above, it is 0.
        int maxSmallCount = Integer.MIN_VALUE;
        for (int smallCountsItem : smallCounts) {
            if (smallCountsItem > maxSmallCount) {
                maxSmallCount = smallCountsItem;
            }
        }

        // There must be at least one focal item.
        int totalNonNegativeCounts = (int) Math.max(
                1, Math.floor((spaceForLargeItems - maxSmallCount * smallItemSizeMax) / extraSmallItemSize));
        // Upper bound on large items: how many full items fit, rounded up, so 400 / 300 = 1.33
        // gives 2. The lower bound just above takes the widest small items out of the remaining
        // space, rounds down, and is held at 1 or more.
        int totalNonNegativeCounts2 = (int) Math.ceil(containerSize / extraSmallItemSize);

        // 大图标数量从多到少
        int[] totalNonNegativeCounts3 = new int[totalNonNegativeCounts2 - totalNonNegativeCounts + 1];
        // Fills candidates from the upper bound down to the lower, one per step. Bounds 2 and 1
        // give {2, 1}, and equal bounds give a single candidate.
        for (int i = 0; i < totalNonNegativeCounts3.length; i++) {
            totalNonNegativeCounts3[i] = totalNonNegativeCounts2 - i;
        }

        // Receives every candidate array plus the derived sizes. The returned arrangement supplies
        // the chosen counts and the small, medium and large sizes read by the keyline code.
        CarouselArrangement arrangement = CarouselArrangement.findLowestCostArrangement(containerSize,
                idealMediumItemSize,
                smallItemSizeMin,
                smallItemSizeMax,
                smallCounts,
                largeItemSize,
                mediumCounts,
                extraSmallItemSize,
                totalNonNegativeCounts3);
        itemType = arrangement.smallCount + arrangement.mediumCount + arrangement.largeCount;

        int itemCount = carouselLayoutManager.getItemCount();
        int smallCount = arrangement.smallCount;
        int mediumCount = arrangement.mediumCount;
        int largeCount = arrangement.largeCount;
        //超出实际条目数的图标数量
        int count = smallCount + mediumCount + largeCount - itemCount;
        // Decided from the counts before trimming. A second search is needed only when there is an
        // excess and at least one small item, or more than one medium item, could be removed. For
        // example, 1 small, 1 medium and 2 large with 3 adapter items give an excess of 1 and a
        // recompute.
        boolean recomputeArrangement = count > 0 && (smallCount > 0 || mediumCount > 1);
        // 条目不足时先减少小图标，再减少中图标
        for (; count > 0; count--) {
            // Each excess unit removes a small item while any remain, then medium items down to
            // one. Large items are never removed, and once neither count can drop, the remaining
            // units change nothing. For example, 2 small, 2 medium and 1 large with 2 adapter
            // items give an excess of 3, which takes small to 0 and medium to 1.
            if (arrangement.smallCount > 0) {
                arrangement.smallCount -= 1;
            } else if (arrangement.mediumCount > 1) {
                arrangement.mediumCount -= 1;
            }
        }

        // Single-element arrays pin the search to the trimmed small and medium counts and the
        // untouched large count, so only the sizes are worked out again.
        if (recomputeArrangement) {
            // 按减少后的数量重新计算排列
            arrangement = CarouselArrangement.findLowestCostArrangement(containerSize,
                    idealMediumItemSize,
                    smallItemSizeMin,
                    smallItemSizeMax,
                    new int[] {arrangement.smallCount},
                    largeItemSize,
                    new int[] {arrangement.mediumCount},
                    extraSmallItemSize,
                    new int[] {largeCount});
        }

        Context context = itemView.getContext();
        KeylineState keylineState;
        // When n is 1, small and medium keylines sit on both sides of the large range. Otherwise
        // the large range starts at 0 and medium, then small, follow it.
        if (carouselLayoutManager.n == 1) {
            // 两侧对称：小、中图标分布在大图标两边
            float goneSize = Math.min(
                    context.getResources().getDimension(R.dimen.m3_carousel_gone_size) + itemMargins,
                    arrangement.largeSize);
            // The gone keylines are centred half their size outside each edge, at -halfGoneSize
            // and containerSize + halfGoneSize. goneSize itself never exceeds largeSize.
            float halfGoneSize = goneSize / 2.0F;
            float startGoneCenter = 0.0F - halfGoneSize;
            // Positions chain from the start edge: each section's end value feeds the next
            // section's start, in the order small, medium, large, medium, small. Start-side
            // sections use floor(count / 2) and end-side ones use ceil(count / 2), so a count of 3
            // places 1 before the large range and 2 after it.
            float startSmallCenter = c(0.0F, arrangement.smallSize, arrangement.smallCount);
            float startSmallEnd = n0(0.0F,
                    b(startSmallCenter, arrangement.smallSize, (int) Math.floor(arrangement.smallCount / 2.0F)),
                    arrangement.smallSize, arrangement.smallCount);
            float startMediumCenter = c(startSmallEnd, arrangement.mediumSize, arrangement.mediumCount);
            float startMediumEnd = n0(startSmallEnd,
                    b(startMediumCenter, arrangement.mediumSize, (int) Math.floor(arrangement.mediumCount / 2.0F)),
                    arrangement.mediumSize, arrangement.mediumCount);
            // The large section always takes the full largeCount, not a half.
            float largeCenter = c(startMediumEnd, arrangement.largeSize, arrangement.largeCount);
            float largeEnd = n0(startMediumEnd,
                    b(largeCenter, arrangement.largeSize, arrangement.largeCount),
                    arrangement.largeSize, arrangement.largeCount);
            float endMediumCenter = c(largeEnd, arrangement.mediumSize, arrangement.mediumCount);
            float endSmallCenter = c(n0(largeEnd,
                    b(endMediumCenter, arrangement.mediumSize, (int) Math.ceil(arrangement.mediumCount / 2.0F)),
                    arrangement.mediumSize, arrangement.mediumCount), arrangement.smallSize, arrangement.smallCount);
            float endGoneCenter = halfGoneSize + containerSize;
            // Masks come from each size compared with largeSize and the margins. The large range
            // itself is added with a mask of 0.
            float goneMask = x(goneSize, arrangement.largeSize, itemMargins);
            float smallMask = x(arrangement.smallSize, arrangement.largeSize, itemMargins);
            float mediumMask = x(arrangement.mediumSize, arrangement.largeSize, itemMargins);

            // Keylines are added in position order from the start edge to the end edge, with the
            // gone keylines first and last. Only the large range passes true as its last argument.
            KeylineStateBuilder builder = new KeylineStateBuilder(arrangement.largeSize, containerSize);
            builder.addKeyline(startGoneCenter, goneMask, goneSize, false, true);
            // A side section is added only when its count is above zero, so arrangements without
            // small or medium items add no range for them.
            if (arrangement.smallCount > 0) {
                builder.addKeylineRange(startSmallCenter, smallMask, arrangement.smallSize,
                        (int) Math.floor(arrangement.smallCount / 2.0F), false);
            }
            if (arrangement.mediumCount > 0) {
                builder.addKeylineRange(startMediumCenter, mediumMask, arrangement.mediumSize,
                        (int) Math.floor(arrangement.mediumCount / 2.0F), false);
            }
            builder.addKeylineRange(largeCenter, 0.0F, arrangement.largeSize, arrangement.largeCount, true);
            if (arrangement.mediumCount > 0) {
                builder.addKeylineRange(endMediumCenter, mediumMask, arrangement.mediumSize,
                        (int) Math.ceil(arrangement.mediumCount / 2.0F), false);
            }
            if (arrangement.smallCount > 0) {
                builder.addKeylineRange(endSmallCenter, smallMask, arrangement.smallSize,
                        (int) Math.ceil(arrangement.smallCount / 2.0F), false);
            }
            builder.addKeyline(endGoneCenter, goneMask, goneSize, false, true);
            keylineState = builder.build();
        } else {
            // 大图标在前，中、小图标依次在后
            float goneSize = Math.min(
                    context.getResources().getDimension(R.dimen.m3_carousel_gone_size) + itemMargins,
                    arrangement.largeSize);
            float halfGoneSize = goneSize / 2.0F;
            float largeCenter = c(0.0F, arrangement.largeSize, arrangement.largeCount);
            float largeEnd = n0(0.0F,
                    b(largeCenter, arrangement.largeSize, arrangement.largeCount),
                    arrangement.largeSize, arrangement.largeCount);
            float mediumCenter = c(largeEnd, arrangement.mediumSize, arrangement.mediumCount);
            float smallCenter = c(n0(largeEnd, mediumCenter, arrangement.mediumSize, arrangement.mediumCount),
                    arrangement.smallSize, arrangement.smallCount);
            // As in the symmetric branch, the end gone keyline is centred half its size past
            // containerSize, and the start one half its size before 0.
            float endGoneCenter = halfGoneSize + containerSize;
            float goneMask = x(goneSize, arrangement.largeSize, itemMargins);
            float smallMask = x(arrangement.smallSize, arrangement.largeSize, itemMargins);
            float mediumMask = x(arrangement.mediumSize, arrangement.largeSize, itemMargins);

            KeylineStateBuilder builder = new KeylineStateBuilder(arrangement.largeSize, containerSize);
            builder.addKeyline(0.0F - halfGoneSize, goneMask, goneSize, false, true);
            builder.addKeylineRange(largeCenter, 0.0F, arrangement.largeSize, arrangement.largeCount, true);
            if (arrangement.mediumCount > 0) {
                // Medium appears as one keyline here, while small items get a range of smallCount
                // keylines.
                builder.addKeyline(mediumCenter, mediumMask, arrangement.mediumSize, false, false);
            }
            if (arrangement.smallCount > 0) {
                builder.addKeylineRange(smallCenter, smallMask, arrangement.smallSize, arrangement.smallCount, false);
            }
            builder.addKeyline(endGoneCenter, goneMask, goneSize, false, true);
            keylineState = builder.build();
        }
        return keylineState;
    }

    /**
     * Returns true when the position and the item total fall on opposite sides of itemType. That
     * means a position below it while the adapter holds at least that many items, or a position at
     * or above it while the adapter holds fewer. With itemType 4: 10 items and position 2 give
     * true, and position 5 gives false; 3 items and position 2 give false.
     */
    @Override
    public boolean j0(CarouselLayoutManager carouselLayoutManager, int adapterPosition) {
        return adapterPosition < itemType && carouselLayoutManager.getItemCount() >= itemType
                || adapterPosition >= itemType && carouselLayoutManager.getItemCount() < itemType;
    }
}
