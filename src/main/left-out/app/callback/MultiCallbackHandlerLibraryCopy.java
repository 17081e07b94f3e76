/*
 * Groups unrelated callback bodies that share one field, target, which most methods cast to the
 * type they need: a Galois field, a pair holder, a navigation view, a segment range, a parser
 * factory, a zoom controller, a swipe behavior or a handler. The largest path is QR decoding.
 * decode wraps the grid in a parser and calls decodeParsed, which unmasks the grid, reads
 * codewords in zigzag order, splits them into interleaved blocks, corrects each block through
 * decodeErrors on the handler in target, and parses the mode segments into text. decode retries
 * once after changing the parser's state and, when both tries fail, rethrows the first error.
 */
package app.callback;

// Library copies moved out of MultiCallbackHandler; this file stays out of the build. No code of the
// app calls them, and each compiles only against a library's hidden or absent internals: onCall is
// PictureSelector's preview save callback over its merged pair holder; onModeChange/onItemSelected
// are NavigationBarView's menu callback reading its private selectedListener (the app's bottom-bar
// logic is app.decode.queue.CallbackDispatcher kind 10); the segment getters and parse are
// ExoPlayer DASH's SingleSegmentIndex and DashManifestParser (exoplayer-dash is not on the class
// path); applyMatrixTransform is PhotoView's attacher; perform reads SwipeDismissBehavior's
// package-private swipeDirection; decodeParsed/decode are ZXing's QR Decoder over the package-private
// BitMatrixParser, DataBlock, DataMask, FormatInformation and DecodedBitStreamParser, and decodeErrors is
// its ReedSolomonDecoder over the package-private GenericGFPoly (no app caller since those moved).

import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.navigation.NavigationBarView;
import com.luck.picture.lib.entity.LocalMedia;
import com.dallavio.audio.ui.HomeActivity;
import java.io.IOException;
import org.xmlpull.v1.XmlPullParser;
import accessibility.ViewCommand;
import accessibility.ViewCommandArgs;
import app.device.binding.MainActivityBinding;
import bits.BitGrid;
import bits.CharsetEci;
import blocks.BlockGroup;
import codewords.CodewordBlock;
import app.listeners.CallbackDispatcher;
import ecc.BlockSet;
import errors.ChecksumError;
import errors.FormatError;
import index.SegmentIndex;
import level.EcLevels;
import loading.DataStream;
import loading.StreamParser;
import manifest.ManifestHandler;
import manifest.ManifestModel;
import media.ManifestParseException;
import menu.MenuCallback;
import menu.MenuModel;
import picker.PickerCallback;
import preview.PagerViewHolder;
import qr.BitStreamParser;
import qr.FormatInfo;
import qr.MaskPattern;
import qr.QrMetadata;
import qr.QrMode;
import qr.QrVersion;
import reader.BitReader;
import result.DecodeResult;
import media.MediaScanner;
import zoom.ZoomController;
import galois.CorrectionException;
import poly.Polynomial;

/**
 * Each method casts target again on every call, so a target of the wrong type fails with a
 * ClassCastException at that cast.
 */
final class MultiCallbackHandlerLibraryCopy {

