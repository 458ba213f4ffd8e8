package cydavo.robovoice.com.fragment;

/**
 * Lists the history items marked as favourites. The star of a row takes it off the list.
 */
public class FavoritesFragment extends HistoryFragment {

    public static FavoritesFragment newInstance(String textFilename, String title) {
        FavoritesFragment f = new FavoritesFragment();
        f.setArguments(arguments(textFilename, title));
        return f;
    }

    @Override
    protected boolean isHistory() {
        return false;
    }
}
