/*
 * Finds the first fragment of the given type by a depth-first walk of a fragment manager,
 * descending into the child manager of each added fragment, and returns null when none matches.
 */
package com.zenlaza.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** Lookups the home area's tests share: fragments inside fragments. */
final class HomeScreens {

    private HomeScreens() {
    }

    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }

}