	// Reed-Solomon correction of the received words in place; returns the number of corrected errors.
	public final int decodeErrors(int[] received, int twoS) throws CorrectionException {
		// Coefficients are stored highest degree first, so received[0] is the top term and the
		// last word is the constant term. twoS is the number of correction words, and a block can
		// be repaired when it has up to twoS / 2 errors.
		GaloisField galoisField = (GaloisField) target;
        Polynomial receivedPoly = new Polynomial(galoisField, received);
        int[] syndromeCoefficients = new int[twoS];
        boolean noError = true;
        // Syndrome i is the received polynomial evaluated at alpha^(generatorBase + i). Storing it
        // at index twoS - 1 - i makes S_i the coefficient of x^i.
        for (int i = 0; i < twoS; i++) {
            int eval = receivedPoly.evaluateAt(galoisField.expTable[galoisField.generatorBase + i]);
            syndromeCoefficients[(twoS - 1) - i] = eval;
            if (eval != 0) {
                noError = false;
            }
        }
        // When every syndrome is zero the block is already a valid codeword, so nothing is changed
        // and zero errors are reported.
        if (noError) {
            return 0;
        }
        Polynomial r = new Polynomial(galoisField, syndromeCoefficients);
        if (twoS < 0) {
            throw new IllegalArgumentException();
        }
        // The array is a 1 followed by twoS zeros, which is x^twoS because the first entry is the
        // highest power.
        int[] monomial = new int[(twoS + 1)];
        monomial[0] = 1;
        Polynomial rLast = new Polynomial(galoisField, monomial);
        // The Euclidean steps on x^twoS and the syndrome polynomial need the one of higher degree
        // in rLast.
        if (rLast.degree() < r.degree()) {
            Polynomial swap = rLast;
            rLast = r;
            r = swap;
        }
        // t is the running coefficient of the syndrome polynomial. When the loop ends it is the
        // error locator up to a constant factor.
        Polynomial tLast = galoisField.zero;
        Polynomial t = galoisField.one;
        // The loop stops once the remainder's degree drops below twoS / 2. For twoS = 10 it runs
        // while r has degree 5 or more.
        while (r.degree() * 2 >= twoS) {
            if (r.isZero()) {
                throw new CorrectionException("r_{i-1} was zero");
            }
            Polynomial zero = galoisField.zero;
            int leadingInverse = galoisField.inverse(r.coefficient(r.degree()));
            Polynomial quotient = zero;
            Polynomial remainder = rLast;
            // This is long division of rLast by r. Each pass cancels the remainder's leading term
            // by subtracting scale * x^degreeDiff * r.
            while (remainder.degree() >= r.degree() && !remainder.isZero()) {
                int degreeDiff = remainder.degree() - r.degree();
                int scale = galoisField.multiply(remainder.coefficient(remainder.degree()), leadingInverse);
                if (degreeDiff < 0) {
                    throw new IllegalArgumentException();
                }
                Polynomial term;
                if (scale == 0) {
                    term = zero;
                } else {
                    // An array of length degreeDiff + 1 with only its first entry set is the
                    // monomial scale * x^degreeDiff.
                    int[] termCoefficients = new int[degreeDiff + 1];
                    termCoefficients[0] = scale;
                    term = new Polynomial(galoisField, termCoefficients);
                }
                quotient = quotient.addOrSubtract(term);
                if (degreeDiff < 0) {
                    throw new IllegalArgumentException();
                }
                Polynomial product;
                if (scale == 0) {
                    product = ((GaloisField) r.first).zero;
                } else {
                    // Putting r's scaled coefficients at the front of a longer array leaves
                    // degreeDiff trailing zeros, which multiplies by x^degreeDiff.
                    int length = ((int[]) r.second).length;
                    int[] productCoefficients = new int[degreeDiff + length];
                    for (int i = 0; i < length; i++) {
                        productCoefficients[i] = ((GaloisField) r.first).multiply(((int[]) r.second)[i], scale);
                    }
                    product = new Polynomial((GaloisField) r.first, productCoefficients);
                }
                remainder = remainder.addOrSubtract(product);
            }
            if (!((GaloisField) quotient.first).equals((GaloisField) t.first)) {
                throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
            }
            Polynomial quotientTimesT;
            if (!quotient.isZero() && !t.isZero()) {
                int[] quotientCoefficients = (int[]) quotient.second;
                int quotientLength = quotientCoefficients.length;
                int[] tCoefficients = (int[]) t.second;
                int tLength = tCoefficients.length;
                // This is a plain polynomial product. Partial products at the same power are
                // combined with XOR, which is addition in this field.
                int[] productCoefficients = new int[quotientLength + tLength - 1];
                for (int i = 0; i < quotientLength; i++) {
                    int coefficient = quotientCoefficients[i];
                    for (int j = 0; j < tLength; j++) {
                        productCoefficients[i + j] ^= ((GaloisField) quotient.first).multiply(coefficient, tCoefficients[j]);
                    }
                }
                quotientTimesT = new Polynomial((GaloisField) quotient.first, productCoefficients);
            } else {
                quotientTimesT = ((GaloisField) quotient.first).zero;
            }
            // newT = quotient * t + tLast. Plus and minus coincide here, so this is the usual
            // coefficient update.
            Polynomial newT = quotientTimesT.addOrSubtract(tLast);
            // Division must leave a remainder of lower degree than r. Otherwise r would not shrink
            // from one round to the next.
            if (remainder.degree() >= r.degree()) {
                throw new IllegalStateException("Division algorithm failed to reduce polynomial? r: " + remainder
                        + ", rLast: " + r);
            }
            tLast = t;
            t = newT;
            rLast = r;
            r = remainder;
        }
        // Dividing by sigma(0) scales the locator to a constant term of 1. A zero constant cannot
        // be scaled this way and is reported as uncorrectable.
        int sigmaTildeAtZero = t.coefficient(0);
        if (sigmaTildeAtZero == 0) {
            throw new CorrectionException("sigmaTilde(0) was zero");
        }
        int inverse = galoisField.inverse(sigmaTildeAtZero);
        Polynomial sigma = t.scale(inverse);
        Polynomial omega = r.scale(inverse);
        // The locator's degree is the number of errors, and its roots are the inverses of the
        // error locations.
        int numErrors = sigma.degree();
        int[] locations;
        // With one error sigma is 1 + Xx, so its x coefficient is the location itself and no
        // search is needed.
        if (numErrors == 1) {
            locations = new int[]{sigma.coefficient(1)};
        } else {
            locations = new int[numErrors];
            int found = 0;
            // This is a brute-force search over every nonzero field element, and each root i
            // yields the location inverse(i). Finding fewer roots than the degree means the block
            // has more errors than it can repair.
            for (int i = 1; i < galoisField.size && found < numErrors; i++) {
                if (sigma.evaluateAt(i) == 0) {
                    locations[found] = galoisField.inverse(i);
                    found++;
                }
            }
            if (found != numErrors) {
                throw new CorrectionException("Error locator degree does not match number of roots");
            }
        }
        int length = locations.length;
        int[] magnitudes = new int[length];
        // Forney's formula gives each magnitude as omega(X_i^-1) divided by the product of (1 +
        // X_j * X_i^-1) over the other locations.
        for (int i = 0; i < length; i++) {
            int xiInverse = galoisField.inverse(locations[i]);
            int denominator = 1;
            for (int j = 0; j < length; j++) {
                if (i != j) {
                    int term = galoisField.multiply(locations[j], xiInverse);
                    // Toggling the low bit adds 1 in this field, so the factor is 1 + term. For a
                    // term of 6 it is 7, and for 7 it is 6.
                    denominator = galoisField.multiply(denominator, (term & 1) == 0 ? term | 1 : term & ~1);
                }
            }
            magnitudes[i] = galoisField.multiply(omega.evaluateAt(xiInverse), galoisField.inverse(denominator));
            // A nonzero generator base adds one more factor of X_i^-1 to the magnitude. A base of
            // 0 skips it.
            if (galoisField.generatorBase != 0) {
                magnitudes[i] = galoisField.multiply(magnitudes[i], xiInverse);
            }
        }
        for (int i = 0; i < locations.length; i++) {
            int lastIndex = received.length - 1;
            int location = locations[i];
            if (location == 0) {
                throw new IllegalArgumentException();
            }
            // A location's log is its power of x, counted from the constant end. In a 26-word
            // block, a location of alpha^3 points at index 25 - 3 = 22. A negative index means the
            // root lies outside the block.
            int position = lastIndex - galoisField.logTable[location];
            if (position < 0) {
                throw new CorrectionException("Bad error location");
            }
            // The magnitude is XORed into the word in place, so callers read the repaired words
            // back from the same array.
            received[position] ^= magnitudes[i];
        }
        return locations.length;
    }

