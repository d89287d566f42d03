/*
 * Pairs a tab title with the Fragment it shows; both are set at construction and only read through
 * getters.
 */
package PriteZa;

import androidx.fragment.app.Fragment;

public class TabEntry {
    private Fragment fragment;
    private String title;
    public TabEntry(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }
}
