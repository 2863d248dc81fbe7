/*
 * Sends SavedState through Parcel twice. read builds a first instance from a parcel laid out by
 * hand. roundTrip writes that instance out and reads it back with either CREATOR form, and it
 * asserts the read used up every byte. The empty case checks that a null super state comes back as
 * AbsSavedState.EMPTY_STATE. The full case checks two named bundles by the name stored in each.
 */
package app.savedstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * SavedState's parcel round trip: writeToParcel then CREATOR (both forms) gives back the named bundles and the super
 * state, without or with a super state, with none or several bundles.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedStateTest {

    @Test
    public void namedBundlesAndTheSuperStateSurviveAParcelRoundTrip() {
        SavedState empty = roundTrip(read(null, new String[0]), null);
        // assertSame, not assertEquals: a null super state must come back as that one shared
        // instance.
        assertSame(AbsSavedState.EMPTY_STATE, empty.getSuperState());
        assertEquals(0, empty.states.size());

        // This case passes a class loader, so the ClassLoaderCreator path runs; the empty case
        // covers the plain createFromParcel.
        SavedState full = roundTrip(read(bundle("view"), new String[]{"first", "second"}), getClass().getClassLoader());
        assertEquals("view", ((Bundle) full.getSuperState()).getString("name"));
        assertEquals(2, full.states.size());
        assertEquals("first", full.states.get("first").getString("name"));
        assertEquals("second", full.states.get("second").getString("name"));
    }

    // The only way in is a parcel: the super state, then the count, the names and the bundles.
    private static SavedState read(Bundle superState, String[] names) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(superState, 0);
        parcel.writeInt(names.length);
        parcel.writeStringArray(names);
        Bundle[] bundles = new Bundle[names.length];
        for (int i = 0; i < names.length; i++) {
            bundles[i] = bundle(names[i]);
        }
        parcel.writeTypedArray(bundles, 0);
        // Rewinds to the start, so createFromParcel reads what was just written rather than the
        // end of the data.
        parcel.setDataPosition(0);
        return SavedState.CREATOR.createFromParcel(parcel);
    }

    @SuppressWarnings("unchecked")
    private static SavedState roundTrip(SavedState state, ClassLoader loader) {
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SavedState copy = loader == null ? SavedState.CREATOR.createFromParcel(parcel)
                : ((Parcelable.ClassLoaderCreator<SavedState>) SavedState.CREATOR).createFromParcel(parcel, loader);
        // Nothing left unread shows that writeToParcel and CREATOR agree on the layout; an extra
        // field written but not read would leave bytes behind.
        assertEquals(0, parcel.dataAvail());
        // Returns the parcel to the shared pool once the copy has been read.
        parcel.recycle();
        return copy;
    }

    private static Bundle bundle(String name) {
        Bundle bundle = new Bundle();
        // Each bundle stores its own name, so the assertions can match it against the key it was
        // filed under.
        bundle.putString("name", name);
        return bundle;
    }
}