	/**
	 * target holds a pair: first is the media entry being saved and second is the preview view
	 * holder. The loading indicator is dismissed before either outcome. An empty or null path
	 * shows one of three error texts, audio, video or image, chosen by two tests on the entry's o
	 * field in that order. A non-empty path starts a MediaScanner on it and shows the success text
	 * with the path on the next line.
	 */
	@Override
	public final void onCall(Object obj) {
        String str = (String) obj;
		Polynomial holder = (Polynomial) target;
		PagerViewHolder previewHolder = (PagerViewHolder) holder.second;
        previewHolder.dismissLoading();
        if (TextUtils.isEmpty(str)) {
            ToastUtil.showToast(previewHolder.hostContext(), com.bumptech.glide.c_2.N(((LocalMedia) holder.first).o) ? previewHolder.text(R.string.ps_save_audio_error) : com.bumptech.glide.c_2.S(((LocalMedia) holder.first).o) ? previewHolder.text(R.string.ps_save_video_error) : previewHolder.text(R.string.ps_save_image_error));
            return;
        }
        new MediaScanner(previewHolder.appContext(), str);
        ToastUtil.showToast(previewHolder.hostContext(), previewHolder.text(R.string.ps_save_success) + "\n" + str);
	}
	/**
	 * The body is empty, so mode changes have no effect.
	 */
	@Override
	public final void onModeChange(MenuModel menu) {
	}

