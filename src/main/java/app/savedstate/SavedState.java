/*
 * Parcelable view state that holds a map of string keys to Bundles on top of a super state.
 * writeToParcel emits the super state, the entry count, a key array and a Bundle array, and the
 * Parcel constructor reads them back in that same order, pairing keys and bundles by index.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public class SavedState extends AbsSavedState {

	public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.ClassLoaderCreator<SavedState>() {

		@Override
		public SavedState createFromParcel(Parcel source) {
			return new SavedState(source, null);
		}

		@Override
		public SavedState createFromParcel(Parcel in, ClassLoader loader) {
			return new SavedState(in, loader);
		}

		@Override
		public SavedState[] newArray(int size) {
			return new SavedState[size];
		}
	};

	public final SimpleArrayMap<String, Bundle> states;

	public SavedState(Parcel source, ClassLoader loader) {
		super(source, loader);

		int size = source.readInt();
		String[] keys = new String[size];
		// The arrays are presized to the written count because Parcel's array readers require
		// matching lengths; for example, 2 entries are read into keys[0..1] and bundles[0..1].
		source.readStringArray(keys);

		Bundle[] bundles = new Bundle[size];
		source.readTypedArray(bundles, Bundle.CREATOR);

		states = new SimpleArrayMap<>(size);
		for (int i = 0; i < size; i++) {
			states.put(keys[i], bundles[i]);
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written first to match the constructor, where AbsSavedState reads the super state before
		// the count.
		dest.writeParcelable(getSuperState(), flags);

		int size = states.size();
		dest.writeInt(size);

		String[] keys = new String[size];
		Bundle[] bundles = new Bundle[size];
		for (int i = 0; i < size; i++) {
			keys[i] = states.keyAt(i);
			bundles[i] = states.valueAt(i);
		}

		dest.writeStringArray(keys);
		dest.writeTypedArray(bundles, 0);
	}

	@Override
	public String toString() {
		return "ExtendableSavedState{" +
				Integer.toHexString(System.identityHashCode(this)) +
				" states=" + states + "}";
	}
}