    /**
     * A null e field on the navigation view returns false. Otherwise e is cast to a
     * CallbackDispatcher whose target is the home activity, and the pager jumps without smooth
     * scrolling to the matching fragment's index. menu_device selects the device fragment,
     * menu_activity the settings fragment and menu_mine the mine fragment. Other ids change
     * nothing, and every path returns false.
     */
    @Override
    public final boolean onItemSelected(MenuModel menu, MenuItem menuItem) {
        if (((NavigationBarView) target).e == null) {
            return false;
        }
        HomeActivity homeActivity = (HomeActivity) ((CallbackDispatcher) ((NavigationBarView) target).e).target;
        int itemId = menuItem.getItemId();
        ArrayList arrayList = homeActivity.fragments;
        if (itemId == R.id.menu_device) {
            ((MainActivityBinding) homeActivity.binding).viewPager.setCurrentItem(arrayList.indexOf(homeActivity.deviceFragment), false);
        } else if (itemId == R.id.menu_activity) {
            ((MainActivityBinding) homeActivity.binding).viewPager.setCurrentItem(arrayList.indexOf(homeActivity.settingsFragment), false);
        } else if (itemId == R.id.menu_mine) {
            ((MainActivityBinding) homeActivity.binding).viewPager.setCurrentItem(arrayList.indexOf(homeActivity.mineFragment), false);
        }
        return false;
    }
	/**
	 * This index holds a single segment, which starts at time 0.
	 */
	@Override
	public final long getSegmentStartTime(long segmentNum) {
		return 0L;
	}

	@Override
	public final long getFirstAvailableSegment(long periodDuration, long now) {
		return 0L;
	}

	/**
	 * The one segment spans the whole period, so its duration is periodDuration whatever
	 * segmentNum is.
	 */
	@Override
	public final long getSegmentDuration(long segmentNum, long periodDuration) {
		return periodDuration;
	}

	/**
	 * Every time maps to segment 0.
	 */
	@Override
	public final long getSegmentNumber(long time, long periodDuration) {
		return 0L;
	}

	@Override
	public final long getNextAvailableTime(long periodDuration, long now) {
		return -9223372036854775807L;
	}

	/**
	 * Every segment number gets the same range object, the one held in target.
	 */
	@Override
	public final SegmentRange getSegmentRange(long segmentNum) {
		return (SegmentRange) target;
	}

	/**
	 * Each call makes a new pull parser from the factory in target. A null input encoding lets the
	 * parser detect the encoding from the stream. XmlPullParserException is wrapped as a malformed
	 * ManifestParseException, while IOException from reading passes through unchanged.
	 */
	@Override
	public final Object parse(Uri uri, DataStream stream) throws IOException {
		try {
			XmlPullParser parser = ((XmlPullParserFactory) target).newPullParser();
			parser.setInput(stream, null);
			return (ManifestModel) new ManifestHandler(uri.toString()).parse(parser);
		} catch (XmlPullParserException e) {
			throw ManifestParseException.malformed(null, e);
		}
	}
	/**
	 * First segment 0, a count of 1 and one available segment match the single segment that starts
	 * at 0 and lasts the whole period.
	 */
	@Override
	public final long getFirstSegment() {
		return 0L;
	}

	@Override
	public final long getSegmentCount(long periodDuration) {
		return 1L;
	}

	@Override
	public final long getAvailableSegmentCount(long periodDuration, long now) {
		return 1L;
	}

	/**
	 * A pinch step is applied only while the current scale is below maxScale, or when it shrinks.
	 * At scale 3 with maxScale 3, a factor of 1.2 is ignored but 0.8 is applied. The scale around
	 * the focus point comes before the translation, and checkAndDisplay runs on the combined
	 * matrix.
	 */
	public final void applyMatrixTransform(float scaleFactor, float focusX, float focusY, float dx, float dy) {
		Object obj = target;
		if (((ZoomController) obj).getScale() < ((ZoomController) obj).maxScale || scaleFactor < 1.0f) {
			ZoomController zoomController = (ZoomController) target;
			zoomController.matrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
			zoomController.matrix.postTranslate(dx, dy);
			zoomController.checkAndDisplay();
		}
	}
	/**
	 * When s(view) is true, the view is shifted by one full width and made fully transparent, and
	 * the method returns true. Otherwise it does nothing and returns false. Layout direction 1 is
	 * right-to-left. The shift goes left when d is 0 in right-to-left layout or 1 in left-to-right
	 * layout. For example, a 300-pixel view with d of 1 in left-to-right layout moves by -300.
	 */
	@Override
	public final boolean perform(View view, ViewCommandArgs args) {
		SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) target;
		if (swipeDismissBehavior.s(view)) {
            boolean isRtl = view.getLayoutDirection() == 1;
            int direction = swipeDismissBehavior.d;
            boolean toLeft = false;
            if ((direction == 0 && isRtl) || (direction == 1 && !isRtl)) {
                toLeft = true;
            }
            int width = view.getWidth();
            if (toLeft) {
                width = -width;
            }
            view.offsetLeftAndRight(width);
            view.setAlpha(0.0f);
            return true;
        }
        return false;
	}

	@Override
	public final boolean isExplicit() {
		return true;
	}
	// Reads the codewords from the parsed matrix, corrects them and decodes the bit stream.
	public final DecodeResult decodeParsed(com.bumptech.glide.l_2 parser, Map hints) throws FormatError, ChecksumError {
		// version and readVersion both come from l(), and their codeword totals must agree. The
		// format information from k() supplies the correction-level bits and the mask index.
		QrVersion version = parser.l();
		int ecLevelBits = parser.k().ecLevelBits;
		FormatInfo formatInfo = parser.k();
		QrVersion readVersion = parser.l();
		MaskPattern mask = MaskPattern.values()[formatInfo.maskIndex];
		BitGrid matrix = (BitGrid) parser.b;
		int dimension = matrix.height;
		// Unmasking flips, in place, each module the mask marks. isMasked takes row then column,
		// while flip takes column then row. The parser's grid stays flipped after this method
		// returns or throws.
		for (int i = 0; i < dimension; i++) {
			for (int j = 0; j < dimension; j++) {
				if (mask.isMasked(i, j)) {
					matrix.flip(j, i);
				}
			}
		}
		// The side length is 4 * version + 17, for example 25 for version 2. functionPattern marks
		// modules that carry no data, starting with the finder, separator and format areas in
		// three corners.
		int size = readVersion.number * 4 + 17;
		BitGrid functionPattern = new BitGrid(size, size);
		functionPattern.setRegion(0, 0, 9, 9);
		int farCorner = size - 8;
		functionPattern.setRegion(farCorner, 0, 8, 9);
		functionPattern.setRegion(0, farCorner, 9, 8);
		int[] centers = readVersion.alignmentCenters;
		int centerCount = centers.length;
		// A 5 x 5 alignment block is marked around each pair of centers, except the top-left,
		// top-right and bottom-left pairs, which would overlap the finder areas.
		for (int x = 0; x < centerCount; x++) {
			int top = centers[x] - 2;
			for (int y = 0; y < centerCount; y++) {
				if ((x != 0 || y != 0 && y != centerCount - 1) && (x != centerCount - 1 || y != 0)) {
					functionPattern.setRegion(centers[y] - 2, top, 5, 5);
				}
			}
		}
		// The timing strips at index 6 run size - 17 modules, starting just past the 9-module
		// corner area.
		int timingLength = size - 17;
		functionPattern.setRegion(6, 9, 1, timingLength);
		functionPattern.setRegion(9, 6, timingLength, 1);
		// Versions 7 and up also reserve two 6 x 3 version-information blocks beside the top-right
		// and bottom-left finders.
		if (readVersion.number > 6) {
			int versionCorner = size - 11;
			functionPattern.setRegion(versionCorner, 0, 3, 6);
			functionPattern.setRegion(0, versionCorner, 6, 3);
		}
		int totalCodewords = readVersion.totalCodewords;
		byte[] codewords = new byte[totalCodewords];
		int lastIndex = dimension - 1;
		int codewordOffset = 0;
		int bitsRead = 0;
		int currentByte = 0;
		boolean readingUp = true;
		// Modules are read in two-wide columns from the right edge, alternating upward and
		// downward. Column 6 holds timing, so on reaching it the pair moves one further left.
		for (int column = lastIndex; column > 0; column -= 2) {
			if (column == 6) {
				column--;
			}
			for (int step = 0; step < dimension; step++) {
				int row = readingUp ? lastIndex - step : step;
				for (int k = 0; k < 2; k++) {
					int x = column - k;
					// Only data modules count. Bits enter currentByte most significant first, and
					// each eighth bit stores a byte, so a trailing partial byte is dropped.
					if (!functionPattern.get(x, row)) {
						bitsRead++;
						currentByte <<= 1;
						if (matrix.get(x, row)) {
							currentByte |= 1;
						}
						if (bitsRead == 8) {
							codewords[codewordOffset] = (byte) currentByte;
							codewordOffset++;
							bitsRead = 0;
							currentByte = 0;
						}
					}
				}
			}
			readingUp = !readingUp;
		}
		// The count must equal readVersion.totalCodewords, for example 26 for version 1. Any other
		// count raises FormatError.
		if (codewordOffset != totalCodewords) {
			throw FormatError.getInstance();
		}
		if (totalCodewords != version.totalCodewords) {
			throw new IllegalArgumentException();
		}
		BlockSet blockSet = version.ecBlocks[EcLevels.ordinalOf(ecLevelBits)];
		BlockGroup[] groups = (BlockGroup[]) blockSet.blocks;
		int totalBlocks = 0;
		for (BlockGroup group : groups) {
			totalBlocks += group.count();
		}
		CodewordBlock[] blocks = new CodewordBlock[totalBlocks];
		int filledBlocks = 0;
		for (BlockGroup group : groups) {
			for (int i = 0; i < group.count(); i++) {
				int dataCodewords = group.dataCodewords();
				int blockLength = blockSet.ecPerBlock + dataCodewords;
				blocks[filledBlocks] = new CodewordBlock(dataCodewords, new byte[blockLength], 1);
				filledBlocks++;
			}
		}
		// Later groups may hold one more data word per block. Scanning back from the last block to
		// one of the first block's length finds where the longer blocks begin. For lengths 37, 37,
		// 38, 38, longStart ends at 2.
		int shortLength = blocks[0].codewords.length;
		int longStart = totalBlocks - 1;
		while (longStart >= 0 && blocks[longStart].codewords.length != shortLength) {
			longStart--;
		}
		longStart++;
		int shortDataLength = shortLength - blockSet.ecPerBlock;
		int rawOffset = 0;
		// Data words are interleaved round-robin, one per block in turn, for the data length that
		// all blocks share.
		for (int i = 0; i < shortDataLength; i++) {
			for (int j = 0; j < filledBlocks; j++) {
				blocks[j].codewords[i] = codewords[rawOffset];
				rawOffset++;
			}
		}
		// Next comes the extra data word of each longer block, stored at index shortDataLength.
		for (int j = longStart; j < filledBlocks; j++) {
			blocks[j].codewords[shortDataLength] = codewords[rawOffset];
			rawOffset++;
		}
		int blockLength = blocks[0].codewords.length;
		// Correction words follow in the same round-robin order. In longer blocks they sit one
		// index later, after the extra data word.
		for (int i = shortDataLength; i < blockLength; i++) {
			for (int j = 0; j < filledBlocks; j++) {
				int index = j < longStart ? i : i + 1;
				blocks[j].codewords[index] = codewords[rawOffset];
				rawOffset++;
			}
		}
		int totalData = 0;
		for (int i = 0; i < totalBlocks; i++) {
			totalData += blocks[i].dataCount;
		}
		byte[] resultBytes = new byte[totalData];
		int errorsCorrected = 0;
		int resultOffset = 0;
		for (int i = 0; i < totalBlocks; i++) {
			CodewordBlock block = blocks[i];
			byte[] blockBytes = block.codewords;
			int dataCount = block.dataCount;
			int length = blockBytes.length;
			// Bytes are widened to unsigned values from 0 to 255, because Java bytes are signed.
			int[] ints = new int[length];
			for (int k = 0; k < length; k++) {
				ints[k] = blockBytes[k] & 0xff;
			}
			int corrected;
			try {
				// The correction-word count is the block length minus its data count. An
				// uncorrectable block becomes ChecksumError and ends the whole decode.
				corrected = ((MultiCallbackHandler) target).decodeErrors(ints, blockBytes.length - dataCount);
			} catch (CorrectionException e) {
				throw ChecksumError.getInstance();
			}
			// Only the data part is copied back and appended, and the correction words are
			// discarded.
			for (int k = 0; k < dataCount; k++) {
				blockBytes[k] = (byte) ints[k];
			}
			errorsCorrected += corrected;
			for (int k = 0; k < dataCount; k++) {
				resultBytes[resultOffset] = blockBytes[k];
				resultOffset++;
			}
		}
		// The corrected data is parsed as a sequence of segments, each led by a 4-bit mode
		// indicator. Parsing stops at a terminator or when fewer than 4 bits remain.
		BitReader reader = new BitReader(resultBytes);
		StringBuilder builder = new StringBuilder(50);
		ArrayList byteSegments = new ArrayList<>(1);
		boolean fnc1InEffect = false;
		boolean hasFnc1First = false;
		boolean hasFnc1Second = false;
		int symbolSequence = -1;
		int parityData = -1;
		CharsetEci currentEci = null;
		QrMode mode;
		try {
			do {
				if (reader.available() < 4) {
					mode = QrMode.TERMINATOR;
				} else {
					switch (reader.readBits(4)) {
						case 0:
							mode = QrMode.TERMINATOR;
							break;
						case 1:
							mode = QrMode.NUMERIC;
							break;
						case 2:
							mode = QrMode.ALPHANUMERIC;
							break;
						case 3:
							mode = QrMode.STRUCTURED_APPEND;
							break;
						case 4:
							mode = QrMode.BYTE;
							break;
						case 5:
							mode = QrMode.FNC1_FIRST_POSITION;
							break;
						case 7:
							mode = QrMode.ECI;
							break;
						case 8:
							mode = QrMode.KANJI;
							break;
						case 9:
							mode = QrMode.FNC1_SECOND_POSITION;
							break;
						case 13:
							mode = QrMode.HANZI;
							break;
						// An unlisted indicator such as 6 throws IllegalArgumentException, which
						// the catch below turns into FormatError.
						default:
							throw new IllegalArgumentException();
					}
				}
				int ordinal = mode.ordinal();
				// This ordinal needs at least 16 remaining bits and reads two 8-bit fields into
				// symbolSequence and parityData.
				if (ordinal == 3) {
					if (reader.available() < 16) {
						throw FormatError.getInstance();
					}
					symbolSequence = reader.readBits(8);
					parityData = reader.readBits(8);
				} else if (ordinal == 5) {
					int firstByte = reader.readBits(8);
					int eciValue;
					// A leading 0 bit gives a 7-bit value, 10 gives 14 bits using the next byte,
					// and 110 gives 21 bits using the next 16. For bytes 0x81 0x23 the value is 1
					// << 8 | 0x23 = 291. The charset found applies to later byte segments.
					if ((firstByte & 0x80) == 0) {
						eciValue = firstByte & 0x7f;
					} else if ((firstByte & 0xc0) == 128) {
						eciValue = (firstByte & 0x3f) << 8 | reader.readBits(8);
					} else {
						if ((firstByte & 0xe0) != 192) {
							throw FormatError.getInstance();
						}
						eciValue = (firstByte & 0x1f) << 16 | reader.readBits(16);
					}
					currentEci = CharsetEci.forValue(eciValue);
					if (currentEci == null) {
						throw FormatError.getInstance();
					}
				} else if (ordinal == 7) {
					// Either flag makes fnc1InEffect true, and that affects only later
					// alphanumeric segments.
					fnc1InEffect = true;
					hasFnc1First = true;
				} else if (ordinal == 8) {
					fnc1InEffect = true;
					hasFnc1Second = true;
				} else if (ordinal != 0) {
					// The count field's width depends on the version band: bitCounts[0] up to
					// version 9, [1] for 10 to 26, and [2] above that. Version 12 uses
					// bitCounts[1].
					int versionNumber = version.number;
					int[] bitCounts = mode.bitCounts;
					if (ordinal != 9) {
						int count = reader.readBits(bitCounts[versionNumber <= 9 ? 0 : versionNumber <= 26 ? 1 : 2]);
						int modeOrdinal = mode.ordinal();
						if (modeOrdinal == 1) {
							BitStreamParser.decodeNumeric(reader, builder, count);
						} else if (modeOrdinal == 2) {
							BitStreamParser.decodeAlphanumeric(reader, builder, count, fnc1InEffect);
						} else if (modeOrdinal == 4) {
							BitStreamParser.decodeByte(reader, builder, count, currentEci, byteSegments, hints);
						} else if (modeOrdinal == 6) {
							BitStreamParser.decodeKanji(reader, builder, count);
						} else {
							throw FormatError.getInstance();
						}
					} else {
						// Ordinal 9 carries a 4-bit subset before the count, and only subset 1 is
						// decoded.
						int subset = reader.readBits(4);
						int count = reader.readBits(bitCounts[versionNumber <= 9 ? 0 : versionNumber <= 26 ? 1 : 2]);
						if (subset == 1) {
							BitStreamParser.decodeHanzi(reader, builder, count);
						}
					}
				}
			} while (mode != QrMode.TERMINATOR);
		} catch (IllegalArgumentException e) {
			throw FormatError.getInstance();
		}
		// The structure value is odd without ECI and even with it: 1 or 2 with no flag, 3 or 4
		// with the first-position flag, and 5 or 6 with only the second. The first-position flag
		// wins when both are set.
		int structure = currentEci != null ? hasFnc1First ? 4 : hasFnc1Second ? 6 : 2 : hasFnc1First ? 3 : hasFnc1Second ? 5 : 1;
		// An empty byte-segment list is passed as null.
		DecodeResult decodeResult = new DecodeResult(resultBytes, builder.toString(), byteSegments.isEmpty() ? null : byteSegments,
				android.support.v4.media.c_2.B(ecLevelBits), symbolSequence, parityData, structure);
		// The stored total is the sum of corrections over all blocks.
		decodeResult.errorsCorrected = errorsCorrected;
		return decodeResult;
	}

	// Tries the matrix as read, then once more after resetting the parser state.
	public final DecodeResult decode(BitGrid matrix, Map hints) throws FormatError, ChecksumError {
		// The first try decodes the grid as read. Exactly one of the two error variables is set if
		// that try fails.
		com.bumptech.glide.l_2 parser = new com.bumptech.glide.l_2(matrix);
		FormatError formatError = null;
		ChecksumError checksumError = null;
		try {
			return decodeParsed(parser, hints);
		} catch (FormatError e) {
			formatError = e;
		} catch (ChecksumError e) {
			checksumError = e;
		}
		// Before the retry, m() is called, c and d are cleared, a is set to true, and l(), k() and
		// j() are called in that order. A successful retry gets a new QrMetadata on its result.
		try {
			parser.m();
			parser.c = null;
			parser.d = null;
			parser.a = true;
			parser.l();
			parser.k();
			parser.j();
			DecodeResult decodeResult = decodeParsed(parser, hints);
			decodeResult.metadata = new QrMetadata();
			return decodeResult;
		} catch (FormatError | ChecksumError e) {
			// When the retry also fails, the first try's error is thrown and the retry's error is
			// dropped.
			if (formatError != null) {
				throw formatError;
			}
			throw checksumError;
		}
	}
}
